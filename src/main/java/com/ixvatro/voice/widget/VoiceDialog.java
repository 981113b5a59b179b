package com.ixvatro.voice.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixvatro.commonview.widget.BaseDialog;
import com.ixvatro.commonview.widget.SiriView;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.voice.R;
import com.ixvatro.voice.utils.SpeechRecognizerListener;
import com.ixvatro.voice.utils.SpeechRecognizerUtil;

/**
 * @desc: 按住说话dialog
 */
public class VoiceDialog extends BaseDialog implements View.OnTouchListener, SpeechRecognizerListener {

    //异常文字
    private TextView mPop_tv_error_text;
    //操作提示文字
    private TextView mPop_tv_cancel_send_tip;
    /**
     * Only this view gets the touch listener; press and release drive recording.
     */
    private ImageView mSpeechBtn;
    //语音文字
    private TextView mPop_tv_user_speak_text;
    private ImageView mPop_img_cancel_speak;

    //是否手指离开屏幕
    private boolean isActionUp = true;
    //是否取消发送语音
    private boolean isCancleSendSpeech = true;
    /**
     * True from a partial result until the final one or an error; the text is not sent meanwhile,
     * so the final result's tail joins it in one message.
     */
    private boolean isResultPending;

    /**
     * Volume updates set its wave height; it is stopped when the dialog leaves the window.
     */
    private SiriView mSiriView;

    public VoiceDialog(@NonNull Context context) {
        this(context, R.style.VoiceDialog);
    }

    public VoiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected VoiceDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_voice_dialog);
        mPop_tv_user_speak_text = findViewById(R.id.pop_tv_user_speak_text);
        mPop_tv_error_text = findViewById(R.id.pop_tv_error_text);
        mPop_tv_cancel_send_tip = findViewById(R.id.pop_tv_cancel_send_tip);
        mSpeechBtn = findViewById(R.id.speechBtn);
        mSiriView = findViewById(R.id.siriView);
        mSpeechBtn.setOnTouchListener(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        SpeechRecognizerUtil.startListening(getContext(), this);
        // Video playback is paused while recording and resumed in stopRecord.
        RouterDataManager.doVideoMethod(getContext(), "onPause", null);

    }

    /**
     * 结束录音
     */
    protected void stopRecord() {
        // Resumes video before stopping the recognizer, mirroring the pause in startRecord.
        RouterDataManager.doVideoMethod(getContext(), "onResume", null);
        SpeechRecognizerUtil.stopListening();
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (v.getId() == R.id.speechBtn) {
            final int action = ev.getAction();
            switch (action) {
                // Release sends any text first, then stops recording; with empty text the dialog
                // stays open.
                case MotionEvent.ACTION_UP:
                    mPop_tv_cancel_send_tip.setText("长按开始语音输入");
                    mPop_tv_error_text.setText("");

                    isActionUp = true;
                    mSpeechBtn.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.voice_speak_normal_image));

                    // sendMessage clears the text after delivery, so a later final result or
                    // end-of-speech cannot send it twice. While a final result is still to come,
                    // that result sends instead.
                    sendMessage();
                    stopRecord();

                    break;
                case MotionEvent.ACTION_DOWN:
                    // 按下时改变样式
                    mPop_tv_cancel_send_tip.setText("语音输入中,松手确认…");
                    // Marks the finger as down so a final result arriving meanwhile does not send
                    // yet.
                    isActionUp = false;
                    isCancleSendSpeech = false;

                    // Each press starts a new session; text from a previous unsent session stays
                    // in the view and gets appended to.
                    startRecord();

                    mSpeechBtn.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.voice_speak_pressed_image));

                    // 获取手指高度
                    float startY = ev.getY();
                    break;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        if (mSiriView != null)
            mSiriView.stop();
        super.onDetachedFromWindow();
    }

    /**
     * 开始说话
     */
    @Override
    public void onBeginOfSpeech() {

    }

    /**
     * 音量值
     *
     * @param volume
     */
    @Override
    public void onVolumeChanged(int volume) {
        mSiriView.setWaveHeight(volume);
    }

    /**
     * 停止说话
     */
    @Override
    public void onEndOfSpeech() {
        // End of speech tries to send as soon as the engine detects silence, even if the finger is
        // still down; text whose final result is still to come waits for it.
        sendMessage();
    }

    /**
     * 识别结果
     *
     * @param resultString
     * @param isFinishSpeak
     */
    @Override
    public void onResult(String resultString, boolean isFinishSpeak) {
        Log.i("xxx", "resultString=" + resultString + " isFinishSpeak=" + isFinishSpeak);
        // Partial results are appended to the shown text, building the sentence piece by piece.
        mPop_tv_user_speak_text.setText(mPop_tv_user_speak_text.getText() + resultString);
        isResultPending = !isFinishSpeak;

        // A final result sends only when a callback exists and the finger is already up; while
        // still pressed, release sends it.
        if (isFinishSpeak) {
            if (callBack != null) {
                if (isActionUp) {
                    sendMessage();
                }
            }
        }
    }

    /**
     * 识别错误
     *
     * @param message
     */
    @Override
    public void onError(String message) {
        isResultPending = false;
        mPop_tv_error_text.setText(message);
    }

    private void sendMessage() {
        // Empty text, or text whose final result is still to come, is not sent and leaves the
        // dialog open.
        if (!isResultPending && !TextUtils.isEmpty(mPop_tv_user_speak_text.getText().toString())) {
            // Dismisses before invoking the callback; the text is read again afterwards, so it
            // must not be cleared first.
            dismiss();
            if (callBack != null) {
                callBack.onFinish(mPop_tv_user_speak_text.getText().toString());
            }
            mPop_tv_user_speak_text.setText("");
        }
    }

    public interface VoiceCallBack {

        /**
         * 结束录音
         *
         * @param text
         */
        void onFinish(String text);

    }

    private VoiceCallBack callBack;

    public void setCallBack(VoiceCallBack callBack) {
        this.callBack = callBack;
    }
}
