/*
 * Result of deleting a snapshot: the snapshot id on success, or the failed Task passed to
 * AN_TaskResult.
 */
package com.quavoro.gms.games.saves;

import com.google.android.gms.tasks.Task;
import com.quavoro.gms.common.AN_TaskResult;

public class AN_SnapshotsDeleteResult extends AN_TaskResult {

    private String m_snapshotId;

    public AN_SnapshotsDeleteResult(Task task) {
        super(task);
    }

    public AN_SnapshotsDeleteResult(String snapshotId) {
        m_snapshotId = snapshotId;

    }
}
