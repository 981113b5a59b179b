/*
 * Decides how a URL string is handled outside normal web loading and returns whether it dealt with
 * it, which a WebView client uses to stop its own load. The scheme picks the route: chinard
 * launches a WeChat mini program, http(s) opens the in-app link page when pageEnable is set, file
 * is left to the caller, tel asks before dialing, and any other scheme is parsed as an Intent and
 * started. An optional errorTip is shown as a toast when that last route fails.
 */
package com.ixvatro.commonview.widget.pdweb;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class SchemeRouter {

    /**
     * Defaults to opening http(s) links as in-app pages, with no error toast.
     */
    public static boolean router(final Context context, final String jstr) {
        return router(context, jstr, true);
    }

    public static boolean router(final Context context, final String jstr, boolean pageEnable) {
        return router(context, jstr, pageEnable, "");
    }

    public static boolean router(final Context context, final String jstr, boolean pageEnable, String errorTip) {
        if (TextUtils.isEmpty(jstr)) {
            return false;
        }
        Uri uri = Uri.parse(jstr);
        String path = uri.getPath();
        String host = uri.getHost();
        String scheme = uri.getScheme();
        MLog.s("SchemeRouter=scheme=" + scheme);
        MLog.s("SchemeRouter=path=" + path);
        MLog.s("SchemeRouter=host=" + host);
        // A relative string such as page.html has no scheme and is left to the caller.
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }

        // Every chinard URL is consumed, including one whose path is not /wxapp and which
        // therefore does nothing.
        if ("chinard".equals(scheme)) {
            //微信小程序
            if ("/wxapp".equals(path)) {
                // gid becomes the mini program's userName and path its start page; the release
                // build is launched.
                String id = uri.getQueryParameter("gid");
                String wxPath = uri.getQueryParameter("path");
                IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                if (wxapi.isWXAppInstalled()) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = id;
                    if (!TextUtils.isEmpty(wxPath)) {
                        req.path = wxPath;
                    }
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    wxapi.sendReq(req);
                } else {
                    ToastUtils.showShort(context, "请安装微信！");
                }
            }

            return true;
        } else if (scheme.startsWith("http") || scheme.startsWith("HTTP")) {
            // With pageEnable false this branch ends at the final return false, letting the
            // WebView load the page itself.
            if (pageEnable) {
                Bundle bundle = new Bundle();
                bundle.putString("url", jstr);
                RouterHelper.open(context, "/detail/link", bundle);
                return true;
            }
        } else if (scheme.startsWith("file") || scheme.startsWith("FILE")) {
            //file://
            return false;
        } else if (scheme.startsWith("tel") || scheme.startsWith("TEL")) {
            //tel:
            final String tel = jstr.substring(4);
            // The number is everything after the four characters tel:, so tel:12345 shows 12345,
            // and dialing happens only after the user confirms.
            new AlertDialog.Builder(context)
                    .setTitle("")
                    .setMessage(tel)
                    .setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            CommonUtils.callPhone(context, tel);
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
            return true;

        } else {
            try {
                Intent intent = null;
                // Clearing component and selector and adding BROWSABLE stop the URI from naming a
                // particular activity, so it can only start activities that accept browsable
                // intents.
                intent = Intent.getIntentOld(jstr);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                context.startActivity(intent);

                return true;
            } catch (Exception ex) {
                // A parse failure or missing handler still returns true, so the WebView never
                // tries to load the unknown scheme; the toast appears only when errorTip is
                // non-empty.
                ex.printStackTrace();
                if (!TextUtils.isEmpty(errorTip)) {
                    ToastUtils.showShort(context, errorTip);
                }
                return true;
            }
        }
        return false;
    }

    private static boolean isLogin(Context context) {
        // Any non-null answer is cast to Boolean; null counts as not logged in.
        Object obj = RouterDataManager.doUserMethod(context, "isLogined", null);
        if (obj != null) {
            return (Boolean) obj;
        }
        return false;
    }

    /**
     * True when at least one activity resolves the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.GET_SIGNATURES);
        return list.size() > 0;
    }
}
