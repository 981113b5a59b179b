/*
 * Serializable group of ReadingDoc entries under a name, with a toString showing both.
 */
package com.cysabex.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class ExtendReading implements Serializable {

	
	private static final long serialVersionUID = 9147176320473879279L;
	
	private String name;
	private ArrayList<ReadingDoc> re_docs;
	
	/**
	 * Only name gets a default, an empty string; re_docs stays null until setRe_docs is called.
	 */
	public ExtendReading()
	{
		
		name = "";
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public ArrayList<ReadingDoc> getRe_docs() {
		return re_docs;
	}
	
	public void setRe_docs(ArrayList<ReadingDoc> re_docs) {
		this.re_docs = re_docs;
	}

	@Override
	public String toString() {
		return "ExtendReading [name=" + name + ", re_docs=" + re_docs + "]";
	}
	
	
	
}
