/*
 * Supplies a public StringBuffer that subclasses create and fill.
 */
package com.app.data;

public class LogBase {
	public StringBuffer buffer;
}
