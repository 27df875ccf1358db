/*
 * Holds one public, mutable boolean flag and has no behaviour.
 */
package com.app.cache;

public class FlagHolder {
	public boolean enabled;
}
