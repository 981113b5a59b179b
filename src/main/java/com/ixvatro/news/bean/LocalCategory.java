/*
 * Plain id and name pair with read-only getters.
 */
package com.ixvatro.news.bean;

public class LocalCategory {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
