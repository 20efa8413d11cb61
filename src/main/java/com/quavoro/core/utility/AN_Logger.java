/*
 * Sends debug messages to the Android log under the fixed tag AndroidNative, which the tests
 * filter on.
 */
package com.quavoro.core.utility;

import android.util.Log;

public class AN_Logger {
    private static final String TAG = "AndroidNative";

    public static void Log(String message) {
        Log.d(TAG, message);
    }
}
