/*
 * Copies one Play Games Leaderboard into plain fields: the name, id, score order, icon URI as
 * text, and an AN_LeaderboardVariant for each of its variants.
 */
package com.quavoro.gms.games.leaderboards;

import android.net.Uri;

import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;

import java.util.ArrayList;

public class AN_Leaderboard {

    private String m_displayName;
    private String m_leaderboardId;
    private int m_scoreOrder;
    private String m_iconImageUri;
    private ArrayList<AN_LeaderboardVariant> m_variants = new ArrayList<AN_LeaderboardVariant>();

    public AN_Leaderboard(Leaderboard leaderboard) {
        m_displayName = leaderboard.getDisplayName();
        m_leaderboardId = leaderboard.getLeaderboardId();
        m_scoreOrder = leaderboard.getScoreOrder();

        // A null icon URI is stored as an empty string, so m_iconImageUri is never null after
        // construction.
        Uri uri = leaderboard.getIconImageUri();
        if (uri != null) {
            m_iconImageUri = uri.toString();
        } else {
            m_iconImageUri = "";
        }

        // Variants keep the order of getVariants(), and each is copied in full here.
        for (LeaderboardVariant variant : leaderboard.getVariants()) {
            m_variants.add(new AN_LeaderboardVariant(variant));

        }
    }
}
