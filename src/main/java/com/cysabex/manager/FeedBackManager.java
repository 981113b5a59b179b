package com.cysabex.manager;

import com.cysabex.manager.parser.json.ResultJsonParser;

import java.util.Map;

/**
 * Feedback by managing data interface
 * 
 */
public class FeedBackManager extends BaseManager {

	/** data management class instance */
	private static FeedBackManager manager = null;

	/**
	 * Get the instance of the data interface
	 * 
	 * @return Data Management class
	 */
	public synchronized static FeedBackManager getInstance() {
		// Lazy singleton guarded by the synchronized modifier.
		if (manager == null) {
			manager = new FeedBackManager();
		}
		return manager;
	}


	/**
	 * Exceptions propagate; the map holds whatever ResultJsonParser builds and may be null.
	 */
	public Map<String, Object> submitFeedBackMsg(String url,
			Map<String, String> param, String httpType) throws Exception {
		Map<String, Object> result = null;
		try {
			result = (Map<String, Object>) getWebObj(url, param, httpType,
					new ResultJsonParser());
		} catch (Exception e) {
			throw e;
		}
		return result;
	}


}
