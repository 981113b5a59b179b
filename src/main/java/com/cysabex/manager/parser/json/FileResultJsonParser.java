/*
 * Maps the top-level "result" object of an upload response into a FileResult with Gson. Any error
 * returns null.
 */
package com.cysabex.manager.parser.json;

import com.google.gson.Gson;
import com.cysabex.entry.FileResult;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Description 文件上传解析类
 */
public class FileResultJsonParser extends BaseJsonParser{
	
	public FileResultJsonParser(){
		
	}
	
	@Override
	public Object getObject(String json) {
		FileResult fileResult = this.getParse(json);
		return fileResult;
	}
	
	public FileResult getParse(String json){
		FileResult fileResult = null;
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject object = (JSONObject) jsonParser.nextValue();
			// A missing "result" gives an empty string, which Gson maps to null.
			String resultObject = object.optString("result");
			Gson gson = new Gson();
			fileResult = gson.fromJson(resultObject, FileResult.class);
		} catch (Exception e) {
			
		}
		return fileResult;
	}

}
