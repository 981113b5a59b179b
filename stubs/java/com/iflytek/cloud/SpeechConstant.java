// Stand-in for the iFlytek speech SDK (not served): parameter keys, each the lower-case form of
// its field name.
package com.iflytek.cloud;

public class SpeechConstant {
    /** Key that, set to null, clears every parameter. */
    public static final String PARAMS = "params";
    public static final String ENGINE_TYPE = "engine_type";
    /** The cloud engine value of ENGINE_TYPE (the app passes the same "cloud" literally). */
    public static final String TYPE_CLOUD = "cloud";
    public static final String RESULT_TYPE = "result_type";
    public static final String CLOUD_GRAMMAR = "cloud_grammar";
    public static final String SUBJECT = "subject";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String VAD_BOS = "vad_bos";
    public static final String VAD_EOS = "vad_eos";
    public static final String ASR_PTT = "asr_ptt";
}
