package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 积分任务上报结果，只用到状态码和提示语
 */
public class IntegralData extends BaseResult {
}
