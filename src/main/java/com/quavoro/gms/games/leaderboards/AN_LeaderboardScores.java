/*
 * Reads the two parts of a LeaderboardsClient.LeaderboardScores found by int handle: the
 * leaderboard, which is copied into AN_Leaderboard and serialized, and the score buffer, which is
 * returned only as AN_LinkedObject JSON.
 */
package com.quavoro.gms.games.leaderboards;

import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.quavoro.core.templates.AN_LinkedObject;
import com.quavoro.core.utility.AN_HashStorage;
import com.quavoro.core.utility.AN_UnityBridge;

public class AN_LeaderboardScores {

    static public String GetLeaderboard(int hash) {
        LeaderboardsClient.LeaderboardScores scores = (LeaderboardsClient.LeaderboardScores)AN_HashStorage.get(hash);

        // A null leaderboard gives an empty string rather than JSON, so callers must check for it
        // before parsing.
        if(scores.getLeaderboard() == null) {
            return "";
        }

        AN_Leaderboard board = new AN_Leaderboard(scores.getLeaderboard());
        return AN_UnityBridge.toJson(board);
    }

    static public String GetScores(int hash) {
        LeaderboardsClient.LeaderboardScores scores = (LeaderboardsClient.LeaderboardScores)AN_HashStorage.get(hash);
        LeaderboardScoreBuffer buff = scores.getScores();

        // The scores are not copied; only the wrapper around the buffer is serialized.
        AN_LinkedObject t = new AN_LinkedObject(buff);
        return t.toJson();
    }

}
