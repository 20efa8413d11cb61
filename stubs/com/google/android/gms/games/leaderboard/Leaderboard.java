// Stand-in for a Play Games leaderboard, as LeaderboardsClient loads it for its player.
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

import java.util.ArrayList;

public class Leaderboard {
    public static final int SCORE_ORDER_LARGER_IS_BETTER = 1;

    private final String leaderboardId;
    private final ArrayList<LeaderboardVariant> variants;

    public Leaderboard(String leaderboardId, ArrayList<LeaderboardVariant> variants) {
        this.leaderboardId = leaderboardId;
        this.variants = variants;
    }

    /**
     * Gives the ID, unlike Play Games, which gives the leaderboard's own name.
     */
    public String getDisplayName() {
        return leaderboardId;
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public int getScoreOrder() {
        return SCORE_ORDER_LARGER_IS_BETTER;
    }

    public Uri getIconImageUri() {
        return null;
    }

    public ArrayList<LeaderboardVariant> getVariants() {
        return variants;
    }
}
