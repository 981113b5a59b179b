/*
 * Parses a paper image response. The code in the "result" object must be 0: its timestamp is then
 * saved under the constructor's preference key when that key is not empty, and "data" is mapped to
 * a PaperImage list with Gson. Any other code returns null, and any exception, including a missing
 * "result", also gives null.
 */
package com.cysabex.manager.parser.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysabex.base.App;
import com.cysabex.entry.PaperImage;
import com.cysabex.entry.Result;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Description 报纸图片列表解析类
 */
public class PaperImgJsonParser extends BaseJsonParser{
	
	private String key;
	
	public PaperImgJsonParser(String key){
		this.key = key;
	}
	@Override
	public List<PaperImage> getObjectList(String json) {
		List<PaperImage> list = this.getParse(json);
		return list;
	}
	public List<PaperImage> getParse(String json){
		List<PaperImage> list = null;
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject object = (JSONObject) jsonParser.nextValue();
			String resultObject = object.optString("result");
			Gson gson = new Gson();
			Result result = gson.fromJson(resultObject, Result.class);
			// A missing "result" leaves result null, so this call throws and the catch leaves the
			// list null.
			String code = result.getCode();
			if("0".equals(code)){
				// 有效数据,保存时间戳
				if(CheckUtils.isNoEmptyStr(key)){
					// The timestamp is saved before "data" is mapped, so it stays even if that
					// mapping fails.
					PreferenceUtils.saveStringPreference(key, result.getTimestamp(), App.getInstance());
				}
			}else{
				return null;
			}
			String dataObject = object.optString("data");
			Type listType = new TypeToken<ArrayList<PaperImage>>(){}.getType();
			list = gson.fromJson(dataObject, listType);
		} catch (Exception e) {
		}
		return list;
	}
}
