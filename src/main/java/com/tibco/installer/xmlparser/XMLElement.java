/*
 * Collects one parsed element's attributes in the order XMLParser adds them; lookups walk this
 * list and stop at the first match.
 */
package com.tibco.installer.xmlparser;

import java.util.ArrayList;
import java.util.List;

/**
 * One element read by XMLParser, holding its attributes in document order.
 */
public class XMLElement {

	/**
	 * Duplicate names are kept, so their order decides which value getAttributeValue returns.
	 */
	private final ArrayList<Attribute> attrs = new ArrayList<Attribute>();

	/**
	 * Returns the list itself, so attributes added later show up in it.
	 */
	public List<Attribute> attrs() { return(attrs); }

	/**
	 * Appends after the attributes already held, even when one of that name is there.
	 */
	public void addAttr(String name, String value) { attrs.add(new Attribute(name, value)); }
}
