// Stand-in for the iFlytek speech SDK (not served): keeps its parameters and the texts it is asked
// to speak; speaking reports at once that there is no speech engine, and nothing is heard.
package com.iflytek.cloud;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    /**
     * This record is shared by all instances and grows without limit, and destroy() keeps it; the
     * SDK has no such record.
     */
    private static final List<String> SPOKEN = new ArrayList<>();
    private final Map<String, String> params = new HashMap<>();

    private SpeechSynthesizer() {
    }

    /** Tells the InitListener, if any, that the engine could not be initialised. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(SpeechError.ENGINE_NOT_AVAILABLE);
        }
        return new SpeechSynthesizer();
    }

    /** A null value removes the key; PARAMS with null clears everything. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Calls onCompleted with a SpeechError and returns its code. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        SPOKEN.add(text);
        SpeechError error = SpeechError.notAvailable();
        if (listener != null) {
            listener.onCompleted(error);
        }
        return error.getErrorCode();
    }

    /** The texts every synthesizer was asked to speak, in order. */
    public static List<String> spokenTexts() {
        return SPOKEN;
    }

    public boolean isSpeaking() {
        // This is always false because nothing plays, while the SDK reports true while speech is
        // playing.
        return false;
    }

    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }

    public void stopSpeaking() {
    }

    public boolean destroy() {
        params.clear();
        return true;
    }
}
