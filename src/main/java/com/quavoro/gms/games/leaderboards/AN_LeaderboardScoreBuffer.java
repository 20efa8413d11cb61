/*
 * Serializes every score in a LeaderboardScoreBuffer, found by int handle, as a list of
 * AN_LinkedObject wrappers inside a ScoresList.
 */
package com.quavoro.gms.games.leaderboards;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.quavoro.core.templates.AN_LinkedObject;
import com.quavoro.core.utility.AN_HashStorage;
import com.quavoro.core.utility.AN_UnityBridge;

import java.util.ArrayList;

public class AN_LeaderboardScoreBuffer {

    static public String GetScores(int hash) {
        LeaderboardScoreBuffer buff = (LeaderboardScoreBuffer) AN_HashStorage.get(hash);

        ScoresList list = new ScoresList();
        // Scores keep buffer order, and an empty buffer gives an empty m_scores list. The buffer
        // itself is not released here.
        for (LeaderboardScore score : buff) {
            list.m_scores.add(new AN_LinkedObject(score));
        }

        return AN_UnityBridge.toJson(list);
    }

    /**
     * Gives the JSON a named m_scores array; the outer class fills this private field directly.
     */
    public static class ScoresList {
        private ArrayList<AN_LinkedObject> m_scores = new ArrayList<AN_LinkedObject>();
    }


}
