/*
 * A singleton that fetches keywords, search results, version info, recommendations and cover data
 * over HTTP and turns the JSON into entry objects through dedicated parsers. Most methods pass the
 * request and a parser to the inherited getWebList or getWebObj. Keyword lookup instead runs its
 * own request loop with a retry.
 */
package com.cysabex.manager;

import com.cysabex.base.MyMainHandler;
import com.cysabex.entry.Cover;
import com.cysabex.entry.Recommend;
import com.cysabex.entry.SearchListEntry;
import com.cysabex.entry.Version;
import com.cysabex.http.HttpBot;
import com.cysabex.manager.parser.json.CoverJsonParser;
import com.cysabex.manager.parser.json.KeywordJsonParser;
import com.cysabex.manager.parser.json.RecommendJsonParser;
import com.cysabex.manager.parser.json.SearchListJsonParser;
import com.cysabex.manager.parser.json.VersionJsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class SystemManager extends BaseManager {
	
	public MyMainHandler mainHandler = new MyMainHandler();
	
	private static SystemManager manager = null;

	/**
	 * Creates the single instance lazily; synchronized so that concurrent first calls cannot
	 * create two.
	 */
	public static synchronized SystemManager getInstance() {
		if (manager == null) {
			manager = new SystemManager();
		}
		return manager;
	}
	
	
	
	public String[] getKeyWordByWeb( String url, Map<String, String> params, String httpType) throws Exception {
		try {
			HttpBot http = getHttpBot();
			String json = "";
			String[] keywords = null;
			// Allows up to two attempts, and each IOException uses one. After two failures the
			// loop ends with keywords still null, and null is returned.
			int tryNum = 2;
			// 网络异常时重试
			while (tryNum > 0) {
				try {
					// Each attempt issues a GET with no parameters. The finally block closes the
					// connection after every attempt, whether it succeeds or fails.
					json = http.request(url, null, "GET");
					KeywordJsonParser jsonParser = new KeywordJsonParser();
					keywords = (String[]) jsonParser.getObject(json);
					// A parse error or any other non-I/O exception is not retried and leaves the
					// method.
					break;
				} catch (IOException e) {
					tryNum--;
				} finally {
					http.close();
				}
			}
			return keywords;
		} catch (Exception e) {
			throw e;
		}
	}
	
	public ArrayList<SearchListEntry> getSearchNewsByWeb( String url, Map<String, String> params, String httpType) throws Exception {
		try {
			ArrayList<SearchListEntry> newsList = (ArrayList<SearchListEntry>) getWebList(
					url, params, httpType, new SearchListJsonParser());
			return newsList;
		} catch (Exception e) {
			throw e;
		}
	}
	
	public  Version getVersionByWeb( String url, Map<String, String> params, String httpType) throws Exception{
		try{
			Version version = (Version) getWebObj(url, params, httpType, new VersionJsonParser());
			return version;
		}catch(Exception e){
			throw e;
		}
	}
	
	public Recommend getRecommendByWeb( String url, Map<String, String> params, String httpType) throws Exception {
		try {
			Recommend version = (Recommend) getWebObj(url, params, httpType, new RecommendJsonParser());
			return version;
		} catch (Exception e) {
			throw e;
		}
	}
	
	public  Cover getCoverByWeb( String url, Map<String, String> params, String httpType, String type) throws Exception{
		try{
			// The type string goes to CoverJsonParser's constructor, so each call builds a parser
			// for its own type.
			Cover version = (Cover) getWebObj(url, params, httpType, new CoverJsonParser(type));
			return version;
		}catch(Exception e){
			throw e;
		}
	}
	
	

}
