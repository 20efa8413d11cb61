/*
 * Snapshot of one LeaderboardVariant taken in the constructor: its collection and time-span codes,
 * its total score count, and the current player's rank, score and tag in raw and display form.
 */
package com.quavoro.gms.games.leaderboards;

import com.google.android.gms.games.leaderboard.LeaderboardVariant;

public class AN_LeaderboardVariant {

    /**
     * m_collection and m_timeSpan hold the library's int constants as given, with no mapping.
     */
    private int m_collection;
    private String m_displayPlayerRank;
    private String m_displayPlayerScore;
    private long m_numScores;
    private long m_playerRank;
    private String m_playerScoreTag;
    private long m_rawPlayerScore;
    private int m_timeSpan;
    /**
     * No Java code reads this flag; it travels with the copy to show whether the player fields
     * hold data.
     */
    @SuppressWarnings("unused")
    private boolean m_hasPlayerInfo;


    public AN_LeaderboardVariant(LeaderboardVariant variant) {
        m_collection = variant.getCollection();
        m_displayPlayerRank = variant.getDisplayPlayerRank();
        m_displayPlayerScore = variant.getDisplayPlayerScore();
        m_numScores = variant.getNumScores();
        m_playerRank = variant.getPlayerRank();
        m_playerScoreTag = variant.getPlayerScoreTag();
        m_rawPlayerScore = variant.getRawPlayerScore();
        m_timeSpan = variant.getTimeSpan();
        m_hasPlayerInfo = variant.hasPlayerInfo();
    }
}
