/*
 * Binds a list row for the first organisation in a NewsData's office list: its name, introduction,
 * logo and a subscribe button whose look follows the subscription state. Subscription checks and
 * toggles go through RouterDataManager.doUserMethod with the keys "isSub" and "sub", and the
 * toggle reports back through a RouterDataCallBack that re-enables the button. When the shown
 * organisation is already subscribed, setView fetches the unsubscribed organisations over the
 * network. It then replaces the row with a new item holding them, or removes the row when the list
 * comes back empty. Tapping the row opens "/gov/list" with the organisation id.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.commonbusiness.utils.GovResultUtils;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.gov.GovSingleResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseTypeGovInfoViewHolder extends BaseViewHolder<NewsData> {
    /**
     * newInstance inflates this layout, and initView looks up the row's views inside it by their
     * ids.
     */
    public static final int LAYOUT_ID = R.layout.news_item_gov_info;
    private TextView mName;
    private TextView mIntroduction;
    private TextView mSub;
    private TextView mSubNum;
    private ImageView mImage;

    public BaseTypeGovInfoViewHolder(View view) {
        super(view);
    }

    /**
     * Inflates LAYOUT_ID with the base holder's getLayoutView and wraps the view in a new holder.
     */
    public static BaseTypeGovInfoViewHolder newInstance(Context context) {
        return new BaseTypeGovInfoViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        mName = view.findViewById(R.id.news_item_gov_info_name);
        mIntroduction = view.findViewById(R.id.news_item_gov_info_introduction);
        mSub = view.findViewById(R.id.news_item_gov_info_sub);
        mSubNum = view.findViewById(R.id.news_item_gov_info_num);
        mImage = view.findViewById(R.id.news_item_gov_info_logo);
    }

    @Override
    public void setView(final NewsData newsData, final int position, final Context context) {
        if (newsData == null) {
            return;
        }
        // Only the first organisation is shown, so the office list must hold at least one entry
        // when this runs.
        final GovInfo govInfo = newsData.getOfficeList().get(0);
        mName.setText(govInfo.getName());
        mIntroduction.setText(govInfo.getIntroduction() + "");
        // The default_gov drawable is passed as the fallback image for the logo.
        ImageUtils.loadImage(context, mImage, govInfo.getLogo(), R.drawable.default_gov, false);
        // A subscribed organisation is drawn as subscribed and then a replacement is requested.
        // The row therefore moves toward showing an organisation the user has not subscribed to
        // yet, or disappears.
        if (isSub(context, govInfo.getId())) {
            setSubView(context, mSub, true);
            updateUnsubscribeGov(context, position, getAdapter());
        } else {
            setSubView(context, mSub, false);
        }
        // The click hands off to subOrNot, which disables the button until one of these callbacks
        // runs.
        mSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subOrNot(context, govInfo.getId(), new RouterDataCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        mSub.setEnabled(true);
                        // A true result leaves the row as drawn. Any other result re-binds the row
                        // through notifyItemChanged, which reads the state again through isSub.
                        // The event is sent in both cases.
                        if (o instanceof Boolean && (boolean) o) {

                        } else {
                            getAdapter().notifyItemChanged(position);
                        }
                        EventBusUtils.sendMessage(true, "jinguanhao_adapternotify");
                    }

                    @Override
                    public void onFailed(String msg) {
                        mSub.setEnabled(true);
                        // subOrNot's handler already reports offline failures, so a toast appears
                        // here only while connected. The button's selected flag, set by
                        // setSubView, picks which of the two messages is shown.
                        if (NetworkUtils.isNetConnected(context)) {
                            if (mSub.isSelected()) {
                                ToastUtils.showShort(context, "取消订阅失败");
                            } else {
                                ToastUtils.showShort(context, "订阅失败");
                            }
                        }
                    }
                });
            }
        });
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", govInfo.getId());
                RouterHelper.open(context, "/gov/list", bundle);
            }
        });
    }

    /**
     * Asks the user module through the router. A null answer counts as not subscribed, and any
     * non-null answer is cast to Boolean.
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
     * Disables the button before sending, so the caller's callbacks must re-enable it. The wrapper
     * passes success values through unchanged and skips a null callBack.
     */
    private void subOrNot(final Context context, String orgId, final RouterDataCallBack callBack) {
        mSub.setEnabled(false);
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
                // When offline, a network-error toast appears here. A null message adds the same
                // toast even when online, and the caller's onFailed still runs with that null.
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
        // The request is sent only after the wrapper callback is stored under "callBack" in the
        // same map.
        RouterDataManager.doUserMethod(context, "sub", hashMap);
    }

    /**
     * Uses the same router pattern as isSub with no arguments, and a null answer counts as logged
     * out.
     */
    private boolean isLogin(Context context) {
        Object callResult = RouterDataManager.doUserMethod(context, "isLogined", null);
        if (callResult != null) {
            return (Boolean) callResult;
        }
        return false;
    }

    private void setSubView(Context context, TextView btnSub, boolean isSub) {
        if (btnSub == null) {
            return;
        }
        // The selected flag mirrors the drawn state, and the failure handler in setView reads it
        // to choose its message.
        btnSub.setSelected(isSub);
        if (isSub) {
            btnSub.setText("已订阅");
            btnSub.setTextColor(Color.parseColor("#9293A3"));
            btnSub.setBackground(context.getResources().getDrawable(R.drawable.bg_sub_disen));
        } else {
            btnSub.setText("+订阅");
            btnSub.setTextColor(context.getResources().getColor(R.color.theme_color));
            btnSub.setBackground(context.getResources().getDrawable(R.drawable.bg_sub_en));
        }
    }

    // Swaps this item for another not-yet-subscribed organisation, or removes it when none are left
    private void updateUnsubscribeGov(final Context context, int position, final BaseQuickAdapter adapter) {
        // The bound item is kept so its row can be found again when the response arrives.
        final Object item = adapter.getData().size() > position ? adapter.getData().get(position) : null;
        // A null answer from the router becomes an empty openId, which is still sent.
        Object callResult = RouterDataManager.doUserMethod(context, "getOpenId", null);
        String openId = callResult != null ? (String) callResult : "";
        // onError is empty, so a failed request leaves the row as it was bound.
        Api.getDefault(NewsApiService.class).getUnsubscribedGovList(openId)
                .compose(RxSchedulers.<GovSingleResult>io_Main())
                .subscribe(new RxObserver<GovSingleResult>() {
                    @Override
                    public void onNext(GovSingleResult mGovSingleResult) {
                        // The row is looked up again when the response arrives, because rows may
                        // have been inserted or removed meanwhile.
                        int current = item != null ? adapter.getData().indexOf(item) : -1;
                        if (GovResultUtils.isOk(mGovSingleResult)) {
                            // The response data is cast to ArrayList<GovInfo> without a check.
                            ArrayList<GovInfo> orgInfos = (ArrayList<GovInfo>) mGovSingleResult.getData();
                            if (CheckUtils.isNoEmptyList(orgInfos)) {
                                NewsData newsData = new NewsData();
                                newsData.setOfficeList(orgInfos);
                                // The replacement item carries the whole returned list under the
                                // type TYPE_GOV_SINGLE.
                                newsData.setType("TYPE_GOV_SINGLE");
                                // current is -1 when the bound item was null or is no longer in
                                // the adapter, and then nothing is replaced. For example, if the
                                // row was removed before the response arrived, the adapter is left
                                // untouched.
                                if (current >= 0) {
                                    adapter.setData(current, newsData);
                                }
                            } else {
                                if (current >= 0) {
                                    adapter.remove(current);
                                }
                            }
                        } else {
                            // A failed result leaves the row as it is.
                        }
                    }

                    @Override
                    public void onError(int code) {

                    }
                });
    }
}
