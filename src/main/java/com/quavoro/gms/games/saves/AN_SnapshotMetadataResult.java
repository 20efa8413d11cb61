/*
 * Result of committing a snapshot. It holds either the committed metadata, wrapped in
 * AN_SnapshotMetadata, or the failed Task, which is handed to AN_TaskResult.
 */
package com.quavoro.gms.games.saves;

import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.tasks.Task;
import com.quavoro.gms.common.AN_TaskResult;

public class AN_SnapshotMetadataResult extends AN_TaskResult {

    private AN_SnapshotMetadata m_metadata;

    public AN_SnapshotMetadataResult(SnapshotMetadata metadata) {
        // Wrapping registers the committed metadata in AN_HashStorage as a side effect.
        m_metadata = new AN_SnapshotMetadata(metadata);
    }

    public AN_SnapshotMetadataResult(Task task) {
        super(task);
    }

}
