/*
 * Stands in for Unity in the tests: it records callback JSON, supplies the activity, and drives
 * the proxy screens that Robolectric only records. signIn and signedIn chain these steps so a test
 * gets a real signed-in account key in one call.
 */
package com.quavoro.gms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavoro.core.interfaces.AN_CallbackJsonHandler;
import com.quavoro.core.utility.AN_ProxyActivity;
import com.quavoro.core.utility.AN_UnityBridge;
import com.quavoro.gms.auth.api.signin.AN_GoogleSignIn;
import com.quavoro.gms.auth.api.signin.AN_GoogleSignInClient;
import com.quavoro.gms.auth.api.signin.AN_GoogleSignInOptionsBuilder;

import org.robolectric.Robolectric;

/** Plays Unity's part in the tests: its activity, its callbacks and the screens the plug-in starts. */
public class UnityHost implements AN_CallbackJsonHandler {
    /**
     * Holds only the latest answer, so one instance reused across calls is overwritten each time.
     */
    public JsonObject result;

    @Override
    public void OnResult(String json) {
        result = JsonParser.parseString(json).getAsJsonObject();
    }

    /** The result once the main looper has run the task listeners. */
    public JsonObject result() {
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    public static Activity startUnity() {
        // Assigned directly rather than through UnityPlayer, because the bridge copies that field
        // only once.
        AN_UnityBridge.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        return AN_UnityBridge.currentActivity;
    }

    /** Creates the AN_ProxyActivity that Unity's activity was asked to start. */
    public static AN_ProxyActivity proxy(Activity unity) {
        // getNextStartedActivity consumes the recorded intent, so each call builds the next proxy
        // in start order.
        return Robolectric.buildActivity(AN_ProxyActivity.class, shadowOf(unity).getNextStartedActivity()).setup().get();
    }

    /** Plays the screen the proxy started: it returns resultCode and data. Gives the screen's intent. */
    public static Intent playScreen(Activity unity, int resultCode, Intent data) {
        AN_ProxyActivity proxy = proxy(unity);
        // The proxy's onCreate started the screen for result; receiving a result runs the stored
        // callback and finishes the proxy.
        Intent screen = shadowOf(proxy).getNextStartedActivityForResult().intent;
        shadowOf(proxy).receiveResult(screen, resultCode, data);
        return screen;
    }

    public static GoogleSignInAccount account(String id, String name) {
        // The given name is the first word of name, and the other values derive from id; for
        // example, id bob gives code-bob and token-bob.
        return new GoogleSignInAccount(id, name, name.split(" ")[0], id + "@example.com",
                Uri.parse("https://example.com/" + id + ".png"), "code-" + id, "token-" + id);
    }

    public static int key(JsonObject linked) {
        return linked.get("m_hashCode").getAsInt();
    }

    public static int key(String linkedJson) {
        return key(JsonParser.parseString(linkedJson).getAsJsonObject());
    }

    /** The key of a sign-in client made from games sign-in options. */
    public static int client() {
        // 100 builds the games options; every call makes a new client, all from the same options.
        return key(AN_GoogleSignIn.GetClient(key(AN_GoogleSignInOptionsBuilder.Build(AN_GoogleSignInOptionsBuilder.Create(100)))));
    }

    /** Signs the account in as Unity does; gives the sign-in result. */
    public static JsonObject signIn(Activity unity, GoogleSignInAccount account) {
        UnityHost callback = new UnityHost();
        AN_GoogleSignInClient.SignIn(client(), callback);
        // A null account sends no data intent, which the plug-in answers with an error.
        playScreen(unity, Activity.RESULT_OK, account == null ? null : new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, account));
        return callback.result();
    }

    /** The key of the signed-in account. */
    public static int signedIn(Activity unity, GoogleSignInAccount account) {
        // Throws if the sign-in failed, because an error result has no m_linkedObject.
        return key(signIn(unity, account).getAsJsonObject("m_linkedObject"));
    }
}
