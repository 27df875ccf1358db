/*
 * Reads a server JSON reply and, only when its type is data_received_success, stores customsn as
 * the client number and returns true; anything else returns false.
 */
package com.app.data;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
	String type = null;

	String customSn = null;

	public boolean parseResponse(JSONObject jobject) {
		try {
			type = jobject.getString("type");

			if (type.equals("data_received_success")) {
				// success
				customSn = jobject.getString("customsn");

				AppInfo.setClientSn(customSn);
				return true;
			}
		} catch (JSONException e) {
			return false;
		}

		return false;
	}
}
