/*
 * Holds one icon address. With no setter or constructor, icon_url is set only by deserialization
 * or reflection.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * The status icon at a news item's corner.
 */
public class RightIcon implements Serializable {
	private static final long serialVersionUID = 1L;
	private String icon_url;

	public String getIcon_url() {
		return icon_url;
	}
}
