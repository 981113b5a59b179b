package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * Response of the district list request; the app reads only its status.
 */
public class RegionResult extends BaseResult {
}
