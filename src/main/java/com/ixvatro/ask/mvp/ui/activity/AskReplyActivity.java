/*
 * Shows a paged list of either messages or replies in a SimpleRecyclerView backed by
 * AskReplyAdapter, with intent extras choosing which list it is. Pull-to-refresh and load-more
 * both go through getReplyList. That method sends the isMessage/isLatest flags and the three
 * filter id fields to the presenter. Results come back through onGetAskReplyList or
 * onGetMoreAskReplyList, which decide whether more pages can be loaded. When showSelector is set,
 * three dropdowns (status, area, type) filter the list. Status entries are built locally, while
 * area and type entries arrive through onGetDomainResult and onGetFieldResult. Picking an entry
 * stores its id and reloads from the first page.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskDomain;
import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskField;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskPopItem;
import com.ixvatro.ask.bean.AskReplyResult;
import com.ixvatro.ask.di.component.DaggerAskReplyComponent;
import com.ixvatro.ask.mvp.contract.AskReplyContract;
import com.ixvatro.ask.mvp.presenter.AskReplyPresenter;
import com.ixvatro.ask.mvp.ui.adapter.AskPopAdapter;
import com.ixvatro.ask.mvp.ui.adapter.AskReplyAdapter;
import com.ixvatro.ask.widget.AskPopView;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;

import java.util.ArrayList;

/**
 * Opened through the router path "/ask/reply_list". Callers pass isMessage, showSelector, id,
 * title and isLatest as intent extras.
 */
@Route(path = "/ask/reply_list")
public class AskReplyActivity extends BaseToolBarActivity<AskReplyPresenter>
        implements AskReplyContract.View, SimpleRecyclerListener {

    private TextView mMStatus;
    private ImageView mIvStatus;
    private TextView mMArea;
    private ImageView mIvArea;
    private TextView mType;
    private ImageView mIvType;
    private SimpleRecyclerView mList;
    /**
     * Each popup is created on its first tap and then reused. Null means it has not been opened
     * yet.
     */
    private AskPopView areaPop;
    private AskPopView typePop;
    /**
     * Area and type entries stay null until the matching result callback succeeds, and until then
     * their popups cannot open.
     */
    private ArrayList<AskPopItem> domainList;
    private ArrayList<AskPopItem> typeList;
    /**
     * Fixed status entries built in initData: any (empty id), replied "1" and unreplied "0".
     */
    private ArrayList<AskPopItem> statusList;
    private AskPopView statusPop;
    /**
     * Together with isLatest, this picks both the default title and the type code sent with each
     * request.
     */
    private boolean isMessage;
    private boolean showSelector;
    private View mSelectLay;
    private boolean isLatest;
    /**
     * Taken from the "id" extra and passed unchanged as the second argument of every list request.
     */
    private String cityId;
    private String title;
    private AskReplyAdapter mAskReplyAdapter;
    private PDEmptyView mPDEmptyView;

    //区域 id
    private String areaId;
    //类别 id
    private String typeId;
    //状态 id
    private String statusId;

    private void bindViews() {
        mMStatus = findViewById(R.id.mStatus);
        mIvStatus = findViewById(R.id.ivStatus);
        mMArea = findViewById(R.id.mArea);
        mIvArea = findViewById(R.id.ivArea);
        mType = findViewById(R.id.type);
        mIvType = findViewById(R.id.ivType);
        mList = findViewById(R.id.list);
        mSelectLay = findViewById(R.id.selectLay);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAskReplyComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_reply;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        bindViews();
        // isMessage defaults to true and the other flags to false, so a launch without extras
        // lists all messages with the filter bar hidden.
        isMessage = getIntent().getBooleanExtra("isMessage", true);
        showSelector = getIntent().getBooleanExtra("showSelector", false);
        cityId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        isLatest = getIntent().getBooleanExtra("isLatest", false);
        // An explicit title extra wins; otherwise the two flags pick one of four titles. For
        // example, isMessage false and isLatest true gives "最新回复".
        if (TextUtils.isEmpty(title)) {
            if (isMessage) {
                if (isLatest) {
                    title = "最新留言";
                } else {
                    title = "全部留言";
                }
            } else {
                if (isLatest) {
                    title = "最新回复";
                } else {
                    title = "全部回复";
                }
            }
        }
        toolBarDelegate.setTitleText(title);
        // Hiding the bar goes with initData skipping the area and type requests when showSelector
        // is false.
        if (showSelector) {
            mSelectLay.setVisibility(View.VISIBLE);
        } else {
            mSelectLay.setVisibility(View.GONE);
        }
        //初始化生成控件实例和绑定控件
        bindViews();
        //设置RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mList.getRecyclerView().setLayoutManager(linearLayoutManager);
        mList.getRecyclerView().addItemDecoration(getDivider());
        mAskReplyAdapter = new AskReplyAdapter(mContext);
        mPDEmptyView = PDEmptyView.createView(mContext);
        // Starts in loading mode; hideLoading later switches it to empty mode, so an empty result
        // shows the empty state instead of a spinner.
        mPDEmptyView.setLoadingMode();
        mAskReplyAdapter.setEmptyView(mPDEmptyView);
        // PULL_FROM_START allows only pull-to-refresh at first. The result callbacks switch to
        // BOTH when the server reports more pages.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder().adapter(mAskReplyAdapter).listener(this).mode(SimpleRecyclerMode.PULL_FROM_START).build();
        mList.setConfig(config);
        ((ViewGroup)mMStatus.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStatusPop(v);
            }
        });
        ((ViewGroup)mMArea.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaPop(v);
            }
        });
        ((ViewGroup)mType.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypePop(v);
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The refresh starts before any filter list exists, so the first request goes out with all
        // three filter ids still null.
        mList.autoRefresh();
        if (mPresenter != null) {
            if (showSelector) {
                // Area and type lists are requested only when the filter bar is shown.
                mPresenter.getFiledList();
                mPresenter.getDomainList();
            }
        }
        // The first entry's empty id means no status filter.
        statusList = new ArrayList<>();
        AskPopItem all = new AskPopItem("", "不限");
        AskPopItem replied = new AskPopItem("1", "已回复");
        AskPopItem unReplied = new AskPopItem("0", "未回复");
        statusList.add(all);
        statusList.add(replied);
        statusList.add(unReplied);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message argument is not used; every call shows the same network-error string
        // resource.
        ToastUtils.showShort(mContext, R.string.net_error_message);
    }

    @Override
    public void hideLoading() {
        // Ends both animations, so the call works whichever kind of request just finished.
        mList.loadMoreAnimateComplete();
        mList.refreshAnimateComplete();
        mPDEmptyView.setEmptyMode();
    }

    @Override
    public void refreshDataFromNet() {
        // A refresh always restarts at page "1" with the current filter ids.
        getReplyList("1");
    }

    @Override
    public void loadMoreDataFromNet() {
        // The next page value comes from the adapter, which was given the returned page through
        // setNewData or addData.
        getReplyList(mAskReplyAdapter.getNexId());
    }

    /**
     * Shared by refresh, load-more and every filter change. The filter id fields are read at call
     * time, so a field must be set before this call for its filter to apply.
     */
    private void getReplyList(String page) {
        mPDEmptyView.setLoadingMode();
        if (mPresenter != null) {
            String type;
            // Type codes are latest messages "3", latest replies "4", all messages "1" and all
            // replies "2". For example, isMessage true with isLatest false sends "1".
            if (isLatest) {
                type = isMessage ? "3" : "4";//最新类型
            } else {
                type = isMessage ? "1" : "2";//全部类型
            }
            // Without a presenter nothing is sent, although the empty view has already been
            // switched to loading.
            mPresenter.getReplyList(type, cityId, statusId, typeId, areaId, page);
        }
    }

    /**
     * 类别
     * @param view
     */
    private void showTypePop(View view) {
        // Does nothing until onGetFieldResult has filled typeList.
        if (typeList == null) return;
        // Built only on first open, so the popup keeps the list object that typeList held at that
        // moment.
        if (typePop == null) {
            AskPopView pop = new AskPopView(mContext);
            pop.setListData(typeList);
            pop.setOnPopSelectedListener(new AskPopAdapter.OnPopSelectedListener() {
                @Override
                public void onDomainSelected(AskPopItem item) {
                    // Choosing "不限" stores an empty id. Every choice reloads from page "1" and
                    // then closes the popup.
                    typeId = item.getId();
                    getReplyList("1");
                    typePop.dismiss();
                }
            });
            // Click-through lets touches outside this popup reach the views beneath it while it is
            // open.
            typePop = (AskPopView) new XPopup.Builder(mContext)
                    .atView(view)
                    .isClickThrough(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            // A bold label and an up arrow mark the open state, and onDismiss
                            // restores the normal look.
                            mType.getPaint().setFakeBoldText(true);
                            mType.postInvalidate();
                            mIvType.setImageResource(R.drawable.ask_selector_up);
                        }
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            mType.getPaint().setFakeBoldText(false);
                            mType.postInvalidate();
                            mIvType.setImageResource(R.drawable.ask_selector_down);
                        }
                    })
                    .asCustom(pop);
        }
        // A second tap on the same cell closes an open popup instead of reopening it.
        if (typePop.isShow()) {
            typePop.dismiss();
        } else {
            typePop.show();
        }
    }

    /**
     * 地区
     * @param view
     */
    private void showAreaPop(View view) {
        // Does nothing until onGetDomainResult has filled domainList.
        if (domainList == null) return;
        if (areaPop == null) {
            AskPopView pop = new AskPopView(mContext);
            pop.setListData(domainList);
            pop.setOnPopSelectedListener(new AskPopAdapter.OnPopSelectedListener() {
                @Override
                public void onDomainSelected(AskPopItem item) {
                    // Follows the same flow as the type filter: store the id, reload page "1",
                    // then close.
                    areaId = item.getId();
                    getReplyList("1");
                    areaPop.dismiss();
                }
            });
            areaPop = (AskPopView) new XPopup.Builder(mContext)
                    .atView(view)
                    .isClickThrough(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            mMArea.getPaint().setFakeBoldText(true);
                            mMArea.postInvalidate();
                            mIvArea.setImageResource(R.drawable.ask_selector_up);
                        }
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            mMArea.getPaint().setFakeBoldText(false);
                            mMArea.postInvalidate();
                            mIvArea.setImageResource(R.drawable.ask_selector_down);
                        }
                    })
                    .asCustom(pop);
        }
        if (areaPop.isShow()) {
            areaPop.dismiss();
        } else {
            areaPop.show();
        }
    }

    /**
     * 状态
     * @param view
     */
    private void showStatusPop(View view) {
        // statusList is filled in initData, so this guard matters only for taps that come before
        // that.
        if (statusList == null) return;
        if (statusPop == null) {
            AskPopView pop = new AskPopView(mContext);
            pop.setListData(statusList);
            pop.setOnPopSelectedListener(new AskPopAdapter.OnPopSelectedListener() {
                @Override
                public void onDomainSelected(AskPopItem item) {
                    statusId = item.getId();
                    getReplyList("1");
                    statusPop.dismiss();
                }
            });
            statusPop = (AskPopView) new XPopup.Builder(mContext)
                    .atView(view)
                    .isClickThrough(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            mMStatus.getPaint().setFakeBoldText(true);
                            mMStatus.postInvalidate();
                            mIvStatus.setImageResource(R.drawable.ask_selector_up);
                        }
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            mMStatus.getPaint().setFakeBoldText(false);
                            mMStatus.postInvalidate();
                            mIvStatus.setImageResource(R.drawable.ask_selector_down);
                        }
                    })
                    .asCustom(pop);
        }
        if (statusPop.isShow()) {
            statusPop.dismiss();
        } else {
            statusPop.show();
        }
    }

    @Override
    public void onGetFieldResult(AskFieldResult result) {
        // A failed result or one without data leaves typeList as it was, so a later success can
        // still enable the popup.
        if (ResultUtil.isOK(result) && result.getData() != null) {
            ArrayList<AskField> data = result.getData();
            typeList = new ArrayList<>();
            AskPopItem bx = new AskPopItem("", "不限");
            // The "不限" entry with an empty id always comes first, followed by the server's entries
            // in the order received.
            typeList.add(0, bx);
            for (AskField domain : data) {
                AskPopItem item = new AskPopItem(domain.getTypeId(), domain.getTypeName());
                typeList.add(item);
            }
        }
    }

    @Override
    public void onGetDomainResult(AskDomainResult result) {
        // Mirrors onGetFieldResult, mapping each domain's id and name into an area entry.
        if (ResultUtil.isOK(result) && result.getData() != null) {
            ArrayList<AskDomain> data = result.getData();
            domainList = new ArrayList<>();
            AskPopItem bx = new AskPopItem("", "不限");
            domainList.add(0, bx);
            for (AskDomain domain : data) {
                AskPopItem item = new AskPopItem(domain.getId(), domain.getName());
                domainList.add(item);
            }
        }
    }

    @Override
    public void onGetAskReplyList(AskReplyResult result) {
        // A non-OK result leaves the list contents, its mode and the no-more flag unchanged.
        if (ResultUtil.isOK(result)) {
            // isMore true enables pull-up loading (BOTH). False limits the list to pull-down and
            // marks that no more data exists.
            if (result.isMore()) {
                mList.setNoMoreData(false);
                mList.setRecyclerMode(SimpleRecyclerMode.BOTH);
            } else {
                mList.setNoMoreData(true);
                mList.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
            }
            // Replaces the list contents and gives the adapter the returned page for the next
            // load-more.
            mAskReplyAdapter.setNewData(result.getData(), result.getPage());
        }
    }

    @Override
    public void onGetMoreAskReplyList(AskReplyResult result) {
        if (ResultUtil.isOK(result)) {
            if (result.isMore()) {
                mList.setNoMoreData(false);
                mList.setRecyclerMode(SimpleRecyclerMode.BOTH);
            } else {
                mList.setNoMoreData(true);
                mList.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
            }
            // Appends instead of replacing; the mode handling is the same as for a refresh result.
            mAskReplyAdapter.addData(result.getData(), result.getPage());
        }
    }

    public RecyclerView.ItemDecoration getDivider(){
        return new YourDivider.Builder(mContext, RecyclerView.VERTICAL)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int viewType, int itemCount) {
                        // No divider after the final position or for items whose view type is 273
                        // or 1365.
                        return position == itemCount || 273 == viewType ||
                                1365 == viewType;
                    }
                })
                .build();
    }
}
