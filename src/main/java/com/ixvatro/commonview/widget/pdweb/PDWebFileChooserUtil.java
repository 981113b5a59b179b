/*
 * Builds the system file chooser for a web file input and turns its result back into URIs.
 * onShowFileChooser asks for camera permission and then opens a chooser for the page's accepted
 * type; when permission is granted it adds capture intents that write into a new file in the app's
 * external Pictures directory, and that file's path is kept in the static imageOutFilePath or
 * videoOutFilePath. onShowFileChooserResult takes the Activity result for CHOOSE_SYSTEM_FILE,
 * prefers picked URIs and falls back to a captured file. The two static paths are the only state
 * linking the calls, so one chooser at a time is assumed.
 */
package com.ixvatro.commonview.widget.pdweb;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.commonsdk.utils.FilePermissionUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zenmero.premission.PermissionCallback;
import zenmero.premission.PermissionsUtils;

public class PDWebFileChooserUtil {

    /**
     * Request code passed to startActivityForResult; onShowFileChooserResult ignores results with
     * any other code.
     */
    public static final int CHOOSE_SYSTEM_FILE = 102;

    /**
     * Empty until a capture intent is prepared, and reset on every chooser launch so a file from
     * an earlier capture is not returned for a later pick.
     */
    public static String imageOutFilePath;
    public static String videoOutFilePath;

    public static void onShowFileChooser(Activity activity, WebChromeClient.FileChooserParams fileChooserParams) {
        // Both outcomes open the chooser; a denial only leaves out the camera entries.
        PermissionsUtils.requestCameraPermissions(activity, new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                onShowFileChooser(activity, fileChooserParams, true);
            }
            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                onShowFileChooser(activity, fileChooserParams, false);
            }
        });
    }

    private static void onShowFileChooser(Activity activity,
                                          WebChromeClient.FileChooserParams fileChooserParams,
                                          boolean grantPermissions) {
        imageOutFilePath = "";
        videoOutFilePath = "";

        Intent i = fileChooserParams.createIntent();
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (TextUtils.isEmpty(i.getType())) {
            i.setType("*/*");
        }
        String type = i.getType();

        // 有相机权限时，按类型把拍照/录像入口一并提供给用户
        List<Intent> intentCameras = new ArrayList<>();
        if (grantPermissions) {
            if (type.contains("image")) {
                List<Intent> intentList = getCameraTarget(activity, true);
                if (intentList != null && intentList.size() > 0) {
                    intentCameras.addAll(intentList);
                }
            } else if (type.contains("video")) {
                List<Intent> intentList = getCameraTarget(activity, false);
                if (intentList != null && intentList.size() > 0) {
                    intentCameras.addAll(intentList);
                }
            } else if (type.equals("*/*")) {
                List<Intent> intentList = getCameraTarget(activity, true);
                if (intentList != null && intentList.size() > 0) {
                    intentCameras.addAll(intentList);
                }
                List<Intent> intentList2 = getCameraTarget(activity, false);
                if (intentList != null && intentList.size() > 0) {
                    intentCameras.addAll(intentList2);
                }
            }
        }

        // The content picker is the main target, and the capture intents are attached as
        // EXTRA_INITIAL_INTENTS so they appear as extra entries in the same chooser.
        Intent intent = Intent.createChooser(i, "请选择打开方式");
        if (intentCameras.size() > 0) {
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentCameras.toArray(new Parcelable[]{}));
        }
        activity.startActivityForResult(intent, CHOOSE_SYSTEM_FILE);
    }

    /**
     * Returns one capture intent per activity that handles photo or video capture, all writing to
     * the same new file named from System.currentTimeMillis() with a .jpg or .mp4 suffix; videos
     * also go into the Pictures directory. The static path is set even when no capture activity is
     * found.
     */
    public static List<Intent> getCameraTarget(Activity activity, boolean isJpg) {
        List<Intent> cameraIntentList = new ArrayList<Intent>();
        Intent captureIntent = new Intent(isJpg ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
        List<ResolveInfo> listCam = activity.getPackageManager().queryIntentActivities(captureIntent, 0);
        String fileName = System.currentTimeMillis() + (isJpg ? ".jpg" : ".mp4");
        File absoluteFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        // The capture app writes into this directory, so it has to exist before the intent is
        // sent.
        if (!absoluteFile.getParentFile().exists()) {
            absoluteFile.getParentFile().mkdirs();
        }
        if (isJpg) {
            imageOutFilePath = absoluteFile.toString();
        } else {
            videoOutFilePath = absoluteFile.toString();
        }

        // One output URI is shared by every intent in the list, so whichever camera the user picks
        // writes the same file.
        Uri outputFileUri = FilePermissionUtils.getUriForFile(activity, absoluteFile);

        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent takePictureIntent = new Intent(captureIntent);
            // Each copy is pinned to one capture activity, so each shows up as its own entry in
            // the chooser.
            takePictureIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            takePictureIntent.setPackage(packageName);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            cameraIntentList.add(takePictureIntent);
        }
        return cameraIntentList;
    }

    public static void onShowFileChooserResult(int requestCode, int resultCode, Intent data,
                                               ValueCallback<Uri[]> valueCallback) {
        // When the code matches and a callback exists, onReceiveValue is called exactly once: null
        // on cancel, otherwise the picked or captured URIs, which may still be null.
        if (requestCode == CHOOSE_SYSTEM_FILE) {
            if (valueCallback != null) {
                if (Activity.RESULT_OK == resultCode) {
                    Uri[] results = null;
                    if (data != null) {
                        //选择文件
                        Uri uriData = data.getData();
                        // A multiple selection arrives as ClipData and takes precedence over
                        // getData; three picked images, for example, give a three-element array.
                        if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                            results = new Uri[data.getClipData().getItemCount()];
                            for (int k = 0; k < results.length; k++) {
                                results[k] = data.getClipData().getItemAt(k).getUri();
                            }
                        } else if (uriData != null) {
                            results = new Uri[]{uriData};
                        }
                    }
                    // A capture app given EXTRA_OUTPUT can return no data, so an existing output
                    // file stands in for the result, the image checked before the video.
                    if (results == null) { //照相
                        if (!TextUtils.isEmpty(imageOutFilePath)) {
                            File imageFile = new File(imageOutFilePath);
                            // getCameraTarget never creates the file itself, so it exists only if
                            // a capture app wrote to it.
                            if (imageFile.exists()) {
                                results = new Uri[]{
                                        FilePermissionUtils.getUriForFile(BaseApplication.getContext(), imageFile)};
                            }
                        }
                        if (results == null && !TextUtils.isEmpty(videoOutFilePath)) {
                            File videoFile = new File(videoOutFilePath);
                            if (videoFile.exists()) {
                                results = new Uri[]{
                                        FilePermissionUtils.getUriForFile(BaseApplication.getContext(), videoFile)};
                            }
                        }
                    }
                    valueCallback.onReceiveValue(results);
                } else {
                    valueCallback.onReceiveValue(null);
                }
            }
        }
    }
}
