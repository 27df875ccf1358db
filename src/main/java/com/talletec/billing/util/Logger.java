/*
 * Writes debug-level log lines through android.util.Log, with a caller's tag or a fixed default
 * one.
 */
package com.talletec.billing.util;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d("talletec", msg);
    }
}
