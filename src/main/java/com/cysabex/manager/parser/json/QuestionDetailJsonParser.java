/*
 * Maps the whole JSON text straight into a QuestionDetail with Gson. Errors are printed and null
 * is returned.
 */
package com.cysabex.manager.parser.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysabex.entry.QuestionDetail;

/**
 * Description 提问详情解析类
 */
public class QuestionDetailJsonParser extends BaseJsonParser{
	@Override
	public QuestionDetail getObject(String json) {
		QuestionDetail news = this.getParse(json);
		return news;
	}
	
	public QuestionDetail getParse(String json){
		QuestionDetail qd = null;
		try {
			Gson gson = new Gson();
			// A TypeToken over a non-generic class gives the same type as QuestionDetail.class.
			qd= gson.fromJson(json, new TypeToken<QuestionDetail>() {}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return qd;
	}

}
