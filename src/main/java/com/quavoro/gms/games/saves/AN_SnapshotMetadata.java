/*
 * Copies the fields of a SnapshotMetadata once, at construction, into a plain object for JSON
 * conversion. The original metadata object is added to AN_HashStorage and its hash kept in
 * m_hashCode, so the other side can refer back to it.
 */
package com.quavoro.gms.games.saves;

import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.quavoro.core.utility.AN_HashStorage;

public class AN_SnapshotMetadata {

    private String m_coverImageUri;
    private String m_title;
    private String m_description;
    private String m_deviceName;
    private long m_playedTime;

    private long m_progressValue;

    private int m_hashCode;

    public AN_SnapshotMetadata(SnapshotMetadata metadata) {

        //Storing in hash storage to restore it later
        m_hashCode = AN_HashStorage.add(metadata);

        // A null cover image URI leaves m_coverImageUri null instead of calling toString on it.
        if (metadata.getCoverImageUri() != null) {
            m_coverImageUri = metadata.getCoverImageUri().toString();
        }

        m_title = metadata.getTitle();
        m_description = metadata.getDescription();
        m_deviceName = metadata.getDeviceName();
        m_playedTime = metadata.getPlayedTime();
        m_progressValue = metadata.getProgressValue();
    }
}
