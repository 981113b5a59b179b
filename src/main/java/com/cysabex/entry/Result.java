/*
 * Value holder that Gson fills by field name from a JSON "result" object, as ResultJsonParser
 * does, so the JSON keys must match the field names, topic_title included. Only code, message and
 * timestamp have setters.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * The "result" object of the /i/ answers: its code ("0" is success), message, the data's timestamp
 * and the list titles.
 */
public class Result implements Serializable {

    /**
     * Fixed so that a Result serialized before a field change can still be read back.
     */
    private static final long serialVersionUID = 1L;
    private String code;
    private String message;
    private String timestamp;
    private String title;
    private String topic_title;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_title() {
        return topic_title;
    }
}
