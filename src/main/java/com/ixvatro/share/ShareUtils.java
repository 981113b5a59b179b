/*
 * Share helpers that copy text to the clipboard, resolve the app name and manage local copies of
 * image assets. init starts a background thread that copies each asset named in ShareConfig.ASSETS
 * into the logo directory, skipping files that already exist. getDefaultLogoDir chooses
 * app-specific external storage when it is mounted and writable, otherwise internal storage, and
 * getDefaultLogoPath builds file paths inside it. Two static URL fields hold process-wide state
 * set through their setters.
 */
package com.ixvatro.share;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.mob.MobSDK;
import com.ixvatro.commonsdk.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShareUtils {
    public static final String FILE_SP = "file";
    public static final String ASSETS_LOGO_NAME = "ic_launcher3.png"; // 默认本地分享水印
    public static final String ASSETS_GOV_LOGO_NAME = "gov_logo2.png"; //认证号显示logo
    /**
     * Static and public, so every caller in the process sees the last value written here or
     * through the setters.
     */
    public static String shareImgUrl;
    public static String posterUrl;
    public static void copy(Context context, String str) {
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(str);
        ToastUtils.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns at once while the copies run on a new thread, so the files may not exist yet when a
     * share starts right after init.
     */
    public static void init(final Application application) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 先复制图片和生成图片,防止第一次使用时卡顿
                for (String name : ShareConfig.ASSETS) {
                    copyImageToSdcard(application, name);
                }
            }
        }).start();

    }

    public static void toast(Context context, int strResId) {
        Toast.makeText(context, strResId, Toast.LENGTH_SHORT).show();
    }

    /***
     *  把 assets 中的图片复制到本地存储目录，已存在则跳过
     * @param context
     * @param fileName
     */
    public static void copyImageToSdcard(Context context, String fileName) {
        InputStream is = null;
        FileOutputStream os = null;
        try {
            byte[] buffer = new byte[1024];
            is = context.getAssets().open(fileName);
            int length;
            // 拷贝到本地存储空间
            if (getDefaultLogoDir() != null) {
                if (!getDefaultLogoDir().exists()) {
                    getDefaultLogoDir().mkdirs();
                }
            } else {
                return;
            }
            // The file name is FILE_SP prefixed to the asset name, e.g. "gov_logo2.png" becomes
            // "filegov_logo2.png" inside the logo directory.
            File of = new File(getDefaultLogoPath(fileName));
            // An existing file is kept as is, so each asset is copied at most once per directory.
            if (of.exists()) {
                return;
            }
            of.createNewFile();
            os = new FileOutputStream(of);
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read into the 1024-byte buffer.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取分享 logo 的存储目录，外部存储不可写时使用内部存储
     *
     * @return
     */
    public static File getDefaultLogoDir() {
        File logoFileDir;
        Context context = MobSDK.getContext();
        File externalFileDir = context.getExternalFilesDir(null);
        // External storage is used only when it is mounted, the directory is non-null and
        // writable; otherwise the app's internal files directory is returned.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && externalFileDir != null && externalFileDir.canWrite()) {
            logoFileDir = context.getExternalFilesDir(null);
        } else {
            logoFileDir = context.getFilesDir();
        }
        return logoFileDir;
    }

    public static String getDefaultLogoPath(String name) {
        return new File(ShareUtils.getDefaultLogoDir(), ShareUtils.FILE_SP + name).getAbsolutePath();
    }

    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getPackageInfo(
                    context.getPackageName(), 0).applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string is returned when the package lookup fails.
            return "";
        }
    }

    public static void setShareImgUrl(String shareImgUrl) {
        ShareUtils.shareImgUrl = shareImgUrl;
    }

    public static void setPosterUrl(String posterUrl) {
        ShareUtils.posterUrl = posterUrl;
    }
}
