/*
 * Parses the text with org.json, maps the "result" object to a Result through Gson, and copies its
 * code and message into a new map.
 */
package com.cysabex.manager.parser.json;

import com.google.gson.Gson;
import com.cysabex.entry.Result;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads the "result" object of an answer into a map: "code" ("0" is success) and "err" (its
 * message). Invalid JSON or a missing "result" returns null.
 */
public class ResultJsonParser extends BaseJsonParser {

	@Override
	public Map<String, Object> getObject(String json) {
		try {
			// A root that is not an object, such as an array, fails the cast. The exception is
			// caught and the method returns null.
			JSONObject object = (JSONObject) new JSONTokener(json).nextValue();
			Result result = new Gson().fromJson(object.getJSONObject("result").toString(), Result.class);
			Map<String, Object> map = new HashMap<String, Object>();
			// A missing key leaves the field, and so the map value, null: {"result":{"code":"0"}}
			// gives code "0" and err null.
			map.put("code", result.getCode());
			map.put("err", result.getMessage());
			return map;
		} catch (Exception e) {
			return null;
		}
	}
}
