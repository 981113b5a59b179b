/*
 * Shows a news item's comments in a pull-to-refresh WebView that renders a bundled HTML page,
 * switching between the newest list (request type 6) and the hottest list (type 7).
 * doGetCommentsListRequest starts a NetTask, and the result comes back through bindData. bindData
 * turns the JSON into JavaScript literals and then either reloads the page and renders on load
 * (refresh, no maxid) or calls the render function directly to append (load more). ForJsMethods,
 * registered on the page as jsObj, lets the page open the comment editor, send a praise or request
 * the next page. mCurrentTab, newsId, tagid and commentCount are shared by all these paths, a
 * right fling on the list closes the screen, and a submitted editor result triggers a comment
 * upload.
 */
package com.cysabex.activity.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.activity.R;
import com.cysabex.activity.widget.pulltorefreshwebview.PullToRefreshLayout;
import com.cysabex.activity.widget.pulltorefreshwebview.PullableWebView;
import com.cysabex.entry.Result;
import com.cysabex.http.HttpRequestUtils;
import com.cysabex.http.IBindData;
import com.cysabex.http.NetTask;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.FileUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CommentsAct extends MActivity implements IBindData,
        View.OnClickListener {
    /**
     * Request code used for both editor launches, from the bottom bar and from the page's comment
     * callback; onActivityResult only uploads when the editor returns COMMENT_EDIT_RESPONSE_CODE
     * with it.
     */
    public static final int COMMENT_EDIT_REQUEST_CODE = 10001;
    /**
     * 接收参数
     */
    public static final String NEWS_ID = "news_id";
    public static final String NEWS_TITLE = "news_title";
    public static final String NEWS_TIME = "news_time";
    public static final String NEWS_TAGID = "tagid";
    public static final String NEWS_COMMENT_COUNT = "comment_count";

    /**
     * Filled from the intent extras in getIntentData; newsId and tagid are sent with every list,
     * praise and editor request.
     */
    String newsId = "";

    String title = "";

    String time = "";

    String tagid = "";

    /**
     * Always a string of decimal digits after getIntentData, because it is spliced unquoted into
     * the JavaScript render calls as a number.
     */
    String commentCount = "";
    /**
     * 评论编辑页提交成功时的返回码
     */
    public static final int COMMENT_EDIT_RESPONSE_CODE = 1001;

    private TextView tvTitle, tvTime, mNewView, mHotView, tvEmptyTxt;

    private PullableWebView webView;
    private PullToRefreshLayout layout;
    private RelativeLayout editLayout;
    private LinearLayout mArrowNewView, mArrowHotView;

    /**
     * Fed every touch on the pull layout so that a rightward fling can close the screen.
     */
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNextBtn();
        // getIntentData writes into tvTitle and tvTime, and init uses layout, so both must run
        // only after getCenterView has assigned those views.
        getIntentData();
        init();

        // The first load is a refresh of the newest list, with type 6 and an empty lastId,
        // matching mCurrentTab's initial value of 0.
        doGetCommentsListRequest(newsId, 6,
                "", tagid);
    }

    /**
     * Receives the list result as a map of strings; tag is expected to be 6 or 7 like the request
     * type, and an empty maxid marks the first page while any other value marks a further page.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void bindData(int tag, Object object) {

        HashMap<String, String> object2Map = (HashMap<String, String>) object;

        String maxid = object2Map.get("maxid");

        String jsonStr = object2Map.get("jsonstr");
        // An empty or missing jsonstr is left as is so that showRefreshData can show the empty
        // hint; anything else goes through toJsValue and becomes either an object or array
        // literal, or the text null.
        if (!TextUtils.isEmpty(jsonStr)) {
            jsonStr = toJsValue(jsonStr);
        }

        String praises = object2Map.get("praise");

        // The praise value is wrapped as {"praise": ...}, with a missing value turned into an
        // empty string, so the page always receives an object as its praise argument.
        JSONObject obj = new JSONObject();
        try {
            if (TextUtils.isEmpty(praises)) {
                obj.put("praise", "");
            } else {
                obj.put("praise", praises);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(maxid)) {
            // 刷新数据
            showRefreshData(tag, jsonStr, toJsValue(obj.toString()));
        } else {
            // 加载更多
            showLoadMoreData(tag, jsonStr, toJsValue(obj.toString()));
        }
    }

    private static String toJsValue(String json) {
        try {
            Object value = new JSONTokener(json).nextValue();
            if (value instanceof JSONObject || value instanceof JSONArray) {
                return value.toString().replace("%", "\\u0025");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "null";
    }

    /**
     * 刷新数据：重新加载评论页面，页面加载完成后渲染评论列表
     */
    private void showRefreshData(int tag, final String jsonStr,
                                 final String praises) {

        if (!TextUtils.isEmpty(jsonStr)) {

            tvEmptyTxt.setVisibility(View.GONE);
            layout.refreshFinish(0);
            // The page is reloaded first and the WebViewClient replaced afterwards. The new
            // client's onPageFinished is what draws the comments, so rendering waits until the
            // fresh page and its script have loaded; each refresh installs a new client that
            // captures this call's jsonStr and praises.
            webView.loadUrl("file:///android_asset/new_detail/comment.html");
            switch (tag) {
                case 7: {

                    webView.setWebViewClient(new WebViewClient() {
                        public boolean shouldOverrideUrlLoading(WebView view,
                                                                String url) {
                            // Links are handed to an outside browser, away from this page's bridge.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // Calls the page's render function with the comments, false (replace
                            // rather than append), the praise object and the count, e.g.
                            // renderHotCommentsHtml([...],false,{"praise":""},12).
                            webView.loadUrl("javascript:renderHotCommentsHtml("
                                    + jsonStr + ",false," + praises + ","
                                    + commentCount + ")");
                        }
                    });
                    break;
                }
                case 6: {

                    webView.setWebViewClient(new WebViewClient() {
                        public boolean shouldOverrideUrlLoading(WebView view,
                                                                String url) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            webView.loadUrl("javascript:renderNewCommentsHtml("
                                    + jsonStr + ",false," + praises + ","
                                    + commentCount + ")");
                        }
                    });
                    break;
                }

                // Any tag other than 6 or 7 reloads the page but installs no new client, so a
                // client from an earlier refresh, if any, stays in place with the data it
                // captured.
                default:
                    break;
            }
        } else {
            // The previous page is left as it is.
            tvEmptyTxt.setVisibility(View.VISIBLE);
            layout.refreshFinish(0);
        }
    }

    /**
     * 加载更多：在现有评论后追加渲染
     */
    private void showLoadMoreData(int tag, final String jsonStr,
                                  final String praises) {
        // Passing true asks the page to append after the comments already shown instead of
        // replacing them.
        if (!TextUtils.isEmpty(jsonStr)) {
            switch (tag) {
                case 7: {
                    webView.loadUrl("javascript:renderHotCommentsHtml(" + jsonStr
                            + ",true," + praises + "," + commentCount + ")");
                    break;
                }
                case 6: {
                    webView.loadUrl("javascript:renderNewCommentsHtml(" + jsonStr
                            + ",true," + praises + "," + commentCount + ")");
                    break;
                }
                default:
                    break;
            }
        }
        // Scrolling and finishing the load-more spinner happen even when the result was empty, so
        // the pull layout is not left waiting.
        webView.scrollToPx();
        layout.loadmoreFinish(0);
    }

    @Override
    protected void back() {
        finish();
        overridePendingTransition(R.anim.unhold, R.anim.unfade);
    }

    @Override
    protected void next() {

    }

    @Override
    protected View getCenterView() {
        View centerView = inflater.inflate(R.layout.comment_list_act, null);
        tvTitle = (TextView) centerView
                .findViewById(R.id.comment_list_act_title);
        tvTime = (TextView) centerView
                .findViewById(R.id.comment_list_act_time);
        webView = (PullableWebView) centerView
                .findViewById(R.id.comment_list_act_webview);
        layout = (PullToRefreshLayout) centerView
                .findViewById(R.id.comment_list_act_pull_layout);
        mNewView = (TextView) centerView
                .findViewById(R.id.comment_list_act_new_sort);
        mHotView = (TextView) centerView
                .findViewById(R.id.comment_list_act_hot_sort);
        tvEmptyTxt = (TextView) centerView
                .findViewById(R.id.comment_list_act_empty);

        mArrowNewView = (LinearLayout) centerView.findViewById(R.id.comment_list_act_arrow_1);
        mArrowHotView = (LinearLayout) centerView.findViewById(R.id.comment_list_act_arrow_2);

        mNewView.setOnClickListener(this);
        mHotView.setOnClickListener(this);
        // initWebView runs here because webView has just been assigned from the inflated layout.
        initWebView();
        return centerView;
    }

    @Override
    protected View getBottomView() {
        View bottomView = inflater.inflate(R.layout.comment_list_bottom, null);
        editLayout = (RelativeLayout) bottomView
                .findViewById(R.id.comment_list_comment_edit_layout);
        // Tapping the bottom bar goes through onClick and opens the comment editor for the news
        // item itself.
        editLayout.setOnClickListener(this);
        return bottomView;
    }

    private void getIntentData() {
        newsId = getIntent().getStringExtra(NEWS_ID);
        title = getIntent().getStringExtra(NEWS_TITLE);
        time = getIntent().getStringExtra(NEWS_TIME);
        tagid = getIntent().getStringExtra(NEWS_TAGID);
        commentCount = getIntent().getStringExtra(NEWS_COMMENT_COUNT);
        // A missing or non-digit count falls back to "0"; for example "12a" and "-3" both become
        // "0", while "12" is kept.
        if (CheckUtils.isEmptyStr(commentCount) || !commentCount.matches("\\d+")) {
            commentCount = "0";
        }
        if (CheckUtils.isNoEmptyStr(title)) {
            // Turns the title's HTML line breaks and curly-quote entities into a newline and the
            // matching Unicode quote characters for the TextView.
            title = title.replaceAll("<br>", "\n");
            title = title.replaceAll("&ldquo;", "\u201C");
            title = title.replaceAll("&rdquo;", "\u201D");
        }
        tvTitle.setText(title);
        if (!TextUtils.isEmpty(time)) {
            try {
                tvTime.setVisibility(View.VISIBLE);
                // time is read as milliseconds and divided by 1000 before formatting. A
                // non-numeric value throws, is logged, and leaves the time view visible.
                tvTime.setText(TimeUtils.getFormatNumTime(Long.parseLong(time) / 1000));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            tvTime.setVisibility(View.GONE);
        }
    }

    private void init() {

        int dimen1 = getResources().getDimensionPixelSize(R.dimen.comment_list_text_arrow1_distance);

        int dimen2 = getResources().getDimensionPixelSize(R.dimen.comment_list_text_arrow2_distance);

        // Pixel distance between the two arrow positions; moveTab slides an arrow by this amount,
        // positive toward the hot tab and negative toward the new tab.
        dimens = dimen2 - dimen1;

        // 向右滑动返回
        gestureDetector = new GestureDetector(this,
                new GestureDetector.SimpleOnGestureListener() {
                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                                           float velocityX, float velocityY) {
                        if (e1 == null || e2 == null)
                            return false;

                        // XDistance is start minus end, so a rightward swipe gives a negative
                        // value. Closing needs a move of more than 100 px to the right that is
                        // also longer than the vertical movement; for example, a swipe from
                        // (50,300) to (200,340) gives -150 and 40, so the screen closes.
                        int YDistance = (int) Math.abs(e1.getY() - e2.getY());
                        int XDistance = (int) (e1.getX() - e2.getX());

                        int XABSDistance = Math.abs(XDistance);

                        if (XDistance < -100 && XABSDistance > YDistance) {
                            back();
                            return true;
                        }
                        return false;
                    }
                });

        layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the pull layout goes through the detector, and the detector's
                // result decides whether this listener consumes the event.
                return gestureDetector.onTouchEvent(event);
            }
        });

        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 加载最新评论
                if (mCurrentTab == 0)
                    doGetCommentsListRequest(newsId,
                            6, "", tagid);
                else
                    doGetCommentsListRequest(newsId,
                            7, "", tagid);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 加载更多评论   //获取上一页最后一个id值
                if (DeviceParameter.isNetworkConnected())
                    webView.loadUrl("javascript:getNewConmentId()");
                else {
                    Toast.makeText(CommentsAct.this, R.string.error_network_message, Toast.LENGTH_SHORT).show();
                    layout.loadmoreFinish(0);
                }
            }
        });

    }

    private void initWebView() {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // 支持JavaScript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);

        // Offline, the WebView uses cached resources before trying the network; the mode is chosen
        // once, when the view is set up.
        if (DeviceParameter.isNetworkConnected()) { //根据网络状态配置缓存
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setLoadWithOverviewMode(true);

        // 开启应用缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 注册供js调用的对象
        webView.addJavascriptInterface(new ForJsMethods(), jsObj);


    }

    private static final String jsObj = "jsObj";

    /**
     * 0 selects the newest tab (type 6) and 1 the hottest tab (type 7); refresh, load more and tab
     * clicks all read it.
     */
    private int mCurrentTab = 0;
    private int dimens;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 最新评论
            case R.id.comment_list_act_new_sort:
                // Only a real tab change animates the arrow and reloads the list; tapping the
                // active tab just reapplies the colors.
                if (mCurrentTab != 0) {
                    moveTab(v, false);
                    doGetCommentsListRequest(newsId, 6, "", tagid);
                }
                mCurrentTab = 0;
                mNewView.setTextColor(getResources().getColor(R.color.comment_list_text_color));
                mHotView.setTextColor(getResources().getColor(R.color.comment_list_text_color_normal));
                break;
            // 热门评论
            case R.id.comment_list_act_hot_sort:
                if (mCurrentTab != 1) {
                    moveTab(v, true);
                    doGetCommentsListRequest(newsId, 7, "", tagid);
                }
                mCurrentTab = 1;
                mNewView.setTextColor(getResources().getColor(R.color.comment_list_text_color_normal));
                mHotView.setTextColor(getResources().getColor(R.color.comment_list_text_color));
                break;
            case R.id.comment_list_comment_edit_layout:
                // The bar stays disabled until onActivityResult re-enables it, so repeated taps
                // cannot open several editors.
                editLayout.setEnabled(false);
                startActivityForResult(new Intent(getApplicationContext(), CommentEditActivity.class)
                        .putExtra("comment_id", newsId)
                        .putExtra(NEWS_TAGID, tagid), COMMENT_EDIT_REQUEST_CODE);

                break;
        }
    }

    private void moveTab(View v, final boolean order) {
        // The arrow of the tab being left slides toward the other tab. Because fill-after is off,
        // it snaps back when the animation ends, and the end listener then hides it and shows the
        // other arrow; for example, order true moves the new arrow right by dimens and then swaps
        // to the hot arrow.
        int tmpDemen = order ? dimens : -dimens;
        TranslateAnimation animation = new TranslateAnimation(0, tmpDemen, 0, 0);
        animation.setFillEnabled(true);
        animation.setDuration(200);
        animation.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (order) {
                    mArrowNewView.setVisibility(View.INVISIBLE);
                    mArrowHotView.setVisibility(View.VISIBLE);
                } else {
                    mArrowNewView.setVisibility(View.VISIBLE);
                    mArrowHotView.setVisibility(View.INVISIBLE);
                }
            }
        });
        if (order) {
            mArrowNewView.startAnimation(animation);
        } else {
            mArrowHotView.startAnimation(animation);
        }

    }

    /**
     * 该类方法由js调用
     */
    class ForJsMethods {
        @JavascriptInterface
        public void comment(String id) {

            // Opens the editor for the id given by the page with the same request code, so a
            // submitted reply goes through onActivityResult and upLoadCommentContent just like a
            // top-level comment.
            startActivityForResult(new Intent(getApplicationContext(),
                    CommentEditActivity.class)
                    .putExtra("comment_id", id)
                    .putExtra(NEWS_TAGID, tagid), COMMENT_EDIT_REQUEST_CODE);
        }

        @JavascriptInterface
        public void praise(final String id, final String flag) {
            // The HTTP call runs in doInBackground; a result code of "0" counts as success, and
            // anything else, including a null result, counts as failure.
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... params) {
                    Result result = new HttpRequestUtils().topOrStep(
                            CommentsAct.this, id, flag, tagid);
                    if (result != null && result.getCode().equals("0")) {
                        return true;
                    } else {
                        return false;
                    }

                }

                protected void onPostExecute(Boolean result) {
                    super.onPostExecute(result);
                    // Only a successful praise with flag "1" is recorded. The ids are kept as one
                    // comma-separated string in a file keyed by newsId, so "12" plus id 15 becomes
                    // "12,15"; other flags send the request but record nothing.
                    if (flag.equals("1") && result) {
                        // 记录已赞的评论id
                        String urlStr = FileUtils.getFileUrl("praise_record",newsId);
                        String str = (String) FileUtils.unserializeObject(urlStr);
                        if (TextUtils.isEmpty(str)) {//如果为null，则直接存入
                            FileUtils.serializeObject(urlStr, id);
                        } else {
                            StringBuffer strBuffer = new StringBuffer(str);
                            strBuffer.append(",").append(id);
                            FileUtils.serializeObject(urlStr, strBuffer.toString());
                        }

                    }
                }
            }.execute();

        }


        @JavascriptInterface
        public void loadMore(String id) {
            // Requests the page after id on the current tab; because lastId is non-empty, the
            // result arrives as a load-more append rather than a refresh.
            if (mCurrentTab == 0)
                doGetCommentsListRequest(newsId,
                        6, id, tagid);
            else
                doGetCommentsListRequest(newsId,
                        7, id, tagid);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Re-enabled for every returned result, including a cancel, so the bottom bar works again.
        editLayout.setEnabled(true);

        // data is read only when the editor reports a submit, so a cancelled editor that returns
        // no data is never dereferenced.
        if (requestCode == COMMENT_EDIT_REQUEST_CODE
                && resultCode == COMMENT_EDIT_RESPONSE_CODE) {
            upLoadCommentContent(data.getStringExtra("comment_id"),
                    data.getStringExtra("content"),
                    data.getStringExtra(NEWS_TAGID));

        }
    }

    /***
     *  @desc :  加载 最新评论  type : 6
     *          加载 最热评论  type : 7
     *
     *  @param : newsId  新闻id
     *  @param : lastId  评论最后一个id
     *  @param : tagid  频道
     *
     */
    private void doGetCommentsListRequest(String newsId, final int type, String lastId, String tagid) {
        // Without network a toast is shown, and the refresh spinner is stopped only for a
        // first-page request (empty lastId).
        if (DeviceParameter.checkNetwork(this)) {
            new NetTask(this, type).execute(newsId, lastId,
                    tagid);
        } else {
            Toast.makeText(this, R.string.error_network_message, Toast.LENGTH_SHORT).show();
            if (CheckUtils.isEmptyStr(lastId)) {
                layout.refreshFinish(0);
            }
        }
    }

    /**
     * 上传评论
     *
     * @param commentId 评论对象id
     * @param content   评论内容
     * @param tagid     频道
     */
    private void upLoadCommentContent(final String commentId,
                                      final String content, final String tagid) {

        // Sends the edited comment off the UI thread; code "0" counts as success, and
        // onPostExecute shows the matching toast back on the UI thread.
        new AsyncTask<Boolean, Boolean, Boolean>() {

            @Override
            protected Boolean doInBackground(Boolean... bool) {

                Result result = new HttpRequestUtils().updateComment(CommentsAct.this,
                        commentId, content, tagid);


                if (result != null && result.getCode().equals("0")) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean result) {

                if (result) {
                    toast(getString(R.string.edit_comment_text));
                } else {
                    toast(getString(R.string.submit_fail));
                }
            }

        }.execute();

    }


}
