/*
 * Holds metadata edits that CommitAndClose builds from JSON, and turns them into a
 * SnapshotMetadataChange. Only fields that carry a value are set on the builder.
 */
package com.quavoro.gms.games.saves;

import android.graphics.Bitmap;

import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.quavoro.core.utility.AN_BitmapFactory;

public class AN_SnapshotMetadataChange {

    private long m_playedTimeMillis = 0;
    private long m_progressValue = 0;
    private String m_describtion;

    private String m_coverImageBase64;

    @SuppressWarnings("unused")
    public AN_SnapshotMetadataChange() {

    }

    public SnapshotMetadataChange getSnapshotMetadataChange() {

        SnapshotMetadataChange.Builder builder = new SnapshotMetadataChange.Builder();

        // Zero counts as "not given", so a played time or progress value of exactly 0 can never be
        // written through this class.
        if (m_playedTimeMillis != 0) {
            builder.setPlayedTimeMillis(m_playedTimeMillis);
        }

        if (m_progressValue != 0) {
            builder.setProgressValue(m_progressValue);
        }

        // Only the empty string is skipped, so a null description passes this check and is handed
        // to setDescription.
        if (!"".equals(m_describtion)) {
            builder.setDescription(m_describtion);
        }

        // The cover is decoded from Base64 into a Bitmap only when the string is non-null and
        // non-empty.
        if (m_coverImageBase64 != null && m_coverImageBase64.length() > 0) {
            Bitmap cover = AN_BitmapFactory.Decode(m_coverImageBase64);
            builder.setCoverImage(cover);
        }

        return builder.build();
    }

}
