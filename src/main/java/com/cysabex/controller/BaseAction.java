/*
 * Base for actions run by ActionController: execute passes its arguments unchanged to the
 * subclass's executePrivate, and onExecute is a second abstract hook that execute does not call.
 */
package com.cysabex.controller;

import android.content.Context;

import java.util.Map;

public abstract class BaseAction {
public void execute(Context context,Map<String,Object> params,IResultListener resultListener)
{
	this.executePrivate(context,params,resultListener);
}

public abstract void executePrivate(Context context,Map<String,Object> params,IResultListener resultListener);
public abstract void onExecute(Context context,Map<String,Object> params,IResultListener resultListener);
}
