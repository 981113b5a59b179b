/*
 * Holds the endpoint URLs the SDK posts to, each built by putting DataAnalySdkInit.hostURL in
 * front of a path. Event reports use paths under /event, article submission uses /data/manual and
 * keyword lookup uses /article. Callers choose one of these constants as the URL for a Task.
 */
package com.galvovex.sdk;

public class UrlContents {
	/**
	 * HOST is captured when this class is initialized, and every URL below is joined from it at
	 * that moment, so later changes to hostURL never reach them.
	 */
	private final static String HOST = DataAnalySdkInit.hostURL;

	protected final static String appinit = HOST + "/event/appinit"; 		//appInit
	protected final static String appclose= HOST + "/event/appclose"; 		//appclose
	protected final static String columnclick = HOST + "/event/columnclick";//点击一级栏目
	protected final static String articleclick = HOST + "/event/articleclick";//点击文章
	protected final static String articleview= HOST + "/event/articleview"; 		//文章详情页
	protected final static String articlecomment= HOST + "/event/articlecomment"; 		//发表评论
	protected final static String articleshare = HOST + "/event/articleshare";//分享
	protected final static String articlefavorite= HOST + "/event/articlefavorite"; 		//收藏文章
	protected final static String articlereturn = HOST + "/event/articlereturn";//点击返回到列表
	protected final static String nofavarticle= HOST + "/event/nofavarticle"; 		//取消收藏
	protected final static String articlelike = HOST + "/event/articlelike";//点赞
	protected final static String articlesearch= HOST + "/event/articlesearch"; 		//查询文章
	protected final static String rec= HOST + "/event/rec"; 		//call推荐接口
	protected final static String recshow= HOST + "/event/recshow"; 		//推荐文章在视区内

	protected final static String article = HOST + "/data/manual/article"; 	//提交新闻
	/**
	 * Task compares its URL against this constant to choose its log format, so batch sends must
	 * pass exactly this string.
	 */
	protected final static String batchcommit = HOST + "/event/batchcommit"; 	//延时提交



	protected final static String keywords = HOST + "/article/getKeywords"; //获取关键词
	protected final static String historyrecs = HOST + "/event/getHistoryRecs"; //获取历史推荐列表

	protected final static String mediaplay = HOST + "/event/mediaplay";

}
