/*
 * Asks the server whether a newer release exists for the installed version code and, if one does,
 * shows an upgrade dialog. The dialog either installs an APK that was already downloaded or hands
 * the download URL to UpdateService. The two methods are linked by a non-clearing preference keyed
 * by the MD5 of the download URL. downloadUpdateFile writes the saved APK path under that key, and
 * checkUpdate reads it to decide between install and download. The reply type decides between an
 * optional update, a forced update, or no update.
 */
package com.ixvatro.mine.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.ixvatro.android.style.StyleManager;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MD5Util;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.download.DownloadManager;
import com.ixvatro.mine.R;
import com.ixvatro.mine.bean.VersionResult;
import com.ixvatro.mine.common.MineApiService;

import java.io.File;

public class CheckUpdateHelper {

        /**
         * Server type codes: "1" is an optional update and "2" is a forced one. Any other value,
         * including null, is treated as no update available.
         */
        private static String TYPE_UPDATE_RELAX = "1";
        private static String TYPE_UPDATE_FORCE = "2";

        /**
         * auto separates a background check from one the user started. When auto is false, a
         * no-update reply shows a toast. Forced mode applies only when auto is true, so a manual
         * check that gets type "2" still shows a closable dialog.
         */
        public void checkUpdate(final Activity activity, final boolean auto) {

            String versionStr = DeviceParameter.getVersionCode(activity);

            Api.getDefault(MineApiService.class).checkUpdate(versionStr)
                    .compose(RxSchedulers.io_Main())
                    .subscribe(new RxObserver<VersionResult>() {

                        @Override
                        public void onNext(VersionResult result) {

                            // Replies that fail ResultUtil.isOK or carry no data are dropped
                            // silently, with no toast even for a manual check.
                            if (ResultUtil.isOK(result) && result.getData() != null) {

                                String type = result.getData().getType();
                                if (TYPE_UPDATE_RELAX.equals(type) || TYPE_UPDATE_FORCE.equals(type)) {
                                    // The reply arrives after the network call finishes, and the
                                    // activity may be gone or finishing by then. In that case no
                                    // dialog is built.
                                    if (activity == null || activity.isFinishing()) {
                                        return;
                                    }

                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    final AlertDialog dialog;
                                    View view = LayoutInflater.from(activity).inflate(R.layout.mine_view_upgrade, null);
                                    TextView desc = view.findViewById(R.id.mine_view_upgrade_des);
                                    TextView go = view.findViewById(R.id.mine_view_upgrade_go);
                                    View close = view.findViewById(R.id.mine_view_upgrade_close);
                                    View tips = view.findViewById(R.id.downloadTips);
                                    TextView title = view.findViewById(R.id.title);
                                    View line = view.findViewById(R.id.line);

                                    String download_url = result.getData().getDownload_url();
                                    // The lookup key is the MD5 of the download URL, the same key
                                    // downloadUpdateFile writes. The empty default means nothing
                                    // was downloaded yet.
                                    final String filePath = PreferenceNoClearUtils.getStringPreference(MD5Util.getMD5(download_url), "", BaseApplication.getContext());
                                    // A stored path alone is not enough: the file must still
                                    // exist. If the APK was deleted, the dialog falls back to
                                    // downloading again.
                                    final boolean isDownload = !TextUtils.isEmpty(filePath) && (new File(filePath).exists());
                                    // Example: auto=true with type "2" gives a forced dialog;
                                    // auto=false with type "2", or any auto value with type "1",
                                    // gives an optional one.
                                    final boolean isForceUpdate = auto && TYPE_UPDATE_FORCE.equals(type);

                                    // The tip shows only when a local package will be installed.
                                    // INVISIBLE rather than GONE keeps its space, so the layout
                                    // does not shift.
                                    if (isDownload) {
                                        tips.setVisibility(View.VISIBLE);
                                    } else {
                                        tips.setVisibility(View.INVISIBLE);
                                    }

                                    // A forced update hides the close button and its divider and
                                    // uses the "upgrade required" title. Together with
                                    // setCancelable(false) below, the only way out is the go
                                    // button.
                                    if (isForceUpdate) {
                                        close.setVisibility(View.GONE);
                                        line.setVisibility(View.GONE);
                                        title.setText("您当前的版本需要升级");
                                    } else {
                                        close.setVisibility(View.VISIBLE);
                                        line.setVisibility(View.VISIBLE);
                                        title.setText("发现新版本");
                                    }

                                    desc.setText(result.getData().getDescription());
                                    builder.setView(view);
                                    // Back press and touches outside the dialog dismiss it only
                                    // for an optional update.
                                    builder.setCancelable(!isForceUpdate);
                                    dialog = builder.show();

                                    // Centers the dialog and sizes it to its content. The
                                    // transparent window background leaves the inflated layout to
                                    // draw the visible shape.
                                    final Window window = dialog.getWindow();
                                    window.setGravity(Gravity.CENTER);
                                    WindowManager.LayoutParams lp = window.getAttributes();
                                    lp.gravity = Gravity.CENTER;
                                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                                    dialog.getWindow().setAttributes(lp);
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                                    // Go installs the stored APK when it exists, otherwise it
                                    // starts UpdateService with the URL. The dialog is dismissed
                                    // in both cases, including a forced one.
                                    go.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        protected void onNoDoubleClick(View v) {
                                            if (isDownload) {
                                                //安装
                                                UpdateService.installAPK(new File(filePath));
                                            } else {
                                                //下载更新
                                                UpdateService.start(activity, download_url);
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    // Closing an optional dialog on Wi-Fi with no local package
                                    // starts a quiet background download. Its stored path lets the
                                    // next check offer a direct install instead of a download.
                                    close.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        protected void onNoDoubleClick(View v) {
                                            dialog.dismiss();

                                            //Wi-Fi网络,且本地不存在安装包文件时后台更新
                                            if (NetworkUtils.isActiveNetworkWifi(BaseApplication.getContext())
                                                    && !isDownload) {
                                                downloadUpdateFile(download_url);
                                            }
                                        }
                                    });

                                    StyleManager.setStyle(window);
                                } else {
                                    // The type is neither "1" nor "2", so the client is current.
                                    // Only a manual check reports this, using the application
                                    // context if the activity is gone.
                                    if (!auto) {
                                        ToastUtils.showShort(activity != null && !activity.isFinishing() ? activity : BaseApplication.getContext(), "您的客户端版本已是最新版");
                                    }
                                }
                            }
                        }

                        // Network or server errors are ignored, so a manual check that fails shows
                        // nothing.
                        @Override
                        public void onError(int code) {

                        }
                    });

        }

        /**
         * Downloads the APK into FileCache's APK directory. On success, it records the saved path
         * under the MD5 of the original URL, which is the key checkUpdate reads.
         */
        public void downloadUpdateFile(final String down_url) {

            try {
                String url = down_url;

                // The name is the text between the last "/" and the last "." plus ".apk". For
                // example, a URL ending in "/app-release.apk" gives "app-release.apk". If no "."
                // follows the last "/", substring throws, and the catch below means no download
                // starts.
                String fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".")) + ".apk";
                String filePath = FileCache.getApkPath();

                DownloadManager.getInstance().downloadFile(url, filePath, fileName, null, new DownloadManager.DownloadCallBack() {

                    @Override
                    public void onSuccess(String filePath) {
                        // The key is built from down_url, not from the callback's filePath, which
                        // shadows the outer local of the same name.
                        PreferenceNoClearUtils.saveStringPreference(MD5Util.getMD5(down_url), filePath, BaseApplication.getContext());
                    }
                });
            } catch (Exception e) {
                // Any failure here, such as a null URL or an unparsable name, is only printed, and
                // nothing is stored.
                e.printStackTrace();
            }
        }
}
