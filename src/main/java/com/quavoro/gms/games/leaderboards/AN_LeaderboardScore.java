package com.quavoro.gms.games.leaderboards;

import android.net.Uri;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.quavoro.core.templates.AN_LinkedObject;
import com.quavoro.core.utility.AN_HashStorage;

/**
 * Static accessors for a LeaderboardScore stored in AN_HashStorage under clientHash. The handle
 * must refer to a LeaderboardScore, otherwise the cast throws ClassCastException.
 */
public class AN_LeaderboardScore {
    public static String GetDisplayRank(int clientHash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(clientHash);
        return leaderboardScore.getDisplayRank();
    }

    public static String GetDisplayScore(int clientHash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(clientHash);
        return leaderboardScore.getDisplayScore();
    }

    public static long GetRank(int clientHash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(clientHash);
        return leaderboardScore.getRank();
    }

    public static long GetRawScore(int clientHash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(clientHash);
        return leaderboardScore.getRawScore();
    }

    /**
     * The holder is returned as AN_LinkedObject JSON rather than as fields, so the caller can
     * query the player through its own handle.
     */
    public static String GetScoreHolder(int clientHash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(clientHash);

        AN_LinkedObject t = new AN_LinkedObject(leaderboardScore.getScoreHolder());
        return t.toJson();
    }

    public static String GetScoreHolderDisplayName(int clientHash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(clientHash);
        return leaderboardScore.getScoreHolderDisplayName();
    }

    /**
     * A player may have no icon; a missing URI comes back as "" instead of null, so callers must
     * treat "" as "no image".
     */
    public static String GetScoreHolderIconImageUri(int clientHash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(clientHash);
        Uri url = leaderboardScore.getScoreHolderIconImageUri();
        if (url != null) {
            return url.toString();
        } else {
            return "";
        }
    }

    /**
     * Same rule as the icon URI: "" means no hi-res image.
     */
    public static String GetScoreHolderHiResImageUri(int clientHash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(clientHash);
        Uri url = leaderboardScore.getScoreHolderHiResImageUri();
        if (url != null) {
            return url.toString();
        } else {
            return "";
        }
    }

    public static String GetScoreTag(int clientHash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(clientHash);
        return leaderboardScore.getScoreTag();
    }

    public static long GetTimestampMillis(int clientHash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(clientHash);
        return leaderboardScore.getTimestampMillis();
    }
}
