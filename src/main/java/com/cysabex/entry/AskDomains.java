/*
 * Pairs an id with its display name; both are plain mutable strings that stay null until set or
 * filled.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * A topic (domain) or type of question.
 */
public class AskDomains implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;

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
}
