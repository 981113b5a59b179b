/*
 * Turns the app's files into content URIs other apps can open, and asks for storage and camera
 * permissions through PermissionsUtils. The authority is the package name plus ".fileprovider", so
 * it must match the provider declared in the manifest, or getUriForFile cannot resolve it.
 * grantUriPermission must be applied to the Intent that carries such a URI before it is sent, so
 * the receiver may read or write it. Permission results reach the given callback with the request
 * code PermissionsUtils picks for that permission group.
 */
package com.ixvatro.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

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
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for this provider.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static void grantUriPermission(Context context, Intent intent) {
        // Only flags are added: the receiving app may read and write the URIs in this one intent,
        // and nothing is granted until the intent is started.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public static void requestStorageNeedPermissions(Activity activity, PermissionCallback callback) {
        // The callback is told the outcome under the storage request code, with the granted or
        // denied permission names.
        PermissionsUtils.requestPermission(activity, PermissionsUtils.REQUEST_PERMISSION_STORAGE, callback,
                PermissionsUtils.StorageNeedPermissions);
    }

    /** Asks for the camera and storage that picking or taking a picture needs. */
    public static void dealPictureSelectPermission(Activity activity) {
        PermissionsUtils.requestPermission(activity, PermissionsUtils.REQUEST_PERMISSION_STORAGE_CAMERA,
                new PermissionCallback() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    }
                }, PermissionsUtils.CameraWithStoragePermissions);
    }
}
