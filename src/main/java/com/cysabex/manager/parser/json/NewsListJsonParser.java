/*
 * Parses a news list response. Its "result" object carries a status code, a timestamp and optional
 * titles, and "data" holds the NewsGroup list. Only code 0 is accepted: its timestamp is saved
 * under the constructor's key when that key is not empty, and the list is mapped with Gson.
 * Non-empty result titles are then copied onto every group. Any other code or any exception gives
 * null.
 */
package com.cysabex.manager.parser.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysabex.base.App;
import com.cysabex.entry.NewsGroup;
import com.cysabex.entry.Result;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Description 新闻列表解析类
 */
public class NewsListJsonParser extends BaseJsonParser{
	
	private String key;
	
	public NewsListJsonParser(String key){
		this.key = key ;
	}
	
	@Override
	public List<NewsGroup> getObjectList(String json) {
		List<NewsGroup> newsList = this.getParse(json);
		return newsList;
	}
	
	public List<NewsGroup> getParse(String json){
		List<NewsGroup> newsList = null;
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject object = (JSONObject) jsonParser.nextValue();
			String resultObject = object.optString("result");
			Gson gson = new Gson();
			Result result = gson.fromJson(resultObject, Result.class);
			// A missing "result" makes Gson return null, so getCode throws and the catch returns
			// null.
			String code = result.getCode();
			if("0".equals(code)){
				// 有效数据,保存时间戳
				if(CheckUtils.isNoEmptyStr(key)){
					// The timestamp is saved before "data" is mapped, so it is kept even if that
					// mapping later fails.
					PreferenceUtils.saveStringPreference(key, result.getTimestamp(), App.getInstance());
				}
			}else{
				return null;
			}
			String dataObject = object.optString("data");
			Type listType = new TypeToken<ArrayList<NewsGroup>>(){}.getType();
			newsList = gson.fromJson(dataObject, listType);
			// A non-empty title replaces every group's title; for example, title X over three
			// groups sets all three to X.
			if(CheckUtils.isNoEmptyStr(result.getTitle()) && CheckUtils.isNoEmptyList(newsList)){
				int size = newsList.size();
				for(int i=0;i<size;i++){
					NewsGroup ng = newsList.get(i);
					ng.setTitle(result.getTitle());
				}
			}
			// The topic title is applied the same way, independent of the title step.
			if(CheckUtils.isNoEmptyStr(result.getTopic_title()) && CheckUtils.isNoEmptyList(newsList)){
				int size = newsList.size();
				for(int i=0;i<size;i++){
					NewsGroup ng = newsList.get(i);
					ng.setTopicTitle(result.getTopic_title());
				}
			}
		} catch (Exception e) {
			// 解析出错
			e.printStackTrace();
			newsList = null;
		}
		return newsList;
	}
	
}
