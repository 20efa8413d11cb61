// Stand-in for a Play Games player: the signed-in account that holds a score.
package com.google.android.gms.games;

import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Player {
    private final String playerId;
    private final String displayName;
    private final Uri iconImageUri;

    Player(GoogleSignInAccount account) {
        // The player id here is the account id, while Play Games player ids differ from account
        // ids.
        playerId = account.getId();
        displayName = account.getDisplayName();
        iconImageUri = account.getPhotoUrl();
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getIconImageUri() {
        return iconImageUri;
    }
}
