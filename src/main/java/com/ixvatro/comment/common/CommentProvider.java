/*
 * Dispatches string-named calls to the comment module: doMethod picks a private method by
 * methodName, and each one unpacks the untyped parameter map into typed values for CommentManager
 * or for a comment list popup. show creates a CommentListDialog2, wraps it in an XPopup and keeps
 * both in fields. commentSuccessResult forwards an activity result to that dialog and
 * commentDialogDestory dismisses that popup, so both act only after show has run on the same
 * provider instance. Only getPhraiseId returns a value; every other path returns null.
 */
package com.ixvatro.comment.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.ixvatro.comment.bean.CommentData;
import com.ixvatro.comment.manager.CommentManager;
import com.ixvatro.comment.mvp.ui.dialog.CommentListDialog2;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.router.provider.CommentRouterProvider;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path, which is how callers reach doMethod.
 */
@Route(path = "/comment/provider")
public class CommentProvider implements CommentRouterProvider {
    //评论区dialog
    private CommentListDialog2 commentListDialog;
    /**
     * Set by each show call, so a dismiss reaches only the most recently shown popup.
     */
    private BasePopupView basePopupView;
    @Override
    public void init(Context context) {

    }

    /**
     * Unknown method names fall through and return null, like the void actions.
     */
    @Override
    public Object doMethod(Context context, String methodName, final HashMap<String, Object> params) {
        // Null or empty names return before any equals call, so a null methodName is never
        // dereferenced.
        if (TextUtils.isEmpty(methodName)) {
            return null;
        }
        if (methodName.equals("addDetailComment")) {
            addDetailComment(context, params);
        }else if (methodName.equals("comment")) {
            comment(context, params);
        }else if (methodName.equals("getPhraiseId")) {
            // The only branch whose result reaches the caller.
            return getPhraiseId(params);
        }else if (methodName.equals("phraise")) {
            phraise(context, params);
        }else if (methodName.equals("showCommentDialog")) {
            show(context, params);
        }else if (methodName.equals("showCommentDialogDestroy")) {
            commentDialogDestory(context, params);
        }else if(methodName.equals("commentSuccessResult")){
            commentSuccessResult(context,params);
        }
        return null;
    }

    /***
     * 用于评论dialog发表评论成功回调结果
     * **/
    private void commentSuccessResult(Context mContext, HashMap<String, Object> params) {
        // Ignored until show has created a dialog; requestCode and resultCode must be present as
        // Integers, since unboxing a missing value throws.
        if(commentListDialog!=null){
            int requestCode = (int) params.get("requestCode");
            int resultCode = (int)params.get("resultCode");
            Intent data = (Intent) params.get("data");
            commentListDialog.onActivityResult(requestCode,resultCode,data);
        }
    }

    private void commentDialogDestory(Context mContext, HashMap<String, Object> params) {
        if(basePopupView!=null){
            basePopupView.dismiss();
        }
    }

    /**
     * articleId, sysCode, categoryId, text and isReply are read unconditionally; a missing isReply
     * throws when unboxed to boolean.
     */
    private void comment(Context mContext, HashMap<String, Object> params) {
        //articleId
        String articleId=(String)params.get("articleId");
        //sysCode
        String sysCode=(String)params.get("sysCode");
        //categoryId
        String categoryId=(String)params.get("categoryId");
        //text
        String text=(String)params.get("text");
        //isReply
        boolean isReply=(boolean)params.get("isReply");
        // Optional keys: an absent notOnResult stays false and an absent hint stays empty.
        boolean notOnResult=false;
        if(params.containsKey("notOnResult")){
            notOnResult=(boolean)params.get("notOnResult");
        }
        String hint="";
        if(params.containsKey("hint")){
           hint = (String)params.get("hint");
        }

        //commentData
        CommentData data=null;
        // commentData arrives as a JSON string and is parsed with Gson; without it data stays
        // null.
        if(params.get("commentData")!=null){
            data=new Gson().fromJson((String)params.get("commentData"),CommentData.class);
        }
        //评论模块是否显示添加图片
        Object addPicValue = params.get("showAddPic");
        // Without showAddPic the picture option is off; without categoryName an empty name is
        // passed.
        boolean showAddPic=addPicValue==null?false:(boolean)addPicValue;
        Object categoryNameValue = params.get("categoryName");
        String categoryName=(categoryNameValue!=null)?(String)categoryNameValue:"";
        CommentManager.comment(mContext,articleId,sysCode,categoryId,text,data,isReply, notOnResult,hint,showAddPic,categoryName);
    }

    private void addDetailComment(final Context mContext, final HashMap<String, Object> params) {
        // Deferred by 200 ms through MainHandler; the map is read when the Runnable runs, so the
        // values present at that moment are used.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                String articleId = (String) params.get("articleId");
                String sysCode = (String) params.get("sysCode");
                // container must be a FrameLayout, or the cast throws.
                FrameLayout container = (FrameLayout) params.get("container");
                View.OnClickListener onClickListener = (View.OnClickListener) params.get("onClickListener");
                CommentManager.addDetailComment(mContext, container, articleId, sysCode, onClickListener);
            }
        }, 200);
    }

    private String getPhraiseId(HashMap<String, Object> params) {
        String articleId = (String) params.get("articleId");
        String phraiseId = CommentManager.getPhraiseId(articleId);
        return phraiseId;
    }

    private void phraise(Context mContext, HashMap<String, Object> params) {
        String data = (String) params.get("data");
        try {
            // Invalid JSON is caught and only printed, so no like is sent and the caller sees no
            // error.
            JSONObject json = new JSONObject(data);
            // optString and optInt give an empty string and 0 for missing keys; for example
            // {"articleId":"a1","id":"c9"} sends count 0.
            String sn = json.optString("articleId");
            String phraiseId = json.optString("id");
            int count = json.optInt("likes");
            CommentManager.phraiseComment(mContext, sn, phraiseId, count, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void show(Context mContext, HashMap<String, Object> params) {
        // Other contexts, such as an Application, are ignored and no dialog is shown.
        if (mContext instanceof FragmentActivity) {
            String articleId = (String) params.get("articleId");
            String sysCode = (String) params.get("sysCode");
            String categoryId = (String) params.get("categoryId");
            // likes and comments must be present as Integers or unboxing throws.
            int likes = (int) params.get("likes");
            int comment = (int) params.get("comments");
            String shareUrl = (String) params.get("shareUrl");
            RouterDataCallBack callBack = (RouterDataCallBack) params.get("callBack");
            FragmentActivity activity = (FragmentActivity) mContext;
            // A new dialog per call replaces the reference that commentSuccessResult forwards to.
            commentListDialog=new CommentListDialog2(activity);
            // The fourth argument is an empty string on every call.
            commentListDialog.setData(sysCode, articleId, categoryId, "", likes, comment, shareUrl, callBack);
            // hasShadowBg(false) shows the popup without a dimmed background.
            basePopupView=new XPopup.Builder(mContext).hasShadowBg(false)
                    .asCustom(commentListDialog);
            basePopupView.show();
        }
    }
}
