/*
 * Result of the snapshot selection screen. m_state records which extra the returned intent
 * carried, and m_metadata is set only for EXTRA_SNAPSHOT_METADATA.
 */
package com.quavoro.gms.games.saves;

import com.google.android.gms.tasks.Task;
import com.quavoro.gms.common.AN_TaskResult;

public class AN_SnapshotUIResult extends AN_TaskResult {

    public static final int NOTHING_SELECTED = 0;
    public static final int EXTRA_SNAPSHOT_METADATA = 1;
    public static final int EXTRA_SNAPSHOT_NEW = 2;

    public AN_SnapshotMetadata m_metadata;

    /**
     * Stays NOTHING_SELECTED when the returned intent is null or carries neither extra.
     */
    public int m_state = NOTHING_SELECTED;

    public AN_SnapshotUIResult(Task task) {
        super(task);
    }

    public AN_SnapshotUIResult(int errorCode, String errorData) {
        super(errorCode, errorData);
    }

    public AN_SnapshotUIResult() {
        super();
    }
}
