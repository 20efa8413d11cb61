/*
 * Static getters over a ScoreSubmissionData found by int handle: the leaderboard and player ids as
 * strings, and the result for one time span as AN_LinkedObject JSON.
 */
package com.quavoro.gms.games.leaderboards;

import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.quavoro.core.templates.AN_LinkedObject;
import com.quavoro.core.utility.AN_HashStorage;

public class AN_ScoreSubmissionData  {

    static public String GetLeaderboardId(int hash) {
        ScoreSubmissionData scoreSubmissionData = (ScoreSubmissionData)AN_HashStorage.get(hash);
        return scoreSubmissionData.getLeaderboardId();
    }

    static public String GetPlayerId(int hash) {
        ScoreSubmissionData scoreSubmissionData = (ScoreSubmissionData)AN_HashStorage.get(hash);
        return scoreSubmissionData.getPlayerId();
    }

    /**
     * timeSpan goes to the library unchanged. If there is no result for that span the method
     * returns an empty string, which callers must test for before parsing.
     */
    static public String GetScoreResult(int hash, int timeSpan) {
        ScoreSubmissionData scoreSubmissionData = (ScoreSubmissionData)AN_HashStorage.get(hash);
        ScoreSubmissionData.Result result = scoreSubmissionData.getScoreResult(timeSpan);
        if(result == null) {
            return "";
        }

        // Only the wrapper is serialized; the Result's public fields are read through
        // AN_ScoreSubmissionDataResult.
        AN_LinkedObject link = new AN_LinkedObject(result);
        return link.toJson();
    }

}
