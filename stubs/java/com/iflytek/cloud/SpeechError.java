// Stand-in for the iFlytek speech SDK (not served): an engine error with its code.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /** The code the stand-in reports: there is no speech engine. */
    static final int ENGINE_NOT_AVAILABLE = 21001;

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    static SpeechError notAvailable() {
        return new SpeechError(ENGINE_NOT_AVAILABLE, "speech engine not available");
    }

    public int getErrorCode() {
        return errorCode;
    }
}
