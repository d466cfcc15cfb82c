/*
 * Forwards error and warning messages, optionally with a throwable, to Android's Log under the
 * caller's tag.
 */
package com.fentenix.log;

import android.util.Log;

public class Logger {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
