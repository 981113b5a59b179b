/*
 * Checks the server for a newer app version and, if one is offered, leads the user from a prompt
 * dialog to a background download and the system package installer. getData records the call type
 * and posts GetVersionByWeb. GetVersionResultListener hides the progress layout, copies the
 * description and download URL into fields, and shows the prompt only when the version type is
 * "1". The update button cancels the prompt, shows an indeterminate progress dialog and calls
 * downLoadTheFile. A worker thread then writes the file, launches installation and reports back on
 * the UI thread. downLoadUrl must be set by onFinish before the button is pressed.
 */
package com.cysabex.activity.controller;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.action.web.GetVersionByWeb;
import com.cysabex.activity.R;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Version;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class CheckUpdateController {
	 
	private Activity context;
	private Dialog settingDialog;
	/**
	 * Call mode passed to getData. Only "unauto" makes the listener toast no-update and failure
	 * outcomes, so any other value keeps the check silent.
	 */
	private String type;
	private String description;
	/**
	 * Filled from the server's Version in onFinish and read by the update button. It stays null if
	 * the response held no Version.
	 */
	private String downLoadUrl;
	private ProgressDialog dialog;
	/**
	 * Optional loading overlay shown while the request runs. It may be null, and every use checks
	 * for that.
	 */
	private RelativeLayout progress;
	
	public CheckUpdateController(Activity context, RelativeLayout progress) {
		this.context = context;
		this.progress = progress;
	}

	public void getData(String type) {
		// Each call overwrites type before posting, so overlapping checks all see the most recent
		// value.
		this.type = type;
		GetVersionResultListener resultListener = new GetVersionResultListener();
		ActionController.postWeb(context, GetVersionByWeb.class, null, resultListener);
	}
	
	/**
	 * The prompt is cancelled first so only the progress dialog stays on screen, then the download
	 * starts with the URL stored by onFinish.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (settingDialog != null) {
				settingDialog.cancel();
			}
			showDownloadDialog();
			downLoadTheFile(downLoadUrl);
		}
	};
	 
	protected void showUpdateDialog(Context context) {
		try {
			// Any exception while building the dialog or finding its views is caught below, so a
			// failure just means no prompt appears.
			settingDialog = new Dialog(context, R.style.dm_alert_dialog);
			settingDialog.getWindow().setContentView(R.layout.update_notify_dialog);

			TextView descriptionTv = (TextView)settingDialog.findViewById(R.id.content);
			
			Button update = (Button)settingDialog.findViewById(R.id.update);
			update.setOnClickListener(mClickListener);
			
			Button close = (Button)settingDialog.findViewById(R.id.close);
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (settingDialog != null) {
						settingDialog.cancel();
					}
				}
			});
			
			descriptionTv.setText(description);
			
			if (settingDialog != null) {
				settingDialog.show();
			}
		} catch (Exception e) {
 		}
	}
	
	protected void showDownloadDialog() {
		dialog = new ProgressDialog(context);
		dialog.setMessage("正在更新，请稍候...");
		// Indeterminate because downloadFile never reports byte progress. Cancelable so the user
		// can hide it while the download thread keeps running.
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.show();
	}
	
	private void downLoadTheFile(final String path) {
		// Only a network URL starts a download. A null or malformed URL gets the address-error
		// toast on the calling thread instead.
		if (URLUtil.isNetworkUrl(path)) {
			// Network I/O runs on a new thread. Both outcomes go back through runOnUiThread
			// because toasts and dialog dismissal must happen on the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					boolean result = downloadFile(path);
					if (!result) {
						context.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, "对不起，下载失败", Toast.LENGTH_SHORT).show();
								if (dialog != null) {
									dialog.dismiss();
								}
							}
						});
					} else {
						context.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
								if (dialog != null) {
									dialog.dismiss();
								}
							}
						});
					}
				}
			}).start();
		} else {
			Toast.makeText(context, "服务器地址错误！", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Download the file and start installing it.
	 * @param path
	 */
	private boolean downloadFile(String path) {
		boolean result = false;
		InputStream is = null;
		try {
			// The name is the text between the last slash and the last dot, e.g. ".../app-2.1.apk"
			// gives "app-2". If the last dot comes before the last slash, substring throws and the
			// method returns false.
			String fileNa = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
			URL myURL = new URL(path);
			URLConnection conn = myURL.openConnection();
			conn.connect();
			is = conn.getInputStream();
			if (is == null) {
				throw new RuntimeException("stream is null");
			}

			File myTempFile = FileUtils.getApkSDUrl(fileNa);
			FileOutputStream fos = new FileOutputStream(myTempFile);
			byte buf[] = new byte[128];
			// Copies 128 bytes at a time until read returns -1 at end of stream, or 0.
			do {
				int numread = is.read(buf);
				if (numread <= 0) {
					break;
				}
				fos.write(buf, 0, numread);
			} while (true);
			// Installation is launched from the worker thread right after the copy. An exception
			// anywhere above skips it and leaves result false.
			this.installAPK(myTempFile);
			result = true;
		} catch (Exception e) {

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return result;
	}

	/**
	 * Install the loaded file.
	 * @param file
	 */
	private void installAPK(File file) {
		Intent intent = new Intent();  
		intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);  
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		intent.setAction(android.content.Intent.ACTION_VIEW);  
		String type = "application/vnd.android.package-archive";
		intent.setDataAndType(Uri.fromFile(file), type);  
		context.startActivity(intent);
	}
	
	class GetVersionResultListener implements IResultListener {

		@Override
		public void onStart() {
			if (progress != null) {
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			if (progress != null) {
				progress.setVisibility(View.GONE);
			}
			
			// The Version is read under "news_list_by_web". If it is missing, flag stays empty and
			// the result counts as no update.
			Version version = (Version)result.get("news_list_by_web");
			String flag = "";
			if (version != null) {
				flag = version.getType();
				description = version.getDescription();
				downLoadUrl = version.getDownload_url();
			}
			
			if ("1".equals(flag)) {
				showUpdateDialog(context);
			} else {
				if ("unauto".equals(type)) {
					Toast.makeText(context, R.string.check_update_fail, Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		public void onFail(int errorCode) {
			if (progress != null) {
				progress.setVisibility(View.GONE);
			}
			
			if ("unauto".equals(type)) {
				// Code 2000 gets a separate network message; every other code gets the generic
				// check-failed message.
				if (2000 == errorCode) {
					Toast.makeText(context, R.string.error_web_notify_text, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, R.string.check_update_fail, Toast.LENGTH_SHORT).show();
				}
			}
		}
		
	}
	
}
