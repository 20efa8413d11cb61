/*
 * Builds GoogleSignInOptions step by step across calls that share an integer handle. Create stores
 * a GoogleSignInOptions.Builder in AN_HashStorage and returns its handle. The Request methods look
 * up that builder and change it in place. Build then produces the options and returns them as
 * linked-object JSON. Create must therefore run first, and any requests made after Build do not
 * affect options that were already built.
 */
package com.quavoro.gms.auth.api.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.quavoro.core.templates.AN_LinkedObject;
import com.quavoro.core.utility.AN_HashStorage;
import com.quavoro.core.utility.AN_Logger;
import com.quavoro.core.utility.AN_UnityBridge;
import com.quavoro.gms.common.AN_Scope;

public class AN_GoogleSignInOptionsBuilder {
    public static int Create(int id) {

        GoogleSignInOptions.Builder builder = null;
        // Id 100 starts from the games sign-in defaults and id 101 from the standard sign-in
        // defaults.
        if(id == 100) {
            builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);

            AN_Logger.Log("DEFAULT_GAMES_SIGN_IN builder created");
        }


        if(id == 101) {
            builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        }

        // Any other id, for example 0, gets an empty builder with nothing requested.
        if(builder == null) {
            builder = new GoogleSignInOptions.Builder();
        }

        return AN_HashStorage.add(builder);
    }

    public static void RequestEmail(int builderId) {
        GoogleSignInOptions.Builder builder = (GoogleSignInOptions.Builder) AN_HashStorage.get(builderId);

        builder.requestEmail();
    }

    public static void RequestId(int builderId) {
        GoogleSignInOptions.Builder builder = (GoogleSignInOptions.Builder) AN_HashStorage.get(builderId);

        builder.requestId();
    }

    /**
     * scopesJSON describes one AN_Scope, so each call adds a single scope; several scopes need
     * several calls.
     */
    public static void RequestScope(int builderId, String scopesJSON) {
        GoogleSignInOptions.Builder builder = (GoogleSignInOptions.Builder) AN_HashStorage.get(builderId);

        AN_Scope scope = AN_UnityBridge.fromJson(scopesJSON, AN_Scope.class);
        builder.requestScopes(scope.GetScope());
    }

    public static void RequestProfile(int builderId) {
        GoogleSignInOptions.Builder builder = (GoogleSignInOptions.Builder) AN_HashStorage.get(builderId);

        builder.requestProfile();
    }

    /**
     * forceCodeForRefreshToken asks the server flow to hand out a code that can be exchanged for a
     * refresh token.
     */
    public static void RequestServerAuthCode(int builderId, String serverClientId,  boolean forceCodeForRefreshToken) {
        GoogleSignInOptions.Builder builder = (GoogleSignInOptions.Builder) AN_HashStorage.get(builderId);

        builder.requestServerAuthCode(serverClientId, forceCodeForRefreshToken);
    }

    public static void RequestIdToken(int builderId, String serverClientId) {
        GoogleSignInOptions.Builder builder = (GoogleSignInOptions.Builder) AN_HashStorage.get(builderId);

        builder.requestIdToken(serverClientId);
    }



    /**
     * The JSON links the built options, and GetClient then receives them by their hash.
     */
    public static String Build(int builderId) {
        GoogleSignInOptions.Builder builder = (GoogleSignInOptions.Builder) AN_HashStorage.get(builderId);

        AN_LinkedObject link = new AN_LinkedObject(builder.build());
        String json = link.toJson();

        AN_Logger.Log("AN_GoogleSignInOptionsBuilder: " + json);
        return json;
    }
}
