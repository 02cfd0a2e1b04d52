/*
 * Collects values in call order into one positional list, which typed getters read back by index,
 * and separately carries a list of row maps set as a whole.
 */
package com.prinevia.lsq.db;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CallData {
	/**
	 * Every setter appends, so index n is the n-th value set across all types; a getter of a
	 * different type than the stored value throws ClassCastException.
	 */
	private List<Object> palmList = new ArrayList<Object>();
	/**
	 * Stays null until setRsMap is called.
	 */
	private List<Map<String, Object>> rsMap = null;

	public List<Map<String, Object>> getRsMap() {
		return rsMap;
	}

	public void setRsMap(List<Map<String, Object>> rsMap) {
		this.rsMap = rsMap;
	}

	public int getPalm_Int(int index) {
		return (Integer)palmList.get(index);
	}

	public void setPalm_Int(int value) {
		palmList.add(value);
	}

	public long getPalm_Long(int index) {
		return (Long)palmList.get(index);
	}

	public void setPalm_Long(long value) {
		palmList.add(value);
	}

	public String getPalm_String(int index) {
		return (String)palmList.get(index);
	}

	public void setPalm_String(String value) {
		palmList.add(value);
	}

	public float getPalm_Float(int index) {
		return (Float)palmList.get(index);
	}

	public void setPalm_Float(float value) {
		palmList.add(value);
	}

	public double getPalm_Double(int index) {
		return (Double)palmList.get(index);
	}

	public void setPalm_Double(double value) {
		palmList.add(value);
	}

	public int getPlamSize() {
		return palmList.size();
	}
}
