package com.cysabex.entry;

import org.litepal.crud.DataSupport;

/**
 * A news channel of the older version's channel bar, kept with LitePal.
 */
public class TopChannel extends DataSupport {
	private String tagid;
	private String name;
	private String parent_id;

	public String getTagid() {
		return tagid;
	}

	public void setTagid(String tagid) {
		this.tagid = tagid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
