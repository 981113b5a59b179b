/*
 * Pairs a picture's address with its bytes in a LitePal row. imageData has no setter here, so
 * callers can set only the url.
 */
package com.cysabex.entry;

import java.io.Serializable;
import org.litepal.crud.DataSupport;

/**
 * A picture of a Weibo post, kept with LitePal by its address.
 */
public class WeiboImage extends DataSupport implements Serializable {
	private static final long serialVersionUID = 1L;
	private String url;
	private byte[] imageData;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public byte[] getImageData() {
		return imageData;
	}
}
