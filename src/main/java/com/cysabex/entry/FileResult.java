/*
 * Holds an upload answer's code and message as strings plus a FileData payload. code is text, not
 * a number, so compare it as a string. FileData carries only file_url, the uploaded file's
 * address, and is null until set or filled.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * The answer of an upload: its code and the uploaded file.
 */
public class FileResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String message;
	private FileData data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public FileData getData() {
		return data;
	}

	public void setData(FileData data) {
		this.data = data;
	}

	public static class FileData implements Serializable {
		private static final long serialVersionUID = 1L;
		private String file_url;

		public String getFile_url() {
			return file_url;
		}
	}
}
