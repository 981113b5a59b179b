/*
 * Maps a JSON array of PaperHistory objects straight into an ArrayList with Gson, without reading
 * a wrapper field. Malformed input returns null.
 */
package com.cysabex.manager.parser.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysabex.entry.PaperHistory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 报纸历史列表 解析类
 */
public class PaperHistoryJsonParser extends BaseJsonParser{
	@Override
	public List<PaperHistory> getObjectList(String json) {
		List<PaperHistory> list = this.getParse(json);
		return list;
	}
	
	public List<PaperHistory> getParse(String json){
		List<PaperHistory> list = null;
		try {
			Gson gson = new Gson();
			Type listType = new TypeToken<ArrayList<PaperHistory>>(){}.getType();
			// Empty input makes Gson return null rather than an empty list.
			list = gson.fromJson(json, listType);
		} catch (Exception e) {
		}
		return list;
	}

}
