/*
 * Wraps any failure to read or parse a file and keeps the first exception as the cause.
 */
package com.tibco.installer.xmlparser;

/**
 * Thrown when an XML file cannot be read or is not well formed.
 */
public class XMLElementParserException extends Exception {

	public XMLElementParserException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
