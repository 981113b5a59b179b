/*
 * Maps the "data" field of a recommendation response into a Recommend with Gson. Any error returns
 * null.
 */
package com.cysabex.manager.parser.json;

import com.google.gson.Gson;
import com.cysabex.entry.Recommend;
import com.cysabex.entry.Result;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Description 推荐数据解析类
 */
public class RecommendJsonParser extends BaseJsonParser{
	
	
	@Override
	public Object getObject(String json) {
		Recommend recommend = this.getParse(json);
		return recommend;
	}

	public Recommend getParse(String json){
		Recommend recommend = null;
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject object = (JSONObject) jsonParser.nextValue();
			String resultObject = object.optString("result");
			Gson gson = new Gson();
			Result result = gson.fromJson(resultObject, Result.class);
			// The recommendation is read from "data" whatever code "result" carries.
			String dataObject = object.optString("data");
			recommend = gson.fromJson(dataObject, Recommend.class);
		} catch (Exception e) {
			
		}
		return recommend;
	}
}
