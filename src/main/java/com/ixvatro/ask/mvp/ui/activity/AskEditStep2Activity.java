/*
 * Thin host screen for AskEditStep2Fragment. The fragment is looked up through the router and
 * added to content_main under TAG_ASKEDITSTEP2. When a child screen started with request code 90
 * returns RESULT_OK, this screen passes the result on and closes, so earlier steps can close too.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.ask.R;
import com.ixvatro.ask.mvp.ui.fragment.AskEditStep2Fragment;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;

@Route(path = "/ask/edit_step2")
public class AskEditStep2Activity extends BaseToolBarActivity {

    private AskEditStep2Fragment mFragment;
    public static final String TAG_ASKEDITSTEP2 = "tag_askedit_step2";

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_content;
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mFragment = getFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_main, mFragment, TAG_ASKEDITSTEP2);
        transaction.commit();
        // executePendingTransactions runs the queued add at once, so the fragment is attached by
        // the time initView returns and not on a later frame.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 90 is handled here; OK results with any other code leave this
            // screen open.
            if (requestCode == 90) {
                setResult(RESULT_OK);
                back();
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolbar) {

    }


    private AskEditStep2Fragment getFragment() {
        // The route must give back an AskEditStep2Fragment; anything else fails this cast.
        return (AskEditStep2Fragment) RouterHelper.open(this, "/ask/edit_step2_fragment");
    }
}
