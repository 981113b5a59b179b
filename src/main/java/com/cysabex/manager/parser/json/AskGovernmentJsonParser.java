/*
 * Maps a JSON array of AskGovernment objects straight into an ArrayList with Gson. Malformed input
 * is swallowed and returns null.
 */
package com.cysabex.manager.parser.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysabex.entry.AskGovernment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 提问政府机关数据解析类
 */
public class AskGovernmentJsonParser extends BaseJsonParser{
	public AskGovernmentJsonParser(){
		
	}
	@Override
	public List<AskGovernment> getObjectList(String json) {
		List<AskGovernment> newsList = this.getParse(json);
		return newsList;
	}
	public List<AskGovernment> getParse(String json){
		List<AskGovernment> govents = null;
		try {
			Gson gson = new Gson();
			Type listType = new TypeToken<ArrayList<AskGovernment>>(){}.getType();
			// Gson returns null rather than an empty list when the input is empty.
			govents = gson.fromJson(json, listType);
		} catch (Exception e) {
			
		}
		return govents;
	}
}
