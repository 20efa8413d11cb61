/*
 * Exposes one property of a Play Games LeaderboardScore per static getter, each keyed by an int
 * handle, so only strings and numbers cross the call boundary. Every getter fetches the object
 * from AN_HashStorage again and reads a single value, and nothing is cached between calls. Missing
 * image URIs come back as empty strings, and the score holder is returned as AN_LinkedObject JSON
 * rather than as separate fields.
 */
package com.quavoro.gms.games.leaderboards;

import android.net.Uri;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.quavoro.core.templates.AN_LinkedObject;
import com.quavoro.core.utility.AN_HashStorage;

/**
 * Static accessors for a LeaderboardScore stored in AN_HashStorage under hash. The handle
 * must refer to a LeaderboardScore, otherwise the cast throws ClassCastException.
 */
public class AN_LeaderboardScore {
    /**
     * The Display getters return the library's formatted text, while GetRank and GetRawScore
     * return the numeric longs behind the same figures.
     */
    public static String GetDisplayRank(int hash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(hash);
        return leaderboardScore.getDisplayRank();
    }

    public static String GetDisplayScore(int hash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(hash);
        return leaderboardScore.getDisplayScore();
    }

    public static long GetRank(int hash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(hash);
        return leaderboardScore.getRank();
    }

    public static long GetRawScore(int hash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(hash);
        return leaderboardScore.getRawScore();
    }

    public static String GetScoreHolder(int hash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(hash);

        // The holder player is wrapped rather than copied field by field, and only the wrapper's
        // JSON is returned.
        AN_LinkedObject link = new AN_LinkedObject(leaderboardScore.getScoreHolder());
        return link.toJson();
    }

    public static String GetScoreHolderDisplayName(int hash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(hash);
        return leaderboardScore.getScoreHolderDisplayName();
    }

    public static String GetScoreHolderIconImageUri(int hash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(hash);
        Uri url = leaderboardScore.getScoreHolderIconImageUri();
        // Null maps to an empty string here and in the hi-res getter, so neither image getter
        // returns null.
        if (url != null) {
            return url.toString();
        } else {
            return "";
        }
    }

    public static String GetScoreHolderHiResImageUri(int hash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(hash);
        Uri url = leaderboardScore.getScoreHolderHiResImageUri();
        if (url != null) {
            return url.toString();
        } else {
            return "";
        }
    }

    public static String GetScoreTag(int hash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(hash);
        return leaderboardScore.getScoreTag();
    }

    public static long GetTimestampMillis(int hash) {
        LeaderboardScore leaderboardScore = (LeaderboardScore) AN_HashStorage.get(hash);
        return leaderboardScore.getTimestampMillis();
    }
}
