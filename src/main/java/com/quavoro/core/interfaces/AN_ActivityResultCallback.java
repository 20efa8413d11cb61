/*
 * Callback that AN_ProxyActivity calls once with the hosted screen's result, just before it
 * finishes.
 */
package com.quavoro.core.interfaces;

import android.content.Intent;

public interface AN_ActivityResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
