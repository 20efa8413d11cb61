/*
 * Checks the saved-games bridge end to end under Robolectric, against the in-memory
 * SnapshotsClient stub. Each test signs in its own player and gets a snapshots client key through
 * AN_Games. It then drives open, write, commit, load, delete and the selection screen through
 * static AN_SnapshotsClient and AN_Snapshot calls. Results arrive as JSON through a UnityHost
 * callback, and snapshots and metadata travel as integer keys into AN_HashStorage.
 */
package com.quavoro.gms.games;

import static com.quavoro.gms.UnityHost.account;
import static com.quavoro.gms.UnityHost.key;
import static com.quavoro.gms.UnityHost.playScreen;
import static com.quavoro.gms.UnityHost.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.SnapshotsClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavoro.core.utility.AN_HashStorage;
import com.quavoro.gms.UnityHost;
import com.quavoro.gms.games.saves.AN_Snapshot;
import com.quavoro.gms.games.saves.AN_SnapshotsClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedGamesTest {
    /**
     * Sent as m_coverImageBase64. The commit test checks only the data URI prefix that comes back
     * and that a later commit keeps the same URI.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private Activity unity;
    /**
     * Shared by the helpers. Every call that reports through it is followed by exactly one
     * result() read, which keeps reads paired with calls.
     */
    private final UnityHost callback = new UnityHost();

    @Before
    public void setUp() {
        unity = UnityHost.startUnity();
    }

    /**
     * Signs in an account whose id is playerId. The stub keeps saves per account id, so distinct
     * ids keep tests from seeing each other's saves.
     */
    private int client(String playerId) {
        return key(AN_Games.GetSnapshotsClient(signedIn(unity, account(playerId, "Player " + playerId))));
    }

    /**
     * Policy 1 is the stub's RESOLUTION_POLICY_LONGEST_PLAYTIME, so a pending conflict is resolved
     * rather than reported. The opened snapshot's key is under m_linkedObject.
     */
    private JsonObject open(int client, String name, boolean create) {
        AN_SnapshotsClient.Open(client, name, create, 1, callback);
        return callback.result();
    }

    /** Opens (creating) the snapshot, writes the bytes and commits the change. Gives the commit's result. */
    private JsonObject save(int client, String name, String base64, String change) {
        int snapshot = key(open(client, name, true).getAsJsonObject("m_linkedObject"));
        AN_Snapshot.WriteBytes(snapshot, base64);
        AN_SnapshotsClient.CommitAndClose(client, snapshot, change, callback);
        return callback.result();
    }

    private JsonArray load(int client) {
        AN_SnapshotsClient.Load(client, false, callback);
        return callback.result().getAsJsonArray("m_metadataList");
    }

    /**
     * Without create, an unknown name comes back as an error. With create, the new metadata takes
     * the name as its title.
     */
    @Test
    public void openCreatesWhenAskedAndRefusesAnUnknownNameOtherwise() {
        int client = client("open");
        assertTrue(open(client, "missing", false).has("m_error"));
        int snapshot = key(open(client, "slot", true).getAsJsonObject("m_linkedObject"));
        assertEquals("slot", JsonParser.parseString(AN_Snapshot.GetMetadata(snapshot)).getAsJsonObject().get("m_title").getAsString());
    }

    @Test
    public void writtenBytesReadBackFully() {
        int snapshot = key(open(client("bytes"), "slot", true).getAsJsonObject("m_linkedObject"));
        AN_Snapshot.WriteBytes(snapshot, "AQIDBA==");
        assertEquals("AQIDBA==", AN_Snapshot.ReadFully(snapshot));
    }

    /**
     * The second save reopens the committed slot and changes only progress, from 40 to 60. The
     * stub's commitAndClose copies every unset field from the opened metadata, so 5000, Level 3
     * and the cover URI remain, while the contents become Ag==.
     */
    @Test
    public void commitAppliesTheChangeAndUnsetFieldsKeepTheirValues() {
        int client = client("commit");
        JsonObject first = save(client, "slot", "AQ==", "{\"m_playedTimeMillis\":5000,\"m_progressValue\":40,"
                + "\"m_describtion\":\"Level 3\",\"m_coverImageBase64\":\"" + PNG + "\"}").getAsJsonObject("m_metadata");
        assertEquals(5000, first.get("m_playedTime").getAsLong());
        assertEquals(40, first.get("m_progressValue").getAsLong());
        assertEquals("Level 3", first.get("m_description").getAsString());
        assertTrue(first.get("m_coverImageUri").getAsString().startsWith("data:image/png;base64,"));

        JsonObject second = save(client, "slot", "Ag==", "{\"m_progressValue\":60}").getAsJsonObject("m_metadata");
        assertEquals(5000, second.get("m_playedTime").getAsLong());
        assertEquals(60, second.get("m_progressValue").getAsLong());
        assertEquals("Level 3", second.get("m_description").getAsString());
        assertEquals(first.get("m_coverImageUri"), second.get("m_coverImageUri"));
        assertEquals("Ag==", AN_Snapshot.ReadFully(key(open(client, "slot", false).getAsJsonObject("m_linkedObject"))));
    }

    /**
     * Handle first opens the AQ== version, and the next save replaces it. Committing first then
     * finds different stored metadata and files a conflict. The read after that commit drops its
     * result, and the manual policy makes Open report the conflict as error 4004.
     */
    @Test
    public void openUnderTheManualPolicyReportsAConflictAsAnError() {
        int client = client("conflict");
        save(client, "slot", "AQ==", "{}");
        int first = key(open(client, "slot", false).getAsJsonObject("m_linkedObject"));
        save(client, "slot", "Ag==", "{}");
        AN_SnapshotsClient.CommitAndClose(client, first, "{}", callback);
        callback.result();
        AN_SnapshotsClient.Open(client, "slot", false, SnapshotsClient.RESOLUTION_POLICY_MANUAL, callback);
        assertEquals(4004, callback.result().getAsJsonObject("m_error").get("m_code").getAsInt());
    }

    /**
     * Index 0 is one because load keeps commit order. m_hashCode is the metadata's AN_HashStorage
     * key; Delete takes it, and the key no longer resolves afterwards.
     */
    @Test
    public void loadListsCommittedSnapshotsAndDeleteRemovesOne() {
        int client = client("load");
        save(client, "one", "AQ==", "{}");
        save(client, "two", "Ag==", "{}");
        JsonArray saved = load(client);
        assertEquals(2, saved.size());

        int metadata = saved.get(0).getAsJsonObject().get("m_hashCode").getAsInt();
        AN_SnapshotsClient.Delete(client, metadata, callback);
        assertEquals("one", callback.result().get("m_snapshotId").getAsString());
        assertNull(AN_HashStorage.get(metadata));
        JsonArray left = load(client);
        assertEquals(1, left.size());
        assertEquals("two", left.get(0).getAsJsonObject().get("m_title").getAsString());
    }

    /**
     * A separate UnityHost holds only the selection's report, which arrives once the host plays
     * the screen. The screen returns RESULT_OK with picked, or RESULT_CANCELED when picked is
     * null.
     */
    private JsonObject select(int client, Intent picked) {
        UnityHost selected = new UnityHost();
        AN_SnapshotsClient.ShowSelectSnapshotIntent(client, "Saves", true, true, 5, selected);
        assertNull(selected.result());
        Intent screen = playScreen(unity, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
        assertEquals(SnapshotsClient.ACTION_SELECT_SNAPSHOT, screen.getAction());
        return selected.result();
    }

    /**
     * m_state is 1 for a picked snapshot, with its metadata, 2 for a new one and 0 for a cancel,
     * which carries no error.
     */
    @Test
    public void selectionScreenReportsAPickedSnapshotANewOneOrNothing() {
        int client = client("select");
        save(client, "slot", "AQ==", "{\"m_describtion\":\"Cave\"}");
        // Fetches the stored SnapshotMetadata object itself, since the screen's result intent must
        // carry it.
        Object metadata = AN_HashStorage.get(load(client).get(0).getAsJsonObject().get("m_hashCode").getAsInt());

        JsonObject picked = select(client, new Intent().putExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA,
                (com.google.android.gms.games.snapshot.SnapshotMetadata) metadata));
        assertEquals(1, picked.get("m_state").getAsInt());
        assertEquals("Cave", picked.getAsJsonObject("m_metadata").get("m_description").getAsString());
        assertEquals(2, select(client, new Intent().putExtra(SnapshotsClient.EXTRA_SNAPSHOT_NEW, true)).get("m_state").getAsInt());
        JsonObject none = select(client, null);
        assertEquals(0, none.get("m_state").getAsInt());
        assertFalse(none.has("m_error"));
    }
}
