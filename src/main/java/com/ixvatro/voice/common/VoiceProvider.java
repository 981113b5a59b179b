/*
 * Routes string-keyed calls from other modules to the voice features. These are starting, stopping
 * and releasing text-to-speech through the shared TextSpeakManager, attaching the floating
 * TextSpeakView player to a caller's container, and opening the speech-input dialog. Callers pass
 * values in a HashMap whose entries each private helper reads and casts, and doMethod returns null
 * for every key.
 */
package com.ixvatro.voice.common;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.router.provider.VoiceRouterProvider;
import com.ixvatro.voice.bean.TextSpeak;
import com.ixvatro.voice.manager.TextSpeakManager;
import com.ixvatro.voice.manager.TextSpeakUtil;
import com.ixvatro.voice.manager.TextSpeakView;
import com.ixvatro.voice.widget.VoiceDialog;
import com.ixvatro.voice.widget.VoiceErrorDialog;

import java.util.HashMap;

import zenmero.premission.PermissionsUtils;

@Route(path = "/voice/provider")
public class VoiceProvider implements VoiceRouterProvider {

    /**
     * Checked before the voice dialog opens, but never requested here.
     */
    private String[] permissions = new String[] {Manifest.permission.RECORD_AUDIO};

    @Override
    public Object doMethod(Context context, String key, HashMap<String, Object> params) {
        // A null or empty key does nothing, and any key not matched below is ignored as well.
        if(TextUtils.isEmpty(key)) {
            return null;
        }
        if("addFloatingView".equals(key)) {
            addFloatingView(context, params);
        } else if("start".equals(key)) {
            start(context, params);
        } else if("stop".equals(key)) {
            TextSpeakManager.getInstance().stop();
        } else if("destory".equals(key)) {
            TextSpeakManager.getInstance().destory();
        } else if("showDialog".equals(key)) {
            showDialog(context, params);
        }
        return null;
    }

    private void start(Context context, HashMap<String, Object> params) {
        // Each value is cast to String, so a caller passing another type gets a
        // ClassCastException; a missing key leaves that field null.
        String articleId = (String) params.get("articleId");
        String sysCode = (String) params.get("sysCode");
        String type = (String) params.get("type");
        String title = (String) params.get("title");
        String content = (String) params.get("content");
        String image = (String) params.get("image");

        TextSpeak textSpeak = new TextSpeak();
        textSpeak.setArticleId(articleId);
        textSpeak.setSysCode(sysCode);
        textSpeak.setType(type);
        textSpeak.setTitle(title);
        // HTML is stripped here, before the manager splits the text into chunks for the
        // synthesizer.
        textSpeak.setContent(TextSpeakUtil.getSpeakText(content));
        textSpeak.setImage(image);

        TextSpeakManager.getInstance().start(textSpeak);
    }

    private void addFloatingView(Context context, HashMap<String, Object> params) {
        // If the container already has a first child, it is treated as a TextSpeakView and reused,
        // so repeated calls never stack a second player.
        FrameLayout container = (FrameLayout) params.get("container");
        Object obj = params.get("articleId");
        String articleId = "";
        if(obj != null) {
            articleId = (String) obj;
        }
        TextSpeakView textSpeakView;
        if(container.getChildCount() == 0) {
            textSpeakView = new TextSpeakView(context);
            container.addView(textSpeakView);
        } else {
            textSpeakView = (TextSpeakView) container.getChildAt(0);
        }

        // The view uses this id to skip opening a detail page when the cover of the article
        // already on screen is tapped.
        textSpeakView.setCurentArticleId(articleId);

        // Hidden last, which overrides any visibility set while the view was being attached; it
        // shows again when speech begins.
        textSpeakView.setVisibility(View.GONE);
    }

    private void showDialog(Context context, HashMap<String, Object> params) {
        RouterDataCallBack callBack = (RouterDataCallBack) params.get("callBack");
        // The dialog opens only when the network is up and RECORD_AUDIO is already granted; either
        // failure shows the same error dialog.
        if(NetworkUtils.isNetConnected(context)) {
            if(PermissionsUtils.checkPermission(context, permissions)) {
                VoiceDialog dialog = new VoiceDialog(context);
                dialog.setCallBack(new VoiceDialog.VoiceCallBack() {
                    @Override
                    public void onFinish(String result) {
                        // The recognized text goes back through the router callback taken from
                        // params.
                        callBack.onSuccess(result);
                    }
                });
                dialog.show();
            } else {
                VoiceErrorDialog errorDialog = new VoiceErrorDialog(context);
                errorDialog.show();
            }
        } else {
            VoiceErrorDialog errorDialog = new VoiceErrorDialog(context);
            errorDialog.show();
        }
    }

    @Override
    public void init(Context context) {

    }
}
