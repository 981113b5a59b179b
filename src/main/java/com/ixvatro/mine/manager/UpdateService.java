/*
 * Downloads an update APK from a URL passed in the start intent, shows its progress in an ongoing
 * notification, then records the saved path and opens the system installer. start() launches the
 * service, and onHandleIntent prepares the target file, posts the notification and runs
 * downloadUpdateFile. The download loop never touches the notification itself; it sends DOWN_ING,
 * DOWN_OK or DOWN_ERROR messages to handler, which rebuilds the notification from the shared
 * builder. Static flags isStart and isCreateNotify are shared with the static start() and stop()
 * helpers, so they live outside any one instance.
 */
package com.ixvatro.mine.manager;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.MD5Util;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.commonsdk.utils.FilePermissionUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.NotifyUtils;
import com.ixvatro.mine.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;

public class UpdateService extends IntentService {
    private static final int DOWN_ERROR = 0;
    private static final int DOWN_OK = 1;
    private static final int DOWN_ING = 2;
    private String app_name;
    private static int notification_id;
    private static String down_url;
    /**
     * True from onCreate until onDestroy; start() checks it to ignore repeat requests, and the
     * download loop stops reading once it turns false.
     */
    public static boolean isStart = false;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private String updateFile;
    /**
     * Set once a progress notification has been posted and cleared after a successful install
     * hand-off, so stop() only cancels a notification that exists.
     */
    private static boolean isCreateNotify = false;

    public static void start(Context context, String url) {
        // A request made while a download is running is dropped, not queued, so the URL of the
        // second call is lost.
        if (!isStart) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra("down_url", url);
            context.startService(intent);
        }
    }

    public static void stop(Context context) {
        try {
            if (isCreateNotify) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel(notification_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UpdateService(String name) {
        super(name);
    }

    public UpdateService() {
        super("");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isStart = true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            app_name = intent.getStringExtra("app_name");
            down_url = intent.getStringExtra("down_url");
            String fileName = down_url.substring(down_url.lastIndexOf("/") + 1,
                    down_url.lastIndexOf("."));
            File file = new File(FileCache.getApkPath() + fileName + ".apk");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // The notification and builder must exist before downloading, because handler
            // dereferences builder and notificationManager for every message.
            createNotification();
            downloadUpdateFile(down_url, file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the initial 0% notification; the builder kept here is reused by handler for every
     * later update.
     */
    public void createNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        builder = NotifyUtils.getNotificationCompatBuilder(this, true);

        // On API 21 and 22 a custom RemoteViews layout carries title, icon, time and progress;
        // other versions use the builder's standard title and progress bar.
        if (isLToM()) {
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.updae_notification);
            contentView.setTextViewText(R.id.title, "下载中");
            contentView.setImageViewResource(R.id.icon, R.mipmap.ic_launcher);
            contentView.setTextViewText(R.id.time, getTime());
            contentView.setProgressBar(R.id.progress, 100, 0, false);
            builder.setContent(contentView);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            }
            builder.setContentTitle("下载中");
            builder.setProgress(100, 0, false);
        }
        builder.setSmallIcon(R.drawable.push_ic_launcher);
        builder.setTicker("下载中");
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        notificationManager.notify(notification_id, builder.build());
        isCreateNotify = true;
    }

    /**
     * Returns the current time as "HH:mm", or an empty string if formatting throws.
     */
    private static String getTime() {
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            result = sdf.format(System.currentTimeMillis());
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Turns download messages into notification changes, keeping notification work out of
     * downloadUpdateFile.
     */
    final Handler handler = new MainHandler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_ING: {
                    int progress = msg.arg1;
                    if (isLToM()) {
                        // With a custom content view the progress lives in the RemoteViews, so a
                        // freshly built notification's contentView is edited and posted instead of
                        // calling builder.setProgress.
                        Notification notification = builder.build();
                        RemoteViews contentView = notification.contentView;
                        contentView.setProgressBar(R.id.progress, 100, progress, false);
                        contentView.setTextViewText(R.id.title, "下载中..." + progress + "%");
                        notificationManager.notify(notification_id, notification);
                    } else {
                        builder.setProgress(100, progress, false);
                        builder.setContentTitle("下载中..." + progress + "%");
                        notificationManager.notify(notification_id, builder.build());
                    }
                    break;
                }
                case DOWN_ERROR: {
                    if (isLToM()) {
                        Notification notification = builder.build();
                        RemoteViews contentView = notification.contentView;
                        contentView.setTextViewText(R.id.title, "下载失败");
                        notificationManager.notify(notification_id, notification);
                    } else {
                        builder.setContentTitle("下载失败");
                        builder.setOngoing(false);
                        builder.setAutoCancel(true);
                        notificationManager.notify(notification_id, builder.build());
                        isCreateNotify = true;
                    }
                    break;
                }
                case DOWN_OK: {
                    // The saved APK path is stored in preferences under the MD5 of the download
                    // URL, so later code can find the file for that URL.
                    String md5 = MD5Util.getMD5(down_url);
                    PreferenceNoClearUtils.saveStringPreference(md5, updateFile, BaseApplication.getContext());
                    installAPK(new File(updateFile));
                    // The progress notification is removed once the installer has been launched.
                    notificationManager.cancel(notification_id);
                    isCreateNotify = false;
                    break;
                }
                default:
                    UpdateService.this.stopSelf();
                    break;
            }
        }
    };

    /**
     * 下载文件
     *
     * @param url        文件URL地址
     * @param updateFile 下载文件保存地址
     * @return 是否下载完成
     */
    public boolean downloadUpdateFile(String url, String updateFile) {
        long current_size = 0;
        long size = 0;
        int progress = 0;
        int tempProgress = 0;
        this.updateFile = updateFile;
        InputStream is = null;
        FileOutputStream fs = null;
        try {
            URL resourceUrl = new URL(url);
            URLConnection conn = resourceUrl.openConnection();
            conn.connect();
            // getContentLength gives -1 when the server sends no length, which the checks below
            // treat as unknown size.
            size = conn.getContentLength();
            is = conn.getInputStream();
            if (is != null) {
                fs = new FileOutputStream(this.updateFile);
                byte[] buffer = new byte[128];
                int ch = -1;
                // A read of 0 or -1 ends the loop, and so does isStart turning false in onDestroy.
                while ((ch = is.read(buffer)) > 0 && isStart) {
                    current_size += ch;
                    fs.write(buffer, 0, ch);
                    // Percent is computed in long arithmetic to avoid overflow, e.g. 250 of 1000
                    // bytes gives 25; with unknown size it stays at the previous value, so no
                    // progress message is sent.
                    progress = size > 0 ? (int) ((current_size * 100) / size) : tempProgress;
                    // A message is sent only when the whole percent changes, giving at most about
                    // a hundred updates however small the 128-byte reads are.
                    if (progress != tempProgress) {
                        Message message = handler.obtainMessage();
                        message.what = DOWN_ING;
                        // This division only runs when size is positive, because an unknown size
                        // never changes progress.
                        message.arg1 = (int) ((current_size * 100) / size);
                        handler.sendMessage(message);
                        tempProgress = progress;
                    }
                }
                // Success means every declared byte arrived, or, with unknown length, the stream
                // ended without the service stopping; a shorter or interrupted read returns false
                // without any message.
                if (current_size == size || (size < 0 && isStart)) {
                    Message message = handler.obtainMessage();
                    message.what = DOWN_OK;
                    handler.sendMessage(message);
                } else {
                    return false;
                }
            } else {
                throw new RuntimeException("stream is null");
            }
        } catch (Exception e) {
            Message message = handler.obtainMessage();
            message.what = DOWN_ERROR;
            handler.sendMessage(message);
            return false;
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * 安装新版本
     */
    public static void installAPK(File file) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FilePermissionUtils.grantUriPermission(BaseApplication.getContext(), intent);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(FilePermissionUtils.getUriForFile(BaseApplication.getContext(), file), "application/vnd.android.package-archive");
            BaseApplication.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Clearing the flag lets start() launch again and makes any running download loop stop
            // at its next read.
            isStart = false;
        } catch (Exception e) {

        }
    }

    /**
     * True only on API 21 and 22, the versions that use the custom notification layout.
     */
    public boolean isLToM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
