/*
 * Bridges the Play Games SnapshotsClient to callers that pass integer hashes and receive JSON
 * callbacks. Each method looks up the client, and any snapshot or metadata, in AN_HashStorage and
 * starts a Task. Its completion listener builds a result object that AN_UnityBridge.sendCallback
 * delivers asynchronously. CommitAndClose expects snapshotHash to already map to a Snapshot in
 * AN_HashStorage. Metadata handed back through AN_SnapshotMetadata gets hashes that Delete
 * accepts.
 */
package com.quavoro.gms.games.saves;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.quavoro.core.interfaces.AN_ActivityResultCallback;
import com.quavoro.core.interfaces.AN_CallbackJsonHandler;
import com.quavoro.core.utility.AN_HashStorage;
import com.quavoro.core.utility.AN_Logger;
import com.quavoro.core.utility.AN_ProxyActivity;
import com.quavoro.core.utility.AN_UnityBridge;
import com.quavoro.gms.common.AN_LinkedObjectResult;

import java.util.Iterator;

public class AN_SnapshotsClient {

    /**
     * The callback fires exactly once: after the selection activity returns, or at once if
     * fetching the intent fails.
     */
    public static void ShowSelectSnapshotIntent(int clientHash, String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots, final AN_CallbackJsonHandler callback) {
        AN_Logger.Log("ShowSelectSnapshotIntent::   allowAddButton = " + allowAddButton);

        SnapshotsClient client = (SnapshotsClient) AN_HashStorage.get(clientHash);
        Task<Intent> intentTask = client.getSelectSnapshotIntent(title, allowAddButton, allowDelete, maxSnapshots);


        intentTask.addOnCompleteListener(new OnCompleteListener<Intent>() {
            @Override
            public void onComplete(@NonNull Task<Intent> task) {

                if (task.isSuccessful()) {
                    // Created before the activity starts and declared final, so the activity
                    // callback can fill it in later.
                    final AN_SnapshotUIResult result = new AN_SnapshotUIResult();
                    AN_ProxyActivity.startForResult(task.getResult(), new AN_ActivityResultCallback() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                            // resultCode is never checked; only the extras on the returned intent
                            // decide the state. Metadata takes precedence when both extras are
                            // present.
                            if (intent != null) {
                                if (intent.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA)) {
                                    SnapshotMetadata metadata = intent.getParcelableExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA);
                                    result.m_state = AN_SnapshotUIResult.EXTRA_SNAPSHOT_METADATA;
                                    // Wrapping registers the chosen metadata in AN_HashStorage, so
                                    // its hash can later be passed to Delete.
                                    result.m_metadata = new AN_SnapshotMetadata(metadata);

                                } else if (intent.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_NEW)) {
                                    result.m_state = AN_SnapshotUIResult.EXTRA_SNAPSHOT_NEW;
                                }


                            }
                            AN_UnityBridge.sendCallback(callback, result);
                        }
                    });

                } else {
                    // The failed intent task becomes the error result, and no activity is started.
                    AN_SnapshotUIResult result = new AN_SnapshotUIResult(task);
                    AN_UnityBridge.sendCallback(callback, result);
                }

            }
        });
    }

    public static void Load(int clientHash, boolean forceReload, final AN_CallbackJsonHandler callback) {
        SnapshotsClient client = (SnapshotsClient) AN_HashStorage.get(clientHash);
        // forceReload is passed straight to client.load.
        Task<AnnotatedData<SnapshotMetadataBuffer>> task = client.load(forceReload);

        task.addOnCompleteListener(new OnCompleteListener<AnnotatedData<SnapshotMetadataBuffer>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<SnapshotMetadataBuffer>> task) {

                AN_SnapshotsMetadataResult result;
                if (task.isSuccessful()) {
                    // Each buffer entry is copied into an AN_SnapshotMetadata while iterating. If
                    // anything throws part-way, the partial list is discarded and replaced by an
                    // error result built from the exception.
                    try {
                        result = new AN_SnapshotsMetadataResult();
                        AnnotatedData<SnapshotMetadataBuffer> annotatedData = task.getResult();
                        SnapshotMetadataBuffer buffer = annotatedData.get();

                        Iterator<SnapshotMetadata> iter = buffer.iterator();
                        while (iter.hasNext()) {
                            SnapshotMetadata metadata = iter.next();
                            AN_SnapshotMetadata an_snapshotMetadata = new AN_SnapshotMetadata(metadata);
                            result.AddSnapShotMetadata(an_snapshotMetadata);

                        }
                    } catch (Exception ex) {
                        result = new AN_SnapshotsMetadataResult(ex);
                    }

                } else {
                    // Task failure is reported through the Task-based constructor, which still
                    // starts with an empty metadata list.
                    result = new AN_SnapshotsMetadataResult(task);
                }

                AN_UnityBridge.sendCallback(callback, result);

            }
        });
    }

    public static void Delete(int clientHash, int metaHash, final AN_CallbackJsonHandler callback) {
        SnapshotsClient client = (SnapshotsClient) AN_HashStorage.get(clientHash);
        // metaHash must map to a SnapshotMetadata, such as one registered by constructing
        // AN_SnapshotMetadata.
        SnapshotMetadata meta = (SnapshotMetadata) AN_HashStorage.get(metaHash);
        Task<String> task = client.delete(meta);


        task.addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful()) {
                    // On success the task result is the deleted snapshot's id.
                    AN_SnapshotsDeleteResult result = new AN_SnapshotsDeleteResult(task.getResult());
                    AN_UnityBridge.sendCallback(callback, result);

                } else {
                    AN_SnapshotsDeleteResult result = new AN_SnapshotsDeleteResult(task);
                    AN_UnityBridge.sendCallback(callback, result);
                }

            }
        });

        // Runs right after the delete is requested, not when it completes. The metadata object was
        // already passed to client.delete, so the hash is released without waiting for the
        // outcome.
        AN_HashStorage.Dispose(metaHash);
    }

    public static void Open(int clientHash, final String name, boolean createIfNotFound, int conflictPolicy, final AN_CallbackJsonHandler callback) {
        SnapshotsClient client = (SnapshotsClient) AN_HashStorage.get(clientHash);
        // conflictPolicy is passed as a raw integer to client.open. name is final so the conflict
        // message can include it.
        Task<SnapshotsClient.DataOrConflict<Snapshot>> task = client.open(name, createIfNotFound, conflictPolicy);

        task.addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
            @Override
            public void onComplete(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {


                AN_LinkedObjectResult result;

                // getResult throws for a failed task, so the catch turns any failure into an error
                // result. A conflict (manual policy) has no data and is reported the same way, with
                // Play Games' snapshot conflict status code.
                try {
                    SnapshotsClient.DataOrConflict<Snapshot> dataOrConflict = task.getResult();
                    if (dataOrConflict.isConflict()) {
                        throw new ApiException(new Status(4004, "Snapshot conflict: " + name));
                    }
                    Snapshot snapshot = dataOrConflict.getData();
                    // The opened snapshot itself becomes the result, so callers can later read,
                    // write and commit it by hash.
                    result = new AN_LinkedObjectResult(snapshot);
                } catch (Exception e) {
                    result = new AN_LinkedObjectResult(e);
                }

                AN_UnityBridge.sendCallback(callback, result);
            }
        });
    }

    public static void CommitAndClose(int clientHash, int snapshotHash, String metadataChangeJSON, final AN_CallbackJsonHandler callback) {
        SnapshotsClient client = (SnapshotsClient) AN_HashStorage.get(clientHash);
        Snapshot snapshot = (Snapshot) AN_HashStorage.get(snapshotHash);
        // Fields left at zero or empty in the JSON are not applied to the metadata change.
        AN_SnapshotMetadataChange an_snapshotMetadataChange = AN_UnityBridge.fromJson(metadataChangeJSON, AN_SnapshotMetadataChange.class);


        AN_Logger.Log("snapshot: " + snapshot);

        // The snapshot and the change built from JSON go into one commitAndClose call, and the
        // snapshot is not used again here.
        Task<SnapshotMetadata> task = client.commitAndClose(snapshot, an_snapshotMetadataChange.getSnapshotMetadataChange());

        task.addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>() {
            @Override
            public void onComplete(@NonNull Task<SnapshotMetadata> task) {
                AN_SnapshotMetadataResult result;
                if (task.isSuccessful()) {
                    // On success the committed metadata is wrapped, which also registers it in
                    // AN_HashStorage.
                    result = new AN_SnapshotMetadataResult(task.getResult());
                } else {
                    result = new AN_SnapshotMetadataResult(task);
                }

                AN_UnityBridge.sendCallback(callback, result);
            }
        });
    }
}
