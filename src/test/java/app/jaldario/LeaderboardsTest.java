/*
 * Checks the plugin's leaderboard calls: before each test c_2.defineLeaderboard is called for two
 * ids with opposite score orders, accounts sign in one after another to submit scores, and the
 * tests read metadata, ranks and failures from the recorded events. The setup signs no one in, so
 * each test that needs a player signs in itself.
 */
package app.jaldario;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.games.c_2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardsTest extends PluginTestBase {

    @Before
    public void defineLeaderboards() {
        c_2.defineLeaderboard("high", "High scores", 1);
        // The third argument comes back as scoreOrder; fast, with 0, ranks smaller scores first,
        // as loadScoresRanksByTheLeaderboardsOrder shows.
        c_2.defineLeaderboard("fast", "Fastest laps", 0);
    }

    // Each account signs in and submits its score to the leaderboard.
    private void submit(String leaderboardId, String[] accounts, int[] scores) {
        // The request id is the account's index and the tag is "tag" plus that index; the last
        // account stays signed in afterwards.
        for (int i = 0; i < accounts.length; i++) {
            signInAs(accounts[i]);
            plugin.submitScore(leaderboardId, scores[i], i, "tag" + i);
        }
    }

    @Test
    public void submitKeepsTheBestScore() throws Exception {
        signInAs("alice@example.com");
        plugin.submitScore("high", 500, 1, "first");
        JSONObject submitted = event("SUBMIT_SCORE_SUCCEEDED");
        assertEquals("high", submitted.getString("leaderboardId"));
        assertEquals(500, submitted.getInt("score"));
        assertEquals(1, submitted.getInt("requestId"));
        // A worse 300 on a board where larger is better leaves one entry, still 500 with the tag
        // "first".
        plugin.submitScore("high", 300, 2, "worse");
        plugin.loadScores("high", 2, 0, 10, false, 3);
        JSONArray scores = event("LOAD_SCORES_SUCCEEDED").getJSONArray("scores");
        assertEquals(1, scores.length());
        assertEquals(500, scores.getJSONObject(0).getInt("score"));
        assertEquals("first", scores.getJSONObject(0).getString("scoreTag"));
    }

    @Test
    public void metadataOfOneAndOfAll() throws Exception {
        // No account is signed in here, and both metadata loads are still expected to succeed.
        plugin.loadLeaderboardMetadata("fast", 1, false);
        JSONObject one = event("LOAD_LEADERBOARD_METADATA_SUCCEEDED").getJSONArray("leaderboards").getJSONObject(0);
        assertEquals("Fastest laps", one.getString("name"));
        assertEquals("fast", one.getString("leaderboardId"));
        assertEquals(0, one.getInt("scoreOrder"));
        plugin.loadAllLeaderboardMetadata(2, false);
        assertEquals(2, event("LOAD_LEADERBOARD_METADATA_SUCCEEDED").getJSONArray("leaderboards").length());
    }

    @Test
    public void loadScoresRanksByTheLeaderboardsOrder() throws Exception {
        String[] accounts = {"alice@example.com", "bob@example.com"};
        submit("high", accounts, new int[]{300, 500});
        submit("fast", accounts, new int[]{300, 500});
        plugin.loadScores("high", 2, 0, 10, false, 7);
        JSONObject data = event("LOAD_SCORES_SUCCEEDED");
        assertEquals(7, data.getInt("requestId"));
        JSONObject first = data.getJSONArray("scores").getJSONObject(0);
        // bob signed in last, so his 500 leads "high" at rank 1 with tag1, and his id is the
        // plugin's current player id.
        assertEquals("bob", first.getString("playerName"));
        assertEquals(plugin.getPlayerId(), first.getString("playerId"));
        assertEquals(1, first.getInt("rank"));
        assertEquals("1", first.getString("displayRank"));
        assertEquals("500", first.getString("displayScore"));
        assertEquals("tag1", first.getString("scoreTag"));
        assertEquals(2, data.getJSONArray("scores").getJSONObject(1).getInt("rank"));

        // On "fast" smaller wins, so alice's 300 leads, and with 1 in the fourth place only that
        // one entry of the two comes back.
        plugin.loadScores("fast", 2, 0, 1, false, 8);
        JSONArray fast = event("LOAD_SCORES_SUCCEEDED").getJSONArray("scores");
        assertEquals(1, fast.length());
        assertEquals("alice", fast.getJSONObject(0).getString("playerName"));
    }

    @Test
    public void playerScoresAreAroundThePlayersRank() throws Exception {
        // me's 300 ranks fourth among 600, 500, 400, 300, 200, 100, and a window of three around
        // it gives ranks 3, 4 and 5 with me in the middle.
        submit("high", new String[]{"a@x", "b@x", "c@x", "d@x", "e@x", "me@x"}, new int[]{600, 500, 400, 200, 100, 300});
        plugin.loadPlayerScores("high", 2, 0, 3, false, 9);
        JSONArray scores = event("LOAD_SCORES_SUCCEEDED").getJSONArray("scores");
        assertEquals(3, scores.length());
        assertEquals(3, scores.getJSONObject(0).getInt("rank"));
        assertEquals("me", scores.getJSONObject(1).getString("playerName"));
        assertEquals(5, scores.getJSONObject(2).getInt("rank"));
    }

    @Test
    public void unknownLeaderboardFailsWithItsCode() throws Exception {
        signInAs("alice@example.com");
        // Submit, metadata and score loads on an unknown id each fail with
        // STATUS_LEADERBOARD_UNKNOWN in their own event.
        plugin.submitScore("missing", 1, 1, "");
        JSONObject failed = event("SUBMIT_SCORE_FAILED");
        assertEquals(c_2.STATUS_LEADERBOARD_UNKNOWN, failed.getInt("errorId"));
        assertEquals(GamesPlugin.errorMessages.get(c_2.STATUS_LEADERBOARD_UNKNOWN), failed.getString("message"));
        plugin.loadLeaderboardMetadata("missing", 2, false);
        assertEquals(c_2.STATUS_LEADERBOARD_UNKNOWN, event("LOAD_LEADERBOARD_METADATA_FAILED").getInt("errorId"));
        plugin.loadScores("missing", 2, 0, 10, false, 3);
        assertEquals(c_2.STATUS_LEADERBOARD_UNKNOWN, event("LOAD_SCORES_FAILED").getInt("errorId"));
    }
}
