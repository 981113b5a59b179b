/*
 * Receives a recognition session's speech start and end, volume levels, text results and error
 * messages.
 */
package com.ixvatro.voice.utils;

public interface SpeechRecognizerListener {


    public void onBeginOfSpeech();

    public void onVolumeChanged(int volume);

    public void onEndOfSpeech();

    public void onResult(String resultString, boolean isFinish);

    public void onError(String message);
}
