/*
 * Holds a question type's string id and display name, both exposed only through getters.
 */
package com.ixvatro.ask.bean;

/**
 * A question type (one row of the type list).
 */
public class AskField {
    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
