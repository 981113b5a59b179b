/*
 * Hands the whole text to Gson as an array of Question.
 */
package com.cysabex.manager.parser.json;

import com.cysabex.entry.Question;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 我的提问解析类: a page of the user's questions, a bare JSON array at the root. Any
 * parse error yields null.
 */
public class WoDeListJsonParser extends BaseJsonParser {

	@Override
	public List<Question> getObjectList(String json) {
		try {
			// A root object makes Gson throw, giving null. An empty string also makes Gson return
			// null.
			return new Gson().fromJson(json, new TypeToken<ArrayList<Question>>() {
			}.getType());
		} catch (Exception e) {
			return null;
		}
	}
}
