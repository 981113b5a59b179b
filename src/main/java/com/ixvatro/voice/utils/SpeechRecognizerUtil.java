/*
 * Runs one shared cloud dictation session and forwards its events to a SpeechRecognizerListener.
 * All state is static: startListening creates the recognizer on first use and stores the listener,
 * then setParam configures Mandarin JSON results and starts listening. The engine's callbacks
 * reach mRecognizerListener, which turns each JSON result into plain text and passes it on with
 * the last-result flag. stopListening ends input early, and destory releases the recognizer so the
 * next start builds a new one.
 */
package com.ixvatro.voice.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.ixvatro.voice.bean.iat.AIUIIatResult;
import com.ixvatro.voice.bean.iat.AIUIIatWord;
import com.ixvatro.voice.bean.iat.AIUIIatWords;

import java.util.List;

public class SpeechRecognizerUtil {


    // 引擎类型
    private static String mEngineType = SpeechConstant.TYPE_CLOUD;
    // 语音听写对象
    private static SpeechRecognizer mIat;
    /**
     * Static, so only the listener from the latest startListening call receives events; earlier
     * callers stop getting them.
     */
    private static SpeechRecognizerListener mlistener;
    /**
     * 初始化监听。
     */
    private static InitListener mInitListener = new InitListener() {

        // The init code is ignored, so an initialization failure is not reported here.
        @Override
        public void onInit(int code) {
        }
    };


    /**
     * 听写监听器。
     */
    private static RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            mlistener.onBeginOfSpeech();

        }

        @Override
        public void onError(SpeechError error) {
            // Error code 10118 is forwarded with an empty message; any other code gets a generic
            // service-unavailable message, and the SDK error's own text is never passed on.
            if (error.getErrorCode() == 10118) {
                mlistener.onError("");
            } else {
                mlistener.onError("服务暂不可用,请稍后再试");
            }

        }

        @Override
        public void onEndOfSpeech() {
            mlistener.onEndOfSpeech();

        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {

            // Gson returns null for empty input, in which case an empty string is still delivered
            // together with isLast.
            AIUIIatResult aiuiIatResult = new Gson().fromJson(results.getResultString(), AIUIIatResult.class);


            StringBuffer textBuilder = new StringBuffer();

            if (aiuiIatResult != null) {
                List<AIUIIatWords> ws = aiuiIatResult.getWs();
                // Every candidate word of every segment is appended, not just the first; for
                // example, segments with the words "你" and "好" give "你好".
                for (AIUIIatWords aiuiIatWords : ws) {
                    List<AIUIIatWord> cw = aiuiIatWords.getCw();
                    for (AIUIIatWord aiuiIatWord : cw) {
                        textBuilder.append(aiuiIatWord.getW());
                    }

                }
            }

            mlistener.onResult(textBuilder.toString(), isLast);

        }


        /**
         * 音量值
         * @param volume
         */
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            mlistener.onVolumeChanged(volume);

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };


    /**
     * 开始语音识别
     *
     * @param context
     * @param mlistener
     */
    public static void startListening(Context context, SpeechRecognizerListener mlistener) {
        setSpeechRecognizer(context);
        // The listener is stored before setParam starts the session, so the first callbacks
        // already reach it.
        SpeechRecognizerUtil.mlistener = mlistener;
        setParam();
    }

    /**
     * 停止语音识别
     */
    public static void stopListening() {
        if (mIat != null)
            mIat.stopListening();
    }

    /**
     * 销毁语音识别
     */
    public static void destory() {
        // The recognizer reference is cleared after destroy, so a later startListening creates a
        // new instance rather than reusing the destroyed one.
        if (mIat != null) {
            mIat.destroy();
            mIat = null;
        }
    }

    /**
     * 初始化 speechRecognizer
     *
     * @param context
     */
    private static void setSpeechRecognizer(Context context) {
        // An existing recognizer is reused across sessions; only destory clears it.
        if (mIat == null) {
            mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
        }
    }

    /**
     * 参数设置
     */
    public static void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // Null values reset cloud grammar and subject, so these parameters hold no values from
        // earlier sessions on the shared recognizer.
        mIat.setParameter(SpeechConstant.CLOUD_GRAMMAR, null);
        mIat.setParameter(SpeechConstant.SUBJECT, null);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // 设置语言
        String language = "zh_cn";
        // 设置语言及语言区域
        mIat.setParameter(SpeechConstant.LANGUAGE, language);
        // The accent uses the same zh_cn value as the language.
        mIat.setParameter(SpeechConstant.ACCENT, language);

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "10000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "10000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");

        // Requires mIat to exist, as startListening ensures; listening starts only after all
        // parameters are set, and every event goes to mRecognizerListener.
        mIat.startListening(mRecognizerListener);

    }


}
