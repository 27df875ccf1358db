/*
 * Builds report text by writing one JSON object per begin, addField and finish sequence and
 * appending it to the inherited buffer. Call clearBuffer first, since buffer starts null; release
 * drops both.
 */
package com.app.data;

public class JsonReport extends LogBase {

    JsonWriter writer = null;

    public void clearBuffer() {
        buffer = null;
        buffer = new StringBuffer();
    }

	public void addField(String fieldName, String fieldValue) {
		try {
			writer.putField(fieldName, fieldValue);
		} catch (Exception e) {

		}
	}

	public void begin() {
		writer = null;
		writer = new JsonWriter();
		writer.beginObject();
	}

	public void finish() {
		writer.endObject();
		buffer.append(writer.toString());
	}

	public void release() {
		buffer = null;
		writer = null;
	}

    public String getText() {
        return buffer.toString();
    }
}
