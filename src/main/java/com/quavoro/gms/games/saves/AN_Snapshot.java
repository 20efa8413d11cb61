/*
 * Static helpers that work on a Play Games Snapshot already stored in AN_HashStorage under an
 * integer hash. They write Base64-decoded bytes into its contents, read its contents back as
 * Base64, or return its metadata as JSON. The hash must map to a Snapshot, or the cast fails
 * before any try block is reached.
 */
package com.quavoro.gms.games.saves;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.quavoro.core.utility.AN_Base64;
import com.quavoro.core.utility.AN_HashStorage;
import com.quavoro.core.utility.AN_UnityBridge;

public class AN_Snapshot {

    /**
     * Exceptions from decoding or writing are printed and not rethrown, so the caller gets no
     * result value to tell success from failure.
     */
    public static void WriteBytes(int hash, String base64String) {

        Snapshot snapshot = (Snapshot) AN_HashStorage.get(hash);

        try {
            byte[] data = AN_Base64.decode(base64String);
            snapshot.getSnapshotContents().writeBytes(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the initial empty output if reading or encoding throws, so a failed read and a
     * snapshot with no contents give the same result.
     */
    public static String ReadFully(int hash) {

        String output = "";
        Snapshot snapshot = (Snapshot) AN_HashStorage.get(hash);

        try {
            byte[] data = snapshot.getSnapshotContents().readFully();
            output = AN_Base64.encode(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return output;
    }

    public static String GetMetadata(int hash) {

        Snapshot snapshot = (Snapshot) AN_HashStorage.get(hash);
        SnapshotMetadata metadata = snapshot.getMetadata();

        // Wrapping the metadata also registers it in AN_HashStorage, so the JSON carries a hash
        // that later calls such as AN_SnapshotsClient.Delete can use.
        AN_SnapshotMetadata snap = new AN_SnapshotMetadata(metadata);

        return AN_UnityBridge.toJson(snap);
    }
}
