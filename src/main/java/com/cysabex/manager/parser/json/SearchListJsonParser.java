/*
 * Checks the result code first, and only then maps the "data" array to entries with Gson.
 */
package com.cysabex.manager.parser.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysabex.entry.SearchListEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads the search results in "data" when the result code is "0"; else, or on invalid JSON, null.
 */
public class SearchListJsonParser extends BaseJsonParser {

	@Override
	public List<SearchListEntry> getObjectList(String json) {
		try {
			JSONObject object = (JSONObject) new JSONTokener(json).nextValue();
			// optString turns a numeric 0 into "0", so code 0 and "0" both pass. A missing code
			// gives "", which returns null.
			if (!"0".equals(object.getJSONObject("result").optString("code"))) {
				return null;
			}
			// An empty "data" array gives an empty list, not null.
			return new Gson().fromJson(object.getJSONArray("data").toString(),
					new TypeToken<ArrayList<SearchListEntry>>() {}.getType());
		} catch (Exception e) {
			return null;
		}
	}
}
