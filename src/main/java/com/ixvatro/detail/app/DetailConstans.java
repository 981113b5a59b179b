/*
 * Re-exposes the shared detail intent action under the detail module's own constants class.
 */
package com.ixvatro.detail.app;

import com.ixvatro.commonbusiness.common.CommonConstant;

public class DetailConstans {
	public static final String DETAIL_INTENT_ACTION = CommonConstant.DETAIL_INTENT_ACTION;
}
