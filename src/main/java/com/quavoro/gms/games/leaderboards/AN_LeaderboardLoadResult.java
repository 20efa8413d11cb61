/*
 * Result for loading one leaderboard's metadata, holding either the copied AN_Leaderboard or, on
 * failure, the task passed to AN_TaskResult.
 */
package com.quavoro.gms.games.leaderboards;

import com.google.android.gms.tasks.Task;
import com.quavoro.gms.common.AN_TaskResult;

public class AN_LeaderboardLoadResult extends AN_TaskResult {

    @SuppressWarnings("unused")
    private AN_Leaderboard m_leaderboard;

    /**
     * Success path: only the board is stored, and the implicit super() call runs first.
     */
    public AN_LeaderboardLoadResult(AN_Leaderboard leaderboard) {
        m_leaderboard = leaderboard;
    }

    public AN_LeaderboardLoadResult(Task task) {
        super(task);
    }
}
