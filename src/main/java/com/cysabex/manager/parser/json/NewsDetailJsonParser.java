/*
 * Maps the "data" object of a news detail response into a NewsDetail with Gson. Any error returns
 * null.
 */
package com.cysabex.manager.parser.json;

import com.google.gson.Gson;
import com.cysabex.entry.NewsDetail;
import com.cysabex.entry.Result;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Description 新闻详情解析类
 */
public class NewsDetailJsonParser extends BaseJsonParser{
	@Override
	public Object getObject(String json) {
		NewsDetail detail = this.getParse(json);
		return detail;
	}

	public NewsDetail getParse(String json){
		NewsDetail detail = null;
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject object = (JSONObject) jsonParser.nextValue();
			String resultObject = object.optString("result");
			Gson gson = new Gson();
			Result result = gson.fromJson(resultObject, Result.class);
			// The detail comes from "data" alone, whatever code "result" carries.
			String dataObject = object.optString("data");
			detail = gson.fromJson(dataObject, NewsDetail.class);
		} catch (Exception e) {
		}
		return detail;
	}

}
