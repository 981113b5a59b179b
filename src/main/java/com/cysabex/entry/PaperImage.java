/*
 * Read-only page data: HotAreaImageView.setPdfImage loads getImg as the page image and keeps the
 * getAreas list itself as its hit areas.
 */
package com.cysabex.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the e-paper: its number, image and hot areas.
 */
public class PaperImage implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pagenum;
	private String img;
	private ArrayList<Area> areas;

	public String getPagenum() {
		return pagenum;
	}

	public String getImg() {
		return img;
	}

	public ArrayList<Area> getAreas() {
		return areas;
	}
}
