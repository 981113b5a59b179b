/*
 * Turns server JSON responses into app entities. An envelope is unwrapped by reading a named field
 * such as data or result as text and parsing that text again. Its fields are then copied into
 * CollectionItem or Result objects, or a comment payload is mapped by the shared Gson instance.
 * Each parser catches its own exceptions and returns null, or an empty Result in parseResult, so
 * callers must check for null rather than catch.
 */
package com.cysabex.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cysabex.entry.CollectionItem;
import com.cysabex.entry.CommentDataResult;
import com.cysabex.entry.Result;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.MLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * HttpParseUtils利用解析json方式进行解析
 * 
 */

public class HttpParseUtils {

	public static final String TAG_DATA = "data";
	public static final String TAG_RESULT = "result";
	public static final String TAG_ERROR = "error";
	public static final String TAG_SUBSCRIBE = "subscribe";
	// ======================
	public static final String TAG_TAGID = "tagid";
	public static final String TAG_ITEMID = "itemid";
	public static final String TAG_SOURCE = "source";
	public static final String TAG_TITLE = "title";
	public static final String TAG_TIMESTAMP = "timestamp";
	// ======================
	public static final String TAG_ORGID = "orgid";
	public static final String TAG_CLICK_AVATAR = "click_avatar";
	public static final String TAG_MENU_CHILDREN_SHOW_TYPE = "menu_children_show_type";
	public static final String TAG_AVATAR = "avatar";
	public static final String TAG_PARENT_ID = "parent_id";
	public static final String TAG_AREA_ID = "area_id";
	public static final String TAG_IMG_URL = "img_url";
	public static final String TAG_NAME_EXTEND = "name_extend";
	public static final String TAG_NAME = "name";
	public static final String TAG_E_NAME = "e_name";
	public static final String TAG_PINYIN = "pinyin";
	public static final String TAG_SUBNUM = "subnum";
	public static final String TAG_ID = "id";

	public static final String TAG_STATUS = "status";
	public static final String TAG_MESSAGE = "message";

	public static final String TAG_OK = "ok";

	public static final String TAG_REDIRECT = "redirect";
	public static final String TAG_PAPERTYPE = "papertype";
	public static final String TAG_AUDIOURL = "audiourl";
	// ======================
	public static final String TAG_IS_CHILD = "is_child";
	public static final String TAG_UNREAD_NUM = "unread_num";
	public static final String TAG_REDIRECT_URL = "redirect_url";
	public static final String TAG_MENU_TYPE = "menu_type";
	public static final String TAG_REDIRECT_TYPE = "redirect_type";
	public static final String TAG_TOTAL = "total";

	/**
	 * Public shared instance returned by getGsonInstance and used by parserComments for
	 * reflection-based mapping.
	 */
	public static Gson gson = new Gson();

	public static Gson getGsonInstance() {
		return gson;
	}

	/**
	 * 获取数据，返回tag对应的值
	 * 
	 * @param json
	 * @param tag
	 * @return
	 */
	public static String getData(String json, String tag) {
		String data = null;
		if (CheckUtils.isNoEmptyStr(json)) {
			JSONObject json_data;
			try {
				json_data = new JSONObject(json);
				// optString returns "" for a missing tag and returns a nested object or array as
				// its JSON text, which is what lets getData calls be chained. The method returns
				// null when the input fails CheckUtils.isNoEmptyStr or is not a JSON object.
				data = json_data.optString(tag);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	/**
	 * 获取数据，返回data
	 * 
	 * @param json
	 * @return
	 */
	public static String getData(String json) {
		return HttpParseUtils.getData(json, TAG_DATA);
	}

	/**
	 * 获取数据，返回result
	 * 
	 * @param json
	 * @return
	 */
	public static String getResult(String json) {
		return HttpParseUtils.getData(json, TAG_RESULT);
	}

	/**
	 * 收藏体系网络
	 * 
	 * @param json
	 *            String
	 * @return 返回ArrayList<CollectionItem>
	 */
	public static ArrayList<CollectionItem> paseCollectionList(String json,
			Context context) {
		ArrayList<CollectionItem> result = null;
		try {
			String data = HttpParseUtils.getData(json);
			if (CheckUtils.isNoEmptyStr(json)) {
				// The data field must hold a JSON array. A missing field gives "", which makes the
				// JSONArray constructor throw, and the catch then returns null.
				JSONArray datas = new JSONArray(data);
				if (datas != null) {
					int size = datas.length();
					// An empty array also returns null, never an empty list.
					if (size > 0) {
						result = new ArrayList<CollectionItem>();
						for (int i = 0; i < size; i++) {
							// optJSONObject gives null for an element that is not an object, and
							// parseCollection returns null for it, so the list can hold null
							// entries.
							JSONObject dataItem = datas.optJSONObject(i);
							CollectionItem cItem = parseCollection(dataItem,
									context);
							result.add(cItem);
						}
						return result;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String parseCommentsCount(String json, Context context) {
		String result = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				String data = HttpParseUtils.getData(json);
				if (!TextUtils.isEmpty(data)) {
					// data is the text of the data object, parsed again for total:
					// {"data":{"total":5}} gives "5", and a missing total gives "".
					result = HttpParseUtils.getData(data, TAG_TOTAL);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return result;
	}

	public static Result parseResult(String json) {
		Result result = new Result();
		try {
			String data = HttpParseUtils.getResult(json);
			if (CheckUtils.isNoEmptyStr(data)) {
				JSONObject jsonobject = new JSONObject(data);
				data = jsonobject.optString("result");
				// getString throws when code, message or timestamp is missing. The fields already
				// set stay, and the caught exception still lets this Result be returned.
				result.setCode(jsonobject.getString("code"));
				result.setMessage(jsonobject.getString("message"));
				result.setTimestamp(jsonobject.getString("timestamp"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 收藏体系网络
	 * 
	 * @param json
	 * @return
	 */
	public static CollectionItem parseCollection(JSONObject json,
			Context context) {
		if (json != null) {
			try {
				CollectionItem mCollection = new CollectionItem();
				mCollection.setId(json.optString(TAG_ID));
				mCollection.setItemid(json.optString(TAG_ITEMID));
				mCollection.setSource(json.optString(TAG_SOURCE));
				mCollection.setTagid(json.optString(TAG_TAGID));
				mCollection.setTimestamp(json.optString(TAG_TIMESTAMP));
				// The redirect field is stored as the item's news type.
				mCollection.setNewsType(json.optString(TAG_REDIRECT));
				mCollection.setTitle(json.optString(TAG_TITLE));
				mCollection.setPapertypes(json.optString(TAG_PAPERTYPE));
				mCollection.setAudioUrl(json.optString(TAG_AUDIOURL));

				mCollection.setUpdateState(1);
			

				return mCollection;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static Result parseSubscribeResult(String json) {
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			// The cast throws when the top-level value is an array or a plain value, and the catch
			// turns that into null.
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			String status = jsonObject.optString(TAG_STATUS);
			Result result = null;
			// A Result is built only when status is present and non-empty, so a response without
			// status returns null, the same as a parse failure.
			if (CheckUtils.isNoEmptyStr(status)) {
				String message = jsonObject.optString(TAG_MESSAGE);
				result = new Result();
				result.setCode(status);
				result.setMessage(message);
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 将评论json解析为CommentDataResult
	 * 
	 * @param json
	 * @return
	 * @throws Exception
	 */
	public static CommentDataResult parserComments(String json)
			throws Exception {
		CommentDataResult mResult = null;
		try {
			// Every exception is caught and logged despite the throws clause, so malformed JSON
			// returns null; Gson also returns null for empty input.
			mResult = getGsonInstance().fromJson(json, CommentDataResult.class);
		} catch (Exception e) {
			MLog.printStackTrace(e);
		}
		return mResult;
	}

}
