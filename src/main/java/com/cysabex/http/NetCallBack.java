/*
 * Reports a request's outcome by int flag: success, failure, or no network.
 */
package com.cysabex.http;

import com.cysabex.entry.Result;

public interface NetCallBack {

	public void onSuccess(int flag,Object object ,Result result);
	
	public void onFailure(int flag,Throwable throwable ,Result result);	
	public void onNetworkUnavailable(int flag);	
}
