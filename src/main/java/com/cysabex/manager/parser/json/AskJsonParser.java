/*
 * Parses ask data with Gson in two forms. getObjectList reads a JSON array of Ask objects, and
 * getObject reads a single Ask object. Both take the JSON text as a whole, without a wrapper
 * field, and return null on any error.
 */
package com.cysabex.manager.parser.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysabex.entry.Ask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 提问解析类
 */
public class AskJsonParser extends BaseJsonParser{
	public AskJsonParser(){
		
	}
	@Override
	public List<Ask> getObjectList(String json) {
		List<Ask> newsList = this.getParse(json);
		return newsList;
	}
	
	public List<Ask> getParse(String json){
		List<Ask> askList = null;
		try {
			Gson gson = new Gson();
			Type listType = new TypeToken<ArrayList<Ask>>(){}.getType();
			askList = gson.fromJson(json, listType);
		} catch (Exception e) {
		}
		return askList;
	}
	@Override
	public Object getObject(String json) {
		Ask detail = this.getParseObject(json);
		return detail;
	}
	
	public Ask getParseObject(String json){
		Ask ask = null;
		try {
			Gson gson = new Gson();
			// The whole text must be one Ask object; an array here throws and yields null.
			ask = gson.fromJson(json, Ask.class);
		} catch (Exception e) {
		}
		return ask;
	}

}
