// Stand-in for Play Games' SnapshotMetadataChange: what a commit changes; null leaves a field as it was.
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

public class SnapshotMetadataChange {
    private String description;
    private Long playedTimeMillis;
    private Long progressValue;
    private Bitmap coverImage;

    public String getDescription() {
        return description;
    }

    public Long getPlayedTimeMillis() {
        return playedTimeMillis;
    }

    public Long getProgressValue() {
        return progressValue;
    }

    public Bitmap getCoverImage() {
        return coverImage;
    }

    public static final class Builder {
        private final SnapshotMetadataChange change = new SnapshotMetadataChange();

        public Builder setDescription(String description) {
            change.description = description;
            return this;
        }

        public Builder setPlayedTimeMillis(long playedTimeMillis) {
            change.playedTimeMillis = playedTimeMillis;
            return this;
        }

        public Builder setProgressValue(long progressValue) {
            change.progressValue = progressValue;
            return this;
        }

        public Builder setCoverImage(Bitmap coverImage) {
            change.coverImage = coverImage;
            return this;
        }

        /**
         * Every call returns this builder's single instance, so setters called after build still
         * change it; Play Games' build makes a new change each time.
         */
        public SnapshotMetadataChange build() {
            return change;
        }
    }
}
