/*
 * Serializable notification payload made of a title, a description and a NotifyCustomContent
 * object. A static getDemo builds a filled sample instance.
 */
package com.cysabex.entry;

import com.google.gson.Gson;

import java.io.Serializable;

public class NotificationEntry implements Serializable {

	
	private static final long serialVersionUID = 5796635995569282798L;
	
	private String title;
	private String description;
	/**
	 * Nested object that is null until set; toString prints it through its own toString.
	 */
	private NotifyCustomContent custom_content;
	public NotificationEntry()
	{
		
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	public NotifyCustomContent getCustom_content() {
		return custom_content;
	}

	public void setCustom_content(
			NotifyCustomContent custom_content) {
		this.custom_content = custom_content;
	}

	@Override
	public String toString() {
		return "NotificationEntry [title=" + title + ", description="
				+ description + ", custom_content=" + custom_content + "]";
	}
	
	/**
	 * Builds a fresh sample on each call: the Chinese words for description and title as text, and
	 * custom content whose nid, tagId and type are set to fixed numeric strings.
	 */
	public static NotificationEntry getDemo()
	{
		NotificationEntry entry = new NotificationEntry();
		entry.setDescription("描述");
		entry.setTitle("标题");
		NotifyCustomContent customContent = new NotifyCustomContent();
		customContent.setNid("1111111");
		customContent.setTagId("88888");
		customContent.setType("4");
		
		entry.setCustom_content(customContent);
		Gson gson = new Gson();
		
		return entry;
		
	}
	
	
	
}
