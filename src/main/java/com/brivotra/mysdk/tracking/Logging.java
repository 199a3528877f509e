package com.brivotra.mysdk.tracking;

import android.util.Log;

/**
 * Writes to android.util.Log; a null message is logged as "null".
 */
public class Logging {
    public static void writeLog(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void writeErrorLog(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
