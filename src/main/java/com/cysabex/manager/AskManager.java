/*
 * Fetches and submits question-and-answer data over HTTP and turns the JSON replies into entry
 * objects. Most methods pass a URL, parameters and a method string to the inherited getWebList or
 * getWebObj. Those fetch the text through getJsonStr and hand it to the parser chosen here.
 * Comments are posted straight through HttpBot's shared instance and parsed by HttpParseUtils,
 * while comment lists are fetched by CommentsListManager and parsed here. The one instance is
 * created lazily and shared by all callers.
 */
package com.cysabex.manager;

import android.content.Context;

import com.cysabex.entry.Ask;
import com.cysabex.entry.AskCommentGroup;
import com.cysabex.entry.AskDomains;
import com.cysabex.entry.AskGovernment;
import com.cysabex.entry.Result;
import com.cysabex.http.HttpBot;
import com.cysabex.http.HttpParseUtils;
import com.cysabex.manager.parser.json.AskCommentJsonParser;
import com.cysabex.manager.parser.json.AskDonmainsJsonParser;
import com.cysabex.manager.parser.json.AskGovernmentJsonParser;
import com.cysabex.manager.parser.json.AskJsonParser;
import com.cysabex.manager.parser.json.AskResultJsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ask data interface management
 */
public class AskManager extends BaseManager {

	/**
	 * instance
	 */
	private static AskManager manager = null;

	/**
	 * Get the instance of the data interface
	 * 
	 * @return Data Management class
	 */
	public synchronized static AskManager getInstance() {
		// Created on first call; the synchronized method keeps two threads from making separate
		// instances.
		if (manager == null) {
			manager = new AskManager();
		}
		return manager;
	}
	
	
	public List<AskDomains> getDomainsByWeb(String url,Map<String, String> params, String httpType) throws Exception {
		List<AskDomains> newsList = null;
		try {
			// Failures from fetching or parsing reach the caller unchanged.
			newsList = (List<AskDomains>) getWebList(url, params, httpType,
					new AskDonmainsJsonParser());
		} catch (Exception e) {
			throw e;
		}
		return newsList;
	}
	
	
	public List<AskGovernment> getForumByWeb(String url,Map<String, String> params, String httpType) throws Exception {
		List<AskGovernment> newsList = null;
		try {
			newsList = (List<AskGovernment>) getWebList(url, params, httpType,
					new AskGovernmentJsonParser());
		} catch (Exception e) {
			throw e;
		}
		return newsList;
	}

	
	public List<Ask> getAskListByWeb(String url,Map<String, String> params, String httpType) throws Exception {
		List<Ask> newsList = null;
		try {
			newsList = (List<Ask>) getWebList(url, params, httpType,
					new AskJsonParser());
		} catch (Exception e) {
			throw e;
		}
		return newsList;
	}

	public Ask getAskByWeb(String url, Map<String, String> params,
			String httpType) throws Exception {
		Ask news = null;
		try {
			news = (Ask) getWebObj(url, params, httpType, new AskJsonParser());
		} catch (Exception e) {
			throw e;
		}
		return news;
	}

	public Map<String, String> submitAskMsg(String url,
			Map<String, String> param, String httpType) throws Exception {
		Map<String, String> result = null;

		try {
			// Unlike the getters above, any exception is dropped here, so callers get null both on
			// failure and when the parser yields nothing.
			result = (Map<String, String>) getWebObj(url, param, httpType,
					new AskResultJsonParser());

		} catch (Exception e) {

		}
		return result;
	}

	public Result submitComment(Context context, String id, String content,
			String tagid, String uid) {
		Result result = null;
		try {
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("uid", uid);
			param.put("itemid", id);
			param.put("content", content);
			param.put("tagid", tagid);
			// Posts with the shared HttpBot instance rather than the timeout-configured one from
			// getHttpBot, and without the retry loop in getJsonStr.
			String json = HttpBot
					.getInstance()
					.post("http://203.0.113.10/i/comments/comment.json", param);
			// On any exception the stack trace is printed and null is returned.
			result = HttpParseUtils.parseResult(json);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public AskCommentGroup getCommentListByWeb(Context context,
			String newsId, String maxid, String tagId) {
		AskCommentGroup group = null;
		try {
			// Fetches the JSON through CommentsListManager's GET request; any failure in fetching
			// or parsing leaves group null.
			String json = (String) CommentsListManager.getInstance()
					.getNewCommentsJsonByWeb(newsId, maxid, tagId);
			AskCommentJsonParser parser = new AskCommentJsonParser();
			group = (AskCommentGroup) parser.getObject(json);
		} catch (Exception e) {

		}

		return group;
	}


}
