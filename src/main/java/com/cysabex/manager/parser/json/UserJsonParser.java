/*
 * Copies four text fields of the answer into a map. It then chooses how to store "data" according
 * to the flag given at construction.
 */
package com.cysabex.manager.parser.json;

import com.google.gson.Gson;
import com.cysabex.entry.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads an answer of the user API ({"status":"ok"|"error","message","type","token","data"}) into a
 * map of those keys. With flag 0 (sign-in) "data" is the User; with any other flag every value is
 * text, "data" included. Invalid JSON returns null.
 */
public class UserJsonParser extends BaseJsonParser {

	private final int flag;

	public UserJsonParser(int flag) {
		this.flag = flag;
	}

	@Override
	public Object getObject(String json) {
		try {
			JSONObject object = (JSONObject) new JSONTokener(json).nextValue();
			Map<String, Object> map = new HashMap<String, Object>();
			for (String key : new String[]{"status", "message", "type", "token"}) {
				// optString gives "" for a missing key, so these four values are never null.
				map.put(key, object.optString(key));
			}
			JSONObject data = object.optJSONObject("data");
			if (flag == 0) {
				// When "data" is missing or is not an object, the flag-0 map holds null for it.
				map.put("data", data == null ? null : new Gson().fromJson(data.toString(), User.class));
			} else {
				// Any other flag keeps the raw text: {"data":{"id":"7"}} stores {"id":"7"} as a
				// string, and a missing "data" stores "".
				map.put("data", object.optString("data"));
			}
			return map;
		} catch (Exception e) {
			return null;
		}
	}
}
