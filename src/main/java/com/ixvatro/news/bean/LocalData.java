/*
 * Plain holder with no checks: both strings start null and the setters store whatever they get,
 * including null or empty values.
 */
package com.ixvatro.news.bean;

/**
 * One selectable city of the local channel: the shown label and its category id value.
 */
public class LocalData {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
