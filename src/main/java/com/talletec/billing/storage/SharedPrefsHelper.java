/*
 * Reads and writes single strings in private SharedPreferences files; a missing key reads as "".
 * setString uses commit, which writes on the calling thread.
 */
package com.talletec.billing.storage;

import android.content.Context;

public class SharedPrefsHelper {

    public static String getString(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
