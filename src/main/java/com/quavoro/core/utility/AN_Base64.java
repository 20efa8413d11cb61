/*
 * Base64 helpers for byte data crossing the bridge: encoding uses NO_WRAP so the output has no
 * line breaks, and decoding uses the DEFAULT flags.
 */
package com.quavoro.core.utility;

import android.util.Base64;

public class AN_Base64 {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String base64String) {
        return Base64.decode(base64String, Base64.DEFAULT);
    }
}
