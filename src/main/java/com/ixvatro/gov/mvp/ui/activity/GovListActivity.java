/*
 * Screen routed at /gov/list that shows one organisation. It reads the id extra, fetches that
 * organisation's record through GovApiService, fills the header title and logo, and embeds a
 * GovWebFragment on the record's share URL. The fetched GovData is kept in a field so the detail
 * button can pass it on to /gov/info; until a successful response arrives, that button does
 * nothing.
 */
package com.ixvatro.gov.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.base.BaseSwipeBackActivity;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.GovData;
import com.ixvatro.gov.bean.GovInfoResult;
import com.ixvatro.gov.common.GovApiService;
import com.ixvatro.router.RouterHelper;

/**
 * @Desc: 单个地方号
 */
@Route(path = "/gov/list")
public class GovListActivity extends BaseSwipeBackActivity {


    private ImageView mBack_icon;
    private ImageView mImg;
    private TextView mGov_title;
    private ImageView mDetail;

    /**
     * Starts as an empty string, so the request still gets a path value when the id extra is
     * missing.
     */
    private String id_2 = "";
    /**
     * Null until a successful response, which is why the detail click checks it before opening the
     * info screen.
     */
    private GovData govData;
    @Override
    public int getLayoutId() {
        return R.layout.activity_gov_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setSwipeFromEdge(true);
        mBack_icon = (ImageView) findViewById(R.id.back_icon);
        // The layout view is a PImageView; it is kept as a plain ImageView and handed to
        // ImageUtils for loading.
        mImg = (PImageView) findViewById(R.id.img);
        mGov_title = (TextView) findViewById(R.id.gov_title);
        mDetail = (ImageView) findViewById(R.id.detail);
        //事件
        mBack_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        mDetail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                 if(govData!=null){
                     Bundle bundle=new Bundle();
                     bundle.putParcelable("data",govData);
                     // Passes the whole record as a Parcelable under data, so the info screen
                     // needs no second request.
                     RouterHelper.open(mContext,"/gov/info",bundle);
                 }
            }
        });

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        try {
            String id = getIntent().getStringExtra("id");
            if(id!=null){
                id_2=id;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

        // The composed transformers set the threads for the call and its results and tie the
        // subscription to this activity's lifecycle.
        Api.getDefault(GovApiService.class)
                .getGovInfo(id_2)
                .compose(RxSchedulers.io_Main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new RxObserver<GovInfoResult>() {
                    @Override
                    public void onError(int code) {

                    }

                    @Override
                    public void onNext(GovInfoResult govInfoResult) {
                        // Only a result that ResultUtil.isOK accepts updates the screen; otherwise
                        // nothing changes and govData keeps its earlier value.
                        if (ResultUtil.isOK(govInfoResult)) {
                            govData=govInfoResult.getData();
                            mGov_title.setText(govData.getName());
                            ImageUtils.loadImage(mContext,mImg,govData.getLogo(),0,false);
                            //加载网页
                            GovWebFragment fragment=new GovWebFragment();
                            Bundle bundle=new Bundle();
                            bundle.putString("data",govData.getWap_url());
                            fragment.setArguments(bundle);
                            // Adds the web fragment only while the container is empty, so a repeat
                            // response or a restored fragment does not stack a second page on top.
                            if (getSupportFragmentManager().findFragmentById(R.id.webcontainer) == null) {
                                getSupportFragmentManager().beginTransaction().add(R.id.webcontainer,fragment)
                                        .commitAllowingStateLoss();
                            }

                        }
                    }
                });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }
}
