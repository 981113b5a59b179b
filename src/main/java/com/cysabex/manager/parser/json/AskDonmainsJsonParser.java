/*
 * Maps a JSON array of AskDomains straight into an ArrayList with Gson, without reading any
 * wrapper field. Malformed input is swallowed and returns null.
 */
package com.cysabex.manager.parser.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysabex.entry.AskDomains;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 提问分类类别列表解析类
 */
public class AskDonmainsJsonParser extends BaseJsonParser{
	public AskDonmainsJsonParser(){
		
	}
	@Override
	public List<AskDomains> getObjectList(String json) {
		List<AskDomains> newsList = this.getParse(json);
		return newsList;
	}
	public List<AskDomains> getParse(String json){
		List<AskDomains> askDonmains = null;
		try {
			Gson gson = new Gson();
			// The anonymous TypeToken subclass keeps the element type, which a plain class literal
			// would lose to erasure.
			Type listType = new TypeToken<ArrayList<AskDomains>>(){}.getType();
			askDonmains = gson.fromJson(json, listType);
		} catch (Exception e) {
			
		}
		return askDonmains;
	}

}
