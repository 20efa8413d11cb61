/*
 * Returns the public fields of a ScoreSubmissionData.Result found by int handle, one field per
 * static getter, looking the object up again on each call.
 */
package com.quavoro.gms.games.leaderboards;

import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.quavoro.core.utility.AN_HashStorage;

public class AN_ScoreSubmissionDataResult {

    static public String GetFormattedScore(int hash) {
        // Fields are read directly, so a null lookup throws NullPointerException on the read, and
        // any other stored type fails at the cast.
        ScoreSubmissionData.Result result = (ScoreSubmissionData.Result)AN_HashStorage.get(hash);
        return result.formattedScore;
    }

    static public boolean GetNewBest(int hash) {
        ScoreSubmissionData.Result result = (ScoreSubmissionData.Result)AN_HashStorage.get(hash);
        return result.newBest;
    }

    static public long GetRawScore(int hash) {
        ScoreSubmissionData.Result result = (ScoreSubmissionData.Result)AN_HashStorage.get(hash);
        return result.rawScore;
    }

    static public String GetScoreTag(int hash) {
        ScoreSubmissionData.Result result = (ScoreSubmissionData.Result)AN_HashStorage.get(hash);
        return result.scoreTag;
    }

}
