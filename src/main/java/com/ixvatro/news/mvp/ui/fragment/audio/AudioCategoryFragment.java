/*
 * Shows an audio category page as a list under a header image whose height is 9/16 of the screen
 * width, with a back button and a title bar that fades in as the header scrolls away. On refresh
 * the presenter is asked for data, and onAudioCategoryResult loads the header image and passes the
 * data to the base list. A list helper maps each item's view-type string to one of four holder
 * layouts and builds the matching holder. The list is registered with the music module under this
 * class's simple name in initView and unregistered with the same tag in onDestroy, while a
 * floating audio view is added on resume and paused on pause.
 */
package com.ixvatro.news.mvp.ui.fragment.audio;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerAudioCategoryComponent;
import com.ixvatro.news.mvp.contract.AudioCategoryContract;
import com.ixvatro.news.mvp.presenter.AudioCategoryPresenter;
import com.ixvatro.news.mvp.ui.adapter.BaseNewsListHelper;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeAudioMoreViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeAudioSubjectViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeAudioTitleViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeAudioType1ViewHolder;
import com.ixvatro.news.mvp.ui.fragment.BaseNewsFragment;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.HashMap;

/**
 * 专题页
 */
public class AudioCategoryFragment extends BaseNewsFragment<AudioCategoryPresenter> implements AudioCategoryContract.View {


    public static AudioCategoryFragment newInstance(){
        AudioCategoryFragment fragment = new AudioCategoryFragment();
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_category;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and this view; inject then fills mPresenter,
        // which getRefreshData depends on.
        DaggerAudioCategoryComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The same mode is set again after every result in onAudioCategoryResult.
        simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.DISABLED);
        mAudioContainer=view.findViewById(R.id.audioContainer);
        mBack=view.findViewById(R.id.back_icon);
        mTitleLay=view.findViewById(R.id.titleLay);
        mToolbar=view.findViewById(R.id.toolbar);
        // The host context must be an Activity, since it is cast here and again on every status
        // bar change.
        StatusBarUtil.setTransparentForImageViewInFragment((Activity) mContext, mToolbar);

        setNewsListHelper(new BaseNewsListHelper() {
            @Override
            public int type(NewsData data) {
                // Matches the item's view-type string against the simple names of the four holder
                // classes.
                String viewType=data.getViewType();
                if (viewType.equals(BaseTypeAudioTitleViewHolder.class.getSimpleName())) {
                    return BaseTypeAudioTitleViewHolder.LAYOUT_ID;
                } else if (viewType.equals(BaseTypeAudioType1ViewHolder.class.getSimpleName())) {
                    return BaseTypeAudioType1ViewHolder.LAYOUT_ID;
                } else if (viewType.equals(BaseTypeAudioMoreViewHolder.class.getSimpleName())) {
                    return BaseTypeAudioMoreViewHolder.LAYOUT_ID;
                } else if (viewType.equals(BaseTypeAudioSubjectViewHolder.class.getSimpleName())) {
                    return BaseTypeAudioSubjectViewHolder.LAYOUT_ID;
                }
                // Any string that matches none of the four falls back to the subject layout.
                return BaseTypeAudioSubjectViewHolder.LAYOUT_ID;
            }
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position, NewsData data, Context context, boolean isPreLoad, boolean isNight) {
                holder.setView(data, position, context);
            }

            @Override
            public BaseViewHolder createViewHolder(int type, ViewGroup parent, Context context) {
                // Reverse of type(): each layout id builds its own holder, and any other id yields
                // null.
                if (type == BaseTypeAudioTitleViewHolder.LAYOUT_ID) {
                    return BaseTypeAudioTitleViewHolder.newInstance(context, parent);
                } else if (type == BaseTypeAudioType1ViewHolder.LAYOUT_ID) {
                    return BaseTypeAudioType1ViewHolder.newInstance(context, parent);
                } else if (type == BaseTypeAudioMoreViewHolder.LAYOUT_ID) {
                    return BaseTypeAudioMoreViewHolder.newInstance(context, parent);
                } else if (type == BaseTypeAudioSubjectViewHolder.LAYOUT_ID) {
                    return BaseTypeAudioSubjectViewHolder.newInstance(context, parent);
                }
                return null;
            }
        });

        // The back icon requires the host to be a BaseViewActivity.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseViewActivity)mContext).back();
            }
        });



        simpleRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // p is the header image's top edge in screen coordinates, which goes negative as
                // the header scrolls up.
                int[] location = new int[2];
                mImage.getLocationOnScreen(location);
                int p = location[1];
                boolean isAttached=ViewCompat.isAttachedToWindow(mImage);
                MLog.s("topic:p="+p);
                MLog.s("topic:dy="+dy);
                // The fade only runs while the image top lies between -headHeight and 0. With a
                // 1080-pixel-wide screen, headHeight is 607. At p = -303 the percent is about 0.5:
                // the title is half opaque, the arrow uses the theme color and the status bar is
                // light. At p = -60 the percent is about 0.1, below 0.2, so the arrow is white and
                // the status bar is dark.
                if (p >= -(0 + headHeight) && p <= 0) {//在头部才滑动
                    if (Math.abs(dy) > 0) {//手指滑动过一个像素
                        p+=0;
                        float percent = (Math.abs(p)) * 1.0f / (Math.abs(0 + headHeight));
                        MLog.s("topic:percent="+percent);
                        float total = Math.max(0.0f, percent);
                        MLog.s("topic:total="+total);
                        // Once the header view is detached from the window, its position no longer
                        // reflects the scroll, so the title is forced fully opaque.
                        if (!isAttached){
                            total=1;
                        }
                        MLog.s("topic:total="+total);
                        mTitleLay.setAlpha(total);
                        if (total<0.2){
                            mBack.setImageResource(R.drawable.ic_arrow_left_white);
                            StatusBarUtil.setDarkMode((Activity) mContext);
                        }else {
                            mBack.setImageResource(R.drawable.ic_arrow_left_theme);
                            StatusBarUtil.setLightMode((Activity) mContext);
                        }
                    }

                }
            }
        });


        // Hands the recycler view to the music module, keyed by this class's simple name. The
        // callback ignores both outcomes.
        HashMap<String, Object> map = new HashMap<>();
        map.put("recyclerView", simpleRecyclerView.getRecyclerView());
        map.put("tag",this.getClass().getSimpleName());
        map.put("callBack",new RouterDataCallBack() {
            @Override
            public void onSuccess(Object responseData) {

            }

            @Override
            public void onFailed(String errMsg) {

            }
        });
        RouterDataManager.doMusicMethod(mContext,"initRecyclerView",map);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume adds the floating audio view to mAudioContainer, and onPause pauses it with
        // the same container.
        HashMap<String, Object> map = new HashMap<>();
        map.put("container", mAudioContainer);
        RouterDataManager.doMusicMethod(mContext,"addFloatingAudioView",map);
    }

    @Override
    public void onPause() {
        super.onPause();
        HashMap<String, Object> map = new HashMap<>();
        map.put("container", mAudioContainer);
        RouterDataManager.doMusicMethod(mContext,"pauseFloatingAudioView",map);
    }

    /**
     * Pixel height of the header image, set in getHeaderView and used by the scroll listener as
     * the fade distance.
     */
    private int headHeight;
    @Override
    public View getHeaderView() {
        View view=LayoutInflater.from(mContext).inflate(R.layout.audio_category_head,null,false);
        mImage=view.findViewById(R.id.image);
        // The height is the screen width times 9/16, so a 1080-pixel width gives (int) 607.5 =
        // 607.
        headHeight=(int) (SCALE*DeviceParameter.getScreenWidth(mContext));
        ViewUtil.setViewSize(mImage, ViewGroup.LayoutParams.MATCH_PARENT,headHeight);
        return view;
    }

    private ImageView mImage;
    private ImageView mBack;

    @Override
    public void getRefreshData() {
        // The result comes back through onAudioCategoryResult.
        if (mPresenter != null) {
            mPresenter.getAudioCategory();
        }
    }
    @Override
    public void getMoreData(String lastId) {

    }

    @Override
    public void getCacheData() {

    }
    @Override
    public void onAudioCategoryResult(NewsResult result) {

        // The else branch runs if any of result, its data or its category info is missing.
        if (result!=null&&result.getData()!=null&&result.getData().getCategoryInfo()!=null){
            ImageUtils.loadImage(mContext,mImage,result.getData().getCategoryInfo().getImage(), R.drawable.pic_default,false);
        }else {
            ImageUtils.loadImage(mContext,mImage,"", R.drawable.pic_default,false);
        }
        // Runs even when result is null; the data passed is then null as well.
        notifyNewsData(result!=null?result.getData():null,result);
        // The mode is put back to DISABLED after each result, matching initView.
        simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.DISABLED);
    }
    @Override
    public RecyclerView.ItemDecoration getDivider() {
        // Dividers are 1 high with 15 of margin on the left and right.
        return new YourDivider.Builder(mContext,RecyclerView.VERTICAL)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int itemType, int view) {
                        // Returns true for every item type except the subject layout.
                        return BaseTypeAudioSubjectViewHolder.LAYOUT_ID!= itemType;
                    }
                }).build();
    }

    @Override
    public void onDestroy() {
        // Unregisters the list before super.onDestroy, using the same tag as initView.
        HashMap<String, Object> map = new HashMap<>();
        map.put("tag",this.getClass().getSimpleName());
        RouterDataManager.doMusicMethod(mContext,"destoryRecyclerView",map);
        super.onDestroy();
    }

    private View mToolbar;
    /**
     * mTitleLay is the view whose alpha the scroll listener changes, and mAudioContainer hosts the
     * floating audio view.
     */
    private View mTitleLay,mAudioContainer;

    /**
     * Header aspect ratio of 0.5625, height over width.
     */
    public static final float SCALE = 9.0f / 16.0f;
}
