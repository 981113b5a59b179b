/*
 * Adds a list fragment reference to the shared controller state.
 */
package com.cysabex.activity.controller;

import com.cysabex.activity.fragment.BaseListFragment;

public abstract class BaseListController extends BaseController {
	protected BaseListFragment fragment;
}
