/*
 * Runs an action class through a reused instance. Each post method looks up the class name in its
 * own static map, creates the instance by reflection on first use and caches it. It then calls
 * execute with the caller's context, parameters and listener, and returns the instance. The three
 * maps are separate, so one class posted through both postDB and postWeb gets two distinct cached
 * instances.
 */
package com.cysabex.controller;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ActionController {
	
	private static Map<String,BaseAction> actionDBMap = new HashMap<String,BaseAction>();
	private static Map<String,BaseAction> actionNetMap = new HashMap<String,BaseAction>();
	private static Map<String,BaseAction> actionFileMap = new HashMap<String,BaseAction>();
	
	public static BaseAction postDB(Context context,Class<? extends BaseAction> mClass,Map<String,Object> params,IResultListener iResult)
	{
		// Keying by the fully qualified class name means later calls with the same class reuse the
		// first instance and any state it holds.
		String key = mClass.getName();
		BaseAction action = actionDBMap.get(key);
		if(action==null)
		{
			try {
				// Reflective creation needs the action class to have an accessible no-argument
				// constructor.
				action = mClass.newInstance();
			} catch (IllegalAccessException e) {
			} catch (InstantiationException e) {
			}
			actionDBMap.put(key, action);
			
		}
		
		action.execute(context, params, iResult);
		return action;
	}
	
	public static BaseAction postWeb(Context context,Class<? extends BaseAction> mClass,Map<String,Object> params,IResultListener iResult)
	{
		String key = mClass.getName();
		BaseAction action = actionNetMap.get(key);
		if(action==null)
		{
			try {
				action = mClass.newInstance();
			} catch (IllegalAccessException e) {
			} catch (InstantiationException e) {
			}
			actionNetMap.put(key, action);
		}
		
		action.execute(context, params, iResult);
		return action;
	}
public static BaseAction postFile(Context context,Class<? extends BaseAction> mClass,Map<String,Object> params,IResultListener iResult)
	{
		String key = mClass.getName();
		BaseAction action = actionFileMap.get(key);
		if(action==null)
		{
			try {
				action = mClass.newInstance();
			} catch (IllegalAccessException e) {
			} catch (InstantiationException e) {
			}
			actionFileMap.put(key, action);
		}
		
		action.execute(context, params, iResult);
		return action;
	}
}
