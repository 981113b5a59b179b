/*
 * Static helpers for comments. They fetch paged comment lists from CommentApiService and embed a
 * short comment list into a detail screen's FrameLayout. They open the comment editor, or the
 * login screen first. They like a comment and record the like in a local LitePal CommentPhraise
 * table, then put a newly posted comment into an adapter when the editor returns. The like path
 * runs phraiseComment, then savePhriseDB on success, and isPhraise and getPhraiseId read those
 * rows back by matching flag "1". Request code 2000 links comment() to onActivityResult: the
 * editor opens for result with 2000, and only results with that code are consumed.
 */
package com.ixvatro.comment.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.comment.R;
import com.ixvatro.comment.bean.CommentData;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.bean.CommentPhraise;
import com.ixvatro.comment.common.CommentApiService;
import com.ixvatro.comment.mvp.ui.adapter.CommentAdapter;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.SaveCallback;

public class CommentManager {
    /**
     * 获取评论列表，带分页
     *
     * @param articleId 文章ID
     * @param oid       评论ID
     * @param nextId    分页nextId
     */
    public static void getCommentList(String articleId, final String oid, String nextId, RxObserver<CommentListResult> callback) {
        // The page size is fixed at "5", and nextId is forwarded as the paging cursor.
        Api.getDefault(CommentApiService.class).getCommentList(articleId, oid, "5", nextId).
                compose(RxSchedulers.<CommentListResult>io_Main()).subscribe(callback);
    }

    /**
     * 将评论内容内置到业务的详情界面即文章详情，视频详情
     */
    public static void addDetailComment(final Context context, FrameLayout frameLayout, String articleId, String oid, final View.OnClickListener clickListener) {
        final CommentAdapter adapter;
        // Each call builds a new RecyclerView and adds it to the frame, so calling twice on the
        // same frame shows two lists. Wrap_content height lets the list size itself to its rows.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frameLayout.addView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommentAdapter(context, null, oid);
        // With nested scrolling off, the list does not scroll on its own and moves with the
        // enclosing detail page.
        recyclerView.setNestedScrollingEnabled(false);
        View commentView = LayoutInflater.from(context).inflate(R.layout.comment_detail_header, null, false);
        adapter.addHeaderView(commentView);
        adapter.bindToRecyclerView(recyclerView);
        // The empty view is 280dp tall and shows the no-comment image when the first page comes
        // back empty.
        PDEmptyView emptyView = PDEmptyView.createView(context);
        emptyView.setEmptyResId(R.drawable.ic_no_comment);
        emptyView.setEmptyMode(0);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceParameter.dip2px(context, 280)));
        adapter.setEmptyView(emptyView);
        adapter.setHeaderAndEmpty(true);
        // Only the first page is loaded, with an empty nextId and page size "5".
        Api.getDefault(CommentApiService.class).getCommentList(oid, articleId, "5", "")
                .compose(RxSchedulers.<CommentListResult>io_Main()).subscribe(new RxObserver<CommentListResult>() {
            @Override
            public void onNext(CommentListResult result) {
                // Results that are not OK are dropped, and so are request errors, because onError
                // does nothing. In both cases the adapter keeps its header and empty view.
                if (ResultUtil.isOK(result)) {
                    // The "more comments" footer is added only when the page has at least one
                    // comment. An empty or null page gets no footer.
                    if (result.getData() == null || result.getData().size() <= 0) {

                    } else {
                        View footerView = LayoutInflater.from(context).inflate(R.layout.comment_detail_footer, null, false);
                        adapter.addFooterView(footerView);
                        footerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click is forwarded to the caller's listener, which may be
                                // null.
                                if (clickListener != null) {
                                    clickListener.onClick(v);
                                }
                            }
                        });
                    }
                    // Runs for empty pages too, so the adapter can switch to its empty view.
                    adapter.setData(result.getData(), result.getPage());
                }
            }

            @Override
            public void onError(int code) {

            }
        });
    }

    /**
     * 发起评论，将能跳转新闻评论界面
     *
     * @param articleId  文章ID
     * @param oid        评论ID
     * @param categoryId 分类ID
     * @param text       填充的内容
     * @param isReply    是否是回复
     */
    public static void comment(Context context, String articleId, String oid, String categoryId, String text, CommentData data, boolean isReply, boolean notOnResult, String hint) {
        // Delegates to the full overload with showAddPic false and an empty category name.
        comment(context, articleId, oid, categoryId,text,data,isReply,notOnResult,hint,false,"");
    }

    /**
     * 发起评论，将能跳转新闻评论界面
     *
     * @param articleId  文章ID
     * @param oid        评论ID
     * @param categoryId 分类ID
     * @param text       填充的内容
     * @param isReply    是否是回复
     * @param showAddPic         插入图片
     */
    public static void comment(Context context, String articleId, String oid, String categoryId, String text, CommentData data, boolean isReply, boolean notOnResult, String hint, boolean showAddPic, String orgName) {
        // A reply target must carry an id: non-null data with an empty id returns silently. Null
        // data, meaning a new top-level comment, goes on to the editor.
        if (data != null && TextUtils.isEmpty(data.getId())) {
            return;
        }
        // oid is stored under "sysCode" and orgName under "categoryName". "path" and "code" repeat
        // the editor route and request code inside the bundle, which also goes to the login route.
        Bundle bundle  = new Bundle();
        bundle.putString("articleId",articleId);
        bundle.putString("sysCode", oid);
        bundle.putString("categoryId", categoryId);
        bundle.putParcelable("commentData",data );
        bundle.putString("text",text);
        bundle.putString("path", "/comment/edit");
        bundle.putInt("code",2000);
        bundle.putBoolean("isReply",isReply);
        bundle.putBoolean("notOnResult",notOnResult);
        bundle.putString("hint",hint);
        bundle.putBoolean("showAddPic",showAddPic);
        bundle.putString("categoryName",orgName);
        // The context is cast to Activity, so any other Context type throws ClassCastException
        // here. Logged-in users go to the editor with request code 2000; others go to login with
        // 1000.
        if(isLogin(context)){
            RouterHelper.openForResult((Activity) context, "/comment/edit", bundle, 2000,RouterHelper.getAnim(1) , null);
        }else{
            RouterHelper.openForResult((Activity) context, "/usercenter/login", bundle, 1000, null, null);
        }

    }

    /**
     * 点赞
     *
     * @param commentId 评论ID
     */
    public static void phraiseComment(final Context context, final String articleId, final String commentId, final int flag, final OnPhraiseCallBack callBack) {
        // An empty commentId returns without calling either callback.
        if (TextUtils.isEmpty(commentId) ) {
            return;
        }
        Api.getDefault(CommentApiService.class).phraiseComment(commentId, "1").compose(RxSchedulers.<BaseResult>io_Main())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        // A non-OK result calls neither callback and saves nothing. On success the
                        // callback fires before the local like record is written.
                        if (ResultUtil.isOK(result)) {
                            if (callBack != null) {
                                callBack.onSuccess(true);
                            }
                            savePhriseDB(articleId, commentId, flag);
                        }

                    }

                    @Override
                    public void onError(int code) {
                        // Network failure reports onFailed and also shows the generic
                        // network-error toast.
                        if (callBack != null) {
                            callBack.onFailed();
                        }
                        ToastUtils.showShort(context,R.string.net_error_message);
                    }
                });
    }

    /**
     * 查询是否点赞，同步方式
     */
    public static CommentPhraise isPhraise(String commentId) {
        // A synchronous database query on the calling thread. It returns the first like row for
        // the comment with flag "1", or null.
        if(TextUtils.isEmpty(commentId)){
            return null;
        }
        return DataSupport.where("commentId = ? and flag = ?", commentId, "1").findFirst(CommentPhraise.class);
    }

    /**
     * 查询是否点赞，异步方式
     */
    public static void isPhraise(String commentId, final OnPhraiseCallBack callBack) {
        if(TextUtils.isEmpty(commentId)){
            return ;
        }
        // With a null callback nothing is queried. Otherwise the callback first gets false at
        // once, then a second call with the real answer when the async query finishes.
        if (callBack != null) {
            callBack.onSuccess(false);
            final FindCallback findCallback = new FindCallback() {
                @Override
                public <T> void onFinish(T t) {
                    if (t != null) {
                        callBack.onSuccess(true);
                    } else {
                        callBack.onSuccess(false);
                    }
                }
            };
            DataSupport.where("commentId = ? and flag = ?", commentId, "1").findFirstAsync(CommentPhraise.class).listen(findCallback);
        }
    }

    /**
     * 查询给定的文章评论的所有点赞评论ID
     */
    public static String getPhraiseId(String articleId) {
        // Joins the comment ids of all liked rows for the article into a bracketed,
        // comma-separated, unquoted list. For example, rows with ids 12 and 34 give "[12,34]", and
        // no rows give "[]".
        List<CommentPhraise> data = DataSupport.where("articleId = ? and flag = ?", articleId, "1").find(CommentPhraise.class);
        if (data != null && data.size() > 0) {
            StringBuffer sp = new StringBuffer("[");
            int total = data.size();
            for (int i = 0; i < total; i++) {
                sp.append(data.get(i).getCommentId());
                if (i != total - 1) {
                    sp.append(",");
                }
            }
            sp.append("]");
            return sp.toString();
        }
        return "[]";
    }

    /**
     * Keyed on commentId, so liking the same comment again updates its row instead of adding one.
     * flag is always "1", the int argument is stored as num, and the save result is ignored.
     */
    private static void savePhriseDB(String articleId, String commentId, int flag) {
        CommentPhraise phrise = new CommentPhraise();
        phrise.setArticleId(articleId);
        phrise.setCommentId(commentId);
        phrise.setFlag("1");
        phrise.setNum(flag);
        phrise.saveOrUpdateAsync("commentId = ?", commentId).listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {

            }
        });

    }

    /**
     * success is called with whether the comment is liked; failure covers request errors only.
     */
    public interface OnPhraiseCallBack {
        void onSuccess(boolean isPhraise);

        void onFailed();
    }

    /**
     * 在activityResult结果中调用该方法将自动添加评论，并且保存在内存中
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, BaseQuickAdapter adapter) {
        // Only request code 2000 with RESULT_OK is handled. The "data" extra is CommentData as
        // JSON, and a missing extra makes Gson return null, so nothing is inserted.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            String  result=data.getStringExtra("data");
            CommentData commentData = new Gson().fromJson(result, CommentData.class);
            if (commentData != null) {
                // The new comment is appended when the list is empty and inserted at position 0
                // otherwise, so it shows first.
                if (adapter.getData().size() == 0) {
                    adapter.addData(commentData);
                } else {
                    adapter.addData(0, commentData);
                }
            }
        }
    }

    /**
     * Asks the user module through the router method "isLogined". A null answer counts as logged
     * out, and a non-Boolean answer would throw ClassCastException.
     */
    private static boolean isLogin(Context context) {
        Object result =  RouterDataManager.doUserMethod(context,"isLogined",null);
        return result !=null ?(Boolean) result:false;

    }


}
