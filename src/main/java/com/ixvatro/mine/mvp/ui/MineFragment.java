/*
 * Builds the mine tab: initView binds the views, wires every entry to one click handler and loads
 * the optional header image. refreshUser reads the signed-in state, nickname and avatar by method
 * name through RouterDataManager.doUserMethod, and runs on every resume and whenever the fragment
 * is shown again. Clicks are turned into RouterHelper routes, and the user entry picks its target
 * from the same signed-in check.
 */
package com.ixvatro.mine.mvp.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.mine.R;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

/**
 * Routed at "/mine/mine_fragment"; the "mine" tab: the signed-in user (or a sign-in entry) over the
 * header image from the "bg" argument, and the entries that open the mine and user-centre screens.
 */
@Route(path = "/mine/mine_fragment")
public class MineFragment extends BaseViewFragment implements View.OnClickListener {
    private TextView mNickName;
    private ImageView mAvatar;
    /**
     * The avatar drawable from the layout, captured before any load, so signing out can put the
     * placeholder back.
     */
    private Drawable mDefaultAvatar;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void initView(View rootView) {
        mNickName = rootView.findViewById(R.id.mine_nick_name);
        mAvatar = rootView.findViewById(R.id.mine_avatar);
        // Read before refreshUser can load a remote avatar into this view, so it is always the
        // layout's own image.
        mDefaultAvatar = mAvatar.getDrawable();
        // Every id here must exist in mine_fragment, or findViewById returns null and the
        // setOnClickListener call below throws.
        int[] entries = {R.id.mine_user, R.id.mine_collection, R.id.mine_history, R.id.mine_baoliao,
                R.id.mine_life_service, R.id.mine_feed_back, R.id.mine_setting, R.id.mine_about};
        for (int id : entries) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        Bundle arguments = getArguments();
        // Without arguments, or with an empty "bg", the header keeps the image set in the layout.
        String bg = arguments == null ? null : arguments.getString("bg");
        if (!TextUtils.isEmpty(bg)) {
            ImageUtils.loadImage(mContext, (ImageView) rootView.findViewById(R.id.mine_bg), bg, 0, false);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // the user is shown on every resume, which follows at once
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a sign-in or profile edit made on another screen shows up when
        // the user comes back.
        refreshUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched in with show/hide gets no onResume, so unhiding refreshes the user
        // here as well.
        if (!hidden) {
            refreshUser();
        }
    }

    /**
     * Shows the nickname and avatar while signed in, and the sign-in prompt otherwise.
     */
    private void refreshUser() {
        // Returns early when initView has not bound the views yet, for example if onHiddenChanged
        // arrives first.
        if (mNickName == null) {
            return;
        }
        if (isLogined()) {
            Object nickName = RouterDataManager.doUserMethod(mContext, "getNickName", null);
            // A null nickname shows as an empty string rather than the text "null".
            mNickName.setText(nickName == null ? "" : nickName.toString());
            Object avatar = RouterDataManager.doUserMethod(mContext, "getAvatar", null);
            // A signed-in user with no avatar keeps whatever image the view already holds.
            if (avatar != null && !TextUtils.isEmpty(avatar.toString())) {
                ImageUtils.loadImage(mContext, mAvatar, avatar.toString(), 0, false);
            }
        } else {
            mNickName.setText(R.string.mine_login_hint);
            mAvatar.setImageDrawable(mDefaultAvatar);
        }
    }

    private boolean isLogined() {
        // Boolean.TRUE.equals treats null or any non-Boolean result as signed out.
        return Boolean.TRUE.equals(RouterDataManager.doUserMethod(mContext, "isLogined", null));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mine_user) {
            // The same user entry opens profile editing when signed in and the login screen
            // otherwise.
            if (isLogined()) {
                RouterHelper.open(mContext, RouterHelper.USER_EDITINFO);
            } else {
                RouterHelper.open(mContext, RouterHelper.USER_LOGIN);
            }
        } else if (id == R.id.mine_collection) {//我的收藏
            RouterHelper.open(mContext, RouterHelper.USER_COLLECTION);
        } else if (id == R.id.mine_history) {//阅读历史
            RouterHelper.open(mContext, RouterHelper.MINE_READ_HISTORY);
        } else if (id == R.id.mine_baoliao) {//我要爆料
            RouterHelper.open(mContext, RouterHelper.MINE_BAOLIAO);
        } else if (id == R.id.mine_life_service) {//生活服务
            RouterHelper.open(mContext, RouterHelper.MINE_LIFE_SERVICE);
        } else if (id == R.id.mine_feed_back) {//意见反馈
            RouterHelper.open(mContext, RouterHelper.MINE_FEED_BACK);
        } else if (id == R.id.mine_setting) {//设置
            RouterHelper.open(mContext, RouterHelper.MINE_SETTING_ACTIVITY);
        } else if (id == R.id.mine_about) {//关于
            RouterHelper.open(mContext, RouterHelper.MINE_ABOUT);
        }
    }
}
