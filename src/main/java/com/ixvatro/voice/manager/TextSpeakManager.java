/*
 * Reads article text aloud through one shared iFlytek SpeechSynthesizer and reports each playback
 * event to every registered SpeakListener. start stops other music, creates the synthesizer once,
 * splits the text into chunks with convert and speaks the first one. Each completion removes the
 * finished chunk and speaks the next, until none are left. init must set the static context before
 * start runs.
 */
package com.ixvatro.voice.manager;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.voice.bean.TextSpeak;

import java.util.ArrayList;
import java.util.List;

public class TextSpeakManager implements PlayCallback {
    private static Context context;
    public static final int CHUNK_SIZE = 500;
    private SpeechSynthesizer mTts;
    public ArrayList<SpeakListener> speakListeners = new ArrayList<>();
    private boolean isPlayingFlag = false;
    /**
     * Guards createTTS so the parameters are set only once. destory clears it, so the next start
     * builds a new synthesizer.
     */
    private boolean isCreateTTS = false;
    public static TextSpeakManager manager;
    private TextSpeak textSpeak;
    private String currentContent;
    private List<String> list = new ArrayList<String>();
    private TextSpeakManager(){}

    public static void init(Application applicationContext) {
        context = applicationContext;
    }

    public static TextSpeakManager getInstance() {
        if(manager == null) {
            manager = new TextSpeakManager();
        }
        return manager;
    }

    @Override
    public boolean isPlaying() {
        boolean isPlay = false;
        if(mTts != null) {
            isPlay = mTts.isSpeaking();
        }
        // Reports playing only when the engine says it is speaking and the flag is also set;
        // before any synthesizer exists this is false.
        return (isPlay && isPlayingFlag);
    }

    @Override
    public void pause() {
        if(mTts != null) {
            if(isPlaying()) {
                // The flag is cleared first, so a listener that checks isPlaying while handling
                // the pause already sees false.
                isPlayingFlag = false;
                mTts.pauseSpeaking();
                for (SpeakListener listener : speakListeners) {
                    if (listener != null) {
                        listener.onSpeakPaused();
                    }
                }
            }
        }
    }

    @Override
    public void resume() {
        if(mTts != null) {
            if(!isPlaying()) {
                isPlayingFlag = true;
                mTts.resumeSpeaking();
                for (SpeakListener listener : speakListeners) {
                    if (listener != null) {
                        listener.onSpeakResumed();
                    }
                }
            }
        }
    }

    @Override
    public void stop() {
        if(mTts != null) {
            isPlayingFlag = false;
            mTts.stopSpeaking();
            // With textSpeak cleared, TextSpeakView treats nothing as loaded when it checks before
            // stopping and when it syncs on resume.
            textSpeak = null;
            for (SpeakListener listener : speakListeners) {
                if (listener != null) {
                    listener.onCompleted(null);
                }
            }
        }
    }

    @Override
    public void start(TextSpeak textSpeak) {
        this.textSpeak = textSpeak;
        // Other audio is stopped through the router before speech starts.
        RouterDataManager.doMusicMethod(context, "stop", null);
        createTTS();
        // convert returns the list field itself, so the completion callback works through the same
        // chunks queued here; only the first chunk is spoken now.
        List<String> tmpList = convert(textSpeak.getContent());
        speatText(tmpList.get(0));
    }

    public void createTTS() {
        if(!isCreateTTS) {
            isCreateTTS = true;
            // Uses the static context from init and fixed settings for voice, speed, volume, cloud
            // engine and wav output. Changing a parameter takes a destory first, because this
            // block runs once.
            mTts = SpeechSynthesizer.createSynthesizer(context, null);
            mTts.setParameter("voice_name", "xiaoyan");
            mTts.setParameter("speed", "60");
            mTts.setParameter("volume", "80");
            mTts.setParameter("engine_type", "cloud");
            mTts.setParameter("audio_format", "wav");
            mTts.setParameter("asr_audio_path", FileCache.getAppCacheDirectory() + "msc/iat.wav");
        }
    }

    @Override
    public void destory() {
        try {
            if(mTts != null) {
                // stop notifies listeners and clears textSpeak before the engine is destroyed. The
                // flag reset lets createTTS rebuild on the next start.
                stop();
                isCreateTTS = false;
                mTts.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void speatText(final String content) {
        if(mTts != null) {
            // Remembered so the completion callback can remove exactly this chunk from the list.
            currentContent = content;
            mTts.startSpeaking(content, new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {
                    // The flag turns true only when audio actually begins, so isPlaying stays
                    // false while the first chunk is still being prepared.
                    isPlayingFlag = true;
                    for(SpeakListener listener: speakListeners) {
                        if(listener != null) {
                            listener.onSpeakBegin(textSpeak);
                        }
                    }
                }

                @Override
                public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
                    for(SpeakListener listener: speakListeners) {
                        if(listener != null) {
                            listener.onBufferProgress(percent, beginPos, endPos, info);
                        }
                    }
                }

                @Override
                public void onSpeakPaused() {
                    for(SpeakListener listener: speakListeners) {
                        if(listener != null) {
                            listener.onSpeakPaused();
                        }
                    }
                }

                @Override
                public void onSpeakResumed() {
                    for(SpeakListener listener: speakListeners) {
                        if(listener != null) {
                            listener.onSpeakResumed();
                        }
                    }
                }

                @Override
                public void onSpeakProgress(int percent, int beginPos, int endPos) {
                    for(SpeakListener listener: speakListeners) {
                        if(listener != null) {
                            listener.onSpeakProgress(percent, beginPos, endPos);
                        }
                    }
                }

                @Override
                public void onCompleted(SpeechError speechError) {
                    if(speechError != null) {
                        // on this error code the remaining chunks are dropped
                        if(speechError.getErrorCode() == 10114) {
                            list.clear();
                        }
                    }
                    try {
                        // remove takes out the first equal string, which is the chunk just spoken
                        // because chunks are spoken from the front; after the clear above it finds
                        // nothing to remove.
                        list.remove(currentContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When no chunks are left, playback ends: stop notifies listeners with null
                    // and clears textSpeak, and then listeners also receive the engine's error, if
                    // there is one. Otherwise the next chunk starts, so an error other than the
                    // cleared case skips only the chunk that failed.
                    if(list.size() == 0) {
                        stop();
                        for(SpeakListener listener: speakListeners) {
                            if(listener != null) {
                                listener.onCompleted(speechError);
                            }
                        }
                    } else {
                        speatText(list.get(0));
                    }
                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {

                }
            });
        }
    }

    public void addSpeakListeners(SpeakListener listener) {
        this.speakListeners.add(listener);
    }

    public void removeSpeakListener(SpeakListener listener) {
        speakListeners.remove(listener);
    }

    public TextSpeak getTextSpeak() {
        return textSpeak;
    }

    public void setTextSpeak(TextSpeak textSpeak) {
        this.textSpeak = textSpeak;
    }

    public List<String> convert(String source) {
        // The shared list is cleared first, so calling this during playback replaces the pending
        // chunks.
        list.clear();
        int length = source.length();
        int fullChunks = length / CHUNK_SIZE;
        int leftOver = length % CHUNK_SIZE;

        // Example: 1234 characters give two full chunks and 234 left over, producing [0,500),
        // [500,1000) and [1000,1234). 300 characters, or an empty string, give a single chunk that
        // holds the whole source.
        if (fullChunks < 1) {
            list.add(source);
        } else {
            for (int i = 0; i < fullChunks; i++) {
                list.add(source.substring(i * CHUNK_SIZE, (i + 1) * CHUNK_SIZE));
                if ((i == fullChunks - 1) && (leftOver != 0)) {
                    list.add(source.substring(fullChunks * CHUNK_SIZE, source.length()));
                }
            }
        }

        return list;
    }
}
