/*
 * XORs each byte with every key byte in turn, which equals one XOR with their combined value, so a
 * second pass with the same key restores the bytes.
 */
package com.app.data;

public class XorCipher {

	public static String xorString(String str, String key) {
		if (str == null)
			return null;
		return new String(xorBytes(str.getBytes(), key));
	}

	public static byte[] xorBytes(byte[] data, String key) {
		byte[] keys = key.getBytes();
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < keys.length; j++) {
				// Modifies the caller's array in place.
				data[i] ^= keys[j];
			}
		}
		return data;
	}
}
