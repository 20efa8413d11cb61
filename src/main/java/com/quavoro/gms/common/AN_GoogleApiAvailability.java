/*
 * Checks for Google Play services and asks the user to install or update it. Both calls act on
 * AN_UnityBridge.currentActivity.
 */
package com.quavoro.gms.common;

import android.support.annotation.NonNull;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.quavoro.core.interfaces.AN_ActivityCreateCallback;
import com.quavoro.core.interfaces.AN_CallbackJsonHandler;
import com.quavoro.core.utility.AN_ProxyActivity;
import com.quavoro.core.utility.AN_UnityBridge;

public class AN_GoogleApiAvailability {

    /**
     * Returns the ConnectionResult code from Play services, where 0 (SUCCESS) means the services
     * are usable.
     */
    public static int IsGooglePlayServicesAvailable() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        return googleAPI.isGooglePlayServicesAvailable(AN_UnityBridge.currentActivity);
    }
   //Attempts to make Google Play services available on this device.
    public static void MakeGooglePlayServicesAvailable(final AN_CallbackJsonHandler callback) {

        // A proxy activity is created and finished at once, before the availability request runs
        // on the current activity rather than on the proxy.
        AN_ProxyActivity.Create(new AN_ActivityCreateCallback<AN_ProxyActivity>() {
            @Override
            public void OnCreate(final AN_ProxyActivity activity) {
                activity.finish();
                GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();

                Task<Void> task = googleAPI.makeGooglePlayServicesAvailable(AN_UnityBridge.currentActivity);

                task.addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // A failed task stores its exception as the error; a successful one leaves
                        // the default success.
                        AN_TaskResult result = new AN_TaskResult(task);
                        AN_UnityBridge.sendCallback(callback, result);
                    }
                });
            }
        });
    }
}
