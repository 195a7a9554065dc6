/*
 * Streams an XML file through a SAX handler that copies each start tag with the wanted name into
 * an XMLElement, then answers attribute lookups over those copies. Matching goes by the raw
 * qualified name, so a prefixed tag such as ns:dependency does not match dependency.
 */
package com.tibco.installer.xmlparser;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads elements and their attributes from XML files with the JDK's SAX parser.
 */
public class XMLParser {

	/**
	 * Returns every element named elementName anywhere in the file, in document order.
	 */
	public static List<XMLElement> parseFileForElement(String fileName, final String elementName) throws XMLElementParserException
	{
		final List<XMLElement> xeArray = new ArrayList<XMLElement>();
		try {
			// The whole file is parsed before the list is returned. Any exception, such as a
			// missing file or a SAX error on malformed input, becomes XMLElementParserException,
			// so callers catch one type.
			SAXParserFactory.newInstance().newSAXParser().parse(new File(fileName), new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes)
				{
					if (!qName.equals(elementName))
						return;
					XMLElement xe = new XMLElement();
					// The parser reuses the Attributes object after startElement returns, so names
					// and values are copied out here.
					for (int i = 0; i < attributes.getLength(); i++)
						xe.addAttr(attributes.getQName(i), attributes.getValue(i));
					xeArray.add(xe);
				}
			});
		} catch (Exception e) {
			throw new XMLElementParserException("Cannot parse " + fileName, e);
		}
		return xeArray;
	}

	public static boolean hasAttribute(XMLElement xe, String attName)
	{
		// An attribute that is present with an empty value still counts, because only null means
		// absent.
		return getAttributeValue(xe, attName) != null;
	}

	/**
	 * Returns the value of the first attribute named attName, or null when there is none.
	 */
	public static String getAttributeValue(XMLElement xe, String attName)
	{
		for (Attribute at : xe.attrs()) {
			if (at.name().equals(attName))
				return at.value();
		}
		return null;
	}
}
