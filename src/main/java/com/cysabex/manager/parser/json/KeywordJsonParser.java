/*
 * Turns the "data" field of a response into a String array by removing brackets and double quotes,
 * then splitting on commas.
 */
package com.cysabex.manager.parser.json;

import com.ixvatro.commonsdk.utils.CheckUtils;

import org.json.JSONObject;
import org.json.JSONTokener;

public class KeywordJsonParser extends BaseJsonParser{
	@Override
	public Object getObject(String json) {
		String[] result = this.getParser(json);
		return result;
	}
	private String[] getParser(String json) {
		String[] result = null;
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject object = (JSONObject) jsonParser.nextValue();
			String dataObject = object.optString("data");
			if(!CheckUtils.isEmptyStr(dataObject)){
				// Example: data ["a","b"] becomes a and b. An empty data field leaves the result
				// null.
				result = dataObject.replace("[", "").replace("]", "").replace("\"", "").split(",");
			}
		} catch (Exception e) {
		}
		return result;
	}
}
