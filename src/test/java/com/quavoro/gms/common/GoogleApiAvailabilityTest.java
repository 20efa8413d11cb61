/*
 * Checks the Play services availability calls against Robolectric's package manager, where the
 * services are absent until the test installs a package under their name.
 */
package com.quavoro.gms.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.google.gson.JsonObject;
import com.quavoro.gms.UnityHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleApiAvailabilityTest {
    private Activity unity;

    @Before
    public void setUp() {
        unity = UnityHost.startUnity();
    }

    private void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(unity.getPackageManager()).installPackage(info);
    }

    @Test
    public void availabilityFollowsWhetherThePlayServicesPackageIsInstalled() {
        // The plug-in returns 1 while the package is missing and 0 once it is installed.
        assertEquals(1, AN_GoogleApiAvailability.IsGooglePlayServicesAvailable());
        installPlayServices();
        assertEquals(0, AN_GoogleApiAvailability.IsGooglePlayServicesAvailable());
    }

    private JsonObject makeAvailable() {
        UnityHost callback = new UnityHost();
        AN_GoogleApiAvailability.MakeGooglePlayServicesAvailable(callback);
        // The request goes through AN_ProxyActivity, which is already finishing once created, so
        // the work ends during its creation; result() then idles for the answer.
        assertTrue(UnityHost.proxy(unity).isFinishing());
        return callback.result();
    }

    @Test
    public void makeAvailableSucceedsWithPlayServicesAndFailsWithout() {
        // Without the package the answer is error code 1; with it, the answer is a bare success
        // {}.
        assertEquals(1, makeAvailable().getAsJsonObject("m_error").get("m_code").getAsInt());
        installPlayServices();
        assertEquals("{}", makeAvailable().toString());
    }
}
