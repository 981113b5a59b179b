/*
 * Holds the app's name and recommend_url as read-only strings, both null unless filled from
 * outside the class.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * The recommended app: its name and address.
 */
public class Recommend implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private String recommend_url;

    public String getName() {
        return name;
    }

    public String getRecommend_url() {
        return recommend_url;
    }
}
