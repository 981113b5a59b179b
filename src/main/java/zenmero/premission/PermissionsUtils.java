/*
 * Wraps AndPermission runtime-permission requests for Activity, Fragment and Context callers, with
 * an optional explanatory pre-dialog before the system prompt and an optional settings dialog when
 * a permission has been permanently denied. Each caller type has four requestPermission overloads.
 * The shorter ones fill in defaults from PermissionConfig and funnel into the six-argument form,
 * which decides whether to show the pre-dialog and then hands off to a private
 * requestPermissionImpl. That method runs the AndPermission request and routes the result to the
 * PermissionCallback. Preset permission arrays pair with fixed request codes in convenience
 * methods. Write-settings and overlay access instead open system settings screens through
 * startActivityForResult, so their results arrive in onActivityResult.
 */
package zenmero.premission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.Arrays;
import java.util.List;

public class PermissionsUtils {
    /**
     * Request codes that tell results apart. The first two go only to startActivityForResult in
     * the settings-screen methods below. The rest go to AndPermission as requestCode and come back
     * in the PermissionCallback.
     */
    public static final int REQUEST_PERMISSION_WRTTING_SETTING = 0x0BB9;
    public static final int REQUEST_PERMISSION_SYS_ALERT_WINDOW = 0x0BBA;
    public static final int REQUEST_PERMISSION_IMEI_STORAGE_CAMERA = 0x0BBB;
    public static final int REQUEST_PERMISSION_STORAGE = 0x0BBC;
    public static final int REQUEST_PERMISSION_LOCALE = 0x0BBD;
    public static final int REQUEST_PERMISSION_CAMERA = 0x0BBE;
    public static final int REQUEST_PERMISSION_IMEI = 0x0BBF;
    public static final int REQUEST_PERMISSION_STORAGE_CAMERA = 0x0BC0;
    /**
     * Preset permission sets used by the convenience methods. Their contents decide which sections
     * getFinalText puts into the pre-dialog text. Both storage permissions here yield a single
     * storage section.
     */
    public static String[] StorageNeedPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] LocaledNeedPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * With getFinalText this set yields three sections in a fixed order: IMEI, then storage, then
     * camera.
     */
    public static String[] IMEI_STORGE_CAMERA = new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] CameraWithStoragePermissions = new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] GetIMEINeedPermissions = new String[]{Manifest.permission.READ_PHONE_STATE};
    public static String[] CameraNeedPermissions = new String[]{Manifest.permission.CAMERA};


    /**
     * Uses the global default for checkDenied and passes an empty text through the overload below.
     * The six-argument form then builds a pre-dialog text only if PermissionConfig enables it.
     */
    public static void requestPermission(final Activity activity, final int requestCode,final PermissionCallback permissionCallback, String... permissions) {
        requestPermission(activity,requestCode,PermissionConfig.getDefaultCheckDenied(),permissionCallback,permissions);
    }

    /**
     * A caller-supplied non-empty text always shows the pre-dialog, provided a dialog is
     * configured, whatever getUsePreDialog returns.
     */
    public static void requestPermission(final Activity activity, final int requestCode, String text, final PermissionCallback permissionCallback, String... permissions) {
        requestPermission(activity,requestCode,PermissionConfig.getDefaultCheckDenied(),text,permissionCallback,permissions);
    }

    /**
     * The empty string marks "no custom text"; TextUtils.isEmpty treats it and null alike.
     */
    public static void requestPermission(final Activity activity, final int requestCode, boolean checkDenied, final PermissionCallback permissionCallback, String... permissions) {
        requestPermission(activity,requestCode,checkDenied,"",permissionCallback,permissions);
    }

    /**
     * Main Activity path. It can finish synchronously, calling onSucceed before returning when
     * everything is already granted, or asynchronously through the dialog buttons or
     * AndPermission.
     */
    public static void requestPermission(final Activity activity, final int requestCode,final boolean checkDenied, String text, final PermissionCallback permissionCallback, String... permissions) {
        final List<String> pmList = Arrays.asList(permissions);
        // Text is generated only when the caller gave none and pre-dialogs are enabled. If no
        // known permission is in the list, getFinalText returns "" and the request goes out
        // directly.
        if(TextUtils.isEmpty(text)&&PermissionConfig.getUsePreDialog()){
            text = getFinalText(pmList);
        }
        // Without text there is no local granted-check here, so AndPermission alone decides
        // whether the system prompt appears.
        if(TextUtils.isEmpty(text)){
            requestPermissionImpl(activity, requestCode, checkDenied, permissionCallback, permissions);
        }else{
            // Skips the pre-dialog when every requested permission is already held. The callback
            // then gets the caller's own requestCode and the full requested list.
            if (AndPermission.hasPermission(activity,pmList)){
                if(permissionCallback!=null){
                    permissionCallback.onSucceed(requestCode, pmList);
                }
                return;
            }
            // A non-empty text with no dialog registered falls back to a direct request, and the
            // text is dropped.
            if(PermissionConfig.getInstance().getPermissionDialog()!=null) {
                // The first listener is the proceed action and the second is the decline action.
                // The raw permissions array is passed on to the dialog as well.
                PermissionConfig.getInstance().getPermissionDialog().showDialog(activity, text, new PermissionDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Only after the user agrees in the pre-dialog is the system request
                        // started, with the same checkDenied and callback.
                        requestPermissionImpl(activity, requestCode, checkDenied, permissionCallback, permissions);
                    }
                }, new PermissionDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Declining the pre-dialog reports every requested permission as failed
                        // without asking the system.
                        if(permissionCallback!=null){
                            permissionCallback.onFailed(requestCode, pmList);
                        }
                    }
                }, permissions);
            } else {
                // Same outcome as the no-text branch, but it is reached only after the
                // already-granted check above.
                requestPermissionImpl(activity, requestCode, checkDenied, permissionCallback, permissions);
            }
        }
    }

    /**
     * Fragment counterpart; defaults resolve exactly as in the Activity overloads.
     */
    public static void requestPermission(final Fragment fragment, final int requestCode, final PermissionCallback permissionCallback, String... permissions) {
        requestPermission(fragment,requestCode,PermissionConfig.getDefaultCheckDenied(),permissionCallback,permissions);
    }

    public static void requestPermission(final Fragment fragment, final int requestCode, String text, final PermissionCallback permissionCallback, String... permissions) {
        requestPermission(fragment,requestCode,PermissionConfig.getDefaultCheckDenied(),text,permissionCallback,permissions);
    }

    public static void requestPermission(final Fragment fragment, final int requestCode, boolean checkDenied, final PermissionCallback permissionCallback, String... permissions) {
        requestPermission(fragment,requestCode,checkDenied,"",permissionCallback,permissions);
    }

    /**
     * Fragment path. The granted-check and pre-dialog use fragment.getActivity(), while the actual
     * request in requestPermissionImpl is built from the fragment itself.
     */
    public static void requestPermission(final Fragment fragment, final int requestCode,final boolean checkDenied, String text, final PermissionCallback permissionCallback, String... permissions) {
        final List<String> pmList = Arrays.asList(permissions);
        if(TextUtils.isEmpty(text)&&PermissionConfig.getUsePreDialog()){
            text = getFinalText(pmList);
        }
        if(TextUtils.isEmpty(text)){
            requestPermissionImpl(fragment, requestCode, checkDenied, permissionCallback, permissions);
        }else{
            // Needs the fragment to be attached, because both this check and the dialog take its
            // host Activity.
            if (AndPermission.hasPermission(fragment.getActivity(),pmList)){
                if(permissionCallback!=null){
                    permissionCallback.onSucceed(requestCode, pmList);
                }
                return;
            }
            if(PermissionConfig.getInstance().getPermissionDialog()!=null) {
                PermissionConfig.getInstance().getPermissionDialog().showDialog(fragment.getActivity(), text, new PermissionDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        requestPermissionImpl(fragment, requestCode, checkDenied, permissionCallback, permissions);
                    }
                }, new PermissionDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        if(permissionCallback!=null){
                            permissionCallback.onFailed(requestCode, pmList);
                        }
                    }
                }, permissions);
            } else {
                requestPermissionImpl(fragment, requestCode, checkDenied, permissionCallback, permissions);
            }
        }
    }

    /**
     * Context counterpart for callers that have no Activity or Fragment handy.
     */
    public static void requestPermission(final Context context, final int requestCode, final PermissionCallback permissionCallback, String... permissions) {
        requestPermission(context,requestCode,PermissionConfig.getDefaultCheckDenied(),permissionCallback,permissions);
    }

    public static void requestPermission(final Context context, final int requestCode, String text, final PermissionCallback permissionCallback, String... permissions) {
        requestPermission(context,requestCode,PermissionConfig.getDefaultCheckDenied(),text,permissionCallback,permissions);
    }

    public static void requestPermission(final Context context, final int requestCode, boolean checkDenied, final PermissionCallback permissionCallback, String... permissions) {
        requestPermission(context,requestCode,checkDenied,"",permissionCallback,permissions);
    }

    /**
     * Context path. It mirrors the Activity logic, but the permanent-denial handling in its
     * requestPermissionImpl works only when the context is actually an Activity.
     */
    public static void requestPermission(final Context context, final int requestCode,final boolean checkDenied, String text, final PermissionCallback permissionCallback, String... permissions) {

        final List<String> pmList = Arrays.asList(permissions);
        if(TextUtils.isEmpty(text)&&PermissionConfig.getUsePreDialog()){
            text = getFinalText(pmList);
        }
        if(TextUtils.isEmpty(text)){
            requestPermissionImpl(context, requestCode, checkDenied, permissionCallback, permissions);
        }else{

            if (AndPermission.hasPermission(context,pmList)){
                if(permissionCallback!=null){
                    permissionCallback.onSucceed(requestCode, pmList);
                }
                return;
            }
            if(PermissionConfig.getInstance().getPermissionDialog()!=null) {
                // The dialog receives the plain Context; whether it can show from a non-Activity
                // context depends on the registered PermissionDialog.
                PermissionConfig.getInstance().getPermissionDialog().showDialog(context, text, new PermissionDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        requestPermissionImpl(context, requestCode, checkDenied, permissionCallback, permissions);
                    }
                }, new PermissionDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        if(permissionCallback!=null){
                            permissionCallback.onFailed(requestCode, pmList);
                        }
                    }
                }, permissions);
            } else {
                requestPermissionImpl(context, requestCode, checkDenied, permissionCallback, permissions);
            }
        }
    }

    /**
     * Runs the AndPermission request and maps its listener onto PermissionCallback. onSucceed is
     * forwarded as is. onFailed may first go through the settings dialog.
     */
    private static void requestPermissionImpl(final Activity activity,final int requestCode, final boolean checkDenied,final PermissionCallback permissionCallback,String... permissions){
        AndPermission.with(activity)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int grantedRequestCode,
                                          @NonNull List<String> grantedPermissions) {
                        // The callback is optional everywhere. A null callback means the request
                        // still runs, but results are discarded.
                        if(permissionCallback!=null) {
                            permissionCallback.onSucceed(grantedRequestCode, grantedPermissions);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // The settings dialog appears only when checkDenied is on and at least one
                        // denied permission is flagged as permanently denied. Any other denial is
                        // reported immediately.
                        if (checkDenied && AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                            // Only the negative button has a listener attached here. On this path
                            // the callback hears of the failure solely through that button.
                            AndPermission.defaultSettingDialog(activity, requestCode)
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(permissionCallback!=null) {
                                                permissionCallback.onFailed(requestCode, deniedPermissions);
                                            }
                                        }
                                    })
                                    .show();
                        } else {
                            // Ordinary denial, or checkDenied off: the caller gets the denied list
                            // straight away.
                            if(permissionCallback!=null) {
                                permissionCallback.onFailed(requestCode, deniedPermissions);
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * Same as the Activity version, but AndPermission is driven through the fragment for both the
     * request and the permanent-denial check.
     */
    private static void requestPermissionImpl(final Fragment fragment,final int requestCode, final boolean checkDenied,final PermissionCallback permissionCallback,String... permissions){
        AndPermission.with(fragment)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int grantedRequestCode,
                                          @NonNull List<String> grantedPermissions) {
                        if(permissionCallback!=null) {
                            permissionCallback.onSucceed(grantedRequestCode, grantedPermissions);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // The permanent-denial check and the settings dialog take the fragment,
                        // not its host Activity.
                        if (checkDenied && AndPermission.hasAlwaysDeniedPermission(fragment, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(fragment, requestCode)
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(permissionCallback!=null) {
                                                permissionCallback.onFailed(requestCode, deniedPermissions);
                                            }
                                        }
                                    })
                                    .show();
                        } else {
                            if(permissionCallback!=null) {
                                permissionCallback.onFailed(requestCode, deniedPermissions);
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * Context version of the request. Its success path is identical, and only the failure handling
     * differs.
     */
    private static void requestPermissionImpl(final Context context,final int requestCode,final boolean checkDenied,final PermissionCallback permissionCallback,String... permissions){
        AndPermission.with(context)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int grantedRequestCode,
                                          @NonNull List<String> grantedPermissions) {
                        if(permissionCallback!=null) {
                            permissionCallback.onSucceed(grantedRequestCode, grantedPermissions);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // the settings dialog needs an Activity
                        if (checkDenied && context instanceof Activity && AndPermission.hasAlwaysDeniedPermission((Activity)context, deniedPermissions)) {
                            AndPermission.defaultSettingDialog((Activity)context, requestCode)
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(permissionCallback!=null) {
                                                permissionCallback.onFailed(requestCode, deniedPermissions);
                                            }
                                        }
                                    })
                                    .show();
                        } else {
                            // A context that is not an Activity always lands here, even with
                            // checkDenied on, so the caller gets the failure with no settings
                            // dialog.
                            if(permissionCallback!=null) {
                                permissionCallback.onFailed(requestCode, deniedPermissions);
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * Builds the pre-dialog text from a fixed list of permission groups. Both title and
     * description gain one section per group found, each followed by a "、". Groups appear in the
     * order of the checks below, not the order of pmList.
     */
    private static String getFinalText(List<String> pmList){
        // Both strings start from their prefixes, and every matching section appends to both
        // together, so they always hold the same number of "、" separators.
        String tip = PermissionConfig.TITLE_PRE;
        String desc = PermissionConfig.DESC_PRE;
        // Example for [CAMERA, WRITE_EXTERNAL_STORAGE]: the storage check runs first, so tip
        // becomes TITLE_PRE + TXT_STORAGE + "、" + TXT_CAMERA + "、". The camera section follows
        // storage even though CAMERA is listed first.
        if(pmList.contains(Manifest.permission.READ_PHONE_STATE)){
            tip = tip+PermissionConfig.TXT_IMEI+"、";
            desc = desc+PermissionConfig.DESC_IMEI+"、";
        }
        // Either storage permission alone, or both together, adds just one storage section, so the
        // two-item storage array does not repeat it.
        if(pmList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)||pmList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)){
            tip = tip+PermissionConfig.TXT_STORAGE+"、";
            desc = desc+PermissionConfig.DESC_STORAGE+"、";
        }
        // The two location permissions likewise collapse into one section.
        if(pmList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)||pmList.contains(Manifest.permission.ACCESS_FINE_LOCATION)){
            tip = tip+PermissionConfig.TXT_LOACATION+"、";
            desc = desc+PermissionConfig.DESC_LOCATION+"、";
        }
        if(pmList.contains(Manifest.permission.CAMERA)){
            tip = tip+PermissionConfig.TXT_CAMERA+"、";
            desc = desc+PermissionConfig.DESC_CAMERA+"、";
        }
        if(pmList.contains(Manifest.permission.RECORD_AUDIO)){
            tip = tip+PermissionConfig.TXT_RECORD+"、";
            desc = desc+PermissionConfig.DESC_RECORD+"、";
        }
        if(pmList.contains(Manifest.permission.CALL_PHONE)){
            tip = tip+PermissionConfig.TXT_CALL_PHONE+"、";
            desc = desc+PermissionConfig.DESC_CALL_PHONE+"、";
        }

        // Every section adds a trailing "、", so the text is cut at the last one. For example,
        // TITLE_PRE + TXT_CAMERA + "、" becomes TITLE_PRE + TXT_CAMERA.
        // A permission none of them names (the launcher's shortcut) gets no text, so no pre-dialog.
        if (tip.lastIndexOf("、") < 0) {
            return "";
        }
        // Because desc gains a separator every time tip does, desc.lastIndexOf is also found once
        // tip passed the check above.
        tip=tip.substring(0,tip.lastIndexOf("、"));
        desc = desc.substring(0,desc.lastIndexOf("、"));

        // Joins title and description with a "，", giving TITLE_PRE + sections + "，" + DESC_PRE +
        // sections.
        return tip+"，"+desc;

    }

    /**
     * A plain check with no pre-dialog, no callback and no request.
     */
    public static boolean checkPermission(Context context, String... permissions){
        return AndPermission.hasPermission(context,permissions);
    }

    /**
     * Preset requests go through the four-argument overload, so they use the default checkDenied
     * and the global pre-dialog setting.
     */
    public static void request_IMEI_STORAGE_CAMERA(final Activity activity,final PermissionCallback permissionCallback){

        requestPermission(activity, REQUEST_PERMISSION_IMEI_STORAGE_CAMERA, permissionCallback, IMEI_STORGE_CAMERA);

    }

    public static void request_IMEI_STORAGE_CAMERA(final Fragment fragment,final PermissionCallback permissionCallback){

        requestPermission(fragment, REQUEST_PERMISSION_IMEI_STORAGE_CAMERA, permissionCallback, IMEI_STORGE_CAMERA);

    }

    //</StorageNeedPermissions>
    public static void requestStorageNeedPermissions(final Activity activity, final PermissionCallback permissionCallback) {

        // The caller must check requestCode REQUEST_PERMISSION_STORAGE in the callback to tell
        // this request from others sharing the same PermissionCallback.
        requestPermission(activity, REQUEST_PERMISSION_STORAGE, permissionCallback, StorageNeedPermissions);

    }
    public static void requestStorageNeedPermissions(final Fragment fragment, final PermissionCallback permissionCallback) {

        requestPermission(fragment, REQUEST_PERMISSION_STORAGE, permissionCallback, StorageNeedPermissions);

    }
    //</LocaledNeedPermissions>
    public static void requestLocaledNeedPermissions(final Activity activity, final PermissionCallback permissionCallback) {
        requestPermission(activity, REQUEST_PERMISSION_LOCALE, permissionCallback, LocaledNeedPermissions);
    }
    public static void requestLocaledNeedPermissions(final Fragment fragment, final PermissionCallback permissionCallback) {
        requestPermission(fragment, REQUEST_PERMISSION_LOCALE, permissionCallback, LocaledNeedPermissions);
    }

    //</CameraWithStoragePermissions>
    public static void requestCameraWithStoragePermissions(final Activity activity, final PermissionCallback permissionCallback) {
        requestPermission(activity, REQUEST_PERMISSION_STORAGE_CAMERA, permissionCallback, CameraWithStoragePermissions);
    }
    public static void requestCameraWithStoragePermissions(final Fragment fragment, final PermissionCallback permissionCallback) {
        requestPermission(fragment, REQUEST_PERMISSION_STORAGE_CAMERA, permissionCallback, CameraWithStoragePermissions);
    }

    //</CameraNeedPermissions>
    public static void requestCameraPermissions(final Activity activity, final PermissionCallback permissionCallback) {
        requestPermission(activity, REQUEST_PERMISSION_CAMERA, permissionCallback, CameraNeedPermissions);
    }
    public static void requestCameraPermissions(final Fragment fragment, final PermissionCallback permissionCallback) {
        requestPermission(fragment, REQUEST_PERMISSION_CAMERA, permissionCallback, CameraNeedPermissions);
    }
    //</Get IMEI Permissions>
    public static void requestGetIMEINeedPermissions(final Activity activity, final PermissionCallback permissionCallback) {
        // Passes the default checkDenied explicitly, which resolves to the same value the shorter
        // overload would use.
        requestPermission(activity, REQUEST_PERMISSION_IMEI,PermissionConfig.getDefaultCheckDenied(), permissionCallback, GetIMEINeedPermissions);
    }
    public static void requestGetIMEINeedPermissions(final Fragment fragment, final PermissionCallback permissionCallback) {
        requestPermission(fragment, REQUEST_PERMISSION_IMEI,PermissionConfig.getDefaultCheckDenied(), permissionCallback, GetIMEINeedPermissions);
    }

    //</请求改写系统权限>
    /**
     * 检查是否有修改系统设置权限
     * @param activity        请求该权限时结果在对应的Activity的onActivityResult方法中判断
     */
    public static boolean checkWriteSettingPermission(Activity activity) {
        // Settings.System.canWrite exists only from API 23 (M), and below that the permission
        // comes with installation, so true is returned there.
        boolean hasPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermission = Settings.System.canWrite(activity);
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    public static void requestWriteSettingPermission(Activity activity){
        // The package: URI opens this app's own page under the write-settings screen. Use it after
        // checkWriteSettingPermission returns false, which happens only on M and later, then check
        // again in onActivityResult.
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:"+activity.getPackageName()));
        // The result returns to the activity's onActivityResult under
        // REQUEST_PERMISSION_WRTTING_SETTING, not through any PermissionCallback.
        activity.startActivityForResult(intent, REQUEST_PERMISSION_WRTTING_SETTING);
    }

    /**
     * 检查是否有系统悬浮窗权限
     * @param activity          请求该权限时结果在对应的Activity的onActivityResult方法中判断
     */
    public static boolean checkAlertWindowPermission(Activity activity) {
        // Settings.canDrawOverlays is likewise API 23+, and older versions report true without any
        // check.
        boolean hasPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermission = Settings.canDrawOverlays(activity);
        } else {
            hasPermission = true;
        }

        return hasPermission;
    }

    public static void requestAlertWindowPermission(Activity activity){
        // Opens the overlay-permission page for this package. The result reaches onActivityResult
        // under REQUEST_PERMISSION_SYS_ALERT_WINDOW, where the caller should run
        // checkAlertWindowPermission again.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:"+activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_PERMISSION_SYS_ALERT_WINDOW);
    }

    /**
     * 处理被用户拒绝的权限，被永久拒绝时引导用户去设置中授权
     */
    public static void checkDeniedPermission(final Activity activity, final int requestCode, final List<String> deniedPermissions, final PermissionCallback permissionCallback){
        // 这些权限被用户总是拒绝。
        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
            // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否去设置中授权。
            AndPermission.defaultSettingDialog(activity, requestCode)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same outcome as the requestPermissionImpl failure path with
                            // checkDenied on. The callback is told only if the user cancels the
                            // settings dialog.
                            if(permissionCallback!=null) {
                                permissionCallback.onFailed(requestCode, deniedPermissions);
                            }
                        }
                    })
                    .show();
        }else{
            // Callers that requested with checkDenied off can pass their denied list here later to
            // get the same permanent-denial handling.
            if(permissionCallback!=null) {
                permissionCallback.onFailed(requestCode, deniedPermissions);
            }
        }
    }

    /**
     * Fragment version; both the permanent-denial check and the settings dialog are driven through
     * the fragment.
     */
    public static void checkDeniedPermission(final Fragment fragment, final int requestCode,final List<String> deniedPermissions,final PermissionCallback permissionCallback){
        // 这些权限被用户总是拒绝。
        if (AndPermission.hasAlwaysDeniedPermission(fragment, deniedPermissions)) {
            // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否去设置中授权。
            AndPermission.defaultSettingDialog(fragment, requestCode)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(permissionCallback!=null) {
                                permissionCallback.onFailed(requestCode, deniedPermissions);
                            }
                        }
                    })
                    .show();
        }else{
            // No permission in the list is permanently denied, so the failure is reported at once
            // with the given requestCode.
            if(permissionCallback!=null) {
                permissionCallback.onFailed(requestCode, deniedPermissions);
            }
        }
    }

}
