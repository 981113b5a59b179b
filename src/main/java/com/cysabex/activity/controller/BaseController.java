/*
 * Holds key, directory, type and page state for controllers implementing getData.
 */
package com.cysabex.activity.controller;

public abstract class BaseController {
	protected String key;
	protected String pDir;
	protected String type;
	protected int pageNo;

	public abstract void getData();
}
