/*
 * Result for loading all leaderboard metadata. The Task constructor is used on failure, and the
 * no-argument one on success, after which addLeaderboard fills the list.
 */
package com.quavoro.gms.games.leaderboards;

import com.google.android.gms.tasks.Task;
import com.quavoro.gms.common.AN_TaskResult;

import java.util.ArrayList;

public class AN_LeaderboardsLoadResult extends AN_TaskResult {

    private ArrayList<AN_Leaderboard> m_leaderboards = new ArrayList<AN_Leaderboard>();

    public AN_LeaderboardsLoadResult(Task task) {
        super(task);
    }

    public AN_LeaderboardsLoadResult() {
        super();
    }

    /**
     * Appends in call order, with no check for duplicates.
     */
    public void addLeaderboard(AN_Leaderboard leaderboard) {
        m_leaderboards.add(leaderboard);
    }
}
