/*
 * Lets a component receive loaded data tagged with an int flag.
 */
package com.cysabex.http;

/**
 * 绑定数据的接口
 * 
 * 
 */

public interface IBindData {
	
	public void bindData(int flag,Object data);
}
