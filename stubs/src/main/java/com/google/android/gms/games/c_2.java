package com.google.android.gms.games;

import android.content.Intent;

import app.jaldario.Achievement;
import app.jaldario.AchievementBuffer;
import app.jaldario.AchievementUpdateResult;
import app.jaldario.AchievementsResult;
import app.jaldario.GoogleAuthUtilWrapper;
import app.jaldario.LeaderboardInfo;
import app.jaldario.LeaderboardScore;
import app.jaldario.LeaderboardsResult;
import app.jaldario.LoadScoresResult;
import app.jaldario.SubmitScoreResult;

import com.google.android.gms.common.api.ApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play Games services: the device's games account and a games server in memory.
 * The example and the tests pick the account (as a person would on the sign-in screen) and
 * define the game's achievements and leaderboards (as its console would); each player's
 * achievements and best scores are kept here, and every status and rank is computed from the
 * calls. Results reach their callback at once, on the calling thread.
 */
public final class c_2 {
    public static final int STATUS_OK = 0;
    public static final int STATUS_LEADERBOARD_UNKNOWN = 8;
    public static final int STATUS_ACHIEVEMENT_UNLOCK_FAILURE = 3000;
    public static final int STATUS_ACHIEVEMENT_UNKNOWN = 3001;
    public static final int STATUS_ACHIEVEMENT_NOT_INCREMENTAL = 3002;
    public static final int STATUS_ACHIEVEMENT_UNLOCKED = 3003;

    /**
     * The device's account for games; none until one is picked.
     */
    public static String account;

    private static final Map<String, Achievement> achievements = new LinkedHashMap<>();
    // Each player's own copy of the achievements, by player id.
    private static final Map<String, Map<String, Achievement>> playerAchievements = new HashMap<>();
    private static final Map<String, LeaderboardInfo> leaderboards = new LinkedHashMap<>();
    // Each leaderboard's best score of each player, by player id.
    private static final Map<String, Map<String, LeaderboardScore>> bestScores = new HashMap<>();

    private c_2() {
    }

    /**
     * Defines an achievement: type 0 standard, 1 incremental, hidden (state 2) or revealed (1).
     */
    public static void defineAchievement(String id, String name, String description, int type, int totalSteps, boolean hidden) {
        achievements.put(id, new Achievement(id, name, description, type, totalSteps, hidden ? 2 : 1));
    }

    /**
     * Defines a leaderboard: score order 1, larger is better; 0, smaller is better.
     */
    public static void defineLeaderboard(String id, String name, int scoreOrder) {
        leaderboards.put(id, new LeaderboardInfo(id, name, scoreOrder));
    }

    /**
     * Forgets the account, the token service's state and all that was defined and kept.
     */
    public static void reset() {
        account = null;
        GoogleAuthUtilWrapper.offline = false;
        GoogleAuthUtilWrapper.consentNeeded = false;
        achievements.clear();
        playerAchievements.clear();
        leaderboards.clear();
        bestScores.clear();
    }

    /**
     * Forgets the device's account and disconnects the client.
     */
    public static void signOut(ApiClient client) {
        account = null;
        client.disconnect();
    }

    /**
     * The account's name.
     */
    public static String b(ApiClient client) {
        return client.account();
    }

    static Player player(ApiClient client) {
        if (!client.c()) {
            throw new IllegalStateException("The api client is not connected.");
        }
        return new Player(client.account());
    }

    private static PendingResult pending(com.google.android.gms.common.api.o result) {
        return new PendingResult(result);
    }

    /**
     * Players.
     */
    public static final class m {

        public static String a(ApiClient client) {
            return player(client).getPlayerId();
        }

        public static Player b(ApiClient client) {
            return player(client);
        }
    }

    /**
     * Achievements.
     */
    public static final class g {

        public static Intent a(ApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }

        /**
         * Unlock.
         */
        public static PendingResult b(ApiClient client, String id) {
            Achievement achievement = of(client).get(id);
            int status = achievement == null ? STATUS_ACHIEVEMENT_UNKNOWN
                    : achievement.getType() == 1 ? STATUS_ACHIEVEMENT_UNLOCK_FAILURE : STATUS_OK;
            if (status == STATUS_OK) {
                achievement.update(0, 0);
            }
            return pending(new AchievementUpdateResult(new Status(status), id));
        }

        /**
         * Increment: steps are added up to the total; the increment that reaches it unlocks.
         */
        public static PendingResult a(ApiClient client, String id, int numSteps) {
            Achievement achievement = of(client).get(id);
            int status = achievement == null ? STATUS_ACHIEVEMENT_UNKNOWN
                    : achievement.getType() != 1 ? STATUS_ACHIEVEMENT_NOT_INCREMENTAL : STATUS_OK;
            if (status == STATUS_OK) {
                int steps = Math.min(achievement.getTotalSteps(), achievement.getCurrentSteps() + numSteps);
                int state = achievement.getState();
                if (state != 0 && steps == achievement.getTotalSteps()) {
                    state = 0;
                    status = STATUS_ACHIEVEMENT_UNLOCKED;
                }
                achievement.update(state, steps);
            }
            return pending(new AchievementUpdateResult(new Status(status), id));
        }

        /**
         * Reveal.
         */
        public static PendingResult a(ApiClient client, String id) {
            Achievement achievement = of(client).get(id);
            if (achievement != null && achievement.getState() == 2) {
                achievement.update(1, achievement.getCurrentSteps());
            }
            return pending(new AchievementUpdateResult(
                    new Status(achievement == null ? STATUS_ACHIEVEMENT_UNKNOWN : STATUS_OK), id));
        }

        /**
         * Load.
         */
        public static PendingResult a(ApiClient client, boolean forceReload) {
            AchievementBuffer buffer = new AchievementBuffer();
            buffer.addAll(of(client).values());
            return pending(new AchievementsResult(new Status(STATUS_OK), buffer));
        }

        // The signed-in player's achievements, copied from the definitions on first use.
        private static Map<String, Achievement> of(ApiClient client) {
            Map<String, Achievement> own = playerAchievements.computeIfAbsent(player(client).getPlayerId(), k -> new LinkedHashMap<>());
            for (Achievement d : achievements.values()) {
                own.computeIfAbsent(d.getAchievementId(), k -> new Achievement(
                        k, d.getName(), d.getDescription(), d.getType(), d.getTotalSteps(), d.getState()));
            }
            return own;
        }
    }

    /**
     * Leaderboards.
     */
    public static final class h {

        public static Intent a(ApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        }

        public static Intent a(ApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
        }

        /**
         * Submit: the player's best score by the leaderboard's order is kept.
         */
        public static PendingResult a(ApiClient client, String id, long score, String scoreTag) {
            // An unknown leaderboard is answered without a connected client; the library's games
            // calls throw IllegalStateException when the client is not connected.
            LeaderboardInfo board = leaderboards.get(id);
            if (board != null) {
                Player player = player(client);
                Map<String, LeaderboardScore> best = bestScores.computeIfAbsent(id, k -> new LinkedHashMap<>());
                LeaderboardScore kept = best.get(player.getPlayerId());
                if (kept == null || order(board).compare(score, kept.getRawScore()) < 0) {
                    best.put(player.getPlayerId(), new LeaderboardScore(0, player, score, scoreTag, System.currentTimeMillis()));
                }
            }
            return pending(new SubmitScoreResult(new Status(board == null ? STATUS_LEADERBOARD_UNKNOWN : STATUS_OK)));
        }

        /**
         * One leaderboard's metadata.
         */
        public static PendingResult a(ApiClient client, String id, boolean forceReload) {
            LeaderboardInfo board = leaderboards.get(id);
            return pending(board == null
                    ? new LeaderboardsResult(new Status(STATUS_LEADERBOARD_UNKNOWN), Collections.emptyList())
                    : new LeaderboardsResult(new Status(STATUS_OK), Collections.singletonList(board)));
        }

        /**
         * Every leaderboard's metadata.
         */
        public static PendingResult a(ApiClient client, boolean forceReload) {
            return pending(new LeaderboardsResult(new Status(STATUS_OK), new ArrayList<>(leaderboards.values())));
        }

        /**
         * Top scores; span and collection are taken and not used.
         */
        public static PendingResult a(ApiClient client, String id, int span, int collection, int maxResults, boolean forceReload) {
            // Answers without a connected client, unlike the library, which throws
            // IllegalStateException for a client that is not connected.
            return scores(id, maxResults, null);
        }

        /**
         * Scores centred on the signed-in player; span and collection are taken and not used.
         */
        public static PendingResult b(ApiClient client, String id, int span, int collection, int maxResults, boolean forceReload) {
            return scores(id, maxResults, player(client).getPlayerId());
        }

        // Compares raw scores, the better first.
        private static Comparator<Long> order(LeaderboardInfo board) {
            return board.getScoreOrder() == 1 ? Comparator.reverseOrder() : Comparator.naturalOrder();
        }

        // Ranks every player's best, rank 1 first, and gives at most maxResults of them: the top
        // ones, or those around the given player's rank.
        private static PendingResult scores(String id, int maxResults, String aroundPlayerId) {
            LeaderboardInfo board = leaderboards.get(id);
            if (board == null) {
                return pending(new LoadScoresResult(new Status(STATUS_LEADERBOARD_UNKNOWN), Collections.emptyList()));
            }
            List<LeaderboardScore> ranked = new ArrayList<>(bestScores.getOrDefault(id, Collections.emptyMap()).values());
            Comparator<Long> order = order(board);
            ranked.sort((x, y) -> order.compare(x.getRawScore(), y.getRawScore()));
            int from = 0;
            for (int i = 0; i < ranked.size() && aroundPlayerId != null; i++) {
                if (ranked.get(i).getScoreHolder().getPlayerId().equals(aroundPlayerId)) {
                    from = Math.max(0, Math.min(i - maxResults / 2, ranked.size() - maxResults));
                }
            }
            List<LeaderboardScore> page = new ArrayList<>();
            for (int i = from; i < ranked.size() && page.size() < maxResults; i++) {
                LeaderboardScore s = ranked.get(i);
                page.add(new LeaderboardScore(i + 1, s.getScoreHolder(), s.getRawScore(), s.getScoreTag(), s.getTimestampMillis()));
            }
            return pending(new LoadScoresResult(new Status(STATUS_OK), page));
        }
    }
}
