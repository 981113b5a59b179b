package com.cysabex.entry;

import java.io.Serializable;

/**
 * An entry of a cached list that the older version keeps under its paper-history file names.
 */
public class PaperHistory implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String date;
	/** "1" once the pages are downloaded. */
	private String downLoad;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public String isDownLoad() {
		return downLoad;
	}

	public void setDownLoad(String downLoad) {
		this.downLoad = downLoad;
	}
}
