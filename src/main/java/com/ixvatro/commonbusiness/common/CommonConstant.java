package com.ixvatro.commonbusiness.common;

import com.ixvatro.arms.base.BaseApplication;

/**
 * Constants shared by the business modules.
 */
public class CommonConstant {
    /**
     * 详情页接收动作：音频通知栏等点击后用它打开稿件详情
     */
    public static final String DETAIL_INTENT_ACTION = BaseApplication.getContext().getPackageName() + ".articledetail.action";
}
