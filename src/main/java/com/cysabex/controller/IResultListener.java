/*
 * Callbacks for an action's start, failure code and result map.
 */
package com.cysabex.controller;

import java.util.Map;

public interface IResultListener {
	public void onStart();
	public void onFail(int s);
	public void onFinish(Map<String,Object> result);
}
