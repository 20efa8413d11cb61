// Stand-in for Play Games' ScoreSubmissionData: the player's best score per time span after a submission.
package com.google.android.gms.games.leaderboard;

import java.util.HashMap;

public class ScoreSubmissionData {
    private final String leaderboardId;
    private final String playerId;
    private final HashMap<Integer, Result> results;

    public ScoreSubmissionData(String leaderboardId, String playerId, HashMap<Integer, Result> results) {
        this.leaderboardId = leaderboardId;
        this.playerId = playerId;
        this.results = results;
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public Result getScoreResult(int timeSpan) {
        return results.get(timeSpan);
    }

    public static final class Result {
        public final long rawScore;
        public final String formattedScore;
        public final String scoreTag;
        public final boolean newBest;

        public Result(long rawScore, String formattedScore, String scoreTag, boolean newBest) {
            this.rawScore = rawScore;
            this.formattedScore = formattedScore;
            this.scoreTag = scoreTag;
            this.newBest = newBest;
        }
    }
}
