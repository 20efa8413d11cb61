/*
 * Result of loading the snapshot list. It holds AN_SnapshotMetadata entries appended through
 * AddSnapShotMetadata, or error details from a failed Task or an exception. Every constructor
 * calls init, so m_metadataList is an empty list rather than null even on error.
 */
package com.quavoro.gms.games.saves;

import com.google.android.gms.tasks.Task;
import com.quavoro.gms.common.AN_TaskResult;

import java.util.ArrayList;

public class AN_SnapshotsMetadataResult extends AN_TaskResult {

    private ArrayList<AN_SnapshotMetadata> m_metadataList;

    public AN_SnapshotsMetadataResult(Task task) {
        super(task);
        init();
    }

    public AN_SnapshotsMetadataResult(Exception ex) {
        init();
        // The list is created before the inherited FillErrorFromException fills in the error from
        // the exception.
        FillErrorFromException(ex);

    }

    public AN_SnapshotsMetadataResult() {
        init();
    }

    private void init() {
        m_metadataList = new ArrayList<>();
    }

    public void AddSnapShotMetadata(AN_SnapshotMetadata metadata) {
        m_metadataList.add(metadata);
    }
}
