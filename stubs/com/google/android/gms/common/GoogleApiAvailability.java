// Stand-in for the device's Google Play services: answers from the packages the device has installed.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
    private static final int SUCCESS = 0;
    private static final int SERVICE_MISSING = 1;

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * Checks only that the package is installed, giving SUCCESS or SERVICE_MISSING. Play services
     * also reports outdated, disabled or invalid installs with their own codes.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }

    /** Nothing can be installed here: succeeds when Play services are there, else fails. */
    public Task<Void> makeGooglePlayServicesAvailable(Activity activity) {
        int code = isGooglePlayServicesAvailable(activity);
        if (code == SUCCESS) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new ApiException(new Status(code, "Google Play services are missing")));
    }
}
