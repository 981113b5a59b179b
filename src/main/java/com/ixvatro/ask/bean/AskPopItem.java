/*
 * Id and name pair set once by the constructor and only read afterwards.
 */
package com.ixvatro.ask.bean;

/**
 * One choice of the reply list's filter popups (status, domain, type).
 */
public class AskPopItem {
    private String id;
    private String name;

    /**
     * Either value may be null; nothing here checks it.
     */
    public AskPopItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
