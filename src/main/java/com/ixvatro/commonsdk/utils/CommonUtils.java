/*
 * Stateless Android helpers that each stand alone. They cover process and app information,
 * keyboard hiding and clipboard copy. Dial and browser intents go through one private starter that
 * adds the new-task flag for non-activity contexts and logs instead of throwing when no app can
 * handle them. Lookups that can fail log the error and return an empty string.
 */
package com.ixvatro.commonsdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;

import java.io.FileInputStream;
import java.util.List;

/**
 * 通用工具类：进程、应用信息、键盘、剪贴板、外部跳转等
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * 当前进程名是否等于包名，即是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        // When every lookup fails the name is null, which compares unequal and so reports a
        // non-main process.
        return context.getPackageName().equals(getProcessName(context));
    }

    /**
     * 应用名称(application 的 label)；读取失败时返回 ""
     */
    public static String getAppName(Context context) {
        try {
            // loadLabel falls back to the package name when no label is set.
            CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            MLog.printStackTrace(e);
            return "";
        }
    }

    /**
     * 当前版本名，例如 "2.3.1"；读取失败时返回 ""
     */
    public static String getCurrentVersionName(Context context) {
        return DeviceParameter.getVersionName(context);
    }

    /**
     * 读取 application 节点下的 meta-data，数值型也按文本返回；不存在时返回 ""
     */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // toString keeps typed values readable: integer meta-data 123 comes back as "123", a
            // boolean as "true".
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            MLog.printStackTrace(e);
            return "";
        }
    }

    /**
     * 全屏(隐藏状态栏)，需在 setContentView 之前调用
     */
    public static void setFullScreen(Activity activity) {
        // Passing the flag as both value and mask turns it on without touching other window flags.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 焦点在 EditText 上且触摸点落在它之外时返回 true；v 为 null 或不是 EditText 时返回 false。
     * event 的坐标需为窗口坐标，例如 Activity.dispatchTouchEvent 收到的事件。
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // instanceof also rejects null, so a missing focus view never asks for the keyboard to be
        // hidden.
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        // Window coordinates match the event's coordinates, so a view inside a scrolled or offset
        // parent still lines up.
        v.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        // The bounds are strict: with left 100 and width 200, a touch at x 300 counts as outside
        // and returns true.
        return !(event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom);
    }

    /**
     * 按窗口 token 隐藏软键盘
     */
    public static void hideKeyboard(Context context, IBinder token) {
        // A view that is not attached to a window has a null token, so nothing is done.
        if (token == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS leaves in place a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏 Activity 的软键盘
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies the window's token.
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(activity, view.getWindowToken());
    }

    /**
     * 复制文本到剪贴板并提示
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        // A null text is copied as an empty string; the "text" label only describes the clip.
        cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        // The toast shows even when the copied text was empty.
        Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    /**
     * 打开拨号界面并填入号码(不直接拨出，无需 CALL_PHONE 权限)
     */
    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only fills in the number; " 12345 " becomes tel:12345.
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim())));
    }

    /**
     * 用系统浏览器打开链接；链接为空或没有可处理的应用时不做任何事
     */
    public static void startBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The url is trimmed but not otherwise checked before the intent is built.
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())));
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // ActivityNotFoundException when nothing can handle the intent.
            MLog.printStackTrace(e);
        }
    }

    private static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P the platform reports the process name directly.
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On older devices, this pid is matched against the running processes; a null list skips
        // to the file fallback.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Fallback: /proc/self/cmdline holds the process name, padded with NUL bytes.
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            // 256 bytes bound the name and the loop stops at the first NUL. A read that returns -1
            // leaves end at 0 and yields an empty string.
            byte[] buffer = new byte[256];
            int len = in.read(buffer);
            int end = 0;
            while (end < len && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, "UTF-8").trim();
        } catch (Exception e) {
            // The null return lets isMainProcess treat the name as unknown.
            return null;
        } finally {
            if (in != null) {
                try {
                    // Closed in finally so the file handle is released on both the return path and
                    // the exception path.
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static boolean isNetworkConnected() {
        // Delegates to DeviceParameter and needs no context here.
        return DeviceParameter.isNetworkConnected();
    }
}
