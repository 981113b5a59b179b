/*
 * Base for the file-backed actions. executePrivate forwards to the subclass's onExecute and
 * catches any exception it throws, so no listener call is made for that exception at this level.
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.BaseAction;
import com.cysabex.controller.IResultListener;

import java.util.Map;

public abstract class BaseFileAction extends BaseAction
{
	@Override
	public void executePrivate(Context context, Map<String, Object> params, IResultListener resultListener)
	{
		try
		{
			onExecute(context, params, resultListener);
		}
		catch (Exception e)
		{
		}
	}
}
