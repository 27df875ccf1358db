/*
 * Wraps JSONStringer and swallows its exceptions, so calls made out of order are ignored rather
 * than thrown.
 */
package com.app.data;

import org.json.JSONStringer;

public class JsonWriter {
	private JSONStringer writer;

	public JsonWriter() {
		writer = new JSONStringer();
	}

	public void beginObject() {
		try {
			writer.object();
		} catch (Exception e) {
		}
	}

	public void putField(String name, String value) {
		try {
			writer.key(name);
			writer.value(value);
		} catch (Exception e) {
		}
	}

	public void endObject() {
		try {
			writer.endObject();
		} catch (Exception e) {
		}
	}

	@Override
	public String toString() {
		return writer.toString();
	}
}
