// Stand-in for a Play Games leaderboard variant: one time span's ranking, as seen by one player.
package com.google.android.gms.games.leaderboard;

public class LeaderboardVariant {
    public static final int TIME_SPAN_DAILY = 0;
    public static final int TIME_SPAN_ALL_TIME = 2;
    public static final int COLLECTION_PUBLIC = 0;
    public static final int NO_PLAYER_RANK = -1;
    public static final int NO_RAW_SCORE = -1;

    private final int timeSpan;
    private final int collection;
    private final long numScores;
    private final LeaderboardScore playerScore;

    public LeaderboardVariant(int timeSpan, int collection, long numScores, LeaderboardScore playerScore) {
        this.timeSpan = timeSpan;
        this.collection = collection;
        this.numScores = numScores;
        this.playerScore = playerScore;
    }

    public int getCollection() {
        return collection;
    }

    public String getDisplayPlayerRank() {
        return hasPlayerInfo() ? playerScore.getDisplayRank() : null;
    }

    /**
     * Raw score as plain digits, where Play Games formats it per the leaderboard's settings.
     */
    public String getDisplayPlayerScore() {
        return hasPlayerInfo() ? playerScore.getDisplayScore() : null;
    }

    public long getNumScores() {
        return numScores;
    }

    public long getPlayerRank() {
        return hasPlayerInfo() ? playerScore.getRank() : NO_PLAYER_RANK;
    }

    public String getPlayerScoreTag() {
        return hasPlayerInfo() ? playerScore.getScoreTag() : null;
    }

    public long getRawPlayerScore() {
        return hasPlayerInfo() ? playerScore.getRawScore() : NO_RAW_SCORE;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public boolean hasPlayerInfo() {
        return playerScore != null;
    }
}
