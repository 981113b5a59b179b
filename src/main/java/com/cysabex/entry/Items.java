/*
 * Serializable group of NewsItem entries tagged with a style string, with a toString showing both.
 */
package com.cysabex.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class Items implements Serializable {

	
	private static final long serialVersionUID = 7007433547235285413L;
	
	private String style;
	private ArrayList<NewsItem> items_sub;
	
	/**
	 * style starts as an empty string, while items_sub stays null until setItems_sub, so code that
	 * iterates the list needs a null check.
	 */
	public Items()
	{
		
		style = "";
	}
	
	public String getStyle() {
		return style;
	}
	
	public void setStyle(String style) {
		this.style = style;
	}
	
	public ArrayList<NewsItem> getItems_sub() {
		return items_sub;
	}
	
	public void setItems_sub(ArrayList<NewsItem> items_sub) {
		this.items_sub = items_sub;
	}

	@Override
	public String toString() {
		return "Items [style=" + style + ", items_sub=" + items_sub + "]";
	}
	
	
	
}
