/*
 * Shows one points-exchange item, named by the goodsId intent extra, and lets the user redeem it.
 * initView sizes the picture to the screen width and keeps the exchange button disabled; initData
 * asks the presenter for the goods, and onGoodsDetails fills the texts and sets the button to
 * exhausted, exchangeable or offline. Tapping an enabled button opens a confirmation dialog whose
 * confirm calls exchangeGoods, and onExchangeGoodsMyPointsData either opens the results screen and
 * finishes or shows the failure message in a dialog. Errors either toast or swap the page for a
 * retryable error view, depending on the message.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.GoodsDetailsData;
import com.ixvatro.usercenter.bean.IntegralExchangeData;
import com.ixvatro.usercenter.bean.IntegralForGiftsData;
import com.ixvatro.usercenter.di.component.DaggerIntegralExchangeComponent;
import com.ixvatro.usercenter.mvp.contract.IntegralExchangeContract;
import com.ixvatro.usercenter.mvp.presenter.IntegralExchangePresenter;
import com.ixvatro.usercenter.mvp.ui.widget.IntegralExchangeDialog;
import com.ixvatro.usercenter.mvp.ui.widget.NoScrollWebView;

/**
 * ================================================
 * 积分兑换
 * ================================================
 */
@Route(path = "/usercenter/IntegralExchange")
public class IntegralExchangeActivity extends BaseToolBarActivity<IntegralExchangePresenter> implements IntegralExchangeContract.View, View.OnClickListener {

    private PDEmptyView mPdEmptyView;
    private PImageView mIvCommodity;
    private TextView mTvSubState;
    private NoScrollWebView mWebDescribe;
    private TextView mTvBusinessName;
    private TextView mTvNum;
    private TextView mTvNeedIntegral;
    private String goodsId;
    /**
     * showMessage compares messages against this token; a match only shows a toast and keeps the
     * goods page, any other message replaces the page with the error view.
     */
    public static final String EXCHANGENETERROR = "exchange_net_error";//兑换网络异常标识
    /**
     * Image height over screen width; on a 1080 px wide screen the image is 1080 × 0.624 = 673.92,
     * cast down to 673 px tall.
     */
    public static final float SCALE=0.624f;//宽高比
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerIntegralExchangeComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_exchange;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mPdEmptyView = findViewById(R.id.empty);
        showLoading();
        setSwipeFromEdge(true);
        // Read once here and reused for loading, retrying and exchanging; a missing extra leaves
        // it null and it is passed on unchanged.
        goodsId = getIntent().getStringExtra("goodsId");
        mIvCommodity = findViewById(R.id.iv_commodity);
        int screenWidth = DeviceParameter.getIntScreenWidth(mContext);
        int imgHeight=(int) (screenWidth*SCALE);
        ViewUtil.setViewSize(mIvCommodity,DeviceParameter.getIntScreenWidth(mContext),imgHeight);
        mTvSubState = findViewById(R.id.tv_sub_state);
        mTvSubState.setOnClickListener(this);
        // Must follow setOnClickListener, which makes the view clickable; the button stays
        // disabled until onGoodsDetails decides its state.
        mTvSubState.setClickable(false);
        mWebDescribe = findViewById(R.id.web_describe);
        mTvBusinessName = findViewById(R.id.tv_business_name);
        mTvNum = findViewById(R.id.tv_num);
        mTvNeedIntegral = findViewById(R.id.tv_need_integral);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (mPresenter != null) {
            mPresenter.getGoods(goodsId);
        }
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        if (EXCHANGENETERROR.equals(message)) {
            ToastUtils.showShort(this, "网络不佳，请稍后再试");

        } else {
            mPdEmptyView.setErrorMode(0);
            mPdEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading();
                    // The retry request is sent 500 ms after the tap; showLoading runs both at the
                    // tap and again when the delayed task fires.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                            mPresenter.getGoods(goodsId);
                        }
                    }, 500);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sub_state) {
            // A new confirmation dialog is built on every tap, and the exchange request is sent
            // only from its sure callback.
            IntegralExchangeDialog integralExchangeDialog = new IntegralExchangeDialog(mContext);
            integralExchangeDialog.show();
            integralExchangeDialog.setOnSureClickListener(new IntegralExchangeDialog.OnSureClickListener() {
                @Override
                public void onSureClick() {
                     mPresenter.exchangeGoods(goodsId);
                }
            });
        }

    }

    @Override
    public void onExchangeGoodsMyPointsData(IntegralExchangeData data) {
        if (data != null) {
            // Any code of zero or above counts as success: the result travels under the key data
            // to the results screen, and this page finishes so going back does not return to it.
            if (data.getCode() >= 0) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", data);
                RouterHelper.open(BaseApplication.getContext(), "/usercenter/IntegralExchangeResults", bundle);
                finish();
            } else {
                String msg = data.getMsg();
                // A failure with an empty or null message shows nothing.
                if (!TextUtils.isEmpty(msg)) {
                    IntegralExchangeDialog dialog = new IntegralExchangeDialog(mContext);
                    dialog.setSingle(msg);
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onGoodsDetails(GoodsDetailsData data) {
        // Ignored when the result fails ResultUtil.isOK or carries no item, leaving the button in
        // its earlier state, which at first is disabled.
        if (ResultUtil.isOK(data) && data.getItem() != null) {
            IntegralForGiftsData.ItemBean item = data.getItem();
            ImageUtils.loadImage(this, mIvCommodity, item.getPicUrl(), R.drawable.pic_default, false);
            String description = item.getDescription();
            if (!TextUtils.isEmpty(description)) {
                // The description is HTML rendered with the app's asset folder as base URL, so
                // relative references resolve against bundled assets.
                mWebDescribe.loadDataWithBaseURL("file:///android_asset/", description, "text/html", "utf-8", null);
            }
            mTvBusinessName.setText("" + item.getName());
            int exchangeAmount = item.getExchangeAmount();
            mTvNum.setText("" + exchangeAmount);
            mTvNeedIntegral.setText("" + item.getScore());
            String delFlag = item.getDelFlag();
            // Stock is checked before delFlag, so an item with exchangeAmount 0 and delFlag "0"
            // still shows as exhausted; only stock of at least 1 with delFlag exactly "0" enables
            // the button, and any other delFlag, null included, shows it as offline.
            if (exchangeAmount < 1) {
                mTvSubState.setText("已兑换完");
                mTvSubState.setBackgroundColor(Color.parseColor("#D4D4D4"));
                mTvSubState.setClickable(false);
            } else if ("0".equals(delFlag)) {
                mTvSubState.setText("兑换");
                mTvSubState.setBackgroundColor(getResources().getColor(R.color.theme_color));
                mTvSubState.setClickable(true);
            } else {
                mTvSubState.setText("已下线");
                mTvSubState.setBackgroundColor(Color.parseColor("#D4D4D4"));
                mTvSubState.setClickable(false);
            }
        }
    }


    @Override
    public void onExchangeGoodsLoading() {
        // Loading variant used while an exchange is pending: the empty view gets a transparent
        // background so the goods page stays visible behind the indicator.
        mPdEmptyView.setShowLoading(true);
        mPdEmptyView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mPdEmptyView.setLoadingResId(0);
        mPdEmptyView.setLoadingMode();
    }

    @Override
    public void showLoading() {
        mPdEmptyView.setShowLoading(true);
        mPdEmptyView.setLoadingMode();
    }

    @Override
    public void hideLoading() {
        mPdEmptyView.release();
    }
}
