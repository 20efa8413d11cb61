// Stand-in for a Play Games leaderboard score: a player's submitted score, ranked when loaded.
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

import com.google.android.gms.games.Player;

public class LeaderboardScore {
    private final Player holder;
    private final long rawScore;
    private final String scoreTag;
    private final long timestampMillis;
    private final long rank;

    public LeaderboardScore(Player holder, long rawScore, String scoreTag, long timestampMillis, long rank) {
        this.holder = holder;
        this.rawScore = rawScore;
        this.scoreTag = scoreTag;
        this.timestampMillis = timestampMillis;
        this.rank = rank;
    }

    public LeaderboardScore withRank(long rank) {
        return new LeaderboardScore(holder, rawScore, scoreTag, timestampMillis, rank);
    }

    public long getRank() {
        return rank;
    }

    public String getDisplayRank() {
        return String.valueOf(rank);
    }

    /**
     * Plain digits of the raw score, unlike Play Games, which formats it per the leaderboard's
     * settings.
     */
    public String getDisplayScore() {
        return String.valueOf(rawScore);
    }

    public long getRawScore() {
        return rawScore;
    }

    public Player getScoreHolder() {
        return holder;
    }

    public String getScoreHolderDisplayName() {
        return holder.getDisplayName();
    }

    public Uri getScoreHolderIconImageUri() {
        return holder.getIconImageUri();
    }

    /**
     * Gives the icon URI, not a high-resolution one as Play Games does.
     */
    public Uri getScoreHolderHiResImageUri() {
        return holder.getIconImageUri();
    }

    public String getScoreTag() {
        return scoreTag;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }
}
