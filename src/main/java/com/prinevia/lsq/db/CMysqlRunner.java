/*
 * Runs SQL against MySQL through JDBC and turns the results into plain Java maps and lists.
 * Connection settings are stored per keyword by addConnection in three maps, each keyed by the
 * keyword plus a suffix. getConnection opens a direct DriverManager connection from those
 * settings, while getTomcatConnectionPool builds and caches a Tomcat JDBC pool per keyword. The
 * statement methods take a connection from either path, bind parameters by matching each
 * argument's Java class name, execute, and close their own statement and result set but never the
 * connection, which the caller passes to closeConn. Query rows become maps from column name to a
 * value whose Java type follows the SQL type name, and the out*Map helpers read single values back
 * out of such row lists.
 */
package com.prinevia.lsq.db;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tomcat.jdbc.pool.DataSource;

public class CMysqlRunner {
	
	/**
	 * Settings are keyed by keyword plus suffix: keyword "main" is stored under "main_url",
	 * "main_user" and "main_password" in these three maps, which addConnection fills and both
	 * connection methods read.
	 */
	Map<String,String> urlList = new HashMap<String,String>();
	Map<String,String> userList = new HashMap<String,String>();
	Map<String,String> passwordList = new HashMap<String,String>();
	/**
	 * Clears only the stored settings and leaves cached pools in poolList and already issued
	 * connections as they are, so a keyword with a cached pool still works through
	 * getTomcatConnectionPool while getConnection for it returns null.
	 */
	public void closeAllConnMap() {
		urlList.clear();
		userList.clear();
		passwordList.clear();
	}
	
	/**
	 * Cached pools by keyword; a pool reads the settings maps only when it is built, so later
	 * addConnection calls do not change a pool already cached here.
	 */
	Map<String,DataSource> poolList = new HashMap<String,DataSource>();
	/**
	 * One pool per keyword, made on the first call from the settings stored by addConnection.
	 * The caller closes each connection, for example with closeConn, to hand it back to the pool.
	 * Returns null if the keyword is unknown or the connect fails.
	 */
	public Connection getTomcatConnectionPool(String Keyword){
		Connection con = null;
		try {
			DataSource pool = poolList.get(Keyword);
			// A new pool is configured here but reaches poolList only through the put below.
			if(pool==null) {
				pool = new DataSource();
				pool.setDriverClassName("com.mysql.jdbc.Driver");
				pool.setUrl(urlList.get(Keyword+"_url"));
				pool.setUsername(userList.get(Keyword+"_user"));
				pool.setPassword(passwordList.get(Keyword+"_password"));
			}
			con = pool.getConnection();
			// Runs only after getConnection succeeded, so a pool whose first connect throws is
			// dropped and rebuilt on the next call; for a cached pool this writes the same object
			// again.
			poolList.put(Keyword, pool);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return con;
	}
	
	/**
	 * Stores the settings only when all three are non-null, otherwise the earlier ones stay, so
	 * addConnection("main", null, null, null) just reconnects with them. Returns a new unpooled
	 * connection from getConnection, or null on failure, which the caller closes.
	 */
	public Connection addConnection(String Keyword,String DB_URL,String USER,String PASS) {
		
		if(DB_URL!=null && USER!=null && PASS!=null) {
			urlList.put(Keyword+"_url", DB_URL);
			userList.put(Keyword+"_user", USER);
			passwordList.put(Keyword+"_password", PASS);
		}
		
		return getConnection(Keyword);
	}
	
	/**
	 * Loads the driver class and opens a fresh connection on every call; any failure, including an
	 * unregistered keyword whose URL lookup gives null, is printed and yields null.
	 */
	public Connection getConnection(String Keyword){
		Connection conn = null;
		try {
			//該驅動器名稱
			Class.forName("com.mysql.jdbc.Driver");
			conn = DriverManager.getConnection(urlList.get(Keyword+"_url"), userList.get(Keyword+"_user"), passwordList.get(Keyword+"_password"));
		} catch (Exception e) {
			e.printStackTrace();
			}
		return conn;
		
	}
	
	/**
	 * Returns Class.toString, such as "class java.lang.Integer"; the binders lowercase it and
	 * search for substrings, so a class like StringBuilder matches "string" and is bound as text.
	 * A null argument throws NullPointerException here.
	 */
	public String getType(Object o) {
		return o.getClass().toString(); //使用getClass()方法獲得物件所屬的類別
	}
	
	
	/*******************************************
	*給SQL語法、以及ROW的參數、PK戶口的型別 來設定
	*********************************************/
	public List<Map<String,Object>> selectSQL(Connection conn,String preSql){
		// Runs the query with no parameters bound.
		return this.selectSQL(conn, preSql, null);
	}
	
	/**
	 * Returns one map per row. An error, including a statement that yields no result set, is
	 * printed and returns the rows collected so far, which is empty unless reading failed partway.
	 */
	public List<Map<String,Object>> selectSQL(Connection conn,String preSql , Object[] sqlPlam){
		Map<String,String> sqlkeywordMap = new HashMap<String,String>();
		PreparedStatement stmt = null;
		ResultSet rs=null;
		List<Map<String,Object>> returnList = new ArrayList<Map<String,Object>>(); 
		try {
			stmt = conn.prepareCall(preSql);
			if(stmt!=null) {
				//有輸入值
				if(sqlPlam!=null) {
					for(int i=0,valueNow=1;i<sqlPlam.length;i++,valueNow++) {
						// getType sits outside the inner try, so a null element throws into the
						// outer catch and the method returns an empty list.
						String javatype = getType(sqlPlam[i]);
						
						// Checked in order Integer, Long, Double, Float, String, first match wins.
						// A binding failure such as a ClassCastException is swallowed, and classes
						// matching none of these names are left unbound here.
						try {
							if(javatype.toLowerCase().indexOf("integer")!=-1) {
								stmt.setInt(valueNow, this.getInt(sqlPlam[i]));
							}
							else if(javatype.toLowerCase().indexOf("long")!=-1) {
								stmt.setLong(valueNow, this.getLong(sqlPlam[i]));
							}else if(javatype.toLowerCase().indexOf("double")!=-1) {
								stmt.setDouble(valueNow , this.getDouble(sqlPlam[i]));
							}else if(javatype.toLowerCase().indexOf("float")!=-1) {
								stmt.setFloat(valueNow , this.getFloat(sqlPlam[i]));
							}
							else if(javatype.toLowerCase().indexOf("string")!=-1) {
								stmt.setString(valueNow , String.valueOf(sqlPlam[i]));
							}
						}catch(Exception e) {}
					}
				}
				stmt.execute();
				rs = stmt.getResultSet();
				//儲存這次行的
				ResultSetMetaData rsmd = rs.getMetaData();
				int columnCount = rsmd.getColumnCount();
				
				for(int i = 1; i <= columnCount; i++) {
					// Built once from the metadata; duplicate column names, as in a join with two
					// "id" columns, collapse into one key, and rs.getXxx(key) then reads the first
					// column with that name.
					sqlkeywordMap.put(rsmd.getColumnName(i), rsmd.getColumnTypeName(i));
				}
				
				while(rs!=null && rs.next()){
					Map<String,Object> tempMap = new HashMap<String,Object>(); 
					
					// HashMap order, so the keys of each row map do not follow the column order.
					for(String key : sqlkeywordMap.keySet()) {
						String value = sqlkeywordMap.get(key);
						try {
							// The SQL type name picks the getter: int gives Integer, bigint Long,
							// double Double, float Float, boolean Boolean, anything else String.
							// SQL NULL reads as 0 or false through the number and boolean getters
							// but as null through getString, so a NULL int column comes back as 0.
							if(value.toLowerCase().equals("int")) {
								tempMap.put(key, rs.getInt(key));
							}else if(value.toLowerCase().equals("bigint")){
								tempMap.put(key, rs.getLong(key));
							}else if(value.toLowerCase().equals("double")){
								tempMap.put(key, rs.getDouble(key));
							}else if(value.toLowerCase().equals("float")){
								tempMap.put(key, rs.getFloat(key));
							}
							else if(value.toLowerCase().equals("varchar") || value.toLowerCase().equals("datetime")) {
								tempMap.put(key, rs.getString(key));
							}else if(value.toLowerCase().equals("boolean")) {
								tempMap.put(key, rs.getBoolean(key));
							}else {
								tempMap.put(key, rs.getString(key));
							}
						}catch(Exception exom) {
						}
					}
					returnList.add(tempMap);
				}
			}
			else {
				// Reached only if prepareCall returns null; the finally block still runs.
				return null;
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
		return returnList;
	}
	
	/**
	 * Parameterless form of the single-row read below.
	 */
	public Map<String,Object> selectSQL_Top1(Connection conn,String preSql){
		return this.selectSQL_Top1(conn, preSql, null);
	}
	
	/**
	 * Reads only the first row and ignores the rest; returns an empty map, never null, when there
	 * is no row, no result set or an error.
	 */
	public Map<String,Object> selectSQL_Top1(Connection conn,String preSql , Object[] sqlPlam){
		PreparedStatement stmt = null;
		Map<String,String> sqlkeywordMap = new HashMap<String,String>();
		Map<String,Object> tempMap = new HashMap<String,Object>(); 
		ResultSet rs = null;
		try {
			stmt = conn.prepareCall(preSql);
			//有輸入值
			if(sqlPlam!=null) {
				for(int i=0,valueNow=1;i<sqlPlam.length;i++,valueNow++) {
					// A null element throws here into the outer catch, leaving the map empty.
					String javatype = getType(sqlPlam[i]);
					
					try {
						if(javatype.toLowerCase().indexOf("integer")!=-1) {
							stmt.setInt(valueNow, this.getInt(sqlPlam[i]));
						}
						else if(javatype.toLowerCase().indexOf("long")!=-1) {
							stmt.setLong(valueNow, this.getLong(sqlPlam[i]));
						}else if(javatype.toLowerCase().indexOf("double")!=-1) {
							stmt.setDouble(valueNow , this.getDouble(sqlPlam[i]));
						}else if(javatype.toLowerCase().indexOf("float")!=-1) {
							stmt.setFloat(valueNow , this.getFloat(sqlPlam[i]));
						}
						else if(javatype.toLowerCase().indexOf("string")!=-1) {
							stmt.setString(valueNow , String.valueOf(sqlPlam[i]));
						}
					}catch(Exception e) {}
				}
			}
			stmt.execute();
			rs = stmt.getResultSet();
			//儲存這次行的
			if(rs!=null && rs.next()) {
				// Metadata is read only once a first row exists, so an empty result returns the
				// empty map built above.
				ResultSetMetaData rsmd = rs.getMetaData();
				int columnCount = rsmd.getColumnCount();
				
				for(int i = 1; i <= columnCount; i++) {
					sqlkeywordMap.put(rsmd.getColumnName(i), rsmd.getColumnTypeName(i));
				}
				
				for(String key : sqlkeywordMap.keySet()) {
					String value = sqlkeywordMap.get(key);
						try {
							if(value.toLowerCase().equals("int")) {
								tempMap.put(key, rs.getInt(key));
							}else if(value.toLowerCase().equals("bigint")){
								tempMap.put(key, rs.getLong(key));
							}else if(value.toLowerCase().equals("double")){
								tempMap.put(key, rs.getDouble(key));
							}else if(value.toLowerCase().equals("float")){
								tempMap.put(key, rs.getFloat(key));
							}
							else if(value.toLowerCase().equals("varchar") || value.toLowerCase().equals("datetime")) {
								tempMap.put(key, rs.getString(key));
							}else if(value.toLowerCase().equals("boolean")) {
								tempMap.put(key, rs.getBoolean(key));
							}else {
								tempMap.put(key, rs.getString(key));
							}
						}catch(Exception exom) {
						}
					}
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
		return tempMap;
	}
	
	/**
	 * Runs the SQL without parameters; execute returns true only when the first result is a result
	 * set, so a successful DELETE returns false, the same as an SQLException.
	 */
	public boolean deleteSQL(Connection conn,String preSql) {
		boolean rtBool = false;
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareCall(preSql);
			rtBool = stmt.execute();
		}catch (Exception ex) {
			ex.printStackTrace();
		}finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
		return rtBool;
	}
	
	/**
	 * Returns the affected row count, or -1 on SQLException. sqlPlam must be non-null with no null
	 * elements, since the NullPointerException from length or getType is not caught and leaves the
	 * method after the finally block closes the statement.
	 */
	public int updateSQL(Connection conn,String preSql,Object[] sqlPlam){
		int rtInt = -1;
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareCall(preSql);
			for(int ta = 0 , valueNow = 1;ta < sqlPlam.length;ta++,valueNow++) {
				Object value = sqlPlam[ta];
				String javatype = getType(value);
				if(javatype.toLowerCase().indexOf("integer")!=-1) {
					stmt.setInt(valueNow, this.getInt(value));
				}
				else if(javatype.toLowerCase().indexOf("long")!=-1) {
					stmt.setLong(valueNow, this.getLong(value));
				}else if(javatype.toLowerCase().indexOf("double")!=-1) {
					stmt.setDouble(valueNow , this.getDouble(value));
				}else if(javatype.toLowerCase().indexOf("float")!=-1) {
					stmt.setFloat(valueNow , this.getFloat(value));
				}
				else if(javatype.toLowerCase().indexOf("string")!=-1) {
					stmt.setString(valueNow , String.valueOf(value));
				}
				else {
					// Unlike selectSQL, every unmatched class is bound as text, so Boolean true
					// goes in as the string "true".
					stmt.setString(valueNow , String.valueOf(value));
				}
			}
			rtInt = stmt.executeUpdate();
		}catch (SQLException ex) {
			ex.printStackTrace();
		}finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
		return rtInt;
	}
	
	// 執行SQL
	public boolean insertSQL(Connection conn, String preSql,Object[] sqlPlam) {
		// Binds like updateSQL; the result comes from execute, so an INSERT returns false both on
		// success and after a printed SQLException.
		PreparedStatement stmt = null;
		boolean rtBool = false;
		try {
			stmt = conn.prepareCall(preSql);
			
			for(int ta = 0 , valueNow = 1;ta < sqlPlam.length;ta++,valueNow++) {
				Object value = sqlPlam[ta];
				String javatype = getType(value);
				if(javatype.toLowerCase().indexOf("integer")!=-1) {
					stmt.setInt(valueNow, this.getInt(value));
				}
				else if(javatype.toLowerCase().indexOf("long")!=-1) {
					stmt.setLong(valueNow, this.getLong(value));
				}else if(javatype.toLowerCase().indexOf("double")!=-1) {
					stmt.setDouble(valueNow , this.getDouble(value));
				}else if(javatype.toLowerCase().indexOf("float")!=-1) {
					stmt.setFloat(valueNow , this.getFloat(value));
				}
				else if(javatype.toLowerCase().indexOf("string")!=-1) {
					stmt.setString(valueNow , String.valueOf(value));
				}
				else {
					stmt.setString(valueNow , String.valueOf(value));
				}
			}
			rtBool = stmt.execute();
		} catch (SQLException se2) {
			se2.printStackTrace();
		}finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e2) {
            	e2.printStackTrace();
            }
        }
		return rtBool;
	}
	
	// 執行SQL
		public long insertSQL_long(Connection conn, String preSql,Object[] sqlPlam) {
			PreparedStatement stmt = null;
			ResultSet rs=null;
			long rtLong = 0;
			try {
				// RETURN_GENERATED_KEYS makes getGeneratedKeys below return the keys created by
				// the insert.
				stmt = conn.prepareStatement(preSql, Statement.RETURN_GENERATED_KEYS);
				
				for(int ta = 0 , valueNow = 1;ta < sqlPlam.length;ta++,valueNow++) {
					Object value = sqlPlam[ta];
					String javatype = getType(value);
					if(javatype.toLowerCase().indexOf("integer")!=-1) {
						stmt.setInt(valueNow, this.getInt(value));
					}
					else if(javatype.toLowerCase().indexOf("long")!=-1) {
						stmt.setLong(valueNow, this.getLong(value));
					}else if(javatype.toLowerCase().indexOf("double")!=-1) {
						stmt.setDouble(valueNow , this.getDouble(value));
					}else if(javatype.toLowerCase().indexOf("float")!=-1) {
						stmt.setFloat(valueNow , this.getFloat(value));
					}
					else if(javatype.toLowerCase().indexOf("string")!=-1) {
						stmt.setString(valueNow , String.valueOf(value));
					}
					else {
						stmt.setString(valueNow , String.valueOf(value));
					}
				}
				stmt.execute();
				rs = stmt.getGeneratedKeys();
				if(rs!=null && rs.next()) {
					// Only the first column of the first key row is kept, such as a new
					// auto-increment id; 0 remains when no key comes back or an SQLException was
					// printed.
					rtLong = rs.getLong(1);
				}
			} catch (SQLException se2) {
				se2.printStackTrace();
			}finally {
	            try {
	                if (rs != null) rs.close();
	                if (stmt != null) stmt.close();
	            } catch (Exception e2) {
	            	e2.printStackTrace();
	            }
	        }
			return rtLong;
		}
	
	/**
	 * 多部sql，要一次完成的執行
	 */
	public int[] batchSQL(Connection conn,String[] sqls) {
		// Stays null on SQLException, otherwise holds one update count per statement added.
		int[] rtInt = null;
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			for(int s=0;s<sqls.length;s++) {
				// Null entries are skipped and get no slot in the result, so {"A", null, "B"}
				// gives two counts, the second for "B". Whether the batch is all-or-nothing
				// depends on the connection's auto-commit setting, which this method does not
				// change.
				if(sqls[s]!=null) {
					stmt.addBatch(sqls[s]);
				}
			}
			rtInt = stmt.executeBatch();
		} catch (SQLException se2) {
			se2.printStackTrace();
		}finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e2) {
            	e2.printStackTrace();
            }
        }
		return rtInt;
	}
	
	/**
	 * Returns null unless palm is non-null with exactly inCnt + outCnt elements. The first inCnt
	 * elements are bound as inputs; each remaining element only marks a type, whose Java class
	 * picks the getter for its output position and the CallData setter it goes to. On SQLException
	 * the CallData is still returned with the rows gathered so far.
	 */
	public CallData CallProcedure(Connection conn,String preSql,Object[] palm,int inCnt,int outCnt) {
		CallData rtCallData  = new CallData();
		if(palm!=null && palm.length == (inCnt+outCnt)) {
			
			List<Map<String,Object>> rtList = new ArrayList<Map<String,Object>>(); 
			CallableStatement stmt = null;
			ResultSet rs=null;
			try {
				stmt = conn.prepareCall(preSql);
				
				//有輸入值
				int save = -1;
				// save ends at the last input index (-1 with no inputs), so outputs start at
				// palm[save+1] and parameter save+2. With inCnt=2 and outCnt=1, save=1 and the
				// output is read from palm[2] at parameter 3; with inCnt=0 it is read from palm[0]
				// at parameter 1.
				for(int ta = 0 , valueNow = 1;ta < palm.length && ta < inCnt;ta++,valueNow++) {
					save = ta;
					Object value = palm[ta];
					String javatype = getType(value);					
					if(javatype.toLowerCase().indexOf("integer")!=-1) {
						stmt.setInt(valueNow, this.getInt(value));
					}
					else if(javatype.toLowerCase().indexOf("long")!=-1) {
						stmt.setLong(valueNow, this.getLong(value));
					}else if(javatype.toLowerCase().indexOf("double")!=-1) {
						stmt.setDouble(valueNow , this.getDouble(value));
					}else if(javatype.toLowerCase().indexOf("float")!=-1) {
						stmt.setFloat(valueNow , this.getFloat(value));
					}
					else if(javatype.toLowerCase().indexOf("string")!=-1) {
						stmt.setString(valueNow , String.valueOf(value));
					}
					else {
						stmt.setString(valueNow , String.valueOf(value));
					}
				}
				stmt.executeUpdate();
				
				//設定sql回傳值的型別
				for(int ta = (save+1) , valueNow = (save+2);ta < palm.length ;ta++,valueNow++) {
					Object value = palm[ta];
					String javatype = getType(value);
					Map<String,Object> tempMap = new HashMap<String,Object>(); 
					if(javatype.toLowerCase().indexOf("integer")!=-1) {
						rtCallData.setPalm_Int(stmt.getInt(valueNow));
					}
					else if(javatype.toLowerCase().indexOf("long")!=-1) {
						rtCallData.setPalm_Long(stmt.getLong(valueNow));
					}else if(javatype.toLowerCase().indexOf("double")!=-1) {
						rtCallData.setPalm_Double(stmt.getDouble(valueNow));
					}else if(javatype.toLowerCase().indexOf("float")!=-1) {
						rtCallData.setPalm_Float(stmt.getFloat(valueNow));
					}
					else if(javatype.toLowerCase().indexOf("string")!=-1) {
						rtCallData.setPalm_String(stmt.getString(valueNow));
					}
					else {
						rtCallData.setPalm_String(stmt.getString(valueNow));
					}
					// One empty map is added per output position, so result-set rows in the list
					// start at index outCnt.
					rtList.add(tempMap);
				}
				
				rs = stmt.getResultSet();
				while(rs!=null && rs.next()){
					// Metadata and the column map are rebuilt for each row, with the same type
					// mapping as selectSQL.
					Map<String,String> sqlkeywordMap = new HashMap<String,String>();
					//儲存這次行的
					ResultSetMetaData rsmd = rs.getMetaData();
					int columnCount = rsmd.getColumnCount();
					
					for(int i = 1; i <= columnCount; i++) {
						sqlkeywordMap.put(rsmd.getColumnName(i), rsmd.getColumnTypeName(i));
					}
					
					Map<String,Object> tempMap = new HashMap<String,Object>();
					for(String key : sqlkeywordMap.keySet()) {
						String value = sqlkeywordMap.get(key);
						try {
							if(value.toLowerCase().equals("int")) {
								tempMap.put(key, rs.getInt(key));
							}else if(value.toLowerCase().equals("bigint")){
								tempMap.put(key, rs.getLong(key));
							}else if(value.toLowerCase().equals("double")){
								tempMap.put(key, rs.getDouble(key));
							}else if(value.toLowerCase().equals("float")){
								tempMap.put(key, rs.getFloat(key));
							}
							else if(value.toLowerCase().equals("varchar") || value.toLowerCase().equals("datetime")) {
								tempMap.put(key, rs.getString(key));
							}else if(value.toLowerCase().equals("boolean")) {
								tempMap.put(key, rs.getBoolean(key));
							}else {
								tempMap.put(key, rs.getString(key));
							}
						}catch(Exception exom) {
							// Unlike selectSQL, a failed column read is printed; that column is
							// then missing from the row's map.
							exom.printStackTrace();
						}
					}
					rtList.add(tempMap);
				}
			} catch (SQLException se2) {
				se2.printStackTrace();
			}finally {
	            try {
		            if (rs!=null) rs.close();
	                if (stmt != null) stmt.close();
	            } catch (Exception e2) {
	            	e2.printStackTrace();
	            }
	        }
			// Also runs after an SQLException, because the catch and finally blocks fall through
			// to here.
			rtCallData.setRsMap(rtList);
		}
		else {
			return null;
		}
		return rtCallData;
	}
	
	/**
	 * Returns 0 when the divisor is zero. For example, (7, 2) gives 3.5 and (7, -2) gives -3.5.
	 */
	public float mathXianChu(float dividend,float divisor) {
		float rtFloat = 0;
		if(divisor!=0){
			rtFloat = dividend/divisor;
		}
		return rtFloat;
	}
	

	/**
	 * A null connection is ignored and close failures are printed, not thrown; for a pooled
	 * connection closing hands it back.
	 */
	public void closeConn(Connection conn) {
		 try {
		    if (conn!=null) conn.close();
		    } catch (Exception ex) {
		      ex.printStackTrace();
		    }
	}
	/**
	 * The cast accepts only Integer or null: null gives 0, and any other type, such as a Long from
	 * a bigint column, throws ClassCastException to the caller.
	 */
	public int getInt(Object o) {
		Integer rtInteger  =(Integer) o;
		if(rtInteger!=null){
			return rtInteger.intValue();
		}
		return 0;
	}
	/**
	 * Boxed form of getInt; null becomes Integer 0, so a missing value looks the same as zero.
	 */
	public Integer getInteger(Object o) {
		Integer rtInteger  =(Integer) o;
		if(rtInteger!=null){
			return rtInteger;
		}
		return 0;
	}
	/**
	 * Cast only: null stays null and a non-String throws ClassCastException.
	 */
	public String getString(Object o) {
		return (String) o;
	}
	/**
	 * Accepts Long or null, the type the select methods store for bigint columns; null gives 0.
	 */
	public long getLong(Object o) {
		Long rtLong  =(Long) o;
		if(rtLong!=null){
			return rtLong.longValue();
		}
		return 0;
	}
	/**
	 * Accepts Float or null; null gives 0.
	 */
	public float getFloat(Object o) {
		Float rtFloat = (Float)o;
		if(rtFloat!=null){
			return rtFloat.floatValue();
		}
		return 0;
	}
	/**
	 * Accepts Double or null; null gives 0.0.
	 */
	public double getDouble(Object o) {
		Double rtDouble = (Double)o;
		if(rtDouble!=null){
			return rtDouble.doubleValue();
		}
		return 0;
	}
	
	/**
	 * Reads column rsName from row listta. A missing key gives 0 through getInt, while an index
	 * out of range or a non-Integer value, such as a Long from a bigint column, is printed and
	 * also gives 0.
	 */
	public int outIntMap(List<Map<String,Object>> list,int listta,String rsName){
		int rtData = 0;
		try {
			Map<String,Object> m = list.get(listta);
			rtData = this.getInt(m.get(rsName));
		}catch(Exception Ex) {
			Ex.printStackTrace();
		}
		return rtData;
	}
	/**
	 * Same lookup as outIntMap, returned boxed.
	 */
	public int outIntegerMap(List<Map<String,Object>> list,int listta,String rsName){
		Integer rtData = 0;
		try {
			Map<String,Object> m = list.get(listta);
			rtData = this.getInteger(m.get(rsName));
		}catch(Exception Ex) {
			Ex.printStackTrace();
		}
		return rtData;
	}
	/**
	 * Gives null for a missing row, key or non-String value; varchar, datetime and unmapped column
	 * types are stored as String, so they are read with this method.
	 */
	public String outStringMap(List<Map<String,Object>> list,int listta,String rsName){
		String rtData = null;
		try {
			Map<String,Object> m = list.get(listta);
			rtData=getString(m.get(rsName));
		}catch(Exception Ex) {
			Ex.printStackTrace();
		}
		return rtData;
	}
	/**
	 * Matches bigint columns, stored as Long; an int column holds Integer, so the cast fails and 0
	 * is returned.
	 */
	public long outLongMap(List<Map<String,Object>> list,int listta,String rsName){
		Long rtData = 0L;
		try {
			Map<String,Object> m = list.get(listta);
			rtData=getLong(m.get(rsName));
		}catch(Exception Ex) {
			Ex.printStackTrace();
		}
		return rtData;
	}
	/**
	 * On error the result is 0.0, never null.
	 */
	public Double outDoubleMap(List<Map<String,Object>> list,int listta,String rsName){
		Double rtData = 0.0;
		try {
			Map<String,Object> m = list.get(listta);
			rtData=getDouble(m.get(rsName));
		}catch(Exception Ex) {
			Ex.printStackTrace();
		}
		return rtData;
	}
	/**
	 * Matches float columns, stored as Float; a double column holds Double, so the cast fails and
	 * 0.0 is returned.
	 */
	public Float outFloatMap(List<Map<String,Object>> list,int listta,String rsName){
		Float rtData = 0.0F;
		try {
			Map<String,Object> m = list.get(listta);
			rtData=getFloat(m.get(rsName));
		}catch(Exception Ex) {
			Ex.printStackTrace();
		}
		return rtData;
	}
	

}
