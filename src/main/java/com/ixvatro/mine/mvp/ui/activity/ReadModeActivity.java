/*
 * Lets the user choose image or no-image reading mode and, in image mode, whether images load only
 * over Wi-Fi. Each choice is saved through SettingsManager and sent with EventBusUtils under
 * "tag_image_mode" or "tag_only_wifi". setImageUI keeps the two check marks and the switch in
 * step, and it forces the switch off and disabled in no-image mode. The switch listener treats a
 * visible image-mode check mark as meaning image mode is on.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.StatisticsUtil;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.mine.R;
import com.ixvatro.mine.manager.SettingsManager;

import java.util.HashMap;

/**
 * 阅读模式
 */
@Route(path = "/mine/read_mode")
public class ReadModeActivity extends BaseToolBarActivity implements View.OnClickListener {
    private RelativeLayout mHasLay, mNoLay;
    private ImageView mHasimg, mNoimg;
    private SwitchCompat mWifi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_mode;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mHasLay = (RelativeLayout) findViewById(R.id.hasLay);
        mHasimg = (ImageView) findViewById(R.id.hasimg);
        mNoLay = (RelativeLayout) findViewById(R.id.noLay);
        mNoimg = (ImageView) findViewById(R.id.noimg);
        mWifi = (SwitchCompat) findViewById(R.id.wifi);

        mHasLay.setOnClickListener(this);
        mNoLay.setOnClickListener(this);
        // The UI is filled from the saved mode before the switch listener is attached. The
        // setChecked inside setImageUI therefore saves nothing and sends no event on first
        // display.
        setImageUI(SettingsManager.getImageMode(mContext));
        mWifi.setOnCheckedChangeListener(wifiListener);
        addIgnoreView(mWifi);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hasLay) {
            // The mode is saved before setImageUI runs. setImageUI(true) reads the Wi-Fi setting
            // and may fire the switch listener.
            SettingsManager.setImageMode(mContext, true);
            setImageUI(true);
            EventBusUtils.sendMessage(true, "tag_image_mode");
        } else if (v.getId() == R.id.noLay) {
            // setImageUI(false) hides the image-mode mark before it unchecks the switch. The
            // listener that fires then sees no-image mode and an unchecked switch, and does
            // nothing.
            SettingsManager.setImageMode(mContext, false);
            EventBusUtils.sendMessage(false, "tag_image_mode");
            setImageUI(false);
        }
    }

    public void setImageUI(boolean hasImag) {
        if (hasImag) {
            mHasimg.setVisibility(View.VISIBLE);
            mNoimg.setVisibility(View.INVISIBLE);
            // mHasimg is already visible, so if the saved Wi-Fi value differs from the switch's
            // state, the listener fires. For example, the switch is off after no-image mode and
            // the saved value is true. Tapping hasLay then writes true again, logs "set_only_wifi"
            // with "1", and sends "tag_only_wifi".
            mWifi.setChecked(SettingsManager.getWifiLoadImageEnable(mContext));
            mWifi.setEnabled(true);
        } else {
            mHasimg.setVisibility(View.INVISIBLE);
            mNoimg.setVisibility(View.VISIBLE);
            // Unchecking here comes after the image-mode mark is hidden. Because of that order,
            // the listener ignores this change.
            mWifi.setChecked(false);
            mWifi.setEnabled(false);
        }
    }

    SwitchCompat.OnCheckedChangeListener wifiListener = new SwitchCompat.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // The visible image-mode check mark is the only test for the current mode. The saved
            // setting is not read here.
            if (mHasimg.getVisibility() == View.VISIBLE) {
                SettingsManager.setOnlyWifiLoadImageEnable(mContext, isChecked);
                HashMap<String, String> map = new HashMap<>();
                // The statistics event logs "1" for Wi-Fi only and "0" otherwise.
                map.put("load_img", isChecked ? "1" : "0");
                StatisticsUtil.onEvent(ReadModeActivity.this, "set_only_wifi", map);
                EventBusUtils.sendMessage(isChecked, "tag_only_wifi");
            } else {
                // In no-image mode any check is undone at once. The change back to false calls
                // this listener again, and that call does nothing.
                if (isChecked) {
                    mWifi.setChecked(false);
                }
            }
        }
    };
}
