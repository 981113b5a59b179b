/*
 * Copies the result's code and message as strings. Unlike parsing through Result, a missing key
 * gives "" instead of null, and a numeric code becomes its text, for example 0 becomes "0".
 */
package com.cysabex.manager.parser.json;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Description 爆料结果解析类: the "result" of a tip-off, its code under "code" and its message under
 * "err". Invalid JSON returns null.
 */
public class XWBLResultJsonParser extends BaseJsonParser {

	@Override
	public Map<String, String> getObject(String json) {
		try {
			JSONObject result = new JSONObject(json).getJSONObject("result");
			Map<String, String> map = new HashMap<String, String>();
			map.put("code", result.optString("code"));
			map.put("err", result.optString("message"));
			return map;
		} catch (Exception e) {
			return null;
		}
	}
}
