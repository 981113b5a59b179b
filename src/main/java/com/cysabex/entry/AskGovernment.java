/*
 * Holds id, name and firstChar as strings. firstChar has no setter, so only reflection such as
 * deserialization fills it, and it may be null.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * An official (government department) or a city a question can be asked to, with the first letter of its name.
 */
public class AskGovernment implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String firstChar;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFirstChar() {
		return firstChar;
	}
}
