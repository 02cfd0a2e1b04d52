/*
 * Wraps java.io file access: directory and file checks, directory creation, reading a file as text
 * or raw bytes, and writing bytes or text with a chosen charset. Failures are printed through
 * printStackTrace rather than thrown, so callers get an empty string, null or partial content
 * instead of an exception.
 */
package com.prinevia.lsq.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class CFileRunner {

	public boolean isPath(String path) {
		return new File(path).isDirectory();
	}

	public boolean isFile(String pathfile) {
		return new File(pathfile).isFile();
	}

	public boolean createPath(String path) {
		// mkdirs also creates missing parent directories and returns false when the directory
		// already exists.
		return new File(path).mkdirs();
	}

	public String getFile(String fileAdds) {
		return getFile(fileAdds, "UTF-8");
	}

	/**
	 * Every line, including the last, gets "\r\n" appended. Errors are printed, not thrown, and
	 * the text read so far is returned.
	 */
	public String getFile(String fileAdds, String code) {
		String rtString = "";
		try (FileInputStream fis = new FileInputStream(fileAdds)) {
			InputStreamReader isr = new InputStreamReader(fis, code);
			BufferedReader br = new BufferedReader(isr);
			String line = null;
			while ((line = br.readLine()) != null) {
				rtString += line;
				rtString += "\r\n";
			}
			return rtString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtString;
	}

	/**
	 * Decodes the whole byte content, so original line endings are kept, unlike getFile; an empty
	 * or unreadable file makes data null, new String then throws, and the catch leaves "" as the
	 * result.
	 */
	public String getFile_Flah(String fileAdds, String code) {
		String rtString = "";
		byte[] data = getFile_ByteArray(fileAdds);

		try {
			rtString = new String(data, code);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return rtString;
	}

	public byte[] getFile_ByteArray(String fileAdds) {
		byte[] data = null;
		FileInputStream input = null;
		try {
			input = new FileInputStream(fileAdds);

			// available() is taken as the file size, and the bytes are read in one call.
			int length = input.available();
			if (length > 0) {
				data = new byte[length];
				input.read(data, 0, length);
			} else {
				// An empty file yields null rather than an empty array; the finally block still
				// closes the stream.
				return null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {

				if (input != null) {
					input.close();
					input = null;
				}
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}
		}
		return data;
	}

	public void setFile_ByteArray(String fileAdds, byte[] data) {
		FileOutputStream output = null;
		try {
			// Creates the file or truncates an existing one before writing.
			output = new FileOutputStream(fileAdds);

			output.write(data);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {

				if (output != null) {
					output.close();
					output = null;
				}
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}
		}
	}

	public void setFile(String fileName, String content) {
		setFile(fileName, content, false, "UTF-8");
	}

	public void setFile(String fileName, String content, boolean writeType,
			String code) {
		try (FileOutputStream fos = new FileOutputStream(fileName, writeType); // writeType: append instead of overwrite
				OutputStreamWriter osw = new OutputStreamWriter(fos, code)) {
			osw.write(content);
			osw.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
