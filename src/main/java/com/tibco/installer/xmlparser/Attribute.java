/*
 * Holds one immutable name and value pair, and XMLParser builds one for each attribute it reads
 * from a start tag.
 */
package com.tibco.installer.xmlparser;

/**
 * One attribute of an XMLElement: its name and its value.
 */
public class Attribute {

	private final String name;
	private final String value;

	public Attribute(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String name() { return(name); }
	public String value() { return(value); }
}
