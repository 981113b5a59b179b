package com.ixvatro.commonsdk.utils.recommend;

/**
 * One table_content row: cmd is always "add", and fields holds the record object.
 */
public class TableContent {
    private String cmd = "add";
    private Object fields;

    public void setFields(Object fields) {
        this.fields = fields;
    }
}
