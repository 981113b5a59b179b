/*
 * Shows a bottom-anchored dialog with two five-column grids: the first holds five fixed share
 * targets, and the second holds actions chosen by setType. Call setType, setParams and
 * setOnDetailDialogListener before show(). show() asks the router module whether articleId is
 * collected and updates the collect entry to match. Share clicks log a statistics event and pass
 * params and shareCallBack to ShareManager. On success, shareCallBack records a recommendation
 * share event and, when from is "NewsDetailActivity", asks the router for points. Action clicks
 * are matched on the item's string resource id and go to the clipboard, image sharing, the browser
 * or the listener.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.StatisticsUtil;
import com.ixvatro.commonview.R;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.IShare;
import com.ixvatro.share.ShareAdapter;
import com.ixvatro.share.ShareCallBack;
import com.ixvatro.share.ShareImgActivity;
import com.ixvatro.share.ShareManager;
import com.ixvatro.share.ShareParams;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailMoreDialog extends BaseDialog {
    public final static int VIEW_TYPE_NOMRAL = 0;
    public final static int VIEW_TYPE_PIC = 1;
    public final static int VIEW_TYPE_LINK = 2;
    public final static int VIEW_TYPE_SUBJECT = 3;
    public final static int VIEW_TYPE_ASK = 4;
    public final static int VIEW_TYPE_RMRB = 5;
    public final static int VIEW_TYPE_AUDIO = 6;
    private RecyclerView recyclerView, recyclerView2;
    private Context mContext;
    private DetailItemAdapter adapter, adapter2;
    /**
     * Share row items, filled once in onCreate.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Action row items. adapter2 holds this same list, so setType's in-place rebuild shows after
     * the next notify.
     */
    private ArrayList<HashMap<String, Object>> list2 = new ArrayList<>();
    private OnDetailDialogListener onDetailDialogListener;
    /**
     * Last value passed to setType; show() uses it to find the collect entry.
     */
    private int type;
    private ShareParams params;
    /**
     * Collect state from the last isCollect query; it stays false, or at its previous value, when
     * articleId is empty.
     */
    private boolean isCollect = false;
    private View close;
    private String articleId;
    //如果是点击新闻详情界面的分享需要加积分的标志
    private String from;

    public DetailMoreDialog(@NonNull Context context) {
        super(context, R.style.detailMoreDialogTheme);
    }

    public DetailMoreDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DetailMoreDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is only assigned here, so the click handlers that use it only run once the
        // dialog has been created.
        mContext = getContext();
        setContentView(R.layout.detail_more_dialog);
        recyclerView = findViewById(R.id.reyclerview);
        recyclerView2 = findViewById(R.id.reyclerview2);
        close = findViewById(R.id.close);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new DetailItemAdapter(getContext());
        // Builds the five share targets in a fixed order. That order must match the platform keys
        // that the click handler picks by position.
        for (int i = 0; i < 5; i++) {
            HashMap<String, Object> map = new HashMap<>();
            int icon = 0, name = 0;
            if (i == 0) {
                icon = R.drawable.share_icon_wechat;
                name = R.string.more_wechat;
            } else if (i == 1) {
                icon = R.drawable.share_icon_wechat_moments;
                name = R.string.more_wechatmoments;
            } else if (i == 2) {
                icon = R.drawable.share_icon_weibo;
                name = R.string.more_weibo;
            } else if (i == 3) {
                icon = R.drawable.share_icon_qq;
                name = R.string.more_qq;
            } else if (i == 4) {
                icon = R.drawable.share_icon_qzone;
                name = R.string.more_qzone;
            }
            map.put(DetailItemAdapter.ITEM_IMAGE, icon);
            map.put(DetailItemAdapter.ITEM_TEXT, name);
            list.add(map);
        }
        adapter.setData(list);
        adapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ShareManager manager = new ShareManager();
                dismiss();
                // Positions 0-4 are the five share targets. params must already be set, or reading
                // the article id here fails.
                if (position >= 0 && position <= 4) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("article_id", params.getArticleId());
                    map.put("title", params.getTitle());
                    map.put("author", "");
                    StatisticsUtil.onEvent(mContext, "share", map);
                }
                if (position == 0) {
                    manager.share(mContext, "wechat", params, shareCallBack);
                } else if (position == 1) {
                    manager.share(mContext, "wechat_moments", params, shareCallBack);
                } else if (position == 2) {
                    manager.share(mContext, "sina", params, shareCallBack);
                } else if (position == 3) {
                    manager.share(mContext, "qq", params, shareCallBack);
                } else if (position == 4) {
                    manager.share(mContext, "qzone", params, shareCallBack);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter2 = new DetailItemAdapter(getContext());
        adapter2.setData(list2);
        adapter2.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The action is chosen by the item's label id, not its position, so it still
                // matches after show() swaps the collect label.
                int name = (int) adapter2.getData().get(position).get(DetailItemAdapter.ITEM_TEXT);
                if (name == R.string.more_copy) {
                    CommonUtils.copy(mContext, params.getUrl());
                } else if (name == R.string.more_img) {
                    ShareImgActivity.showDialog(mContext, params);
                } else if (name == R.string.more_collect || name == R.string.more_cancle_collect) {
                    if (onDetailDialogListener != null) {
                        onDetailDialogListener.onClickCollect(isCollect);
                    }
                } else if (name == R.string.more_fontsize) {
                    if (onDetailDialogListener != null) {
                        onDetailDialogListener.onClickFontSize();
                    }
                } else if (name == R.string.more_download) {
                    if (onDetailDialogListener != null) {
                        onDetailDialogListener.onClickDownload();
                    }
                } else if (name == R.string.more_openbrowser) {
                    CommonUtils.startBrowser(mContext, params.getUrl());
                } else if (name == R.string.more_refresh) {
                    if (onDetailDialogListener != null) {
                        onDetailDialogListener.onClickRefresh();
                    }
                }
                dismiss();
            }
        });
        recyclerView2.setAdapter(adapter2);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Makes the window full width, content height, and pinned to the bottom of the screen.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    ShareCallBack shareCallBack = new ShareCallBack() {
        @Override
        public void onSuccess(String platform, IShare share) {
            // The recommendation share event is recorded only when the shared item has an article
            // id.
            if (!TextUtils.isEmpty(share.getArticleId())) {
                RecommendAnalysisUtils.eventShare(getContext(), share.getArticleId(), share.getRecReuestId());
            }
            // Points are requested only when the caller set from to exactly "NewsDetailActivity".
            if ("NewsDetailActivity".equals(from)) {
                initIntegral();
            }
        }

        @Override
        public void onCancel(String platform, IShare share) {

        }

        @Override
        public void onError(String platform, String resultCode, IShare share) {

        }
    };

    /**
     * 调用加积分操作
     */
    private void initIntegral() {
        // This local map shadows the ShareParams field named params inside this method.
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "share_news");
        params.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // On success, the data returned by the router callback is cast to String and
                    // shown as a toast.
                    ToastUtils.showShort(BaseApplication.getContext(), (String) data);
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });
        RouterDataManager.doUserMethod(getContext(), "integral", params);
    }

    /**
     * Rebuilds the action row for a view type; the collect entry, where present, sits at index 1.
     * Any other type, including VIEW_TYPE_RMRB, leaves the arrays empty, so the row has no items.
     * This does not notify the adapter, so the change shows at the next show().
     */
    public void setType(int type, String articleId) {
        this.type = type;
        this.articleId = articleId;
        int[] icon = new int[]{}, name = new int[]{};
        if (type == VIEW_TYPE_LINK) {
            icon = new int[]{R.drawable.share_icon_copy, R.drawable.btn_more_collection,
                    R.drawable.btn_more_int, R.drawable.btn_more_refresh};
            name = new int[]{R.string.more_copy, R.string.more_collect,
                    R.string.more_openbrowser, R.string.more_refresh};
        } else if (type == VIEW_TYPE_NOMRAL) {
            icon = new int[]{R.drawable.share_icon_copy, R.drawable.btn_more_collection, R.drawable.btn_more_font};
            name = new int[]{R.string.more_copy, R.string.more_collect, R.string.more_fontsize};
        } else if (type == VIEW_TYPE_PIC) {
            icon = new int[]{R.drawable.share_icon_copy, R.drawable.btn_more_collection, R.drawable.btn_more_download};
            name = new int[]{R.string.more_copy, R.string.more_collect, R.string.more_download};
        } else if (VIEW_TYPE_AUDIO == type) {
            icon = new int[]{R.drawable.share_icon_copy, R.drawable.btn_more_collection};
            name = new int[]{R.string.more_copy, R.string.more_collect};
        } else if (type == VIEW_TYPE_SUBJECT) {
            icon = new int[]{R.drawable.share_icon_copy, R.drawable.btn_more_collection};
            name = new int[]{R.string.more_copy, R.string.more_collect};
        } else if (type == VIEW_TYPE_ASK) {
            icon = new int[]{R.drawable.share_icon_copy, R.drawable.btn_more_font};
            name = new int[]{R.string.more_copy, R.string.more_fontsize};
        }

        // Cleared first so calling setType again replaces the entries instead of adding to them.
        list2.clear();
        for (int i = 0; i < icon.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(DetailItemAdapter.ITEM_IMAGE, icon[i]);
            map.put(DetailItemAdapter.ITEM_TEXT, name[i]);
            list2.add(map);
        }
    }

    public void setParams(ShareParams params) {
        this.params = params;
    }

    public void setOnDetailDialogListener(OnDetailDialogListener onDetailDialogListener) {
        this.onDetailDialogListener = onDetailDialogListener;
    }

    /**
     * Asks the router module's "isCollected" method and casts its result to boolean; a null result
     * counts as not collected.
     */
    private void isCollect(String articleId) {
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        Object isCollected = RouterDataManager.doUserMethod(getContext(), "isCollected", params);
        isCollect = isCollected != null ? (boolean) isCollected : false;
    }

    @Override
    public void show() {
        // super.show() comes first because the first show runs onCreate, which creates adapter2,
        // used below.
        super.show();
        isCollect(articleId);
        // Index 1 is the collect entry in every layout except ASK, where it is font size, so ASK
        // is skipped. Both branches set the same icon and label pair.
        if (list2.size() >= 2 && type != VIEW_TYPE_ASK) {
            if (type == VIEW_TYPE_SUBJECT || type == VIEW_TYPE_LINK) {
                list2.get(1).put(DetailItemAdapter.ITEM_IMAGE, isCollect ? R.drawable.btn_more_collectioned : R.drawable.btn_more_collection);
                list2.get(1).put(DetailItemAdapter.ITEM_TEXT, isCollect ? R.string.more_cancle_collect : R.string.more_collect);
            } else {
                list2.get(1).put(DetailItemAdapter.ITEM_IMAGE, isCollect ? R.drawable.btn_more_collectioned : R.drawable.btn_more_collection);
                list2.get(1).put(DetailItemAdapter.ITEM_TEXT, isCollect ? R.string.more_cancle_collect : R.string.more_collect);
            }
        }
        adapter2.notifyDataSetChanged();
    }

    private class Divider extends RecyclerView.ItemDecoration {
        private Context context;

        public Divider(Context context) {
            this.context = context;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Half of 50dp in pixels for the top and bottom gaps, truncated to int before halving.
            // At density 1.5, 75.0 becomes 75, and 75 / 2 gives 37.
            outRect.top = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()) / 2;
            outRect.bottom = outRect.top;
        }
    }

    /**
     * Receives the action-row clicks the dialog does not handle itself. onClickCollect gets the
     * collect state read when the dialog was shown.
     */
    public interface OnDetailDialogListener {
        void onClickCollect(boolean isCollect);

        void onClickFontSize();

        void onClickDownload();

        void onClickRefresh();
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgae;
        private TextView name;

        public DetailViewHolder(View itemView) {
            super(itemView);
            imgae = itemView.findViewById(R.id.ItemImage);
            name = itemView.findViewById(R.id.ItemText);
        }
    }

}
