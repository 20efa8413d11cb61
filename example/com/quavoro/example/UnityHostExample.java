/*
 * Runs a whole Unity session against the plug-in without Unity: a player signs in through the
 * proxy activity, scores are submitted and loaded, then a saved game is written, committed and
 * read back. Handles travel as the m_hashCode keys inside the JSON each call returns. Asynchronous
 * answers reach the print handler only when the main looper is idled, so linked() must run after
 * such a call before its result is read.
 */
package com.quavoro.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quavoro.core.interfaces.AN_CallbackJsonHandler;
import com.quavoro.core.utility.AN_ProxyActivity;
import com.quavoro.gms.auth.api.signin.AN_GoogleSignIn;
import com.quavoro.gms.auth.api.signin.AN_GoogleSignInClient;
import com.quavoro.gms.auth.api.signin.AN_GoogleSignInOptionsBuilder;
import com.quavoro.gms.games.AN_Games;
import com.quavoro.gms.games.leaderboards.AN_LeaderboardScore;
import com.quavoro.gms.games.leaderboards.AN_LeaderboardScoreBuffer;
import com.quavoro.gms.games.leaderboards.AN_LeaderboardScores;
import com.quavoro.gms.games.leaderboards.AN_LeaderboardsClient;
import com.quavoro.gms.games.saves.AN_Snapshot;
import com.quavoro.gms.games.saves.AN_SnapshotsClient;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does Unity's part on the Android host (Robolectric): sets the activity Unity runs in, calls the
 * plug-in's static entry points as Unity's C# does and prints every JSON they answer.
 * Run: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    private String last;
    /**
     * Every callback lands here, and keeping the latest JSON lets linked() read an answer without
     * a handler per call.
     */
    private final AN_CallbackJsonHandler print = json -> {
        System.out.println("callback: " + json);
        last = json;
    };

    /**
     * Reads the key out of an AN_LinkedObject's JSON; for example, an object whose m_hashCode is 3
     * gives 3.
     */
    private static int key(String linked) {
        return JsonParser.parseString(linked).getAsJsonObject().get("m_hashCode").getAsInt();
    }

    /** Waits for the answer of the call before; gives the key the answer links. */
    private int linked() {
        // Task listeners post to the main looper, so idling it delivers the pending answer into
        // last; an answer that carries an error has no m_linkedObject to read.
        shadowOf(Looper.getMainLooper()).idle();
        return key(JsonParser.parseString(last).getAsJsonObject().get("m_linkedObject").toString());
    }

    @Test
    public void run() {
        Activity unity = Robolectric.buildActivity(Activity.class).setup().get();
        // AN_UnityBridge copies this field only in its static initializer, so it must be set
        // before the first call that loads that class.
        UnityPlayer.currentActivity = unity;

        // Options built from 100 carry the games_lite scope, as SignInTest checks.
        int builder = AN_GoogleSignInOptionsBuilder.Create(100);
        AN_GoogleSignInOptionsBuilder.RequestEmail(builder);
        String options = AN_GoogleSignInOptionsBuilder.Build(builder);
        String client = AN_GoogleSignIn.GetClient(key(options));
        System.out.println("options: " + options + ", sign-in client: " + client);

        // The plug-in only asks Unity's activity to start AN_ProxyActivity; Robolectric records
        // that intent, so the test builds the proxy from it, and the proxy then starts the sign-in
        // screen for result.
        AN_GoogleSignInClient.SignIn(key(client), print);
        // The sign-in screen: the player picks an account.
        AN_ProxyActivity proxy = Robolectric.buildActivity(AN_ProxyActivity.class, shadowOf(unity).getNextStartedActivity()).setup().get();
        GoogleSignInAccount picked = new GoogleSignInAccount("player-1", "Ann Lee", "Ann", "ann@example.com",
                Uri.parse("https://example.com/ann.png"), null, null);
        // Delivering the screen's result runs the proxy's onActivityResult, which hands the picked
        // account to the sign-in callback and finishes the proxy.
        shadowOf(proxy).receiveResult(shadowOf(proxy).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, picked));
        int account = linked();

        int leaderboards = key(AN_Games.GetLeaderboardsClient(account));
        AN_LeaderboardsClient.SubmitScore(leaderboards, "high-scores", 1200, "level-1");
        // Unlike SubmitScore, this call answers through print; waiting here keeps that answer from
        // arriving during the next call.
        AN_LeaderboardsClient.SubmitScoreImmediate(leaderboards, "high-scores", 3400, "level-2", print);
        linked();
        // 2 and 0 are the values that LeaderboardsTest names ALL_TIME and PUBLIC.
        AN_LeaderboardsClient.LoadTopScores(leaderboards, "high-scores", 2, 0, 10, false, print);
        // The answer links a scores object, which links a buffer, and the buffer's JSON lists each
        // score as a linked object under m_scores.
        String scores = AN_LeaderboardScoreBuffer.GetScores(key(AN_LeaderboardScores.GetScores(linked())));
        for (JsonElement score : JsonParser.parseString(scores).getAsJsonObject().getAsJsonArray("m_scores")) {
            int scoreKey = score.getAsJsonObject().get("m_hashCode").getAsInt();
            System.out.println("top score " + AN_LeaderboardScore.GetDisplayRank(scoreKey) + ": "
                    + AN_LeaderboardScore.GetScoreHolderDisplayName(scoreKey) + " " + AN_LeaderboardScore.GetDisplayScore(scoreKey));
        }

        int snapshots = key(AN_Games.GetSnapshotsClient(account));
        AN_SnapshotsClient.Open(snapshots, "slot-1", true, 1, print);
        int snapshot = linked();
        // Snapshot bytes cross the bridge as Base64, encoded without line breaks as AN_Base64
        // does.
        AN_Snapshot.WriteBytes(snapshot, Base64.encodeToString("level=3;coins=120".getBytes(), Base64.NO_WRAP));
        // These three answers are not awaited one by one; the idle inside linked() delivers them
        // together, and the key is read from whichever answer reached print last.
        AN_SnapshotsClient.CommitAndClose(snapshots, snapshot, "{\"m_describtion\":\"Level 3\",\"m_progressValue\":30}", print);
        AN_SnapshotsClient.Load(snapshots, false, print);
        AN_SnapshotsClient.Open(snapshots, "slot-1", false, 1, print);
        System.out.println("read back: " + new String(Base64.decode(AN_Snapshot.ReadFully(linked()), Base64.DEFAULT)));
    }
}
