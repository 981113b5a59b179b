/*
 * Holds process-wide permission settings in a lazily created singleton and static members. The
 * singleton carries a replaceable PermissionDialog, plus static flags and editable prompt texts.
 * Its constructor installs a default AlertDialog-based dialog, which getPermissionDialog returns
 * until setPermissionDialog replaces it.
 */
package zenmero.premission;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class PermissionConfig {
	private PermissionDialog permissionDialog;
	
	/**
	 * volatile makes the fully constructed instance visible to other threads in the double-checked
	 * locking below.
	 */
	private volatile static PermissionConfig instance = null;
	public static PermissionConfig getInstance() {
		// The outer check skips locking once built; the inner one, under the class lock, stops two
		// racing threads creating two instances.
		if (instance == null) {
			synchronized (PermissionConfig.class) {
				if (instance == null) {
					instance = new PermissionConfig();
				}
			}
		}
		return instance;
	}
	
	private PermissionConfig() {
		setPermissionDialog(new PermissionDialog() {
			@Override
			public void showDialog(Context context, String title, final OnClickListener positive,
			                       final OnClickListener negative, String... permission) {
				// Only the title becomes the message; both listeners are called directly on click,
				// so neither may be null.
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage(title);

				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Dismissing first means the dialog is already closing when the caller's
						// positive action runs.
						dialog.dismiss();
						positive.onClick();
					}
				});

				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						negative.onClick();
					}
				});
				// show both creates and displays the dialog; no reference to it is kept.
				builder.show();
			}
		});
	}

    /**
     * Public non-final statics, so callers may replace any text; each TXT_ label pairs with a
     * DESC_ text.
     */
    public static String TITLE_PRE = "客户端需要访问您的";
    public static String DESC_PRE = "用于";
    public static String TXT_STORAGE = "存储权限";
    public static String DESC_STORAGE = "存储缓存数据、保存图片";
    public static String TXT_IMEI = "设备权限";
    public static String DESC_IMEI = "验证设备的合法性和安全性";
    public static String TXT_CAMERA = "相机权限";
    public static String DESC_CAMERA = "拍摄图片上传评论图片/头像";
    public static String TXT_CALL_PHONE = "拨打电话权限";
    public static String DESC_CALL_PHONE = "拨打电话";
    public static String TXT_LOACATION = "地理信息权限";
    public static String DESC_LOCATION = "为您推荐身边资讯";
    public static String TXT_RECORD = "麦克风权限";
    public static String DESC_RECORD = "为您获取语音转化成文字输入";

	/**
	 * Set permission dialog.
	 *
	 * @param permissionDialog the permission dialog.
	 */
	public void setPermissionDialog(PermissionDialog permissionDialog) {
		this.permissionDialog = permissionDialog;
	}

	/**
	 * Get the permission dialog.
	 *
	 * @return the permission dialog.
	 */
	public PermissionDialog getPermissionDialog() {
		return permissionDialog;
	}


	//是否使用预申请提示弹窗
	private static boolean usePreDialog = false;

    /**
     * 设置是否使用预申请提示弹窗
     */
    public static void setUsePreDialog(boolean usePreDialog) {
        PermissionConfig.usePreDialog = usePreDialog;
    }

	/**
	 * Stores the value in defaultCheckDenied, initially true; the no-argument overload reads it.
	 */
	public static void getDefaultCheckDenied(boolean defaultCheckDenied) {
		PermissionConfig.defaultCheckDenied = defaultCheckDenied;
	}

    public static boolean getUsePreDialog() {
        return usePreDialog;
    }

    //是否默认检测尚未授权
	private static boolean defaultCheckDenied = true;
    public static boolean getDefaultCheckDenied() {
        return defaultCheckDenied;
    }
}
