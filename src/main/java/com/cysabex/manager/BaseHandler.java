/*
 * SAX handler base whose three getters return null unless overridden; BaseManager reads one after
 * parsing into it.
 */
package com.cysabex.manager;

import java.util.List;
import java.util.Map;

import org.xml.sax.helpers.DefaultHandler;

public class BaseHandler extends DefaultHandler {
	public static final String TAG_ROOT = "root";
	public static final String TAG_ITEM = "ITEM";
	public List<?> getObjectList() {
		return null;
	}

	public Object getObject() {
		return null;
	}

	public Map<?, ?> getObjectMap() {
		return null;
	}
}
