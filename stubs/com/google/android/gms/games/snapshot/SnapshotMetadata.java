// Stand-in for a Play Games saved game's metadata; Parcelable, as the selection screen returns it.
package com.google.android.gms.games.snapshot;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class SnapshotMetadata implements Parcelable {
    private final String snapshotId;
    private final String description;
    private final String coverImageUrl;
    private final String deviceName;
    private final long playedTime;
    private final long progressValue;

    public SnapshotMetadata(String snapshotId, String description, String coverImageUrl, String deviceName,
                            long playedTime, long progressValue) {
        this.snapshotId = snapshotId;
        this.description = description;
        this.coverImageUrl = coverImageUrl;
        this.deviceName = deviceName;
        this.playedTime = playedTime;
        this.progressValue = progressValue;
    }

    public String getSnapshotId() {
        return snapshotId;
    }

    /**
     * Gives the ID, where Play Games gives the snapshot's own title.
     */
    public String getTitle() {
        return snapshotId;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public Uri getCoverImageUri() {
        return coverImageUrl == null ? null : Uri.parse(coverImageUrl);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public long getProgressValue() {
        return progressValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(snapshotId);
        out.writeString(description);
        out.writeString(coverImageUrl);
        out.writeString(deviceName);
        out.writeLong(playedTime);
        out.writeLong(progressValue);
    }

    public static final Creator<SnapshotMetadata> CREATOR = new Creator<SnapshotMetadata>() {
        @Override
        public SnapshotMetadata createFromParcel(Parcel in) {
            return new SnapshotMetadata(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readLong(), in.readLong());
        }

        @Override
        public SnapshotMetadata[] newArray(int size) {
            return new SnapshotMetadata[size];
        }
    };
}
