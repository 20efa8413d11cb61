// Stand-in for Play Games' LeaderboardScoreBuffer: one page of ranked scores, and where it lies, so
// that LeaderboardsClient.loadMoreScores can page on from it.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

public class LeaderboardScoreBuffer extends ArrayList<LeaderboardScore> {
    public final String leaderboardId;
    public final int timeSpan;
    public final int collection;
    public final int start;

    public LeaderboardScoreBuffer(String leaderboardId, int timeSpan, int collection, int start) {
        this.leaderboardId = leaderboardId;
        this.timeSpan = timeSpan;
        this.collection = collection;
        this.start = start;
    }
}
