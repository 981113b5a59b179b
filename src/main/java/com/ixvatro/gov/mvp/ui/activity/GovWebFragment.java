/*
 * Hosts a PDWebView that loads the URL passed as the "data" argument. It exposes GovJsBridge to
 * page scripts as "ForJsMethods" so the page can open native screens. The "isHomeGov" argument
 * decides whether the title bar is shown below the status bar and whether loading is lazy.
 * JavascriptInterface methods run on a WebView background thread, so each bridge method posts its
 * work through MainHandler.runOnUiThread before starting navigation.
 */
package com.ixvatro.gov.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.commonview.widget.pdweb.INativeBridge;
import com.ixvatro.commonview.widget.pdweb.PDWebView;
import com.ixvatro.gov.R;
import com.ixvatro.router.RouterHelper;

import java.net.URLDecoder;
import java.net.URLEncoder;

@Route(path = "/gov/web_fg")
public class GovWebFragment extends BaseViewFragment {
    boolean isHomeTitle;
    private PDWebView webView;
    private LinearLayout homeTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate; the fragment must be created with arguments, or
        // getArguments() returns null and this throws.
        isHomeTitle = getArguments().getBoolean("isHomeGov", false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view) {
        homeTitle = view.findViewById(R.id.fg_gov_home_web_title);
        webView = view.findViewById(R.id.wevView);
        // Registered in initView, before initData calls loadUrl, so the page can reach the bridge
        // from its first load.
        webView.addJavascriptInterface(new GovJsBridge(), GovJsBridge.NAME);
        if (isHomeTitle) {
            homeTitle.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) homeTitle.getLayoutParams();
            // The top margin grows by the status bar height so the title bar sits below the status
            // bar instead of under it.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + StatusBarUtil.getStatusBarHeight(mContext), layoutParams.rightMargin, layoutParams.bottomMargin);
        } else {
            homeTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gov_web;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The URL comes from the same arguments bundle, under the key "data".
        String loadUrl = getArguments().getString("data");
        webView.loadUrl(loadUrl);
    }

    @Override
    public boolean needLazy() {
        // The home variant is always lazy; any other variant defers to the base class's decision.
        if (isHomeTitle) {
            return true;
        } else {
            return super.needLazy();
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    class GovJsBridge implements INativeBridge {

        /**
         * The object name that page scripts call, for example ForJsMethods.goAllOrg(...).
         */
        static final String NAME = "ForJsMethods";

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

        }

        @JavascriptInterface
        public void goInstitutionDetail(final String id, final String name, final String url) {
            MLog.i(TAG + " GovJsBridge goInstitutionDetail id: " + id + " name: " + name + " url: " + url);
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("name", name);
                    bundle.putString("url", url);
                    RouterHelper.open(mContext, "/gov/list", bundle);
                }
            });
        }

        @JavascriptInterface
        public void goDetail(final String id, final String requestUrl, final String flagVideo, final String categoryId, final String cardId, final String column, final String isHot) {
            MLog.i(TAG + " GovJsBridge goDetail id: " + id + " categoryId: " + categoryId);
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An id starting with "http" is treated as a URL: it is URL-decoded and opened
                    // with ACTION_VIEW in whichever app handles it. The encoded and UTF-8 forms
                    // are only logged. A null id or any other id goes to the native detail
                    // dispatcher.
                    if (id != null && id.startsWith("http")) {
                        try {
                            String encodeUrl = URLEncoder.encode( id);
                            String decodeUrl = URLDecoder.decode(id);
                            String utf8Url = new String(id.getBytes("UTF-8"), "UTF-8");
                            MLog.i(TAG + " GovJsBridge goDetail id: " + id + " \n url: " + utf8Url + " \n encode: " + encodeUrl+ " \n decode: " + decodeUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(decodeUrl));
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Opened as native content with "gov" as both type arguments and an empty
                        // string plus null for the last two.
                        DispatchContentHelper.openDetail(mContext, id, "gov", "gov", categoryId, "",null);
                    }
                }
            });
        }

        @JavascriptInterface
        public void goAllOrg(String empity) {
            MLog.i(TAG + " GovJsBridge goAllOrg");
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RouterHelper.open(mContext, "/gov/all");
                }
            });
        }
    }
}
