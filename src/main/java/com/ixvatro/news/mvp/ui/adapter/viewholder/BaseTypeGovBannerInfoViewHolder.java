/*
 * Shows a horizontal strip of government-account cards taken from a NewsData's office list,
 * followed by one trailing end item. initView sets up the RecyclerView, its divider and a single
 * ImageAdapter, plus a "more" link to the /gov/all route; setView only hands the entity to that
 * adapter and refreshes it. For each card, the adapter asks the router's user methods whether the
 * account is subscribed and draws the button to match. On a tap it subscribes through subOrNot,
 * opens the account's list, or sends the user to login. The button's selected state is the flag
 * that setSubView, the click handler and the failure toast share.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseTypeGovBannerInfoViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_gov_banner_info;
    private TextView more;
    private RecyclerView mPics;
    /**
     * One adapter is created in initView and reused across binds; setView only swaps its data.
     */
    private ImageAdapter adapter;

    public BaseTypeGovBannerInfoViewHolder(View view) {
        super(view);
    }

    public static BaseTypeGovBannerInfoViewHolder newInstance(Context context) {
        return new BaseTypeGovBannerInfoViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(final View view) {
        more = view.findViewById(R.id.all);
        mPics = (RecyclerView) findViewById(R.id.gov_info_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mPics.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(view.getContext(), DividerItemDecoration.HORIZONTAL);
        decoration.setDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.subjectt_divider));
        mPics.addItemDecoration(decoration);
        mPics.setFocusableInTouchMode(false);
        mPics.requestFocus();
        adapter = new ImageAdapter(view.getContext());
        mPics.setAdapter(adapter);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterHelper.open(view.getContext(), "/gov/all");
            }
        });
    }

    @Override
    public void setView(NewsData entity, int pos, Context context) {
        // A null entity leaves the adapter holding the previous entity's offices.
        if (entity == null) {
            return;
        }
        adapter.setData(entity);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the router's answer for "isSub". A null result becomes false, and any other result
     * is cast to boolean, so the user module must return a Boolean or null.
     */
    private boolean isSub(Context context, String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        Object result = RouterDataManager.doUserMethod(context, "isSub", params);
        return result == null ? false : (boolean) result;
    }

    private void subOrNot(final Context context, String orgId, final RouterDataCallBack callBack, final TextView btnSub) {
        // The button is disabled while the request runs; the caller's onSuccess and onFailed
        // re-enable it.
        btnSub.setEnabled(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        // The callback travels in the params map under "callBack". The return value of
        // doUserMethod is ignored here, so success and failure arrive only through this callback.
        params.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // Offline failures show the network error toast here, and a null errorMsg shows it
                // as well before the caller's onFailed runs.
                if (!NetworkUtils.isNetConnected(context)) {
                    ToastUtils.showShort(context, com.ixvatro.commonview.R.string.net_error_message);
                }
                if (callBack != null) {
                    if (errorMsg == null) {
                        ToastUtils.showShort(context, com.ixvatro.commonview.R.string.net_error_message);
                        callBack.onFailed(errorMsg);
                    } else {
                        callBack.onFailed(errorMsg);
                    }
                }
            }
        });
        RouterDataManager.doUserMethod(context, "sub", params);
    }

    private void setSubView(Context context, TextView btnSub, boolean isSub) {
        if (btnSub == null)
            return;
        // Selected mirrors subscribed: the click handler reads isSelected to choose between
        // subscribing and opening the list, and onFailed reads it to pick the toast text.
        btnSub.setSelected(isSub);
        if (isSub) {
            btnSub.setText("查看");
            btnSub.setTextColor(context.getResources().getColor(R.color.white));
            btnSub.setBackground(context.getResources().getDrawable(R.drawable.bg_sub_check));
        } else {
            btnSub.setText("+订阅");
            btnSub.setTextColor(context.getResources().getColor(R.color.theme_color));
            btnSub.setBackground(context.getResources().getDrawable(R.drawable.bg_sub_en));
        }
    }

    public class CompleteEndViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlContainer;

        public CompleteEndViewHolder(View view) {
            super(view);
            rlContainer = view.findViewById(R.id.gov_unsub_layout);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleName;
        private TextView mDesc;
        private TextView btnSub;
        private RelativeLayout rlContainer;

        public ImageViewHolder(View view) {
            super(view);
            rlContainer = view.findViewById(R.id.gov_info_layout);
            imageView = view.findViewById(R.id.image);
            titleName = view.findViewById(R.id.title);
            btnSub = view.findViewById(R.id.btnsub);
            mDesc = view.findViewById(R.id.desc);
        }
    }

    /**
     * The adapter's rows are the office list plus one end row; type 2 marks the end row and 0
     * marks the cards.
     */
    public class ImageAdapter extends RecyclerView.Adapter {
        private Context context;
        private ArrayList<GovInfo> datas;
        private NewsData newsData;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        /**
         * Stores the office list and the entity, whose isImgMode and isOnlyWifi are read again on
         * each bind. Callers must call notifyDataSetChanged afterwards, as setView does.
         */
        public void setData(NewsData data) {
            this.datas = data.getOfficeList();
            this.newsData = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 2 inflates the end layout; every other type gets a card.
            if (viewType == 2) {
                CompleteEndViewHolder viewHolder = new CompleteEndViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.news_item_gov_info_end, parent, false));
                return viewHolder;
            } else {
                ImageViewHolder viewHolder = new ImageViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.news_item_gov_recommedn_info, parent, false));
                return viewHolder;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int pos) {
            // End rows have nothing to bind, and the size check also stops a card bind past the
            // end of the office list.
            if (holder instanceof ImageViewHolder) {
                if (pos >= datas.size()) return;
                final GovInfo govInfo = datas.get(pos);
                if (newsData.isImgMode()) {
                    ((ImageViewHolder) holder).imageView.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, ((ImageViewHolder) holder).imageView, govInfo.getLogo(), R.drawable.default_gov, newsData.isOnlyWifi());
                } else {
                    ((ImageViewHolder) holder).imageView.setVisibility(View.GONE);
                    ImageUtils.loadImage(context, ((ImageViewHolder) holder).imageView, "", R.drawable.default_gov, newsData.isOnlyWifi());
                }
                ((ImageViewHolder) holder).titleName.setText(govInfo.getName());
                ((ImageViewHolder) holder).mDesc.setText(govInfo.getIntroduction());
                // The state is read at bind time to draw the button; clicks read the button's
                // current selected state.
                final boolean isSub = isSub(context, govInfo.getId());
                if (isSub) {
                    setSubView(context, ((ImageViewHolder) holder).btnSub, true);
                } else {
                    setSubView(context, ((ImageViewHolder) holder).btnSub, false);
                }
                ((ImageViewHolder) holder).btnSub.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (isLogin(context)) {
                            if (!((ImageViewHolder) holder).btnSub.isSelected()) {
                                subOrNot(context, govInfo.getId(), new RouterDataCallBack() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        ((ImageViewHolder) holder).btnSub.setEnabled(true);
                                        // Only a Boolean true result marks the button subscribed;
                                        // null or any other value draws it unsubscribed. In either
                                        // case an EventBus message is sent with the key
                                        // "jinguanhao_adapternotify".
                                        if (result instanceof Boolean && (Boolean) result) {
                                            setSubView(context, ((ImageViewHolder) holder).btnSub, true);
                                        } else {
                                            setSubView(context, ((ImageViewHolder) holder).btnSub, false);
                                        }
                                        EventBusUtils.sendMessage(true, "jinguanhao_adapternotify");
                                    }

                                    @Override
                                    public void onFailed(String errorMsg) {
                                        ((ImageViewHolder) holder).btnSub.setEnabled(true);
                                        // The toast is skipped offline because subOrNot has
                                        // already shown the network error; its text follows the
                                        // button's selected state.
                                        if (NetworkUtils.isNetConnected(context)) {
                                            if (((ImageViewHolder) holder).btnSub.isSelected()) {
                                                ToastUtils.showShort(context, "取消订阅失败");
                                            } else {
                                                ToastUtils.showShort(context, "订阅失败");
                                            }
                                        }
                                    }
                                }, ((ImageViewHolder) holder).btnSub);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", govInfo.getId());
                                RouterHelper.open(context, "/gov/list", bundle);
                            }
                        } else {
                            RouterHelper.open(context, "/usercenter/login");
                        }
                    }
                });
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", govInfo.getId());
                        RouterHelper.open(context, "/gov/list", bundle);
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the end row. For example, with 3 offices getItemCount is
            // 4, positions 0 to 2 are cards and position 3 is type 2.
            if (position == getItemCount() - 1) {
                return 2;
            } else {
                return 0;
            }
        }

        @Override
        public int getItemCount() {
            // A null office list gives 0 rows, while an empty list still gives 1 row, the end row
            // alone.
            return datas != null ? datas.size() + 1 : 0;
        }
    }

    /**
     * Calls the router's "isLogined" user method with no params. A null result counts as logged
     * out, and any other result must be a Boolean for the cast to succeed.
     */
    public static boolean isLogin(Context context) {
        Object result = RouterDataManager.doUserMethod(context, "isLogined", null);
        return result == null ? false : (boolean) result;
    }
}
