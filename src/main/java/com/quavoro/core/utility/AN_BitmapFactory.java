/*
 * Decodes a Base64 string from Unity into a Bitmap; BitmapFactory returns null when the bytes are
 * not a decodable image.
 */
package com.quavoro.core.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class AN_BitmapFactory {

    public static Bitmap Decode(String base64String) {
        byte[] data = AN_Base64.decode(base64String);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
