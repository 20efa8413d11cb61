/*
 * Static entry points, each taking an int handle that AN_HashStorage resolves to a
 * LeaderboardsClient, that start one Play Games leaderboard call. Every method except SubmitScore
 * attaches a completion listener to the returned Task. The listener either wraps the task in
 * AN_LinkedObjectResult, hands it to AN_GMSUtils.sendLinkedTaskResult, or builds a load result
 * from copied AN_Leaderboard objects, and sends it through AN_UnityBridge.sendCallback. The
 * methods return at once, so results reach the caller only through the callback. Because no
 * executor is given to addOnCompleteListener, that callback runs on the main thread.
 */
package com.quavoro.gms.games.leaderboards;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.quavoro.core.interfaces.AN_CallbackJsonHandler;
import com.quavoro.core.utility.AN_HashStorage;
import com.quavoro.core.utility.AN_UnityBridge;
import com.quavoro.gms.common.AN_GMSUtils;
import com.quavoro.gms.common.AN_LinkedObjectResult;

//--------------------------------------
//  ******** LeaderboardsClient ********
//--------------------------------------

public class AN_LeaderboardsClient {

    //getAllLeaderboardsIntent
    public static void GetAllLeaderboardsIntent(int clientHash, final AN_CallbackJsonHandler callback) {
        // The handle must resolve to a LeaderboardsClient. Any other stored type makes the cast
        // throw ClassCastException before a request is made; the same holds for every method
        // below.
        LeaderboardsClient client = (LeaderboardsClient) AN_HashStorage.get(clientHash);
        // The Intent is produced asynchronously, and the caller gets nothing until this listener
        // fires.
        client.getAllLeaderboardsIntent().addOnCompleteListener(new OnCompleteListener<Intent>() {
            @Override
            public void onComplete(@NonNull Task<Intent> task) {
                // Success and failure both go into an AN_LinkedObjectResult built from the task.
                // Nothing here starts an activity with the Intent.
                AN_LinkedObjectResult result = new AN_LinkedObjectResult(task);
                AN_UnityBridge.sendCallback(callback, result);
            }
        });
    }

    //getLeaderboardIntent
    public static void GetLeaderboardIntent(int clientHash, String leaderboardId, int timeSpan, int collection, final AN_CallbackJsonHandler callback) {
        LeaderboardsClient client = (LeaderboardsClient) AN_HashStorage.get(clientHash);
        // timeSpan and collection are passed straight to the library as its int constants, with no
        // range check here.
        client.getLeaderboardIntent(leaderboardId, timeSpan, collection).addOnCompleteListener(new OnCompleteListener<Intent>() {
            @Override
            public void onComplete(@NonNull Task<Intent> task) {
                AN_LinkedObjectResult result = new AN_LinkedObjectResult(task);
                AN_UnityBridge.sendCallback(callback, result);
            }
        });
    }

    //loadCurrentPlayerLeaderboardScore
    public static void LoadCurrentPlayerLeaderboardScore(int clientHash, String leaderboardId, int span, int leaderboardCollection, final AN_CallbackJsonHandler callback) {
        LeaderboardsClient client = (LeaderboardsClient) AN_HashStorage.get(clientHash);
        // span and leaderboardCollection are the same unchecked library constants used by
        // GetLeaderboardIntent.
        client.loadCurrentPlayerLeaderboardScore(leaderboardId, span, leaderboardCollection).addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                // Success and failure both go through AN_GMSUtils.sendLinkedTaskResult, unlike the
                // two metadata loads below, which build their own result objects.
                AN_GMSUtils.sendLinkedTaskResult(task, callback);
            }
        });
    }

    //loadLeaderboardMetadata
    public static void LoadLeaderboardMetadata(int clientHash, boolean forceReload, final AN_CallbackJsonHandler callback) {
        LeaderboardsClient client = (LeaderboardsClient) AN_HashStorage.get(clientHash);
        client.loadLeaderboardMetadata(forceReload).addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardBuffer>>() {

            @Override
            public void onComplete(@NonNull Task<AnnotatedData<LeaderboardBuffer>> task) {
                AN_LeaderboardsLoadResult result;

                // getResult() is called only after isSuccessful(), because on a failed task it
                // throws instead of returning data.
                if (task.isSuccessful()) {
                    result = new AN_LeaderboardsLoadResult();
                    AnnotatedData<LeaderboardBuffer> data = task.getResult();
                    LeaderboardBuffer buff = data.get();

                    // Adds one AN_Leaderboard per buffered leaderboard, in buffer order; an empty
                    // buffer gives a successful result with an empty list.
                    for (Leaderboard leaderboard : buff) {
                        AN_Leaderboard board = new AN_Leaderboard(leaderboard);
                        result.addLeaderboard(board);
                    }
                    // Each leaderboard is copied above, so the buffer can be released.
                    buff.release();

                } else {
                    // The failure result carries the task, and no leaderboards are added.
                    result = new AN_LeaderboardsLoadResult(task);
                }

                AN_UnityBridge.sendCallback(callback, result);
            }
        });
    }

    //loadLeaderboardMetadata
    public static void LoadLeaderboardMetadata(int clientHash, String leaderboardId, boolean forceReload, final AN_CallbackJsonHandler callback) {
        LeaderboardsClient client = (LeaderboardsClient) AN_HashStorage.get(clientHash);
        // Loads one leaderboard by id rather than a buffer of all of them, so no loop is needed.
        client.loadLeaderboardMetadata(leaderboardId, forceReload).addOnCompleteListener(new OnCompleteListener<AnnotatedData<Leaderboard>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<Leaderboard>> task) {
                AN_LeaderboardLoadResult result;

                if (task.isSuccessful()) {
                    // Reached only on success; the Leaderboard is copied into AN_Leaderboard
                    // before the callback is sent.
                    AN_Leaderboard board = new AN_Leaderboard(task.getResult().get());
                    result = new AN_LeaderboardLoadResult(board);
                } else {
                    // The failure result holds the task and no leaderboard.
                    result = new AN_LeaderboardLoadResult(task);
                }

                AN_UnityBridge.sendCallback(callback, result);
            }
        });
    }

    //loadMoreScores
    public static void LoadMoreScores(int clientHash, int bufferHash, int maxResults, int pageDirection, final AN_CallbackJsonHandler callback) {
        LeaderboardsClient client = (LeaderboardsClient) AN_HashStorage.get(clientHash);
        // bufferHash must resolve to a LeaderboardScoreBuffer or the cast throws. maxResults and
        // pageDirection go to the library unchanged.
        LeaderboardScoreBuffer scoreBuffer = (LeaderboardScoreBuffer) AN_HashStorage.get(bufferHash);
        client.loadMoreScores(scoreBuffer, maxResults, pageDirection).addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> task) {
                // The result type is the same LeaderboardScores that AN_LeaderboardScores casts
                // its handle to.
                AN_GMSUtils.sendLinkedTaskResult(task, callback);
            }
        });
    }

    //loadPlayerCenteredScores
    public static void LoadPlayerCenteredScores(int clientHash, String leaderboardId, int span, int leaderboardCollection, int maxResults, boolean forceReload, final AN_CallbackJsonHandler callback) {
        LeaderboardsClient client = (LeaderboardsClient) AN_HashStorage.get(clientHash);
        // Takes the same arguments as LoadTopScores and yields the same LeaderboardScores type,
        // but the scores are centred on the signed-in player.
        client.loadPlayerCenteredScores(leaderboardId, span, leaderboardCollection, maxResults, forceReload).addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> task) {
                AN_GMSUtils.sendLinkedTaskResult(task, callback);
            }
        });
    }

    //loadTopScores
    public static void LoadTopScores(int clientHash, String leaderboardId, int span, int leaderboardCollection, int maxResults, boolean forceReload, final AN_CallbackJsonHandler callback) {
        LeaderboardsClient client = (LeaderboardsClient) AN_HashStorage.get(clientHash);
        // maxResults and forceReload go to the library unchanged, and no bounds are enforced here.
        client.loadTopScores(leaderboardId, span, leaderboardCollection, maxResults, forceReload).addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> task) {
                AN_GMSUtils.sendLinkedTaskResult(task, callback);
            }
        });
    }

    //submitScore
    public static void SubmitScore(int clientHash, String leaderboardId, long score, String scoreTag) {
        LeaderboardsClient client = (LeaderboardsClient) AN_HashStorage.get(clientHash);
        // No listener is attached to the returned Task, so the caller gets no outcome.
        // SubmitScoreImmediate reports one through a callback.
        client.submitScore(leaderboardId, score, scoreTag);
    }

    //submitScoreImmediate
    public static void SubmitScoreImmediate(int clientHash, String leaderboardId, long score, String scoreTag, final AN_CallbackJsonHandler callback) {
        LeaderboardsClient client = (LeaderboardsClient) AN_HashStorage.get(clientHash);
        client.submitScoreImmediate(leaderboardId, score, scoreTag).addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() {
            @Override
            public void onComplete(@NonNull Task<ScoreSubmissionData> task) {
                // On success the task holds the ScoreSubmissionData that AN_ScoreSubmissionData
                // reads through its handle getters.
                AN_GMSUtils.sendLinkedTaskResult(task, callback);
            }
        });
    }//submitScoreImmediate

}
