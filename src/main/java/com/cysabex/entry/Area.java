/*
 * Serializable holder of two strings, newsid and points.
 */
package com.cysabex.entry;

import java.io.Serializable;

public class Area implements Serializable{

	
	private static final long serialVersionUID = 4171938607302547743L;
	private String newsid;
	private String points;
	/**
	 * Both fields start as empty strings rather than null, so the getters return non-null values
	 * until a setter is passed null.
	 */
	public Area()
	{
		newsid = "";
		points = "";
	}
	public String getNewsid() {
		return newsid;
	}
	
	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}
	
	public String getPoints() {
		return points;
	}
	
	public void setPoints(String points) {
		this.points = points;
	}
}
