/*
 * Reads the code, description and errCode fields of a top-level JSON object into a String map.
 * errCode is stored under the key "err".
 */
package com.cysabex.manager.parser.json;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Description 提问结果解析类
 */
public class AskResultJsonParser extends BaseJsonParser{
	
	public AskResultJsonParser(){
		
	}
	@Override
	public Map<String, String> getObject(String json) {
		Map<String, String> result = this.getParser(json);
		return result;
	}
	
	private Map<String, String> getParser(String json){
		Map<String, String> result = new HashMap<String, String>();
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject object = (JSONObject) jsonParser.nextValue();
			// optString turns a missing field into an empty string, so a successful parse always
			// has all three keys. Any failure returns null instead of a partial map.
			result.put("code", object.optString("code"));
			result.put("description", object.optString("description"));
			result.put("err", object.optString("errCode"));
		} catch (Exception e) {
			result = null;
		}
		return result;
	}
}
