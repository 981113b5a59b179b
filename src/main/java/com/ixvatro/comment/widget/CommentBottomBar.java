/*
 * A bottom bar for an article screen: it inflates its layout, binds the child views, and routes
 * their clicks to comment, go-back and voice-comment actions. setData must be called first,
 * because comment() and doComment() read articleId, sysCode, categroyId and categoryName from it.
 * setShareParms passes share data straight to the share button. A voice comment needs a login
 * check: a logged-in user gets the voice dialog through the router, and its text result is posted
 * as a comment; otherwise the login screen is opened for a result.
 */
package com.ixvatro.comment.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvatro.comment.R;
import com.ixvatro.comment.manager.CommentManager;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareButton;
import com.ixvatro.share.ShareParams;

import java.util.HashMap;

public class CommentBottomBar extends FrameLayout implements View.OnClickListener {

    private RelativeLayout mCommentlay;
    private ImageView mIcon;
    private ImageView mArticleIcn;
    private TextView mArticletext;
    private String articleId;
    private String sysCode,categroyId,categoryName;
    private ShareButton mShare;

    private ImageView mVoiceBtn;


    public CommentBottomBar(@NonNull Context context) {
        this(context, null);
    }

    public CommentBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_comment_bottombar, this, true);
        bindViews();
        bindListener();
    }

    private void bindViews() {
        mCommentlay = (RelativeLayout) findViewById(R.id.commentlay);
        mIcon = (ImageView) findViewById(R.id.icon);
        mArticleIcn = (ImageView) findViewById(R.id.articleIcn);
        mArticletext = (TextView) findViewById(R.id.articletext);
        mShare = (ShareButton) findViewById(R.id.share);
        mVoiceBtn = (ImageView) findViewById(R.id.voiceBtn);

        mShare.setCreateImg(true);
    }

    private void bindListener() {
        mCommentlay.setOnClickListener(this);
        mArticleIcn.setOnClickListener(this);
        mArticletext.setOnClickListener(this);
        mVoiceBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The article icon and the article text both act as back buttons.
        if (v.getId() == R.id.commentlay) {
            //跳转评论
            comment();

        } else if (v.getId() == R.id.articleIcn) {
            //返回
            back();

        } else if (v.getId() == R.id.articletext) {
            //返回
            back();

        } else if (v.getId() == R.id.voiceBtn) {
            showVoiceDialog();
        }
    }

    private void back() {
        // Back works only when the host context is a BaseViewActivity; otherwise the click does
        // nothing.
        if (getContext() instanceof BaseViewActivity) {
            ((BaseViewActivity) getContext()).back();
        }
    }
    private void comment() {
        // Uses the values stored by setData, which are null if setData has not run; the other
        // arguments are fixed.
        CommentManager.comment(getContext(), articleId, sysCode, categroyId, "", null, false, false, "", false,categoryName);
    }

    public void setData(String id, String categroyId, String sysCode,String categoryName) {
        this.articleId = id;
        this.categroyId = categroyId;
        this.sysCode = sysCode;
        this.categoryName = categoryName;
    }

    public void setShareParms(ShareParams params) {
        mShare.setData(params);
    }

    private boolean isLogin() {
        // A null router result counts as logged out. A non-null result is cast to boolean, so it
        // must be a Boolean.
        Object result = RouterDataManager.doUserMethod(getContext(), "isLogined", null);
        if (result != null) {
            return (boolean) result;
        }
        return false;
    }

    public void showVoiceDialog() {
        if (isLogin()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("callBack", new RouterDataCallBack() {
                @Override
                public void onSuccess(Object o) {
                    // Only a non-null callback value is posted, and it is cast to String; failures
                    // are ignored.
                    if (o != null) {
                        doComment((String) o);
                    }
                }

                @Override
                public void onFailed(String msg) {

                }
            });
            RouterDataManager.doVoiceMethod(getContext(), "showDialog", params);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("path", "showDialog");
            // The context is cast to Activity, so this branch needs the bar to sit in an Activity.
            // The request code 1000 and the path "showDialog" go to the login screen.
            RouterHelper.openForResult((Activity) getContext(), "/usercenter/login", bundle, 1000, null, null);
        }

    }

    private void doComment(String text){
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("text", text);
        params.put("sysCode", sysCode);
        params.put("categoryId", categroyId);
        params.put("isReply", false);

        RouterDataManager.doCommentMethod(getContext(), "comment", params);
    }


}
