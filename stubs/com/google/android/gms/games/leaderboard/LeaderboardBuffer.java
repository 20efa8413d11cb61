// Stand-in for Play Games' LeaderboardBuffer: the leaderboards of one load.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

public class LeaderboardBuffer extends ArrayList<Leaderboard> {
    /**
     * Only empties the list, unlike Play Games, which frees the loaded data.
     */
    public void release() {
        clear();
    }
}
