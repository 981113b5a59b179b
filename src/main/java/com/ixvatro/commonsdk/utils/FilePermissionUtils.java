package com.ixvatro.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import zenmero.premission.PermissionCallback;
import zenmero.premission.PermissionsUtils;

/**
 * Sharing the app's files with other apps through its FileProvider, and the storage permission.
 */
public class FilePermissionUtils {

    /**
     * A content URI for the file, under the authority the manifest gives the app's FileProvider.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static void grantUriPermission(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public static void requestStorageNeedPermissions(Activity activity, PermissionCallback callback) {
        PermissionsUtils.requestPermission(activity, PermissionsUtils.REQUEST_PERMISSION_STORAGE, callback,
                PermissionsUtils.StorageNeedPermissions);
    }
}
