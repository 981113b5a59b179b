/*
 * Checks result.code first, then maps "data" to a Version through Gson.
 */
package com.cysabex.manager.parser.json;

import com.google.gson.Gson;
import com.cysabex.entry.Version;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads the Version in "data" when the result code is "0"; else, or on invalid JSON, null.
 */
public class VersionJsonParser extends BaseJsonParser {

	@Override
	public Object getObject(String json) {
		try {
			JSONObject object = (JSONObject) new JSONTokener(json).nextValue();
			// A missing "result" throws and is caught. A missing code reads as "" and returns
			// null.
			if (!"0".equals(object.getJSONObject("result").optString("code"))) {
				return null;
			}
			// A "data" value that is not an object throws, which yields null.
			return new Gson().fromJson(object.getJSONObject("data").toString(), Version.class);
		} catch (Exception e) {
			return null;
		}
	}
}
