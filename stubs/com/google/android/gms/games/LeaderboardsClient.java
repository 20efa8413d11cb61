// Stand-in for Play Games leaderboards (a game's server), kept in memory: a leaderboard exists from
// its first submitted score; each player's best score per time span is ranked, larger first. The
// intents are plain Intents whose screens the host plays.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final int PAGE_DIRECTION_NEXT = 0;
    private static final LinkedHashMap<String, ArrayList<LeaderboardScore>> s_scores = new LinkedHashMap<>();

    private final Player player;

    LeaderboardsClient(Player player) {
        this.player = player;
    }

    public static class LeaderboardScores {
        private final Leaderboard leaderboard;
        private final LeaderboardScoreBuffer scores;

        LeaderboardScores(Leaderboard leaderboard, LeaderboardScoreBuffer scores) {
            this.leaderboard = leaderboard;
            this.scores = scores;
        }

        public Leaderboard getLeaderboard() {
            return leaderboard;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARDS));
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId, int timeSpan, int collection) {
        return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARD).putExtra("leaderboardId", leaderboardId)
                .putExtra("timeSpan", timeSpan).putExtra("collection", collection));
    }

    public void submitScore(String leaderboardId, long score, String scoreTag) {
        submit(leaderboardId, score, scoreTag);
    }

    public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score, String scoreTag) {
        LeaderboardScore submitted = submit(leaderboardId, score, scoreTag);
        HashMap<Integer, ScoreSubmissionData.Result> results = new HashMap<>();
        for (int span = LeaderboardVariant.TIME_SPAN_DAILY; span <= LeaderboardVariant.TIME_SPAN_ALL_TIME; span++) {
            ArrayList<LeaderboardScore> best = best(leaderboardId, span);
            LeaderboardScore mine = best.get(indexOfPlayer(best));
            results.put(span, new ScoreSubmissionData.Result(mine.getRawScore(), mine.getDisplayScore(), mine.getScoreTag(), mine == submitted));
        }
        return Tasks.forResult(new ScoreSubmissionData(leaderboardId, player.getPlayerId(), results));
    }

    public Task<AnnotatedData<LeaderboardBuffer>> loadLeaderboardMetadata(boolean forceReload) {
        LeaderboardBuffer buffer = new LeaderboardBuffer();
        for (String leaderboardId : s_scores.keySet()) {
            buffer.add(leaderboard(leaderboardId));
        }
        return Tasks.forResult(new AnnotatedData<>(buffer));
    }

    public Task<AnnotatedData<Leaderboard>> loadLeaderboardMetadata(String leaderboardId, boolean forceReload) {
        if (!s_scores.containsKey(leaderboardId)) {
            return unknown(leaderboardId);
        }
        return Tasks.forResult(new AnnotatedData<>(leaderboard(leaderboardId)));
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int span, int leaderboardCollection) {
        if (!s_scores.containsKey(leaderboardId)) {
            return unknown(leaderboardId);
        }
        return Tasks.forResult(new AnnotatedData<>(rankedPlayerScore(best(leaderboardId, span))));
    }

    /**
     * Any maxResults is accepted here, while Play Games requires it to be between 1 and 25.
     */
    public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int span, int leaderboardCollection, int maxResults, boolean forceReload) {
        return scores(leaderboardId, span, leaderboardCollection, 0, maxResults);
    }

    public Task<AnnotatedData<LeaderboardScores>> loadPlayerCenteredScores(String leaderboardId, int span, int leaderboardCollection, int maxResults, boolean forceReload) {
        int index = s_scores.containsKey(leaderboardId) ? indexOfPlayer(best(leaderboardId, span)) : 0;
        return scores(leaderboardId, span, leaderboardCollection, Math.max(0, index - maxResults / 2), maxResults);
    }

    public Task<AnnotatedData<LeaderboardScores>> loadMoreScores(LeaderboardScoreBuffer buffer, int maxResults, int pageDirection) {
        int start = pageDirection == PAGE_DIRECTION_NEXT ? buffer.start + buffer.size() : Math.max(0, buffer.start - maxResults);
        return scores(buffer.leaderboardId, buffer.timeSpan, buffer.collection, start, maxResults);
    }

    private LeaderboardScore submit(String leaderboardId, long score, String scoreTag) {
        LeaderboardScore submitted = new LeaderboardScore(player, score, scoreTag, System.currentTimeMillis(), 0);
        s_scores.computeIfAbsent(leaderboardId, id -> new ArrayList<>()).add(submitted);
        return submitted;
    }

    /**
     * The collection is only recorded and never filters, so every score is ranked in one public
     * list. Play Games also offers a friends collection.
     */
    private Task<AnnotatedData<LeaderboardScores>> scores(String leaderboardId, int span, int collection, int start, int maxResults) {
        if (!s_scores.containsKey(leaderboardId)) {
            return unknown(leaderboardId);
        }
        ArrayList<LeaderboardScore> best = best(leaderboardId, span);
        LeaderboardScoreBuffer buffer = new LeaderboardScoreBuffer(leaderboardId, span, collection, start);
        for (int i = start; i < Math.min(best.size(), start + maxResults); i++) {
            buffer.add(best.get(i).withRank(i + 1));
        }
        return Tasks.forResult(new AnnotatedData<>(new LeaderboardScores(leaderboard(leaderboardId), buffer)));
    }

    private Leaderboard leaderboard(String leaderboardId) {
        ArrayList<LeaderboardVariant> variants = new ArrayList<>();
        for (int span = LeaderboardVariant.TIME_SPAN_DAILY; span <= LeaderboardVariant.TIME_SPAN_ALL_TIME; span++) {
            ArrayList<LeaderboardScore> best = best(leaderboardId, span);
            variants.add(new LeaderboardVariant(span, LeaderboardVariant.COLLECTION_PUBLIC, best.size(), rankedPlayerScore(best)));
        }
        return new Leaderboard(leaderboardId, variants);
    }

    /** Each player's best score within the time span, larger first. */
    private static ArrayList<LeaderboardScore> best(String leaderboardId, int span) {
        // Daily and weekly spans are rolling windows of the last 24 hours and the last 7 days
        // here. Play Games resets them at fixed times each day and week.
        long since = span == LeaderboardVariant.TIME_SPAN_ALL_TIME ? 0
                : System.currentTimeMillis() - (span == LeaderboardVariant.TIME_SPAN_DAILY ? 1 : 7) * DAY_MILLIS;
        LinkedHashMap<String, LeaderboardScore> best = new LinkedHashMap<>();
        for (LeaderboardScore score : s_scores.get(leaderboardId)) {
            LeaderboardScore old = best.get(score.getScoreHolder().getPlayerId());
            if (score.getTimestampMillis() >= since && (old == null || score.getRawScore() > old.getRawScore())) {
                best.put(score.getScoreHolder().getPlayerId(), score);
            }
        }
        ArrayList<LeaderboardScore> ranked = new ArrayList<>(best.values());
        // Always ranks larger scores first here, while Play Games leaderboards can also be set to
        // rank smaller scores first.
        ranked.sort((a, b) -> Long.compare(b.getRawScore(), a.getRawScore()));
        return ranked;
    }

    private int indexOfPlayer(ArrayList<LeaderboardScore> scores) {
        for (int i = 0; i < scores.size(); i++) {
            if (scores.get(i).getScoreHolder().getPlayerId().equals(player.getPlayerId())) {
                return i;
            }
        }
        return -1;
    }

    /** The player's score in the ranking, with its rank; null when the player has none there. */
    private LeaderboardScore rankedPlayerScore(ArrayList<LeaderboardScore> best) {
        int index = indexOfPlayer(best);
        return index < 0 ? null : best.get(index).withRank(index + 1);
    }

    private static <T> Task<T> unknown(String leaderboardId) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "Unknown leaderboard: " + leaderboardId)));
    }
}
