/*
 * start() parks the callback in AN_HashStorage and launches this activity from Unity's activity.
 * onCreate then either forwards the wrapped intent with startActivityForResult or passes itself to
 * the creation callback. The callback is removed from storage when it is taken, so it runs at most
 * once per start.
 */
package com.quavoro.core.utility;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavoro.core.interfaces.AN_ActivityCreateCallback;
import com.quavoro.core.interfaces.AN_ActivityResultCallback;

/**
 * Invisible activity started from Unity's activity: it hosts another activity for its result, or
 * hands itself to a creation callback. The callback waits in AN_HashStorage under the key the
 * starting intent carries.
 */
public class AN_ProxyActivity extends Activity {
    private static final String EXTRA_CALLBACK = "AN_ProxyActivity.callback";
    private static final String EXTRA_INTENT = "AN_ProxyActivity.intent";
    private static final int REQUEST_CODE = 1;

    public static void startForResult(Intent intent, AN_ActivityResultCallback callback) {
        start(callback, intent);
    }

    public static void Create(AN_ActivityCreateCallback<AN_ProxyActivity> callback) {
        start(callback, null);
    }

    /**
     * Intent extras cannot carry arbitrary objects, so only the storage key travels in the intent.
     * AN_UnityBridge.currentActivity must be set before this runs, and for Create the wrapped
     * intent is null.
     */
    private static void start(Object callback, Intent intent) {
        Intent proxy = new Intent(AN_UnityBridge.currentActivity, AN_ProxyActivity.class);
        proxy.putExtra(EXTRA_CALLBACK, AN_HashStorage.add(callback));
        proxy.putExtra(EXTRA_INTENT, intent);
        AN_UnityBridge.currentActivity.startActivity(proxy);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null extra means the proxy was started through Create, so the creation callback branch
        // runs.
        Intent intent = getIntent().getParcelableExtra(EXTRA_INTENT);
        if (intent != null) {
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            AN_ActivityCreateCallback<AN_ProxyActivity> callback = (AN_ActivityCreateCallback<AN_ProxyActivity>) takeCallback();
            callback.OnCreate(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code passed on is always REQUEST_CODE, and the proxy finishes only after the
        // callback returns.
        AN_ActivityResultCallback callback = (AN_ActivityResultCallback) takeCallback();
        callback.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    private Object takeCallback() {
        // Reading and disposing together means a second take for the same key gets null; a missing
        // extra defaults to 0, which AN_HashStorage never issues.
        int key = getIntent().getIntExtra(EXTRA_CALLBACK, 0);
        Object callback = AN_HashStorage.get(key);
        AN_HashStorage.Dispose(key);
        return callback;
    }
}
