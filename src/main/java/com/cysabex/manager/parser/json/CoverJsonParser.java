/*
 * Parses a cover response in which the code in the "result" object decides the outcome. For codes
 * 0 and 2, the result timestamp is saved under the preference key given to the constructor. Code 0
 * maps "data" to a Cover, code 2 gives a Cover titled "offline", and any other code or any error
 * gives null.
 */
package com.cysabex.manager.parser.json;

import com.google.gson.Gson;
import com.cysabex.base.App;
import com.cysabex.entry.Cover;
import com.cysabex.entry.Result;
import com.ixvatro.arms.utils.PreferenceUtils;

import org.json.JSONObject;
import org.json.JSONTokener;

public class CoverJsonParser extends BaseJsonParser{
	
	private String key;
	
	public CoverJsonParser(String key){
		this.key = key;
	}
	@Override
	public Object getObject(String json) {
		Cover detail = this.getParser(json);
		return detail;
	}
	
	private Cover getParser(String json) {
		Cover detail = null;
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject object = (JSONObject) jsonParser.nextValue();
			String resultObject = object.optString("result");
			Gson gson = new Gson();
			Result result = gson.fromJson(resultObject, Result.class);
			if(result==null){
				return null;
			}
			String code = result.getCode();
			if("0".equals(code)||"2".equals(code)){
				// The timestamp is saved for both codes before "data" is read, so an offline cover
				// also updates it.
				PreferenceUtils.saveStringPreference(key, result.getTimestamp(), App.getInstance());
				if("2".equals(code)){//封面已下线
					detail = new Cover();
					detail.setTitle("offline");
				}else{
					String dataObject = object.optString("data");
					detail = gson.fromJson(dataObject, Cover.class);
				}
			}
		} catch (Exception e) {
			detail = null;
		}
		return detail;
	}
}
