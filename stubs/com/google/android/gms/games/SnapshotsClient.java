// Stand-in for Play Games saved games (a game's server), kept in memory per player: a snapshot
// opened, written and committed is there to load, read back and delete. The selection screen is the
// host's: it returns EXTRA_SNAPSHOT_METADATA for a picked snapshot or EXTRA_SNAPSHOT_NEW. A commit on a
// snapshot that another commit replaced since it was opened is a conflict: the next open gives it
// under the manual policy, else resolves it by the policy it is given.
package com.google.android.gms.games;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class SnapshotsClient {
    public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";
    public static final String EXTRA_SNAPSHOT_NEW = "com.google.android.gms.games.SNAPSHOT_NEW";
    public static final String ACTION_SELECT_SNAPSHOT = "com.google.android.gms.games.SHOW_SELECT_SNAPSHOT";
    public static final int RESOLUTION_POLICY_MANUAL = -1;
    public static final int RESOLUTION_POLICY_LONGEST_PLAYTIME = 1;
    public static final int RESOLUTION_POLICY_LAST_KNOWN_GOOD = 2;
    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3;
    public static final int RESOLUTION_POLICY_HIGHEST_PROGRESS = 4;
    private static final int SNAPSHOT_NOT_FOUND = 26570;
    private static final HashMap<String, LinkedHashMap<String, Snapshot>> s_saves = new HashMap<>();
    private static final HashMap<String, HashMap<String, Snapshot>> s_conflicts = new HashMap<>();

    private final LinkedHashMap<String, Snapshot> saves;
    private final HashMap<String, Snapshot> conflicts;

    SnapshotsClient(String playerId) {
        saves = s_saves.computeIfAbsent(playerId, id -> new LinkedHashMap<>());
        conflicts = s_conflicts.computeIfAbsent(playerId, id -> new HashMap<>());
    }

    public static class DataOrConflict<T> {
        private final T data;
        private final boolean conflict;

        DataOrConflict(T data, boolean conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public T getData() {
            return data;
        }

        public boolean isConflict() {
            return conflict;
        }
    }

    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        return Tasks.forResult(new Intent(ACTION_SELECT_SNAPSHOT).putExtra("title", title)
                .putExtra("allowAddButton", allowAddButton).putExtra("allowDelete", allowDelete)
                .putExtra("maxSnapshots", maxSnapshots));
    }

    public Task<AnnotatedData<SnapshotMetadataBuffer>> load(boolean forceReload) {
        SnapshotMetadataBuffer buffer = new SnapshotMetadataBuffer();
        for (Snapshot snapshot : saves.values()) {
            buffer.add(snapshot.getMetadata());
        }
        return Tasks.forResult(new AnnotatedData<>(buffer));
    }

    /**
     * Any name is accepted here. Play Games requires 1 to 100 characters drawn from letters,
     * digits, '-', '.', '_' and '~'.
     */
    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        Snapshot saved = saves.get(name);
        if (conflicts.containsKey(name)) {
            if (conflictPolicy == RESOLUTION_POLICY_MANUAL) {
                // The conflict here carries no data, and it stays until an open with another
                // policy or a delete clears it. Play Games instead hands back a SnapshotConflict
                // holding both versions, to be settled through resolveConflict.
                return Tasks.forResult(new DataOrConflict<>(null, true));
            }
            saved = resolve(saved, conflicts.remove(name), conflictPolicy);
            saves.put(name, saved);
        }
        if (saved != null) {
            return Tasks.forResult(new DataOrConflict<>(new Snapshot(saved.getMetadata(), saved.getSnapshotContents().readFully()), false));
        }
        if (!createIfNotFound) {
            return notFound(name);
        }
        SnapshotMetadata metadata = new SnapshotMetadata(name, null, null, Build.MODEL, 0, 0);
        return Tasks.forResult(new DataOrConflict<>(new Snapshot(metadata, new byte[0]), false));
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        SnapshotMetadata old = snapshot.getMetadata();
        SnapshotMetadata metadata = new SnapshotMetadata(old.getSnapshotId(),
                change.getDescription() != null ? change.getDescription() : old.getDescription(),
                change.getCoverImage() != null ? dataUri(change.getCoverImage()) : old.getCoverImageUrl(),
                Build.MODEL,
                change.getPlayedTimeMillis() != null ? change.getPlayedTimeMillis() : old.getPlayedTime(),
                change.getProgressValue() != null ? change.getProgressValue() : old.getProgressValue());
        Snapshot saved = saves.get(metadata.getSnapshotId());
        (saved != null && saved.getMetadata() != old ? conflicts : saves)
                .put(metadata.getSnapshotId(), new Snapshot(metadata, snapshot.getSnapshotContents().readFully()));
        return Tasks.forResult(metadata);
    }

    public Task<String> delete(SnapshotMetadata metadata) {
        conflicts.remove(metadata.getSnapshotId());
        if (saves.remove(metadata.getSnapshotId()) == null) {
            return notFound(metadata.getSnapshotId());
        }
        return Tasks.forResult(metadata.getSnapshotId());
    }

    private static Snapshot resolve(Snapshot saved, Snapshot conflicting, int policy) {
        SnapshotMetadata kept = saved.getMetadata(), other = conflicting.getMetadata();
        switch (policy) {
            case RESOLUTION_POLICY_LONGEST_PLAYTIME:
                return other.getPlayedTime() > kept.getPlayedTime() ? conflicting : saved;
            case RESOLUTION_POLICY_HIGHEST_PROGRESS:
                return other.getProgressValue() > kept.getProgressValue() ? conflicting : saved;
            case RESOLUTION_POLICY_LAST_KNOWN_GOOD:
                return saved;
            default:
                return conflicting;
        }
    }

    /**
     * Cover images become a base64 PNG data URI here, while Play Games uploads them and gives back
     * a hosted image URL.
     */
    private static String dataUri(Bitmap image) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        return "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }

    private static <T> Task<T> notFound(String name) {
        return Tasks.forException(new ApiException(new Status(SNAPSHOT_NOT_FOUND, "No snapshot named " + name)));
    }
}
