/*
 * Shows short or long centered toasts built from a custom layout, from either a message string or
 * a string resource id. The resource-id overloads resolve the text and pass it to the string
 * overloads. Those drop null or empty text and otherwise build the toast through makeText and show
 * it.
 */
package com.ixvatro.commonsdk.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.R;

/**
 * 类描述：吐司工具类
 */
public class ToastUtils {

    private static final String TAG = "ToastUtils";

    /**
     * 显示短时间土司
     * @param context
     * @param id
     */
    public static void showShort(Context context, int id) {
        String err;
        // A failed lookup does not abort the call: the toast shows TAG plus the exception message
        // instead. With a null context the call throws here and is caught, and the string overload
        // then returns on its null check.
        try {
            err = context.getResources().getString(id);
        } catch (Exception e) {
            err = TAG + ": " + e.getMessage();
        }
        showShort(context, err);
    }

    /**
     * 显示短时间土司
     * @param context
     * @param str
     */
    public static void showShort(Context context, String str) {
        // A null context, null text or empty text produces no toast and no log entry.
        if (context == null || str == null || str.equals("") || str.length() == 0) {
            return ;
        }
        makeText(context, str, Toast.LENGTH_SHORT).show();

    }

    /**
     * 显示长时间土司
     * @param context
     * @param id
     */
    public static void showLong(Context context, int id) {
        String err;
        try {
            err = context.getResources().getString(id);
        } catch (Exception e) {
            err = TAG + ": " + e.getMessage();
        }
        showLong(context, err);
    }

    /**
     * 显示长时间土司
     * @param context
     * @param str
     */
    public static void showLong(Context context, String str) {
        if (context == null || str == null || str.equals("") || str.length() == 0) {
            return ;
        }
        makeText(context, str, Toast.LENGTH_LONG).show();

    }

    /**
     * 自定义风格的土司
     * @param context
     * @param text
     * @param duration
     * @return
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        // Returns the toast without showing it, so callers of this method must call show
        // themselves. The text must not be null, because it is logged through toString.
        Toast localToast = new Toast(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_custom_toast, null);
        ((TextView) view.findViewById(R.id.message)).setText(text);
        localToast.setDuration(duration);
        localToast.setView(view);
        localToast.setGravity(Gravity.CENTER, 0, 0);

        MLog.i(TAG,text.toString());
        return localToast;
    }

}
