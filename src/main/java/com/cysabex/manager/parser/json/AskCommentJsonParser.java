/*
 * Parses a response whose top-level "data" field holds an AskCommentGroup. org.json reaches the
 * field and Gson maps it. Any parse error is swallowed and gives null.
 */
package com.cysabex.manager.parser.json;

import com.google.gson.Gson;
import com.cysabex.entry.AskCommentGroup;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Description 提问评论解析类
 */
public class AskCommentJsonParser extends BaseJsonParser{
	public AskCommentJsonParser(){
		
	}
	@Override
	public AskCommentGroup getObject(String json) {
		AskCommentGroup result = this.getParser(json);
		return result;
	}
	
	private AskCommentGroup getParser(String json){
		AskCommentGroup result = null;
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			// The cast throws if the top-level value is not an object, which ends in the catch
			// with a null result.
			JSONObject object = (JSONObject) jsonParser.nextValue();
			String data = object.optString("data");
			Gson gson = new Gson();
			result = gson.fromJson(data, AskCommentGroup.class);
		} catch (Exception e) {
			
		}
		return result;
	}
}
