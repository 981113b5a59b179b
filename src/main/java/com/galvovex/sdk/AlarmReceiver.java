/*
 * Gathers the stored event rows from the local database, groups them by event name into one
 * JSON-like string, and uploads them as a single batch request. The cursor is walked once per
 * AppEvents value. Each matching row becomes a map of its non-empty columns, which
 * SetParamsListSend completes and Gson serializes. Ids collected in the shared sent list are
 * deleted in the Task's onSent callback. A failure while gathering stops the loop, but rows
 * already gathered are still sent.
 */
package com.galvovex.sdk;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class AlarmReceiver {
	
	private static final String TAG = "REC";

	/**
	 * Reads, packages and posts pending events with the given client. Nothing is sent when no row
	 * matches any event name. Rows whose urlsign names no AppEvents value are never collected or
	 * deleted.
	 */
	public static void onReceive(Context context, OkHttpClient client) {
		try {
			if(DataAnalySdkInit.debuggable)Log.i(TAG,"收到发送事件数据的广播");
			DBAdapter adapter = new DBAdapter(context);
			adapter.open();
			Cursor cursor = null;
			int index = 0;
			// Holds the ids of rows put into this batch. The onSent callback below captures it, so
			// it must be final, and it is filled only while gathering.
			final List<Long> sent = new ArrayList<Long>();
			String url = null;
			// 所有事件拼接后的数据，格式为 "事件名":[...],"事件名":[...]
			String data = "";
			try {
				cursor = adapter.getAllContacts();
				AppEvents[] appEvents = AppEvents.values();
				String eventName = "";
				String resultJson = "";
				// The cursor is scanned from start to end once for each event value, so rows are
				// grouped by event in AppEvents order. For example, two appinit rows and one
				// columnclick row give "appInit":[a,b],"columnClick":[c].
				for (int k = 0, size = appEvents.length; k < size; k++) {
					eventName = String.valueOf(appEvents[k]);
					resultJson = "";
					while (cursor.moveToNext()) {
						url = cursor.getString(cursor
								.getColumnIndex("urlsign"));
						if (eventName.equals(url)) {
							// 根据不同的键名，取出不同的数据
							Map<String, Object> setmap = new HashMap<String, Object>();
							String _id = cursor.getString(cursor.getColumnIndex("_id"));
							String uid = cursor.getString(cursor.getColumnIndex("uid"));
							String v = cursor.getString(cursor.getColumnIndex("v"));
							String mainVersion = cursor.getString(cursor.getColumnIndex("mainVersion"));
							String cname = cursor.getString(cursor.getColumnIndex("cname"));
							String aid = cursor.getString(cursor.getColumnIndex("aid"));
							String bid = cursor.getString(cursor.getColumnIndex("bid"));
							String rt = cursor.getString(cursor.getColumnIndex("rt"));
							String rule_view = cursor.getString(cursor.getColumnIndex("rule_view"));
							String param_view = cursor.getString(cursor.getColumnIndex("param_view"));
							String row = cursor.getString(cursor.getColumnIndex("row"));
							String rtype = cursor.getString(cursor.getColumnIndex("rtype"));
							String etime = cursor.getString(cursor.getColumnIndex("etime"));
							String rule = cursor.getString(cursor.getColumnIndex("rule"));
							String attrs = cursor.getString(cursor.getColumnIndex("attrs"));
							String separator = cursor.getString(cursor.getColumnIndex("separator"));
							String debug = cursor.getString(cursor.getColumnIndex("debug"));
							String chtype = cursor.getString(cursor.getColumnIndex("chtype"));
							String word = cursor.getString(cursor.getColumnIndex("word"));
							String mediaName = cursor.getString(cursor.getColumnIndex("mediaName"));
							String mediaUrl = cursor.getString(cursor.getColumnIndex("mediaUrl"));
							String mediaType = cursor.getString(cursor.getColumnIndex("mediaType"));
							String coverPic = cursor.getString(cursor.getColumnIndex("coverPic"));
							String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
							String eventType = cursor.getString(cursor.getColumnIndex("eventType"));
							String progress = cursor.getString(cursor.getColumnIndex("progress"));
							String duration = cursor.getString(cursor.getColumnIndex("duration"));
							// Only the empty string is skipped; a null column value still passes
							// this check and is put into the map.
							if (!"".equals(uid)) {
								setmap.put("uid", uid);
							}
							if (!"".equals(v)) {
								setmap.put("v", v);
							}
							if (!"".equals(mainVersion)) {
								setmap.put("mainVersion", mainVersion);
							}
							if (!"".equals(cname)) {
								setmap.put("cname", cname);
							}
							if (!"".equals(aid)) {
								setmap.put("aid", aid);
							}
							if (!"".equals(rt)) {
								setmap.put("rt", rt);
							}
							if (!"".equals(rule_view)) {
								setmap.put("rule_view", rule_view);
							}
							if (!"".equals(param_view)) {
								setmap.put("param_view", param_view);
							}
							if (!"".equals(row)) {
								// A non-numeric row value throws here, which ends the gathering in
								// the catch below; rows gathered before it are still sent.
								setmap.put("row", Integer.parseInt(row));
							}
							if (!"".equals(rtype)) {
								setmap.put("rtype", rtype);
							}
							if (!"".equals(rule)) {
								setmap.put("rule", rule);
							}
							// For nofavarticle in any casing, attrs is parsed as a JSON object and
							// put under keywords instead of being sent as a plain string. Text
							// that is not valid JSON throws and ends the gathering the same way.
							if (!"nofavarticle".equalsIgnoreCase(eventName) && !"".equals(attrs)) {
								setmap.put("attrs", attrs);
							}else if(!"".equals(attrs)){
								setmap.put("keywords", new JSONObject(attrs));
							}
							if (!"".equals(separator)) {
								setmap.put("separator", separator);
							}
							if (!"".equals(debug)) {
								setmap.put("debug", debug);
							}
							if (!"".equals(chtype)) {
								setmap.put("chtype", chtype);
							}
							if (!"".equals(word)) {
								setmap.put("word", word);
							}
							if (!"".equals(mediaName)) {
								setmap.put("mediaName", mediaName);
							}
							if (!"".equals(mediaUrl)) {
								setmap.put("mediaUrl", mediaUrl);
							}
							if (!"".equals(mediaType)) {
								setmap.put("mediaType", mediaType);
							}
							if (!"".equals(coverPic)) {
								setmap.put("coverPic", coverPic);
							}
							if (!"".equals(createTime)) {
								setmap.put("createTime", createTime);
							}
							if (!"".equals(eventType)) {
								setmap.put("eventType", eventType);
							}
							if (!"".equals(progress)) {
								setmap.put("progress", progress);
							}
							if (!"".equals(duration)) {
								// An article row's duration column holds its etime.
								setmap.put("article".equals(eventName) ? "etime" : "duration", duration);
							}
							 Map<String, Object> json = new HashMap<String, Object>();
							 SetParamsListSend setParamsListSend = new SetParamsListSend();
							 // Listsetmap receives the event name, etime and bid as separate
							 // arguments; etime and bid are never put into setmap here.
							 json = setParamsListSend.Listsetmap(context, eventName, etime, bid,
							 setmap);
							// Counts rows, not events. It becomes the count parameter and decides
							// whether anything is sent at all.
							index++;
							String itemJson = new Gson().toJson(json);
							// Joins item objects with commas, so after rows a and b resultJson is
							// "a,b" with no brackets yet.
							if(!"".equals(itemJson)){
								if(!"".equals(resultJson)){
									itemJson=resultJson+","+itemJson;
								}
								resultJson=itemJson;
							}
							// The row is deleted only once the server has taken the batch, so a
							// failed upload leaves it for the next pass.
							sent.add(Long.parseLong(_id));
						}
					}
					String eventJson = "";
					if(!"".equals(resultJson)){
						// Turns lower-case stored names into the camel-case keys of the request. A
						// name with no mapping is used as stored.
						eventName =eventName.equals("appinit")?"appInit":eventName;
						eventName =eventName.equals("appclose")?"appClose":eventName;
						eventName =eventName.equals("columnclick")?"columnClick":eventName;
						eventName =eventName.equals("articleclick")?"articleClick":eventName;
						eventName =eventName.equals("articleShow")?"articleShow":eventName;
						eventName =eventName.equals("articlecomment")?"articleComment":eventName;
						eventName =eventName.equals("articlefavorite")?"articleFavorite":eventName;
						eventName =eventName.equals("articlereturn")?"articleReturn":eventName;
						eventName =eventName.equals("recshow")?"recShow":eventName;
						eventName =eventName.equals("articleshare")?"articleShare":eventName;
						eventName =eventName.equals("articleview")?"articleView":eventName;
						eventName =eventName.equalsIgnoreCase("nofavArticle")?"nofavArticle":eventName;
						eventName =eventName.equals("articlelike")?"articleLike":eventName;
						eventName =eventName.equals("articlesearch")?"articleSearch":eventName;
						eventName =eventName.equals("mediaplay")?"mediaPlay":eventName;
						// For example, two appinit rows give "appInit":[{...},{...}].
						eventJson="\""+eventName+"\":["+resultJson+"]";
					}
					// 回到第一行之前，下一个事件从头遍历
					cursor.moveToPosition(-1);
					// Event blocks are joined with commas; the enclosing braces are added only
					// when the data parameter is built.
					if(!"".equals(eventJson)){
						if("".equals(data)){
							data=eventJson;
						}else{
							data=data+","+eventJson;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if(DataAnalySdkInit.debuggable)Log.e(TAG,e.getMessage());
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			// The adapter is closed after the cursor whether or not gathering failed. An exception
			// from open itself skips both and is rethrown below.
			adapter.close();
			if(DataAnalySdkInit.debuggable)Log.i(TAG,"当前事件数量："+index);
			if (index > 0) {
				String appid =DataAnalySdkInit.appid;
				// Current time in milliseconds, as a decimal string.
				String t = String.valueOf(new Date(System.currentTimeMillis())
						.getTime());
				List params = new ArrayList<>();
				params.add(new BasicNameValuePair("appid", appid));
				params.add(new BasicNameValuePair("dev", DeviceParam.newInstance(context).devId));
				params.add(new BasicNameValuePair("t", t));
				params.add(new BasicNameValuePair("count", String.valueOf(index)));
				// Wraps the joined blocks so the data parameter reads as a JSON object, e.g.
				// {"appInit":[...],"columnClick":[...]}, sent alongside count 3 for three rows.
				params.add(new BasicNameValuePair("data", "{"+data+"}"));
				if(DataAnalySdkInit.debuggable){
					Log.i(TAG,"请求url："+UrlContents.batchcommit);
					Log.i(TAG,"请求参数:"+params.toString());
				}
				// onSent opens a fresh adapter because the one above is already closed. It deletes
				// exactly the ids gathered in this pass, so rows stored after gathering are kept.
				new Task(UrlContents.batchcommit, params,client) {
					@Override
					protected void onSent() {
						DBAdapter done = new DBAdapter(context);
						done.open();
						for (long id : sent) {
							done.deleteContact(id);
						}
						done.close();
					}
				}.call();
			}
		} catch (Throwable throwable) {
			// Re-raises anything, checked or not, as it is. rethrow always throws itself, so this
			// throw is never reached.
			throw rethrow(throwable);
		}
	}

	// 不声明受检异常，原样抛出
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call, so a checked exception passes through
		// without onReceive declaring it. The cast is unchecked and does not change the object.
		throw (T) thrown;
	}

}
