package com.dranero.helper;

import android.util.Log;

/**
 * Logs the app's error lines.
 */
public class Debug {

    /**
     * Writes at error level through android.util.Log under the given tag.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
