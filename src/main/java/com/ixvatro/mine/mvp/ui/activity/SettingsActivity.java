/*
 * Runs the settings screen, which has rows for font size, cache size and clearing, update check,
 * the about page, account cancellation and logout. The launching intent's extra is read before
 * super.onCreate, and initView checks it to open the font-size dialog right away. initView binds
 * the rows and starts a background thread that measures the cache directory. It shows the logout
 * and cancellation rows only when the user module reports a login. Taps reach onClick, which
 * routes each row to a dialog, a helper or another screen, and user-module calls go through
 * RouterDataManager by method name.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import cn.ixvatro.android.style.StyleManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.ACache;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.FileUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.StatisticsUtil;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.ChangeFontSizeDialog;
import com.ixvatro.mine.R;
import com.ixvatro.mine.manager.CheckUpdateHelper;
import com.ixvatro.mine.manager.SettingsManager;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.HashMap;

/**
 * Router destination for the settings screen; onClick tells rows apart by view id alone, so any
 * row view wired to this listener dispatches correctly.
 */
@Route(path = "/mine/setting")
public class SettingsActivity extends BaseToolBarActivity implements View.OnClickListener{
    private RelativeLayout mFont_size_lay;
    private RelativeLayout mClear_lay;
    private RelativeLayout mCheck_lay;
    private RelativeLayout mAbout_lay;
    private RelativeLayout mRlCancellation;
    private TextView mCacheSize;
    private TextView mVersion;
    private TextView mExit;
    /**
     * Holds the launching intent's extra; getStringExtra gives null when the extra is missing, and
     * only the font-size value has any effect.
     */
    private String aiuiIntent = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so the value is already set before any base-class creation
        // work runs.
        aiuiIntent = getIntent().getStringExtra("common_aiui_intent_key");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_setting_activity_layout;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mFont_size_lay = findViewById(R.id.font_size_lay);
        mClear_lay = findViewById(R.id.clear_lay);
        mCheck_lay = findViewById(R.id.check_lay);
        mAbout_lay = findViewById(R.id.about_lay);
        mExit = findViewById(R.id.exit);
        mVersion = findViewById(R.id.version);
        mCacheSize = findViewById(R.id.cache_size);
        mFontSize = findViewById(R.id.font_size_text);
        mRlCancellation = findViewById(R.id.rl_cancellation);
        // Asynchronous: the cache label is filled in later from a worker thread, so it may briefly
        // show the layout's default text.
        calculateCacheSize();
        mVersion.setText("v" + CommonUtils.getCurrentVersionName(this));
        // Passing 0 makes getFontSize read the stored setting instead of a freshly chosen level.
        mFontSize.setText(getFontSize(0));
        // isLogin treats a null answer from the user module as logged out, so in that case both
        // rows stay hidden.
        if(isLogin()){
            mExit.setVisibility(View.VISIBLE);
            mRlCancellation.setVisibility(View.VISIBLE);
        }else{
            mExit.setVisibility(View.GONE);
            mRlCancellation.setVisibility(View.GONE);
        }
        // The listener must exist before showChangeFontSizeDialog may run below, because the
        // dialog receives it only when first built.
        listner = new ChangeFontSizeDialog.ChangeFontSizeListner() {
            @Override
            public void onSizeChanged(int selectedSize) {
                mFontSize.setText(getFontSize(selectedSize));
            }
        };
        // The null check is needed because the extra is optional; only this exact value opens the
        // dialog on entry.
        if (aiuiIntent != null && aiuiIntent.equals("common_aiui_setting_change_font_size")){
            showChangeFontSizeDialog();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.font_size_lay) {
            showChangeFontSizeDialog();
        } else if (id == R.id.clear_lay) {
            clearCahce();
        } else if (id == R.id.check_lay) {
            // A new helper is made on each tap; false is passed straight to checkUpdate.
            CheckUpdateHelper helper = new CheckUpdateHelper();
            helper.checkUpdate(this,false);
        } else if(id == R.id.about_lay){
            RouterHelper.open(this, "/mine/about");
        }else if(id == R.id.rl_cancellation){
            RouterHelper.open(this, "/usercenter/cancel_account ");
        } else if(id == R.id.exit){
            exit();
        }
    }

    /**
     * Created lazily on first use and then reused for the life of the activity.
     */
    private ChangeFontSizeDialog changeFontSizeDialog;
    private TextView mFontSize;

    private void showChangeFontSizeDialog(){
        // Built once, and the isShowing check keeps a repeated tap from showing the same dialog
        // twice.
        if (changeFontSizeDialog == null) {
            changeFontSizeDialog = new ChangeFontSizeDialog(this);
            changeFontSizeDialog.setListener(listner);
        }
        if (!changeFontSizeDialog.isShowing()) {
            changeFontSizeDialog.show();
        }
    }

    private ChangeFontSizeDialog.ChangeFontSizeListner listner;

    private void clearCahce(){
        // Read status is cleared by name through the router before the cache files are removed.
        RouterDataManager.doMineMethod(mContext, "deleteAllReadStatus", null);
        SettingsManager.clearCahce(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(SettingsActivity.this ,getString(R.string.mine_clean_cache_success));
                // The label is reset to "0M" directly rather than measured again.
                mCacheSize.setText("0M");
            }
        });
    }

    private void calculateCacheSize(){
        // Walking the directory is kept off the UI thread; any exception is printed and the label
        // keeps its previous text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long fileSize = 0;
                    String cacheSize = "";
                    fileSize += FileUtils.getFileSizes(ACache.getRootCacheDir());
                    cacheSize = FileUtils.FormatFileSize(fileSize);
                    // views may only be touched on the UI thread
                    final String sizeText = cacheSize;
                    runOnUiThread(() -> mCacheSize.setText(sizeText));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Maps levels 1 to 5 to labels ranging from extra small to extra large, and any other level
     * gives an empty string. 0 first means the stored setting is read, so a stored 3 yields "中".
     */
    private String getFontSize(int fontSize) {
        if (fontSize==0){
            fontSize = SettingsManager.getHtmlFontSize(this);
        }
        String fontSizeString = "";
        switch (fontSize) {
            case 1:
                fontSizeString = "特小";
                break;
            case 2:
                fontSizeString = "小";
                break;
            case 3:
                fontSizeString = "中";
                break;
            case 4:
                fontSizeString = "大";
                break;
            case 5:
                fontSizeString = "特大";
                break;
            default:
                break;
        }

        return fontSizeString;
    }

    /**
     * Shows a confirmation dialog. Confirming records the exit statistic, clears user data,
     * dismisses and calls back(); cancelling only dismisses.
     */
    private void exit(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.mine_make_sure_logout);
        builder.setPositiveButton(R.string.mine_determine, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                StatisticsUtil.exitApp(BaseApplication.getContext());
                clearUserData();
                dialogInterface.dismiss();
                back();
            }
        });
        builder.setNegativeButton(R.string.mine_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alertDialog = builder.show();
        // The style is applied to the window of the dialog that builder.show() returned.
        StyleManager.setStyle(alertDialog.getWindow());
    }

    private void clearUserData(){
        // A failure while clearing is printed and swallowed, so the logout flow still dismisses
        // and goes back.
        try{
            RouterDataManager.doUserMethod(this, "clearUserData", null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void login(int loginType){
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", loginType);
        map.put("callback", this);
        RouterDataManager.doUserMethod(mContext, "login", map);
    }
    /**
     * The router returns a plain Object, and a null answer counts as not logged in.
     */
    private boolean isLogin(){
        Object obj = RouterDataManager.doUserMethod(mContext, "isLogined", null);
        if(obj != null){
            return ((Boolean)obj).booleanValue();
        }
        return false;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public boolean useToolBar() {
        // Asks the base activity to show its toolbar, though initToolbar adds nothing to it.
        return true;
    }
}
