/*
 * Shows one audio article chosen from a list. Before the base activity starts, the chosen JSON
 * entry's ids are copied into the launching Intent. The layout then shows a loading state and
 * fetchDetailData asks for the article. On success the title, description and cover are filled, a
 * player view is added into the container through the music router, and the bottom bar gets the
 * data and is enabled. On error the empty view offers a retry that fetches again.
 */
package com.ixvatro.detail.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.detail.R;
import com.ixvatro.detail.app.DetailConstans;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.detail.bean.MediaData;
import com.ixvatro.detail.bean.MediaInfo;
import com.ixvatro.detail.di.component.DaggerBaseDetailComponent;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;
import com.ixvatro.detail.widget.DetailBottomBar;
import com.ixvatro.router.RouterDataManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * 音频详情：从音频专题列表进入，显示标题、封面、播放条和简介。
 * 列表把全部条目（JSON 数组 "dataJson"）和点击的下标（"position"）传进来，点中的条目就是本页的稿件。
 */
@Route(path = "/detail/DETAIL_AUDIO_DETAIL")
public class AudioDetailActivity extends BaseDetailActivity<BaseDetailPresenter> {

    private TextView mTitle;
    private ImageView mCover;
    private FrameLayout mAudioContainer;
    private TextView mDescription;
    private PDEmptyView mEmptyView;
    public DetailBottomBar mBottombar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // BaseDetailActivity 在 onCreate 中读取 articleId 等参数，所以要先从列表数据中取出点中的条目
        pickItem(getIntent());
        super.onCreate(savedInstanceState);
    }

    /**
     * Rewrites the Intent in place, and the extras put here overwrite any the caller sent; url
     * comes from the item's shareUrl. A missing dataJson, an out-of-range position or malformed
     * JSON (only logged) leave the Intent unchanged, so the base activity sees just what the
     * caller passed. Example: in a 3-item array, position 2 picks the last item and position 3
     * returns early.
     */
    private void pickItem(Intent intent) {
        String dataJson = intent.getStringExtra("dataJson");
        int position = intent.getIntExtra("position", 0);
        if (TextUtils.isEmpty(dataJson)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(dataJson);
            if (position < 0 || position >= array.length()) {
                return;
            }
            JSONObject item = array.getJSONObject(position);
            // optString gives "" for a missing key, so an item without articleId puts an empty id
            // rather than leaving the extra absent.
            intent.putExtra("articleId", item.optString("articleId"));
            intent.putExtra("type", item.optString("type"));
            intent.putExtra("sysCode", item.optString("sysCode"));
            intent.putExtra("categoryId", item.optString("categoryId"));
            intent.putExtra("url", item.optString("shareUrl"));
        } catch (JSONException e) {
            MLog.printStackTrace(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_audio;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBaseDetailComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
        super.initToolbar(toolBarDelegate);
        if (toolBarDelegate != null) {
            toolBarDelegate.setTitleText(R.string.detail_audio_title);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mTitle = findViewById(R.id.audioTitle);
        mCover = findViewById(R.id.audioCover);
        mAudioContainer = findViewById(R.id.audioContainer);
        mDescription = findViewById(R.id.audioDescription);
        mEmptyView = findViewById(R.id.detailEmpty);
        mBottombar = findViewById(R.id.detailBottombar);
        // Stays disabled until onFetchDetailDataSuccess hands it the article, so its actions
        // cannot run without data.
        mBottombar.setEnabled(false);
        mEmptyView.setLoadingMode();
        fetchDetailData();
    }

    @Override
    public boolean useToolBar() {
        return true;
    }

    @Override
    public void onFetchDetailDataSuccess(ArticleDetailData data) {
        // A null result leaves the loading view showing and changes nothing else on the page.
        if (data == null) {
            return;
        }
        mEmptyView.release();
        mEmptyView.setVisibility(View.GONE);
        mTitle.setText(data.getTitle());
        mDescription.setText(data.getDescription());
        ImageUtils.loadImage(mContext, mCover, data.getImage(), R.drawable.bg_detail_loading, false);
        addAudio(data);
        mBottombar.setEnabled(true);
        // Tags the data with its source screen before the bottom bar receives it.
        data.setFrom("AudioDetailActivity");
        mBottombar.setData(data);
    }

    @Override
    public void onFetchDetailDataError() {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setErrorMode();
        // Each error installs a fresh listener. A tap returns to loading mode and fetches again,
        // so repeated failures cycle between error and loading.
        mEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyView.setLoadingMode();
                fetchDetailData();
            }
        });
    }

    /**
     * 由音频模块在容器中加上播放条
     */
    private void addAudio(ArticleDetailData data) {
        // Both default to empty, so the player is still added when the article has no media. Only
        // the first media item and its first resource are used; any others are ignored.
        String mp3 = "";
        String times = "";
        List<MediaData> medias = data.getMedias();
        if (CheckUtils.isNoEmptyList(medias)) {
            List<MediaInfo> resources = medias.get(0).getResources();
            times = medias.get(0).getTimes();
            if (CheckUtils.isNoEmptyList(resources)) {
                mp3 = resources.get(0).getUrl();
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("container", mAudioContainer);
        map.put("layoutParams", new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        map.put("title", data.getListTitle());
        map.put("url", mp3);
        map.put("intentAction", DetailConstans.DETAIL_INTENT_ACTION);
        // articleId, categoryId and sysCode are fields inherited from the base activity.
        map.put("articleId", articleId);
        map.put("categoryId", categoryId);
        map.put("sysCode", sysCode);
        // Prefixing "" makes the value a String. A null times becomes the text "null".
        map.put("times", "" + times);
        map.put("image", data.getImage());
        map.put("id", data.getId());
        // The music module receives everything as one untyped map keyed by name, so a renamed key
        // or a wrong value type is not caught at compile time.
        RouterDataManager.doMusicMethod(mContext, "addDetailAudioView", map);
    }
}
