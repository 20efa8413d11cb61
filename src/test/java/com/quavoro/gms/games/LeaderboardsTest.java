/*
 * Exercises the leaderboards bridge under Robolectric. Each test signs three players in and posts
 * their scores to a board id of its own through board(). It then loads the scores back through the
 * plug-in and follows the linked keys from scores object to buffer to single score. Answers arrive
 * through UnityHost callbacks and are awaited with linked() or result().
 */
package com.quavoro.gms.games;

import static com.quavoro.gms.UnityHost.account;
import static com.quavoro.gms.UnityHost.key;
import static com.quavoro.gms.UnityHost.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavoro.core.utility.AN_HashStorage;
import com.quavoro.gms.UnityHost;
import com.quavoro.gms.games.leaderboards.AN_LeaderboardScore;
import com.quavoro.gms.games.leaderboards.AN_LeaderboardScoreBuffer;
import com.quavoro.gms.games.leaderboards.AN_LeaderboardScores;
import com.quavoro.gms.games.leaderboards.AN_LeaderboardsClient;
import com.quavoro.gms.games.leaderboards.AN_ScoreSubmissionData;
import com.quavoro.gms.games.leaderboards.AN_ScoreSubmissionDataResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardsTest {
    /**
     * Span and collection values passed straight to the plug-in; ALL_TIME also indexes the
     * metadata variants array.
     */
    private static final int DAILY = 0;
    private static final int ALL_TIME = 2;
    private static final int PUBLIC = 0;
    private Activity unity;

    @Before
    public void setUp() {
        unity = UnityHost.startUnity();
    }

    /**
     * Signs the player in again and makes a new client each time, so each call yields a fresh key.
     */
    private int client(String playerId, String name) {
        return key(AN_Games.GetLeaderboardsClient(signedIn(unity, account(playerId, name))));
    }

    /** Ann 300, Bob 500 (and 100 later), Cid 200 on the board. */
    private int board(String board) {
        // Only each player's best counts: the second player's later 100 does not replace 500,
        // giving the order 500, 300, 200 and three scores in all.
        int ann = client("ann", "Ann Lee");
        AN_LeaderboardsClient.SubmitScore(ann, board, 300, "a");
        AN_LeaderboardsClient.SubmitScore(client("bob", "Bob Stone"), board, 500, "b");
        AN_LeaderboardsClient.SubmitScore(client("bob", "Bob Stone"), board, 100, "b2");
        AN_LeaderboardsClient.SubmitScore(client("cid", "Cid Moss"), board, 200, "c");
        return ann;
    }

    /**
     * Idles the looper, then reads the key of the linked object; an error answer makes this throw.
     */
    private static int linked(UnityHost callback) {
        return key(callback.result().getAsJsonObject("m_linkedObject"));
    }

    /**
     * Follows scores to buffer to m_scores and returns the holders' display names in ranking
     * order.
     */
    private static String[] holders(int scoresKey) {
        JsonArray scores = JsonParser.parseString(AN_LeaderboardScoreBuffer.GetScores(
                key(AN_LeaderboardScores.GetScores(scoresKey)))).getAsJsonObject().getAsJsonArray("m_scores");
        String[] names = new String[scores.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = AN_LeaderboardScore.GetScoreHolderDisplayName(key(scores.get(i).getAsJsonObject()));
        }
        return names;
    }

    @Test
    public void submittedScoresShowRankedBestFirstInTopScores() {
        int ann = board("top");
        UnityHost callback = new UnityHost();
        AN_LeaderboardsClient.LoadTopScores(ann, "top", ALL_TIME, PUBLIC, 10, false, callback);
        int scores = linked(callback);
        // Ranked best first: 500, then 300, then 200.
        assertEquals(String.join(",", "Bob Stone", "Ann Lee", "Cid Moss"), String.join(",", holders(scores)));
        // GetLeaderboard answers plain JSON rather than a link, so the id is read from it
        // directly.
        JsonObject board = JsonParser.parseString(AN_LeaderboardScores.GetLeaderboard(scores)).getAsJsonObject();
        assertEquals("top", board.get("m_leaderboardId").getAsString());
    }

    @Test
    public void scoreGettersReadALoadedScore() {
        int ann = board("getters");
        UnityHost callback = new UnityHost();
        // The first player's own score: 300 is second behind 500, so the rank is 2 and the display
        // strings are the plain numbers.
        AN_LeaderboardsClient.LoadCurrentPlayerLeaderboardScore(ann, "getters", DAILY, PUBLIC, callback);
        int score = linked(callback);
        assertEquals(2, AN_LeaderboardScore.GetRank(score));
        assertEquals("2", AN_LeaderboardScore.GetDisplayRank(score));
        assertEquals(300, AN_LeaderboardScore.GetRawScore(score));
        assertEquals("300", AN_LeaderboardScore.GetDisplayScore(score));
        assertEquals("a", AN_LeaderboardScore.GetScoreTag(score));
        assertEquals("Ann Lee", AN_LeaderboardScore.GetScoreHolderDisplayName(score));
        assertEquals("https://example.com/ann.png", AN_LeaderboardScore.GetScoreHolderIconImageUri(score));
        assertEquals("https://example.com/ann.png", AN_LeaderboardScore.GetScoreHolderHiResImageUri(score));
        // Only checked to be positive, because the submission time is not fixed.
        assertTrue(AN_LeaderboardScore.GetTimestampMillis(score) > 0);
        // GetScoreHolder links the Player object itself, which the test reads back from storage.
        int holder = key(AN_LeaderboardScore.GetScoreHolder(score));
        assertEquals("ann", ((com.google.android.gms.games.Player) AN_HashStorage.get(holder)).getPlayerId());
    }

    @Test
    public void playerCenteredScoresAndMoreScoresPageThroughTheRanking() {
        int ann = board("paged");
        UnityHost callback = new UnityHost();
        // The third player ranks last, so a window of two around them holds the second and third
        // players.
        AN_LeaderboardsClient.LoadPlayerCenteredScores(client("cid", "Cid Moss"), "paged", ALL_TIME, PUBLIC, 2, false, callback);
        assertEquals("Ann Lee,Cid Moss", String.join(",", holders(linked(callback))));

        // A top page of one holds only the best score; LoadMoreScores with 2 then returns the two
        // that follow.
        AN_LeaderboardsClient.LoadTopScores(ann, "paged", ALL_TIME, PUBLIC, 1, false, callback);
        int buffer = key(AN_LeaderboardScores.GetScores(linked(callback)));
        AN_LeaderboardsClient.LoadMoreScores(ann, buffer, 2, 0, callback);
        assertEquals("Ann Lee,Cid Moss", String.join(",", holders(linked(callback))));
    }

    @Test
    public void submitScoreImmediateGivesTheBestPerTimeSpan() {
        int ann = board("immediate");
        UnityHost callback = new UnityHost();
        // 250 is below the stored 300, so the all-time result is not a new best and reports the
        // stored 300; span 7 is not one the data holds, so it answers an empty string.
        AN_LeaderboardsClient.SubmitScoreImmediate(ann, "immediate", 250, "lower", callback);
        int data = linked(callback);
        assertEquals("immediate", AN_ScoreSubmissionData.GetLeaderboardId(data));
        assertEquals("ann", AN_ScoreSubmissionData.GetPlayerId(data));
        assertEquals("", AN_ScoreSubmissionData.GetScoreResult(data, 7));
        int result = key(AN_ScoreSubmissionData.GetScoreResult(data, ALL_TIME));
        assertFalse(AN_ScoreSubmissionDataResult.GetNewBest(result));
        assertEquals(300, AN_ScoreSubmissionDataResult.GetRawScore(result));

        // 900 beats every earlier score, so the daily result is a new best carrying the new tag
        // and the formatted score.
        AN_LeaderboardsClient.SubmitScoreImmediate(ann, "immediate", 900, "best", callback);
        result = key(AN_ScoreSubmissionData.GetScoreResult(linked(callback), DAILY));
        assertTrue(AN_ScoreSubmissionDataResult.GetNewBest(result));
        assertEquals("900", AN_ScoreSubmissionDataResult.GetFormattedScore(result));
        assertEquals("best", AN_ScoreSubmissionDataResult.GetScoreTag(result));
    }

    @Test
    public void leaderboardMetadataListsBoardsWithVariantsAndRefusesUnknownIds() {
        int ann = board("meta");
        UnityHost callback = new UnityHost();
        AN_LeaderboardsClient.LoadLeaderboardMetadata(ann, false, callback);
        boolean found = false;
        for (com.google.gson.JsonElement board : callback.result().getAsJsonArray("m_leaderboards")) {
            found |= board.getAsJsonObject().get("m_leaderboardId").getAsString().equals("meta");
        }
        assertTrue(found);

        // The variant at ALL_TIME counts three scores, one per player, with the first player
        // second at 300.
        AN_LeaderboardsClient.LoadLeaderboardMetadata(ann, "meta", false, callback);
        JsonObject board = callback.result().getAsJsonObject("m_leaderboard");
        JsonObject allTime = board.getAsJsonArray("m_variants").get(ALL_TIME).getAsJsonObject();
        assertEquals(3, allTime.get("m_numScores").getAsInt());
        assertEquals(2, allTime.get("m_playerRank").getAsInt());
        assertEquals(300, allTime.get("m_rawPlayerScore").getAsInt());

        // An unknown board id is refused with error code 10.
        AN_LeaderboardsClient.LoadLeaderboardMetadata(ann, "nobody", false, callback);
        assertEquals(10, callback.result().getAsJsonObject("m_error").get("m_code").getAsInt());
    }

    @Test
    public void leaderboardIntentsAreLinked() {
        int ann = board("intents");
        UnityHost callback = new UnityHost();
        // Both intent getters link an Intent; the board intent carries its id in the leaderboardId
        // extra.
        AN_LeaderboardsClient.GetAllLeaderboardsIntent(ann, callback);
        assertTrue(AN_HashStorage.get(linked(callback)) instanceof Intent);
        AN_LeaderboardsClient.GetLeaderboardIntent(ann, "intents", ALL_TIME, PUBLIC, callback);
        assertEquals("intents", ((Intent) AN_HashStorage.get(linked(callback))).getStringExtra("leaderboardId"));
    }
}
