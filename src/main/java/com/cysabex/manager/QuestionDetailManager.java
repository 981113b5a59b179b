/*
 * Singleton that fetches one question's detail through BaseManager's getWebObj with a
 * QuestionDetailJsonParser. It casts the result to QuestionDetail and lets exceptions reach the
 * caller unchanged.
 */
package com.cysabex.manager;

import com.cysabex.entry.QuestionDetail;
import com.cysabex.manager.parser.json.QuestionDetailJsonParser;

import java.util.Map;

public class QuestionDetailManager extends BaseManager {

	private static QuestionDetailManager manager = null;

	public static synchronized QuestionDetailManager getInstance() {
		if (manager == null) {
			manager = new QuestionDetailManager();
		}
		return manager;
	}

	public QuestionDetail getQuestionDetailByWeb(String url,final Map<String, String> requestParameters, String httpType)
			throws Exception {
		QuestionDetail qd;
		try {
			// A parser result of any other type throws ClassCastException here.
			qd = (QuestionDetail) getWebObj(url, requestParameters, httpType,new QuestionDetailJsonParser());
		} catch (Exception e) {
			throw e;
		}
		return qd;
	}

}
