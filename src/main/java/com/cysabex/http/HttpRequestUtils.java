/*
 * Sends requests for comments, votes, favourites, live updates and channel menus to one backend
 * and turns the replies into app objects. Most methods build a map of form fields from the TAG_
 * constants, pass it to HttpBot and hand the reply to HttpParseUtils or a JSON parser. The
 * favourite endpoints also send the user's session token as a JSESSIONID cookie. Nearly every
 * request method catches its own exceptions, prints them and returns null, an empty Result or
 * nothing, so callers have to handle those values. getLiveData and getChannels go through
 * getJsonStr, which tries each request up to two times.
 */
package com.cysabex.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cysabex.entry.CollectionItem;
import com.cysabex.entry.CommentDataResult;
import com.cysabex.entry.Result;
import com.cysabex.entry.TopChannel;
import com.cysabex.manager.UserManager;
import com.cysabex.manager.parser.json.TopChannelJsonParser;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.cysabex.utils.LiveDataUtils;
import com.ixvatro.arms.utils.MLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 具体http请求接口
 * 
 * 
 */

public class HttpRequestUtils {
	// ======================
	public static final String TAG_USERNAME = "username";
	/**
	 * Form and query keys the server expects. Each constant is reused by several methods, so
	 * changing a value changes every request that uses it.
	 */
	public static final String TAG_COMMENTID = "commentid";
	public static final String TAG_CONTENT = "content";
	public static final String TAG_ID = "id";
	public static final String TAG_TAGID = "tagid";
	public static final String TAG_TAGIDS = "tagids";
	public static final String TAG_ITEMID = "itemid";
	public static final String TAG_ITERMID = "itermids";
	public static final String TAG_SOURCE = "source";
	public static final String TAG_TIMES = "times";
	public static final String TAG_SOURCES = "sources";
	public static final String TAG_REDIRECTS = "redirects";
	public static final String TAG_TITLES = "titles";
	public static final String TAG_PAPERTYPES = "papertypes";
	public static final String TAG_AUDIOURLS = "audiourls";
	public static final String TAG_FAVTYPE = "favtype";
	public static final String TAG_UID = "uid";
	public static final String TAG_FLAG = "flag";
	public static final String TAG_TIMESTAMP = "timestamp";
	public static final String TAG_SUBTYPE = "subtype";
	public static final String TAG_EMAIL = "email";
	public static final String TAG_KEYWORD = "keyword";
	public static final String TAG_COUNT = "count";
	public static final String TAG_LIVE_TYPE = "live_type";
	public static final String TAG_LIVE = "live";
	public static final String TAG_SINCEID = "sinceid";
	public static final String TAG_TYPE = "type";
	public static final String TAG_LIVEID = "liveid";
	public static final String TAG_UNITIDS = "unitids";
	public static final String TAG_MAXID = "maxid";

	/**
	 * 发送问题选择答案
	 * 
	 * @param params
	 */
	public void sendSueryChoices(HashMap<String, String> params) {
		// Nothing is returned. The reply is thrown away, and a failure is only printed, so the
		// caller cannot tell whether the answer was stored.
		try {
			String url = "http://203.0.113.10/i/answer/addanswer.json";
			HttpBot.getInstance().post(url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取详细评论内容
	 * 
	 * @param context
	 *            String
	 * @param itemid
	 *            String
	 * @return 返回String
	 */
	public String getDetailComment(Context context, String itemid, String tag) {
		String data = null;
		try {
			String url;
			// MessageFormat puts the itemid string into the {0} slot as it is. The result is the
			// raw reply text, or null if the request throws.
			url = MessageFormat.format("http://203.0.113.10/i/comments/getdetailcomments.json?itemid={0}",
					itemid);

			data = HttpBot.getInstance().get(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 发表评论
	 * 
	 * @param context
	 * @param itemid
	 * @param content
	 * @return
	 */
	public Result updateComment(Context context, String itemid, String content,
			String tagid) {
		// Calls the five-argument overload with an empty type. That overload adds the type field
		// only when CheckUtils.isNoEmptyStr accepts it.
		return updateComment(context, itemid, content, tagid, "");
	}
	/**
	 * 发表评论
	 * 
	 * @param context
	 * @param itemid
	 * @param content
	 * @return
	 */
	public Result updateComment(Context context, String itemid, String content,
			String tagid,String type) {
		// Starts with an empty Result rather than null, so a failed request still gives the caller
		// an object unless parseResult itself returns null.
		Result result = new Result();
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put(TAG_UID, UserManager.getUserId(context));

			String userName = UserManager.getUserName(context);
			if (!TextUtils.isEmpty(userName)) {
				params.put(TAG_USERNAME, userName);
			} else {
				// A user without a stored name is posted under a fixed placeholder name, so the
				// username field is always present.
				params.put(TAG_USERNAME, "网友");
			}
			params.put(TAG_ITEMID, itemid);
			params.put(TAG_CONTENT, content);
			params.put(TAG_TAGID, tagid);
			if(CheckUtils.isNoEmptyStr(type)){
				params.put(TAG_TYPE, type);
			}
			
			String url = "http://203.0.113.10/i/comments/comment.json";
			String data = HttpBot.getInstance().post(url, params);
			result = HttpParseUtils.parseResult(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads up to 1024 bytes at a time until read returns -1 and gathers them in memory. This
	 * method closes the stream itself, so the caller must not use it again.
	 */
	public static byte[] readInputStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outSteam.write(buffer, 0, len);
		}
		inStream.close();
		return outSteam.toByteArray();
	}

	/**
	 * 顶或踩
	 * 
	 * @param ctx
	 *            上下文
	 * @param commentId
	 *            评论id
	 * @param support
	 *            支持，或者反对标识
	 * @return 请求结果
	 */
	public Result topOrStep(Context ctx, String commentId, String support,
			String tagid) {
		try {
			// Returns null when anything fails, whereas updateComment returns an empty Result in
			// that case.
			Result result = null;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put(TAG_COMMENTID, commentId);
			params.put(TAG_FLAG, support);
			params.put(TAG_TAGID, tagid);

			String userName = UserManager.getUserName(ctx);
			if (!TextUtils.isEmpty(userName)) {
				params.put(TAG_USERNAME, userName);
			} else {
				params.put(TAG_USERNAME, "网友");
			}

			String url = "http://203.0.113.10/i/comments/support.json";

			String data = HttpBot.getInstance().post(url, params);
			result = HttpParseUtils.parseResult(data);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 保存到web收藏 保存用户的收藏到web
	 * 
	 * @param context
	 * @param itemids
	 * @param tagids
	 * @param sources
	 * @param favtype
	 * @param titles
	 * @param redirects
	 * @param times
	 * @param papertypes
	 * @param audiourls
	 * @return
	 */
	public Result updateCollectionsToWeb(Context context, String itemids,
			String tagids, String sources, String favtype, String titles,
			String redirects, String times, String papertypes, String audiourls) {

		Result result = null;
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			String uid = UserManager.getUserId(context);
			params.put(TAG_UID, uid);
			params.put(TAG_ITERMID, itemids);
			params.put(TAG_TAGIDS, tagids);
			params.put(TAG_FAVTYPE, favtype);

			// titles is sent whenever it is non-null, even if empty. papertypes and audiourls are
			// sent only when isNoEmptyStr accepts them.
			if (titles != null) {
				params.put(TAG_TITLES, titles);
			}
			if (CheckUtils.isNoEmptyStr(papertypes)) {
				params.put(TAG_PAPERTYPES, papertypes);
			}
			if (CheckUtils.isNoEmptyStr(audiourls)) {
				params.put(TAG_AUDIOURLS, audiourls);
			}

			params.put(TAG_SOURCES, sources);
			// 文章类型
			 params.put(TAG_REDIRECTS, redirects);

			// 文章收藏时间TAG_TIMES
			params.put(TAG_TIMES, times);

			String url = "https://203.0.113.10:8443/api/v1/{0}/user/favor";

			// Puts the fixed path segment into the {0} slot of the favourites URL.
			url = MessageFormat.format(url, "1_2015_12_59");

			// The reassigned URL carries the parameters. The later call passes null for params, so
			// it sends the fields only through this URL.
			url = MLog.urlPost2Get(url, params);

			Map<String, String> heads = null;
			heads = new HashMap<String, String>();
			String sessionId = UserManager.getUserToken(context);
			// String concatenation turns a null token into the text "JSESSIONID=null" instead of
			// leaving the header out.
			String cookie = "JSESSIONID" + "="
					+ sessionId;
			heads.put("Cookie", cookie);
			String data = HttpBot.getInstance().post(url, null, heads, "GET");

			result = HttpParseUtils.parseSubscribeResult(data);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Uses the same endpoint and cookie as updateCollectionsToWeb, but sends the caller's prepared
	 * body with POST through postJS instead of adding fields to the URL.
	 */
	public Result updateCollectionsToWebByPost(String postbody, Context context) {
		Result result = null;
		try {
			Map<String, String> heads = null;
			heads = new HashMap<String, String>();
			String sessionId = UserManager.getUserToken(context);
			String cookie = "JSESSIONID" + "="
					+ sessionId;
			heads.put("Cookie", cookie);

			String url = "https://203.0.113.10:8443/api/v1/{0}/user/favor";

			url = MessageFormat.format(url, "1_2015_12_59");
			String data = HttpBot.getInstance().postJS(url, heads, postbody,
					"POST");

			result = HttpParseUtils.parseSubscribeResult(data);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 从web上获取用户收藏信息
	 * 
	 * @param context
	 * @return
	 */
	public ArrayList<CollectionItem> getUserCollectionsByWeb(Context context) {
		ArrayList<CollectionItem> list = null;
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			String uid = UserManager.getUserId(context);
			params.put(TAG_UID, uid);
			String url = "https://203.0.113.10:8443/api/v1/{0}/user/favor/list";
			url = MessageFormat.format(url, "1_2015_12_59");
			url = MLog.urlPost2Get(url, params);

			Map<String, String> heads = null;
			heads = new HashMap<String, String>();
			String sessionId = UserManager.getUserToken(context);
			String cookie = "JSESSIONID" + "="
					+ sessionId;
			heads.put("Cookie", cookie);

			String data = HttpBot.getInstance().post(url, null, heads, "GET");
			// The parser gets the context as well as the reply, and the list stays null if the
			// request or parsing throws.
			list = HttpParseUtils.paseCollectionList(data, context);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 发送激活信息
	 * 
	 * @param email
	 * @return
	 */
	public String sendActivationEmail(String email) {
		String info = null;
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put(TAG_EMAIL, email);
			// Unlike the favourites calls, this request goes to port 8080 over plain http. It
			// returns the raw reply text without parsing it.
			String url = MessageFormat.format("http://203.0.113.10:8080/api/v1/{0}/user/reActiveEmail", "1_2015_12_59");
			String param = HttpBot.getInstance().post(url, params);
			info = param;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * The body is empty, so calling this method has no effect.
	 */
	public void SubscribeStatistics(String paperno) {
	}

	/**
	 * 发送支持
	 * 
	 * @param articleid
	 * @param type
	 * @return
	 */
	public Result sendSupport(String articleid, String type) {
		String url = "http://203.0.113.10/i/content/support.json";
		Result support = null;
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put(TAG_ITEMID, articleid);

			params.put(TAG_TYPE, type);

			String data = HttpBot.getInstance().post(url, params);
			if (CheckUtils.isNoEmptyStr(data)) {

				JSONTokener jsonParser = new JSONTokener(data);
				// The cast assumes the reply's top level is a JSON object. Any other shape throws,
				// is logged, and leaves support null.
				JSONObject jsonObject = (JSONObject) jsonParser.nextValue();

				// Only the nested "result" field is handed to Gson. If that field is missing,
				// optString gives "", and Gson returns null for empty input.
				String result = jsonObject.optString("result");
				Gson gson = new Gson();
				support = gson.fromJson(result, Result.class);

			}
		} catch (Exception e) {
			MLog.printStackTrace(e);
		}
		return support;
	}

	/**
	 * Has the same value as TAG_ITEMID, so both names write the same form key.
	 */
	public static final String TAG_ARTICLEID = "itemid";

	/**
	 * 获取直播数据，liveType为4时按直播评论获取
	 * 
	 * @param articleId
	 * @param liveType
	 * @param sinceId
	 * @param maxId
	 * @param tagid
	 * @return
	 */
	public CommentDataResult getLiveData(String articleId, String liveType,
			String sinceId, String maxId, String tagid) {
		CommentDataResult result = null;
		try {
			MLog.i("getLiveData:2articleId" + articleId);
			MLog.i("getLiveData:2liveType" + liveType);
			MLog.i("getLiveData:2sinceId" + sinceId);
			MLog.i("getLiveData2:maxId" + maxId);
			MLog.i("getLiveData:2tagId" + tagid);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put(TAG_ARTICLEID, articleId);

			// sinceId and maxId are sent only when non-empty, so a call with neither fetches
			// without either bound.
			if (CheckUtils.isNoEmptyStr(sinceId)) {
				params.put(TAG_SINCEID, sinceId);
			}

			if (CheckUtils.isNoEmptyStr(maxId)) {
				params.put(TAG_MAXID, maxId);
			}

			String url = null;
			// With liveType "4", the request goes to the comment list with tagid and type=live,
			// and chatDataToLiveData reshapes the comments into live entries. Any other value,
			// such as "1", posts only the id and paging bounds to live.json and skips that
			// conversion.
			if ("4".equals(liveType)) {
				url = "http://203.0.113.10/i/comments/commentlist.json?";
				params.put(TAG_TAGID, tagid);
				// 类型：直播为live
				params.put(TAG_TYPE, TAG_LIVE);

				// Both branches POST through getJsonStr, so each is tried up to two times before
				// the exception reaches the catch below.
				String jsonStr = getJsonStr(url, params,
						"POST");

				if (CheckUtils.isNoEmptyStr(jsonStr)) {
					result = HttpParseUtils.parserComments(jsonStr);
					result = LiveDataUtils.chatDataToLiveData(result);
				}
			} else {
				url = "http://203.0.113.10/i/live/live.json?";
				String jsonStr = getJsonStr(url, params,
						"POST");
				if (CheckUtils.isNoEmptyStr(jsonStr)) {
					result = HttpParseUtils.parserComments(jsonStr);
				}
			}
		} catch (Exception e) {
			MLog.printStackTrace(e);
		}
		return result;
	}

	public List<TopChannel> getChannels(String timestamp, String parent_id) {
		List<TopChannel> result = null;
		String url = "http://203.0.113.10/i/menu/gettaglist.json?";
		// The query is built by hand. For example, timestamp "123" and parent_id "5" give
		// gettaglist.json?timestamp=123&parentid=5.
		if (CheckUtils.isNoEmptyStr(timestamp)) {
			url += TAG_TIMESTAMP + "=" + timestamp;
		}

		if (CheckUtils.isNoEmptyStr(parent_id)) {
			url += "&" + "parentid" + "=" + parent_id;
		}

		try {
			String json = getJsonStr(url, null, "GET");
			if (CheckUtils.isNoEmptyStr(json)) {
				// The parser is keyed by the parent id, so a null parent_id gives the key
				// "channel_null". Exceptions are swallowed here and result stays null.
				String channel_tag = "channel_" + parent_id;
				TopChannelJsonParser tcjp = new TopChannelJsonParser(channel_tag);
				result = tcjp.getObjectList(json);
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 加入通过http访问解析出来的json串
	 * 
	 * @param url
	 * @param params
	 * @param httpType
	 * @return
	 * @throws Exception
	 */
	protected String getJsonStr(String url, Map<String, String> params,
			String httpType) throws Exception {
		String json = null;
		// Uses its own HttpBot instead of the shared instance, and closes it in the finally block
		// after every attempt, including successful ones that return.
		HttpBot http = new HttpBot();
		// 判断重复次数
		int num = 2;
		while (num > 0) {
			try {
				// The method name is compared without regard to case, so "post" and "Get" also
				// match.
				if ("POST".equalsIgnoreCase(httpType)) {
					json = http.post(url, params);
					return json;
				} else if ("GET".equalsIgnoreCase(httpType)) {
					json = http.get(url);
					return json;
				}
			} catch (Exception e) {
				--num;
			} finally {
				http.close();
			}
		}
		return json;
	}
}
