/*
 * Binds a news row that carries a publishing organisation. The row shows a thumbnail, title and
 * tag, date, hit count, source, a media badge chosen by the news type, and a header with the
 * organisation's logo, name and subscribe button. The thumbnail is hidden outside image mode, on
 * mobile data when the item is Wi-Fi only, or when the image url does not start with "http". The
 * subscribe button sends logged-out users to "/usercenter/login" and opens "/gov/list" when
 * already subscribed. Otherwise it subscribes through RouterDataManager.doUserMethod("sub") and
 * redraws itself from the callback result. Tapping the row opens the news through NewsOpenHelper.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.HashMap;

public class BaseTypeGovSubNewsViewHolder extends BaseViewHolder<NewsData> {

    /**
     * newInstance inflates this layout into the given parent.
     */
    public static final int LAYOUT_ID = R.layout.news_item_sub_news;
    ImageView img;
    ImageView govIcon;
    TextView govName;
    TextView btnSub;
    public TextView tvTitle;
    TextView tvDate;
    TextView tvTag;
    TextView tvSource;
    TextView ivMedia;
    TextView tvnNum;
    RelativeLayout govInfoLayout;
    FrameLayout pic;
    /**
     * Holds the type of the last bound item; it starts empty and is overwritten on every setView.
     */
    String type = "";

    private BaseQuickAdapter adapter;

    /**
     * The constructor is private, so instances come from newInstance, which supplies the inflated
     * view and the adapter.
     */
    private BaseTypeGovSubNewsViewHolder(View view, BaseQuickAdapter adapter) {
        super(view);
        this.adapter = adapter;
    }

    public static BaseTypeGovSubNewsViewHolder newInstance(Context context, ViewGroup viewGroup, BaseQuickAdapter adapter) {
        return new BaseTypeGovSubNewsViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID), adapter);
    }

    @Override
    public void initView(View view) {
        govIcon = findViewById(R.id.gov_icon);
        govName = findViewById(R.id.gov_name);
        btnSub = findViewById(R.id.gov_sub);
        govInfoLayout = findViewById(R.id.gov_info);
        pic = findViewById(R.id.fl_container);
        img = findViewById(R.id.img);
        tvTitle = findViewById(R.id.title);
        tvDate = findViewById(R.id.date);
        tvTag = findViewById(R.id.tag);
        tvSource = findViewById(R.id.source);
        ivMedia = findViewById(R.id.iv_media);
        tvnNum = findViewById(R.id.commentnum);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        // In every thumbnail case, visibility is paired with a minimum line count for the title:
        // hidden goes with 1 line, shown with 2.
        if (newsData.isImgMode()) {
            // Wi-Fi-only items on a mobile network skip loadImage, so img is not reloaded and its
            // container stays hidden.
            if (newsData.isOnlyWifi() && NetworkUtils.isActiveNetworkMobile(context)) {
                pic.setVisibility(View.GONE);
                tvTitle.setMinLines(1);
            } else {
                String url = AdapterUtils.getImage(newsData);
                String imageUrl;
                // For example, a url beginning with "http" shows the picture. A relative path like
                // "/upload/a.jpg" fails the prefix test and is replaced by an empty url, with the
                // picture hidden.
                if (!TextUtils.isEmpty(url)) {
                    pic.setVisibility(View.VISIBLE);
                    tvTitle.setMinLines(2);
                    imageUrl = url;
                    if (TextUtils.isEmpty(imageUrl) || !imageUrl.startsWith("http")) {
                        imageUrl = "";
                        pic.setVisibility(View.GONE);
                        tvTitle.setMinLines(1);
                    }
                } else {
                    imageUrl = "";
                    pic.setVisibility(View.GONE);
                    tvTitle.setMinLines(1);
                }
                // The empty url is still passed in the hidden cases, with pic_default as the
                // fallback image and the item's Wi-Fi-only flag forwarded.
                ImageUtils.loadImage(context, img, imageUrl, R.drawable.pic_default, newsData.isOnlyWifi());
            }
        } else {
            pic.setVisibility(View.GONE);
            tvTitle.setMinLines(1);
        }
        String newsTime = TimeUtils.getNewsTime(newsData.getDate());
        type = newsData.getType();
        // Audio and video badges show the first media's duration as mm:ss, and image badges show
        // the media count. Every other type hides the badge.
        if ("audio".equals(type)) {
            if (CheckUtils.isNoEmptyList(newsData.getMedias())) {
                // The duration is turned into a string by concatenation before formatAudioTime
                // formats it.
                String length = newsData.getMedias().get(0).getTimes() + "";
                if (!TextUtils.isEmpty(length)) {
                    ivMedia.setVisibility(View.VISIBLE);
                    ivMedia.setText(TimeUtils.formatAudioTime("mm:ss", length));
                    ivMedia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ic_audio, 0, 0, 0);
                } else {
                    ivMedia.setVisibility(View.GONE);
                }
            } else {
                ivMedia.setVisibility(View.GONE);
            }
        } else if ("video".equals(type)) {
            // A video badge also needs a non-empty resource list on the first media and a
            // non-empty duration string.
            if (CheckUtils.isNoEmptyList(newsData.getMedias()) && CheckUtils.isNoEmptyList(newsData.getMedias().get(0).getResources())) {
                if (CheckUtils.isNoEmptyStr(newsData.getMedias().get(0).getTimes())) {
                    ivMedia.setVisibility(View.VISIBLE);
                    ivMedia.setText(TimeUtils.formatMediaTime("mm:ss", newsData.getMedias().get(0)
                            .getTimes()));
                    ivMedia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ic_video, 0, 0, 0);
                } else {
                    ivMedia.setVisibility(View.GONE);
                }
            } else {
                ivMedia.setVisibility(View.GONE);
            }
        } else if ("image".equals(type)) {
            if (CheckUtils.isNoEmptyList(newsData.getMedias()) && newsData.isImgMode()) {
                // For example, three media entries show "3" next to the image icon. Outside image
                // mode the count is hidden.
                ivMedia.setText(newsData.getMedias().size() + "");
                ivMedia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ic_img, 0, 0, 0);
                ivMedia.setVisibility(View.VISIBLE);
            } else {
                ivMedia.setVisibility(View.GONE);
            }
        } else {
            ivMedia.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The listener is set again on every setView, so it opens the item bound last.
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });
        tvDate.setText(newsTime);
        // AdapterUtils formats the tag and title, the hit count and the source.
        AdapterUtils.setTagAndTitle(context, tvTag, tvTitle, newsData);
        AdapterUtils.setHitsNum(newsData.getHits(), tvnNum);
        AdapterUtils.addSourceView(tvSource, newsData);
        final GovInfo orgInfo = newsData.getOrgInfo();
        // Without an organisation, the header views and their listeners are left as the previous
        // bind set them.
        if (orgInfo != null) {
            // Read once per bind to draw the button; the click reads the button's current state.
            final boolean isSub = isSub(context, orgInfo.getId());
            govName.setText(orgInfo.getName());
            ImageUtils.loadImage(context, govIcon, orgInfo.getLogo(), R.drawable.default_gov, false);
            if (isSub) {
                setSubView(context, btnSub, true);
            } else {
                setSubView(context, btnSub, false);
            }
            btnSub.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Login is checked on every tap, not once at bind time.
                    if (isLogin(context)) {
                        // The selected flag, set by setSubView, decides the action: a subscribed
                        // organisation opens its list page instead of being unsubscribed.
                        if (btnSub.isSelected()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", orgInfo.getId());
                            RouterHelper.open(context, "/gov/list", bundle);
                        } else {
                            subOrNot(context, orgInfo.getId(), new RouterDataCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    btnSub.setEnabled(true);
                                    // Only a Boolean true draws the subscribed look, and any other
                                    // result, including null, draws the unsubscribed look. The
                                    // event is sent either way.
                                    if (o instanceof Boolean && (boolean) o) {
                                        setSubView(context, btnSub, true);
                                    } else {
                                        setSubView(context, btnSub, false);
                                    }
                                    EventBusUtils.sendMessage(true, "jinguanhao_adapternotify");
                                }

                                @Override
                                public void onFailed(String msg) {
                                    btnSub.setEnabled(true);
                                    // subOrNot already shows a toast for offline failures, so this
                                    // adds a message only while connected.
                                    if (NetworkUtils.isNetConnected(context)) {
                                        if (btnSub.isSelected()) {
                                            ToastUtils.showShort(context, "取消订阅失败");
                                        } else {
                                            ToastUtils.showShort(context, "订阅失败");
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        RouterHelper.open(context, "/usercenter/login");
                    }
                }
            });
            // The header area opens the same list page as a tap on the button when subscribed.
            govInfoLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", orgInfo.getId());
                    RouterHelper.open(context, "/gov/list", bundle);
                }
            });
        }
    }


    /**
     * Disables the button until the caller's callback re-enables it. The wrapper forwards success
     * values unchanged and skips a null callBack.
     */
    private void subOrNot(final Context context, String orgId, final RouterDataCallBack callBack) {
        btnSub.setEnabled(false);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("orgId", orgId);
        hashMap.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (callBack != null) {
                    callBack.onSuccess(o);
                }
            }

            @Override
            public void onFailed(String msg) {
                // When offline, a network-error toast is shown. A null message shows it too, even
                // online, and still reaches the caller's onFailed.
                if (!NetworkUtils.isNetConnected(context)) {
                    ToastUtils.showShort(context, com.ixvatro.commonview.R.string.net_error_message);
                }
                if (callBack != null) {
                    if (msg == null) {
                        ToastUtils.showShort(context, com.ixvatro.commonview.R.string.net_error_message);
                        callBack.onFailed(msg);
                    } else {
                        callBack.onFailed(msg);
                    }
                }
            }
        });
        // The request is sent only after the wrapper is stored under "callBack".
        RouterDataManager.doUserMethod(context, "sub", hashMap);
    }

    /**
     * A null answer from the router counts as not subscribed, and any other answer is cast to
     * Boolean.
     */
    private boolean isSub(Context context, String orgId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("orgId", orgId);
        Object callResult = RouterDataManager.doUserMethod(context, "isSub", hashMap);
        if (callResult != null) {
            return (Boolean) callResult;
        }
        return false;
    }

    /**
     * Unlike isSub, this method is public and static. A null answer counts as logged out.
     */
    public static boolean isLogin(Context context) {
        Object callResult = RouterDataManager.doUserMethod(context, "isLogined", null);
        if (callResult != null) {
            return (Boolean) callResult;
        }
        return false;
    }

    /**
     * Only the text and the selected flag change, and the button click reads the selected flag to
     * choose its action.
     */
    private void setSubView(Context context, TextView btnSub, boolean isSub) {
        if (btnSub == null) {
            return;
        }
        if (isSub) {
            btnSub.setText("已订阅");
            btnSub.setSelected(true);
        } else {
            btnSub.setText("+订阅");
            btnSub.setSelected(false);
        }
    }
}
