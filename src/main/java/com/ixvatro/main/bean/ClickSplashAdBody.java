/*
 * Request body holding only the id of the clicked splash ad.
 */
package com.ixvatro.main.bean;

public class ClickSplashAdBody {

    private String id;

    public ClickSplashAdBody(String id) {
        this.id = id;
    }
}
