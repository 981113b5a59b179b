/*
 * Runs one request off the main thread, chosen by an integer tag given at construction, and hands
 * the outcome back on the main thread. doInBackground reads positional string arguments whose
 * meaning depends on the tag. It calls a manager or HttpRequestUtils and packs what it gets into a
 * map, a list or a result object. onPostExecute passes that value first to a bound IBindData, if
 * any, and then to a NetCallBack, if any. Tags without a case, and the survey submission, leave
 * the result null.
 */
package com.cysabex.http;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import androidx.fragment.app.Fragment;

import com.cysabex.base.App;
import com.cysabex.entry.CommentDataResult;
import com.cysabex.entry.SearchListEntry;
import com.cysabex.entry.TopChannel;
import com.cysabex.manager.CommentsListManager;
import com.cysabex.manager.NewsDetailManager;
import com.cysabex.manager.SystemManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.FileUtils;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Title:NetTask.java
 * 
 */

public class NetTask extends AsyncTask<Object, Integer,Object>{
	
	/** The	tag.	*/
	public static final String TAG = "tag";
	/** 全区域	*/
	public static final int TAG_GET_GOV_AREA = 1;
	/**	全机构	*/
	public static final int TAG_GET_GOV_INSTITUTION = 2;
	/**	新闻详情	*/
	public static final int TAG_GET_NEWS_DETAIL = 3;
	/**	关键词组(关键词结构树)	*/
	public static final int TAG_GET_KEY_WORD = 4;
	/**安关键词组合获取专栏信息 */
	public static final int TAG_GET_GOV_INSTITUTION_BY_KEY = 5;
	/**	最新评论列表	*/
	public static final int TAG_GET_NEW_COMMENTS_LIST = 6;
	/**	热门评论列表	*/
	public static final int TAG_GET_HOT_COMMENTS_LIST = 7;
	/**	提交问卷	*/
	public static final int TAG_SUBMIT_SUVERY = 8;
	/**	订阅	*/
	public static final int TAG_SUBSCRIBE = 9;	
	/**	已订阅列表	*/
	public static final int TAG_SUBSCRIBE_LIST = 11;
	/**	获取详情评论	*/
	public static final int TAG_GET_DETAIL_COMMENTS = 12;
	/**	搜索	*/
	public static final int TAG_SEARCH = 13;	
	/**	支持、反对 */
	public static final int TAG_SUPPORT = 14;
	/**	获取新闻直播信息	*/
	public static final int TAG_GET_LIVE = 15;
	/**	获取栏目	*/
	public static final int TAG_GET_TOP_CHANNEL = 20;
	
	private NetCallBack netCallBack;
	private Context mContext;
	private App app;
	private HttpRequestUtils httpRequestUtils;
	/**
	 * Selects the branch in doInBackground and is passed to both callbacks, so one listener can
	 * tell requests apart; the default of -1 matches no case.
	 */
	private int mTag = -1;
	/**
	 * Set only by the two-argument constructor, whose object is cast to IBindData; an object that
	 * does not implement it throws ClassCastException there.
	 */
	private IBindData mBindData;

	/**
	 * Callback-style constructor: no IBindData is bound, so results go only to netCallBack, and a
	 * null context is left unset.
	 */
	public NetTask(int tag, Context context,NetCallBack netCallBack) {
		if (context != null) {
			this.mContext = context;
		}
		this.netCallBack = netCallBack;
		this.mTag = tag;
		app = App.getInstance();
		httpRequestUtils = new HttpRequestUtils();
	}
	
	/**
	 * For a Fragment the context is its current activity, which is null if the fragment is not
	 * attached. A null obj leaves both context and binding unset.
	 */
	public NetTask(Object obj, int tag) {
		if (obj != null) {
			if (obj instanceof Fragment) {
				Fragment f = (Fragment)obj;
				mContext = f.getActivity();
			} else  if (obj instanceof  Activity) {
				mContext = (Context)obj;
			}
			mBindData = (IBindData)obj; 
		}
		this.mTag = tag;
		app = App.getInstance();
		httpRequestUtils = new HttpRequestUtils();
	}	

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.isNetworkConnected();
	}

	@Override
	protected Object doInBackground(Object... params) {
		Object result = null;
		// Each case reads params by position; a short array or a non-String entry throws, and
		// these casts are not inside any try.
		switch (mTag) {
		case TAG_GET_NEWS_DETAIL:
			Map<String,String> resultMap = new HashMap<String,String>();
			// Also forwards the whole params array to the manager, so any further entries are read
			// there.
			String newsId = (String)params[0];
			//从本地获取被选中的调查
			String choices = NewsDetailManager.getInstance().getSelectedSuveryId(newsId);
			resultMap.put("suvery_choices", choices);
			//从网络获取新闻详情
			try {
				String jsonStr = NewsDetailManager.getInstance().getNewsDetailJsonByWeb(params);
				resultMap.put("detail_json", jsonStr);
				// Set only after the fetch succeeds, so a failed fetch yields null even though the
				// survey choices were already read.
				result = resultMap;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case TAG_GET_NEW_COMMENTS_LIST:
			Map<String,String> newMap = new HashMap<String,String>();
			// params[0] is the news id used to find the praise record, params[1] the max id,
			// params[2] the tag id; the full array also goes to the manager.
			String newCmtMaxId = (String)params[1];
			String tagId = (String)params[2];
			newMap.put("maxid", newCmtMaxId);//新闻评论maxid
			newMap.put("tagid", tagId);//tagid
			String filePath = FileUtils.getFileUrl("praise_record", (String)params[0]);//获取点赞纪录
			String praises = (String) FileUtils.unserializeObject(filePath);//点赞纪录
			newMap.put("praise", praises);
			try {
				String jsonStr = CommentsListManager.getInstance().getNewCommentsJsonByWeb(params);
				newMap.put("jsonstr", jsonStr);
			} catch (Exception e) {
				e.printStackTrace();
				// On failure jsonstr is an empty string rather than absent, so the caller still
				// gets the map with the echoed maxid, tagid and praise record.
				newMap.put("jsonstr", "");
			}
			result = newMap;
			break;
		// Same map layout and parameters as the newest-comments case, but fetched through the
		// hot-comments call.
		case TAG_GET_HOT_COMMENTS_LIST:
			Map<String,String> hotMap = new HashMap<String,String>();
			String hotCmtMaxId = (String)params[1];//新闻评论maxid
			String tagHotId = (String)params[2];
			hotMap.put("maxid", hotCmtMaxId);
			hotMap.put("tagid", tagHotId);
			String filePathHot = FileUtils.getFileUrl("praise_record", (String)params[0]);
			String praisesHot = (String) FileUtils.unserializeObject(filePathHot);//点赞纪录
			hotMap.put("praise", praisesHot);
			try {
				String jsonStr = CommentsListManager.getInstance().getHotCommentsJsonByWeb(params);
				hotMap.put("jsonstr", jsonStr);
			} catch (Exception e) {
				e.printStackTrace();
				hotMap.put("jsonstr", "");
			}

			result = hotMap;
			break;
			
		case TAG_SUBMIT_SUVERY:
			//调用调查接口将选中调查选项传送给服务器
			HashMap<String,String> subMap = new HashMap<String,String>();
			String userId = (String)params[0];
			String urlSub = (String)params[1];
			String idSub = (String)params[2];
			subMap.put("userId", userId);
			subMap.put("url", urlSub);
			subMap.put("id", idSub);
			// Sends userId, url and id as one map; this case sets no result, so the callbacks
			// receive null.
			httpRequestUtils.sendSueryChoices(subMap);
			//本地持久化存储选中的调查index
			NewsDetailManager.getInstance().saveSuveryId(idSub, userId);
			break;
			
		case TAG_SEARCH:
			//搜索
			String keyWord = (String)params[0];//关键词
			String maxId = (String)params[1];//搜索结果的maxid
			String searchUrl = "http://203.0.113.10/i/search/search.json";
			Map<String,String> searchMap = new HashMap<String,String>();
			// The keyword is URL-encoded as UTF-8, and maxid is added only when non-empty, so an
			// empty or null maxid sends no maxid field.
			searchMap.put("keyword", StringUtils.encodeURL(keyWord, "UTF-8"));//转成utf-8
			if(CheckUtils.isNoEmptyStr(maxId)){
				searchMap.put("maxid", maxId);
			}
			SystemManager manager = SystemManager.getInstance();
			ArrayList<SearchListEntry> list = null;
			try {
				list = manager.getSearchNewsByWeb(searchUrl, searchMap, "POST");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null when the search request throws.
			result = list;
			break;
		case TAG_SUPPORT:
			//新闻或评论的id，表态类型
			String articleid = (String)params[0];
			String articleType = (String)params[1];
			// params[0] is the news or comment id and params[1] the stance type; the returned
			// Result is passed on unchanged.
			com.cysabex.entry.Result resultSupport = httpRequestUtils.sendSupport(articleid,articleType);
			result = resultSupport;
			break;
		case TAG_GET_LIVE:
			String idLive = (String)params[0];
			String typeLive = (String)params[1];
			String sinceIdLive = (String)params[2];
			String maxIdLive = (String)params[3];
			String tagIdLive = (String)params[4];
		
			// This is the only case that returns a CommentDataResult, the one type onPostExecute
			// can report through onSuccess.
			CommentDataResult	reslutLive = 	httpRequestUtils.getLiveData(idLive,typeLive,sinceIdLive,maxIdLive,tagIdLive);
			result = reslutLive;
			break;
		case TAG_GET_DETAIL_COMMENTS:
			String newsIdDetail = (String)params[0];
			String tagIdDetail = (String)params[1];
			Map<String,String> mapDetail = new HashMap<String,String>();
			//获取评论点赞纪录
			String filePathDetail = FileUtils.getFileUrl("praise_record", newsIdDetail);
			String praisesDetail = (String) FileUtils.unserializeObject(filePathDetail);//点赞纪录
			mapDetail.put("praise", praisesDetail);//点赞纪录
			// Unlike the comment-list cases, this fetch gets the context and is not wrapped in
			// try, so an exception from it is not caught here.
			mapDetail.put("comments_json", httpRequestUtils.getDetailComment(mContext,newsIdDetail,tagIdDetail));//评论详情
			result = mapDetail;
			break;
		case TAG_GET_TOP_CHANNEL:
			String time = (String)params[0];
			//栏目父id
			String parentId = (String)params[1];
			// params[0] is a time value and params[1] the parent channel id.
			List<TopChannel> mBaseResult = httpRequestUtils.getChannels(time,parentId);
			result = mBaseResult;
			break;
		default:
			break;
		}
		
		return result;
	}
	
	@Override
	protected void onPostExecute(Object result){

		//回调 databind
		if(mBindData != null){
			// The binder gets the raw result of every tag, including null, before netCallBack
			// runs.
			mBindData.bindData(mTag, result);
		}
		if(netCallBack!=null){
			try{
				// Maps, lists, a plain Result and null all go to onFailure with no exception and
				// no result; a CommentDataResult whose inner result is null calls neither method.
				if (result instanceof CommentDataResult) { //网络请求返回对象
					CommentDataResult resultData = (CommentDataResult)result;
					com.cysabex.entry.Result result2 = resultData.getResult();
					if(result2 != null){
						// The code string is parsed as an integer: -1 is a failure, 0 or above a
						// success; a null or non-numeric code throws and is handled in the catch
						// below.
						if(Integer.parseInt(result2.getCode()) < 0){
							netCallBack.onFailure(mTag,null,result2);
						}else{
							netCallBack.onSuccess(mTag,resultData.getData(), resultData.getResult());
						}
					}
				}else{
					
					netCallBack.onFailure(mTag, null,null);
				}
			}catch(Exception e){
				// Any exception from this block, including one thrown by onSuccess, is reported as
				// a failure carrying that exception.
				netCallBack.onFailure(mTag, e,null);
				MLog.printStackTrace(e);
			}
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}
}
