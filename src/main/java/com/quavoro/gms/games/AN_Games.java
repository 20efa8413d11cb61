/*
 * Both methods look the account up by its key, cast it, ask Games for a client bound to Unity's
 * activity and that account, and store the client under a fresh key.
 */
package com.quavoro.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.quavoro.core.templates.AN_LinkedObject;
import com.quavoro.core.utility.AN_HashStorage;
import com.quavoro.core.utility.AN_UnityBridge;

/**
 * Makes the games clients of a signed-in account, whose key comes from a sign-in result. The
 * returned JSON links the client that AN_LeaderboardsClient and AN_SnapshotsClient expect.
 */
public class AN_Games {

    public static String GetLeaderboardsClient(int accountHash) {
        // Each call adds a new storage entry, so asking twice gives two keys; a key that holds
        // something other than an account fails the cast.
        GoogleSignInAccount account = (GoogleSignInAccount) AN_HashStorage.get(accountHash);
        return new AN_LinkedObject(Games.getLeaderboardsClient(AN_UnityBridge.currentActivity, account)).toJson();
    }

    public static String GetSnapshotsClient(int accountHash) {
        GoogleSignInAccount account = (GoogleSignInAccount) AN_HashStorage.get(accountHash);
        return new AN_LinkedObject(Games.getSnapshotsClient(AN_UnityBridge.currentActivity, account)).toJson();
    }
}
