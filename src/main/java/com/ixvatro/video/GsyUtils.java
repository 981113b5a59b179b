/*
 * Static helpers for the video package: an orientation check, a toast builder using a custom
 * layout, and a one-option player configuration.
 */
package com.ixvatro.video;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.ArrayList;
import java.util.List;

public class GsyUtils {
    public static boolean isLand(Context context) {
        int mOrientation = context.getResources().getConfiguration().orientation;
        // Any orientation other than portrait counts as landscape, including an undefined one.
        if (mOrientation != Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return false;
    }
    /**
     * Returns the toast without showing it, so the caller must call show, as DarkListVideoManager
     * does. The text goes into the message view, and the toast is centered with no offset.
     */
    public static Toast makeText(Context context, CharSequence text, int duration){
        Toast result = new Toast(context);

        LayoutInflater inflate = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.layout_custom_video_toast, null);
        TextView tv = (TextView)v.findViewById(R.id.message);
        tv.setText(text);
        result.setDuration(duration);
        result.setView(v);
        result.setGravity(Gravity.CENTER, 0, 0);
        return result;
    }

    public static void setVideoConfig(GSYVideoBaseManager manager)
    {

        // The list holds only the enable-accurate-seek option with value 1, and it is set on
        // GSYVideoManager.instance().
        VideoOptionModel timeout = new VideoOptionModel(4, "enable-accurate-seek",1);

        List<VideoOptionModel> list = new ArrayList<>();
        list.add(timeout);
        GSYVideoManager.instance().setOptionModelList(list);

    }
}
