/*
 * Checks the network before every network action. executePrivate runs the subclass's onExecute
 * only when the device reports a connection. Otherwise it reports failure code 2000 to the
 * listener and never calls onExecute.
 */
package com.cysabex.action.web;

import android.content.Context;

import com.cysabex.controller.BaseAction;
import com.cysabex.controller.IResultListener;
import com.ixvatro.arms.utils.DeviceParameter;

import java.util.Map;

/**
 * 网络操作action的基础类，执行前检查网络连接。
 */
public abstract class BaseWebAction extends BaseAction {


	@Override
	public void executePrivate(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		try {
			// 如果当前存在网络，走正常流程;否则回调，提示用户无网络连接
			if(DeviceParameter.isNetworkConnected()){
				onExecute(context, params, resultListener);
			}else{
				resultListener.onFail(2000);
			}
		} catch (Exception ex) {
			
		}
	}

}
