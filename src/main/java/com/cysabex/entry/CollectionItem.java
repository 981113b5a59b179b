/*
 * Holds a collected item's fields as mutable strings plus an int update state. Identity rests on
 * itemid alone: equals and hashCode ignore id, title and every other field. Two copies of the same
 * item with different titles therefore count as one in lists and sets.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * A collected item, kept in the local collection file and sent to the server; two items are the same when their item ids are.
 */
public class CollectionItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String itemid;
	private String tagid;
	private String source;
	private String title;
	private String newsType;
	private String timestamp;
	private String papertypes;
	private String audioUrl;
	private int updateState;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getTagid() {
		return tagid;
	}

	public void setTagid(String tagid) {
		this.tagid = tagid;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNewsType() {
		return newsType;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getPapertypes() {
		return papertypes;
	}

	public void setPapertypes(String papertypes) {
		this.papertypes = papertypes;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public void setUpdateState(int updateState) {
		this.updateState = updateState;
	}

	@Override
	public boolean equals(Object o) {
		// Example: items whose itemid is "42" are equal whatever their other fields hold. An item
		// whose itemid is null equals no item, so contains or remove cannot find it.
		return o instanceof CollectionItem && itemid != null && itemid.equals(((CollectionItem) o).itemid);
	}

	@Override
	public int hashCode() {
		// Matches equals: null gives 0, otherwise the itemid string's hash.
		return itemid == null ? 0 : itemid.hashCode();
	}
}
