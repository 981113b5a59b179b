/*
 * Lets the user pick an area and then a leader or department, and passes the choice on to the next
 * step of asking a question. In province mode, initData asks the presenter for a first-level list
 * and the chosen entry loads a second-level list. In the other mode it loads cities, tries to
 * preselect the city found by the device location, and the chosen city loads that city's leaders.
 * Presenter answers come back through the onGet callbacks into two adapters. All selections are
 * written into one shared AskSubmitInfo, which submit checks and then sends to the
 * "/ask/edit_step2" route.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskAreaLeader;
import com.ixvatro.ask.bean.AskAreaLeaderResult;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.di.component.DaggerAskSelectLocalComponent;
import com.ixvatro.ask.mvp.contract.AskSelectLocalContract;
import com.ixvatro.ask.mvp.presenter.AskSelectLocalPresenter;
import com.ixvatro.ask.mvp.ui.adapter.AskCityAdapter;
import com.ixvatro.ask.mvp.ui.adapter.AskLeaderAdapter;
import com.ixvatro.ask.utils.AnimUtils;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterCallBack;

import java.util.List;

import zenmero.premission.PermissionCallback;
import zenmero.premission.PermissionsUtils;

/**
 * Serves as the contract's View, so the presenter pushes each loaded list back through the
 * matching onGet callback below.
 */
public class AskSelectLocalFragment extends BaseToolBarFragment<AskSelectLocalPresenter>
        implements AskSelectLocalContract.View {

    private ImageView mLocation;
    private RelativeLayout mSelectLay;
    private TextView mCity;
    private ImageView mSelectAr;
    private RecyclerView mCityList;
    private TextView mLeaderTips;
    private RecyclerView mLeaderList;
    private TextView mSubmit;

    /**
     * Read from the arguments in initView and false when there are none. It picks which presenter
     * calls initData and the city listener make, and which labels are shown.
     */
    private boolean isProvince; // 是否省级 问政

    /**
     * Stores the flag under "isProvince", the same key initView reads back.
     */
    public static AskSelectLocalFragment newInstance(boolean isProvince) {
        Bundle args = new Bundle();
        args.putBoolean("isProvince", isProvince);
        AskSelectLocalFragment fragment = new AskSelectLocalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the Dagger component from the app component and this view, then injects the
     * presenter. mPresenter stays null until this runs, which is why the presenter calls below
     * check it.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerAskSelectLocalComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    @Override
    public void initView(View rootView) {
        // Must come before the mode branch below and before initData, because both read
        // isProvince.
        if(getArguments() != null) {
            isProvince = getArguments().getBoolean("isProvince", false);
        }
        mLocation = (ImageView) rootView.findViewById(R.id.location);
        mSelectLay = (RelativeLayout) rootView.findViewById(R.id.selectLay);
        mCity = (TextView) rootView.findViewById(R.id.city);
        mSelectAr = (ImageView) rootView.findViewById(R.id.selectAr);
        mCityList = (RecyclerView) rootView.findViewById(R.id.cityList);
        mLeaderTips = (TextView) rootView.findViewById(R.id.leaderTips);
        mLeaderList = (RecyclerView) rootView.findViewById(R.id.leaderList);
        mSubmit = (TextView) rootView.findViewById(R.id.submit);

        // Province mode hides the locate button, since no city list is located there, and relabels
        // the second list as departments.
        if(isProvince) {
            mLocation.setVisibility(View.GONE);
            mLeaderTips.setText("选择省政府部门");
            // Sets the left margin to the current right margin, so the city list sits evenly
            // inside the layout once the locate icon is gone.
            RelativeLayout.LayoutParams layoutParams = RelativeLayout.LayoutParams.class.cast(mCityList.getLayoutParams());
            layoutParams.setMargins(layoutParams.rightMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        } else {
            mLocation.setVisibility(View.VISIBLE);
            mLeaderTips.setText("选择地方领导");
        }

        // 传递参数
        askSubmitInfo = new AskSubmitInfo();

        // 领导列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLeaderList.setLayoutManager(linearLayoutManager);
        mLeaderList.addItemDecoration(new ItemDecoration());
        mLeaderAdapter = new AskLeaderAdapter(mContext);
        mLeaderList.setAdapter(mLeaderAdapter);
        // Choosing a leader writes its id as fid and its name into the shared submit info. A later
        // choice overwrites an earlier one, and fid is the only field the submit button checks.
        mLeaderAdapter.setOnLeaderSelectedListener(new AskLeaderAdapter.OnLeaderSelectedListener() {
            @Override
            public void onLeaderSelected(AskAreaLeader data) {
                askSubmitInfo.setFid(data.getId());
                askSubmitInfo.setGovermentStr(data.getName());
            }
        });

        // 选择城市
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mCityList.setLayoutManager(linearLayoutManager1);
        mCityAdapter = new AskCityAdapter(mContext);
        mCityList.setAdapter(mCityAdapter);
        // Choosing an entry in the upper list fetches the lower list for it. The id is turned into
        // a String with + "" because the presenter methods take one.
        mCityAdapter.setOnCitySelectedListener(new AskCityAdapter.OnCitySelectedListener() {
            @Override
            public void onCitySelected(AskAreaLeader data) {
                if(mPresenter != null) {
                    // Province mode asks for the second-level list of the chosen first-level entry
                    // and leaves cityStr unset. Otherwise it asks for the city's leaders and
                    // records the city name.
                    if(isProvince) {
                        ((AskSelectLocalPresenter)mPresenter).getLocalSecondLeader(data.getId() + "");
                    } else {
                        ((AskSelectLocalPresenter)mPresenter).getAskAreaLeaderResult(data.getId() + "");
                        askSubmitInfo.setCityStr(data.getName());
                    }
                }
                mCity.setText(data.getName());
                // Switches to the leader view right away. The list is refilled only when
                // onGetAskAreaLeaderResult or onGetLocalSecondLeader runs.
                showLeader();
            }
        });

        // Tapping the selector toggles between the city list and the leader list.
        mSelectLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCity();
            }
        });
        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLocate();
            }
        });
        mSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // An fid of -1 is treated as no leader chosen, so the user gets a prompt and no
                // route is opened.
                if(askSubmitInfo.getFid()==-1){
                    ToastUtils.showShort(mContext,"请选择");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", askSubmitInfo);
                // Sends the submit info under the key "data" with request code 3333. mContext is
                // cast to Activity, so the host must be one.
                RouterHelper.openForResult((Activity) mContext,
                        "/ask/edit_step2", bundle,
                        3333, null, new RouterCallBack() {
                            @Override
                            public void onRouterSuccess(String result) {

                            }

                            @Override
                            public void onRouterFailed(Throwable error) {

                            }
                        });
            }
        });
    }

    /**
     * Acts as a toggle. An open city list is closed back to the leader view; otherwise the city
     * list opens, the leader part is hidden, and the arrow turns up.
     */
    private void showCity() {
        if(mCityList.getVisibility() == View.VISIBLE) {
            showLeader();
        } else {
            mCityList.setVisibility(View.VISIBLE);
            mLeaderTips.setVisibility(View.GONE);
            mLeaderList.setVisibility(View.GONE);
            AnimUtils.rotateUp(mContext, mSelectAr);
        }
    }

    /**
     * Also used after a city is picked, so the arrow turns down whether the list was closed by the
     * selector or by a choice.
     */
    private void showLeader() {
        mCityList.setVisibility(View.GONE);
        mLeaderTips.setVisibility(View.VISIBLE);
        mLeaderList.setVisibility(View.VISIBLE);
        AnimUtils.rotateDown(mContext, mSelectAr);
    }

    /**
     * Locating starts only after the location permissions are granted; on denial nothing happens.
     */
    private void doLocate() {
        PermissionsUtils.requestLocaledNeedPermissions(this, new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                // Uses the application context for the lookup. Only the located city name is used,
                // and it is handed to the city adapter to match against its entries.
                LocateUtils.getLocate(getActivity().getApplication(), new LocateUtils.LoadMsgAction() {
                    @Override
                    public void loadLBSView(String result, String os, String version, String district,
                                            String city, String code, String sdkver, String cuid,
                                            double latitude, double longitude) {
                        // 给列表自动定位选中的城市项
                        mCityAdapter.auto(city);
                    }
                });
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_select_local;
    }

    /**
     * Loads the first list: the first-level list in province mode, otherwise the cities.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if(mPresenter != null) {
            if(isProvince) {
                mPresenter.getLocalLeader();
            } else {
                mPresenter.getAskCity();
            }
        }

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * Casts the host context to BaseViewActivity, so any other host type throws ClassCastException
     * here and in hideLoading.
     */
    @Override
    public void showLoading() {
        ((BaseViewActivity) mContext).showProgressBar();
    }

    @Override
    public void hideLoading() {
        ((BaseViewActivity) mContext).hideProgressBar();
    }


    /**
     * Locating runs only after the city list is filled, so the located city is matched against
     * entries that are already loaded.
     */
    @Override
    public void onGetCityResult(AskAreaLeaderResult result) {
        mCityAdapter.setData(result.getData());
        doLocate();
    }

    /**
     * The leader list is replaced wholesale, so the scroll position is reset to the top of the new
     * data.
     */
    @Override
    public void onGetAskAreaLeaderResult(AskAreaLeaderResult result) {
        mLeaderAdapter.setData(result.getData());
        mLeaderList.scrollToPosition(0);
    }

    /**
     * In province mode the first-level list reuses the city adapter, and its first entry is
     * selected.
     */
    @Override
    public void onGetLocalLeader(AskAreaLeaderResult result) {
        mCityAdapter.setData(result.getData());
        mCityAdapter.select(0);
    }

    @Override
    public void onGetLocalSecondLeader(AskAreaLeaderResult result) {
        mLeaderAdapter.setData(result.getData());
        mLeaderList.scrollToPosition(0);
    }


    /**
     * Puts a 10 dp gap below each leader row, with no offset on the other sides.
     */
    private class ItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = DeviceParameter.dip2px(mContext, 10);
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
        }
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    /**
     * Created in initView before the listeners that use them are attached, and shared by those
     * listeners and the presenter callbacks.
     */
    private AskLeaderAdapter mLeaderAdapter;
    private AskCityAdapter mCityAdapter;
    private AskSubmitInfo askSubmitInfo;

    @Override
    public void setData(@Nullable Object data) {

    }

}
