package com.cysabex.utils;

import android.content.Context;
import android.view.View;

import com.ixvatro.commonsdk.utils.CommonUtils;

/**
 * Small view helpers of the older version.
 */
public class Utils {

	/** Hides the soft keyboard that the view's window shows. */
	public static void hideSoftInput(Context context, View view) {
		CommonUtils.hideKeyboard(context, view.getWindowToken());
	}
}
