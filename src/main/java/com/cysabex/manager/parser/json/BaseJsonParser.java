/*
 * Base parser whose three getters return null; each parser here overrides the one that fits its
 * result.
 */
package com.cysabex.manager.parser.json;

import java.util.List;
import java.util.Map;

public class BaseJsonParser {
	public List<?> getObjectList(String json) {
		return null;
	}

	public Object getObject(String json) {
		return null;
	}


	public Map<?,?> getObjectMap(String json) {
		return null;
	}
	
}
