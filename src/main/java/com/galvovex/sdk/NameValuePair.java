/*
 * Holds one request parameter as a fixed name and value. Either part may be null, and nothing here
 * checks them.
 */
package com.galvovex.sdk;

/**
 * 键值对对象，请求参数以此形式交给 Task 作为表单字段提交
 */
public abstract class NameValuePair {

	private final String name;
	private final String value;

	public NameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	/**
	 * May be null; Task leaves such pairs out of the form.
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Shown in the debug logs that print the parameter list, e.g. "uid=42".
	 */
	@Override
	public String toString() {
		// A null value prints as "uid=null", because string concatenation renders null as the text
		// null.
		return name + "=" + value;
	}
}
