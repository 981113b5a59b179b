/*
 * Pairs a count's type with its value, both strings; convert nums_num before arithmetic, since
 * nothing here parses it.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * A count shown on a news item (readers, comments...), by its type.
 */
public class Num implements Serializable {
	private static final long serialVersionUID = 1L;
	private String nums_type;
	private String nums_num;

	public String getNums_type() {
		return nums_type;
	}

	public String getNums_num() {
		return nums_num;
	}
}
