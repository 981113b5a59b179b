/*
 * Holds an integer id and a display name, read only through getters, so nothing in this class
 * changes them after creation.
 */
package com.ixvatro.ask.bean;

/**
 * A department, a city or a leader that a question can be addressed to (one row of the
 * departments, cities and leaders lists).
 */
public class AskAreaLeader {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
