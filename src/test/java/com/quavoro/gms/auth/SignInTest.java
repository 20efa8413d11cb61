/*
 * Checks the sign-in bridge end to end under Robolectric: option building, client creation,
 * interactive and silent sign-in, account getters, sign-out and revoke. Each test starts a fresh
 * Unity activity, reaches the plug-in only through its static entry points and UnityHost, and
 * reads handles back from the linked JSON.
 */
package com.quavoro.gms.auth;

import static com.quavoro.gms.UnityHost.account;
import static com.quavoro.gms.UnityHost.client;
import static com.quavoro.gms.UnityHost.key;
import static com.quavoro.gms.UnityHost.signIn;
import static com.quavoro.gms.UnityHost.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.gson.JsonObject;
import com.quavoro.core.utility.AN_HashStorage;
import com.quavoro.core.utility.AN_UnityBridge;
import com.quavoro.gms.UnityHost;
import com.quavoro.gms.auth.api.signin.AN_GoogleSignIn;
import com.quavoro.gms.auth.api.signin.AN_GoogleSignInAccount;
import com.quavoro.gms.auth.api.signin.AN_GoogleSignInClient;
import com.quavoro.gms.auth.api.signin.AN_GoogleSignInOptionsBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private Activity unity;

    @Before
    public void setUp() {
        unity = UnityHost.startUnity();
    }

    /**
     * Builds the options, fetches the stored object behind the returned key and serializes it with
     * Gson, exposing fields such as scopes and flags.
     */
    private static String options(int builder) {
        return AN_UnityBridge.toJson(AN_HashStorage.get(key(AN_GoogleSignInOptionsBuilder.Build(builder))));
    }

    @Test
    public void optionsHoldWhatWasRequestedAndTheClientIsMadeFromThem() {
        int builder = AN_GoogleSignInOptionsBuilder.Create(101);
        AN_GoogleSignInOptionsBuilder.RequestEmail(builder);
        AN_GoogleSignInOptionsBuilder.RequestScope(builder, "{\"m_scopeUri\":\"https://www.googleapis.com/auth/drive.appdata\"}");
        AN_GoogleSignInOptionsBuilder.RequestServerAuthCode(builder, "server-id", true);
        AN_GoogleSignInOptionsBuilder.RequestIdToken(builder, "server-id");
        String options = options(builder);
        // Each requested item must appear in the serialized options; drive.appdata comes from the
        // scope JSON, and the server id comes from both server calls.
        for (String wanted : new String[]{"openid", "profile", "email", "drive.appdata", "\"serverClientId\":\"server-id\"",
                "\"idTokenRequested\":true", "\"serverAuthCodeRequested\":true", "\"forceCodeForRefreshToken\":true"}) {
            assertTrue(options, options.contains(wanted));
        }
        // Options created with 100 carry games_lite without any request.
        assertTrue(options(AN_GoogleSignInOptionsBuilder.Create(100)).contains("games_lite"));
        // An exact match: with nothing requested the options have no scopes and every flag false,
        // so any new serialized field changes this string.
        assertEquals("{\"scopes\":[],\"idTokenRequested\":false,\"serverAuthCodeRequested\":false,\"forceCodeForRefreshToken\":false}",
                options(AN_GoogleSignInOptionsBuilder.Create(7)));

        // RequestId and RequestProfile add openid and profile, which the client factory logs under
        // AN_Logger's tag as it builds the client.
        int id = AN_GoogleSignInOptionsBuilder.Create(7);
        AN_GoogleSignInOptionsBuilder.RequestId(id);
        AN_GoogleSignInOptionsBuilder.RequestProfile(id);
        String built = AN_GoogleSignInOptionsBuilder.Build(id);
        String client = AN_GoogleSignIn.GetClient(key(built));
        assertTrue(AN_HashStorage.get(key(client)) instanceof GoogleSignInClient);
        assertTrue(ShadowLog.getLogsForTag("AndroidNative").stream().anyMatch(log -> log.msg.contains("Making the GoogleSignInClient with options: ")
                && log.msg.contains("openid") && log.msg.contains("profile")));
    }

    @Test
    public void signInLinksTheAccountTheScreenReturns() {
        int account = signedIn(unity, account("ann", "Ann Lee"));
        assertEquals("ann", AN_GoogleSignInAccount.GetId(account));
    }

    @Test
    public void signInWithNoAccountReturnedIsAnError() {
        // With no account in the screen's result, the answer carries error 16 with message
        // CANCELED and links nothing.
        JsonObject result = signIn(unity, null);
        assertNull(result.get("m_linkedObject"));
        assertEquals(16, result.getAsJsonObject("m_error").get("m_code").getAsInt());
        assertEquals("CANCELED", result.getAsJsonObject("m_error").get("m_message").getAsString());
    }

    @Test
    public void accountGettersReadTheSignedInAccountAndAbsentValuesAreEmpty() {
        int account = signedIn(unity, account("bob", "Bob Stone"));
        assertEquals("Bob Stone", AN_GoogleSignInAccount.GetDisplayName(account));
        assertEquals("Bob", AN_GoogleSignInAccount.GetGivenName(account));
        assertEquals("bob@example.com", AN_GoogleSignInAccount.GetEmail(account));
        assertEquals("https://example.com/bob.png", AN_GoogleSignInAccount.GetPhotoUrl(account));
        assertEquals("code-bob", AN_GoogleSignInAccount.GetServerAuthCode(account));
        assertEquals("token-bob", AN_GoogleSignInAccount.GetIdToken(account));

        // An account with every optional field null: the getters answer an empty string rather
        // than null.
        int bare = signedIn(unity, new com.google.android.gms.auth.api.signin.GoogleSignInAccount("x", null, null, null, null, null, null));
        assertEquals("", AN_GoogleSignInAccount.GetEmail(bare));
        assertEquals("", AN_GoogleSignInAccount.GetPhotoUrl(bare));
        assertEquals("", AN_GoogleSignInAccount.GetIdToken(bare));
    }

    @Test
    public void silentSignInGivesTheLastAccountElseAnError() {
        signedIn(unity, account("cid", "Cid Moss"));
        UnityHost callback = new UnityHost();
        // The answer is read from the field without idling, so it must arrive during the call,
        // holding the account signed in above.
        AN_GoogleSignInClient.SilentSignIn(client(), callback);
        assertEquals("cid", AN_GoogleSignInAccount.GetId(key(callback.result.getAsJsonObject("m_linkedObject"))));

        // Once the player is signed out, silent sign-in is awaited and answers error code 4.
        AN_GoogleSignInClient.SignOut(client(), new UnityHost());
        AN_GoogleSignInClient.SilentSignIn(client(), callback);
        assertEquals(4, callback.result().getAsJsonObject("m_error").get("m_code").getAsInt());
    }

    @Test
    public void lastSignedInAccountIsLinkedAfterSignInAndEmptyAfterSignOut() {
        signedIn(unity, account("dee", "Dee Park"));
        // GetLastSignedInAccount returns linked JSON for the account from the latest sign-in.
        assertEquals("dee", AN_GoogleSignInAccount.GetId(key(AN_GoogleSignIn.GetLastSignedInAccount())));

        UnityHost callback = new UnityHost();
        AN_GoogleSignInClient.SignOut(client(), callback);
        // A successful sign-out is a bare SA_Result, which serializes to {}; afterwards
        // GetLastSignedInAccount returns an empty string instead of linked JSON.
        assertEquals("{}", callback.result().toString());
        assertEquals("", AN_GoogleSignIn.GetLastSignedInAccount());
    }

    @Test
    public void revokeAccessAnswersAndSignsOut() {
        signedIn(unity, account("eve", "Eve Hart"));
        UnityHost callback = new UnityHost();
        AN_GoogleSignInClient.RevokeAccess(client(), callback);
        // Revoking also answers {} and leaves no last signed-in account.
        assertEquals("{}", callback.result().toString());
        assertEquals("", AN_GoogleSignIn.GetLastSignedInAccount());
    }
}
