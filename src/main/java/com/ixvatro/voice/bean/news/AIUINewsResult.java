/*
 * Extends BaseResult with a list held in the field item, which getData returns under a different
 * name.
 */
package com.ixvatro.voice.bean.news;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class AIUINewsResult extends BaseResult {
    private ArrayList<AIUINewsData> item;

    public ArrayList<AIUINewsData> getData() {
        return item;
    }
}
