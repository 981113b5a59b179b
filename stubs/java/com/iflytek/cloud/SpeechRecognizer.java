// Stand-in for the iFlytek speech SDK (not served): keeps its parameters; listening reports at
// once that there is no speech engine.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Map<String, String> params = new HashMap<>();

    private SpeechRecognizer() {
    }

    /** Tells the InitListener, if any, that the engine could not be initialised. */
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(SpeechError.ENGINE_NOT_AVAILABLE);
        }
        // This gives a new recognizer on every call, whereas the SDK hands back one shared
        // instance.
        return new SpeechRecognizer();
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

    /** Calls onError with a SpeechError and returns its code. */
    public int startListening(RecognizerListener listener) {
        SpeechError error = SpeechError.notAvailable();
        if (listener != null) {
            listener.onError(error);
        }
        return error.getErrorCode();
    }

    /**
     * This does nothing, since listening never starts.
     */
    public void stopListening() {
    }

    public boolean destroy() {
        params.clear();
        return true;
    }
}
