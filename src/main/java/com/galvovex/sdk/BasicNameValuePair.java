package com.galvovex.sdk;

/**
 *键值对对象的简单实现类
 */
public class BasicNameValuePair extends NameValuePair {
	
	/**
	 * Constructor for BasicNamevaluePair
	 * @param name name of the pair
	 * @param value value of the pair
	 */
	public BasicNameValuePair(String name, String value){
		// Adds no state or behaviour of its own; the name and value are handed to the parent as
		// given.
		super(name,value);
	}
}
