package com.cysabex.manager;

import com.ixvatro.commonsdk.utils.CheckUtils;

import java.text.MessageFormat;

public class CommentsListManager extends BaseManager {

	/** data management class instance */
	private static CommentsListManager manager = null;
	public static final String KEY_ITEMID = "itemid";
	public static final String KEY_MAXID = "maxid";
	public static final String KEY_TAGID = "tagid";
	public static final String KEY_JSONSTR = "jsonstr";
	public static final String KEY_PRAISE = "praise";

	/**
	 * Get data management class instance
	 * 
	 * @return Data Management class
	 */
	public synchronized static CommentsListManager getInstance() {
		if (manager == null) {
			manager = new CommentsListManager();
		}
		return manager;
	}

	/**
	 * Gets the new comments from the web service as a JSON format String
	 * 
	 * @param params Object 
	 * @return JSON format String
	 * @throws Exception
	 */
	public String getNewCommentsJsonByWeb(Object... params) throws Exception {
		// news id
		String itemId = (String) params[0];
		// max id
		String max_id = (String) params[1];
		String pageSize = (String) params[2];
		
		// MessageFormat may add grouping separators to numbers, so the item id must be passed as a
		// String, as the cast above guarantees.
		String urlStr = MessageFormat.format("http://203.0.113.10/i/comments/commentlist.json?itemid={0}", itemId);
		
		// The maxid parameter is only appended when non-empty, so an empty value asks for the
		// first page.
		if (CheckUtils.isNoEmptyStr(max_id)) {

			urlStr += "&maxid=" + max_id;
		}

		try {
			String jsonStr = getWebString(urlStr, null, "GET");
			return jsonStr;
		} catch (Exception e) {
			throw e;
		}

	}
	
	/**
	 * Gets the hot comments information from the web service JSON format String
	 * 
	 * @param params Object
	 * @return JSON format String
	 * @throws Exception
	 */
	public String getHotCommentsJsonByWeb(Object... params) throws Exception {
		// news id
		String itemId = (String) params[0];
		// max id
		String max_id = (String) params[1];
		String pageSize = (String) params[2];

		String urlStr = MessageFormat.format("http://203.0.113.10/i/comments/hotcomments.json?itemid={0}", itemId);
		if (CheckUtils.isNoEmptyStr(max_id)) {

			urlStr += "&maxid=" + max_id;

		}

		try {
			String jsonStr = getWebString(urlStr, null, "GET");
			return jsonStr;
		} catch (Exception e) {
			throw e;
		}

	}


}
