/*
 * String constants for the news module; the intent action is built from the app's package name
 * when the class loads.
 */
package com.ixvatro.news.app;

import com.ixvatro.arms.base.BaseApplication;

public class NewsConstans {
    /**
     * 新闻修改的项目标志
     */
    public static final String PROJECT_CODE = "zgrd_10_201812";
    /**
     * 详情webview接收动作
     */
    public static final String DETAIL_INTENT_ACTION = BaseApplication.getContext().getPackageName() + ".articledetail.action";
}
