// Stand-in for Google's sign-in options: what a sign-in asks for, as the Builder requests it.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.LinkedHashSet;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestId().requestProfile().build();
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN =
            new Builder().requestScopes(new Scope("https://www.googleapis.com/auth/games_lite")).build();

    private final LinkedHashSet<Scope> scopes = new LinkedHashSet<Scope>();
    private String serverClientId;
    private boolean idTokenRequested;
    private boolean serverAuthCodeRequested;
    private boolean forceCodeForRefreshToken;

    private GoogleSignInOptions copy() {
        GoogleSignInOptions options = new GoogleSignInOptions();
        options.scopes.addAll(scopes);
        options.serverClientId = serverClientId;
        options.idTokenRequested = idTokenRequested;
        options.serverAuthCodeRequested = serverAuthCodeRequested;
        options.forceCodeForRefreshToken = forceCodeForRefreshToken;
        return options;
    }

    public static final class Builder {
        private final GoogleSignInOptions options;

        public Builder() {
            options = new GoogleSignInOptions();
        }

        public Builder(GoogleSignInOptions from) {
            options = from.copy();
        }

        public Builder requestEmail() {
            return requestScopes(new Scope("email"));
        }

        public Builder requestId() {
            return requestScopes(new Scope("openid"));
        }

        public Builder requestProfile() {
            return requestScopes(new Scope("profile"));
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            options.scopes.add(scope);
            for (Scope more : scopes) {
                options.scopes.add(more);
            }
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId, boolean forceCodeForRefreshToken) {
            options.serverClientId = serverClientId;
            options.serverAuthCodeRequested = true;
            options.forceCodeForRefreshToken = forceCodeForRefreshToken;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            // A second, different server client id simply replaces the first here. Play services
            // rejects two different ids with an IllegalArgumentException; requestServerAuthCode
            // behaves the same way in both.
            options.serverClientId = serverClientId;
            options.idTokenRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return options.copy();
        }
    }
}
