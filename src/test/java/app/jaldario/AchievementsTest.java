/*
 * Checks the plugin's achievement calls: before each test c_2.defineAchievement is called for
 * three ids and one account signs in, and each test then reads its outcome from the events the
 * recording container kept. Outcomes are read back through fresh loads, where state 0 is unlocked,
 * 1 revealed and 2 hidden.
 */
package app.jaldario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.c_2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest extends PluginTestBase {

    @Before
    public void defineAchievements() {
        c_2.defineAchievement("standard", "Standard", "Win once", 0, 0, false);
        // The fourth and fifth arguments come back from loads as type and totalSteps (type 1 with
        // 5 steps here, as the tests assert), and secret, with true last, loads in state 2.
        c_2.defineAchievement("incremental", "Incremental", "Win five times", 1, 5, false);
        c_2.defineAchievement("secret", "Secret", "Find the room", 0, 0, true);
        signInAs("alice@example.com");
    }

    // The loaded achievement with this id, after a fresh load.
    private JSONObject loaded(String id) throws Exception {
        // Loads again with request id 99 on every call and takes the newest
        // LOAD_ACHIEVEMENTS_SUCCEEDED, so each lookup sees its own load; an id absent from the
        // load fails the test.
        plugin.loadAchievements(99, false);
        JSONArray items = event("LOAD_ACHIEVEMENTS_SUCCEEDED").getJSONArray("achievements");
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString("achievementId").equals(id)) {
                return items.getJSONObject(i);
            }
        }
        throw new AssertionError("not loaded: " + id);
    }

    @Test
    public void unlockUnlocks() throws Exception {
        plugin.unlockAchievement("standard", 7);
        JSONObject unlocked = event("UNLOCK_ACHIEVEMENT_SUCCEEDED");
        assertEquals("standard", unlocked.getString("achievementId"));
        assertEquals(7, unlocked.getInt("requestId"));
        assertEquals(0, loaded("standard").getInt("state"));
    }

    @Test
    public void incrementAddsStepsAndUnlocksAtTheTotal() throws Exception {
        plugin.incrementAchievement("incremental", 2, 1);
        // Two of five steps leave the achievement revealed (state 1) with currentSteps 2.
        assertEquals(2, event("INCREMENT_ACHIEVEMENT_SUCCEEDED").getInt("numSteps"));
        JSONObject progress = loaded("incremental");
        assertEquals(2, progress.getInt("currentSteps"));
        assertEquals(5, progress.getInt("totalSteps"));
        assertEquals(1, progress.getInt("state"));

        // 2 + 4 = 6 passes the total of 5: the steps stop at 5 and the achievement unlocks, yet
        // the call is reported as INCREMENT_ACHIEVEMENT_FAILED carrying
        // STATUS_ACHIEVEMENT_UNLOCKED.
        plugin.incrementAchievement("incremental", 4, 2);
        assertEquals(c_2.STATUS_ACHIEVEMENT_UNLOCKED, event("INCREMENT_ACHIEVEMENT_FAILED").getInt("errorId"));
        assertEquals(5, loaded("incremental").getInt("currentSteps"));
        assertEquals(0, loaded("incremental").getInt("state"));
    }

    @Test
    public void revealShowsAHiddenAchievement() throws Exception {
        assertEquals(2, loaded("secret").getInt("state"));
        plugin.revealAchievement("secret", 3);
        assertEquals("secret", event("REVEAL_ACHIEVEMENT_SUCCEEDED").getString("achievementId"));
        assertEquals(1, loaded("secret").getInt("state"));
    }

    @Test
    public void loadGivesEveryAchievement() throws Exception {
        plugin.unlockAchievement("standard", 1);
        plugin.loadAchievements(4, false);
        JSONObject data = event("LOAD_ACHIEVEMENTS_SUCCEEDED");
        assertEquals(4, data.getInt("requestId"));
        assertEquals(3, data.getJSONArray("achievements").length());
        // The list follows the order the ids were defined in, so index 0 is standard and index 1
        // incremental.
        JSONObject standard = data.getJSONArray("achievements").getJSONObject(0);
        assertEquals("Standard", standard.getString("name"));
        assertEquals("Win once", standard.getString("description"));
        assertEquals(0, standard.getInt("type"));
        assertEquals(0, standard.getInt("totalSteps"));
        // lastUpdated is above zero because the unlock at the top of this test stamped standard.
        assertTrue(standard.getLong("lastUpdated") > 0);
        assertEquals(1, data.getJSONArray("achievements").getJSONObject(1).getInt("type"));
    }

    @Test
    public void eachPlayerHasItsOwnStates() throws Exception {
        plugin.unlockAchievement("standard", 1);
        // bob never unlocked standard, so he sees it revealed; switching back shows alice's unlock
        // was kept.
        signInAs("bob@example.com");
        assertEquals(1, loaded("standard").getInt("state"));
        signInAs("alice@example.com");
        assertEquals(0, loaded("standard").getInt("state"));
    }

    @Test
    public void failuresSendTheirCodeAndMessage() throws Exception {
        // Each failure carries errorId and the message GamesPlugin.errorMessages holds for that
        // code: an unknown id, unlock on an incremental one and increment on a standard one each
        // fail with their own status.
        plugin.unlockAchievement("missing", 1);
        JSONObject unknown = event("UNLOCK_ACHIEVEMENT_FAILED");
        assertEquals(c_2.STATUS_ACHIEVEMENT_UNKNOWN, unknown.getInt("errorId"));
        assertEquals(GamesPlugin.errorMessages.get(c_2.STATUS_ACHIEVEMENT_UNKNOWN), unknown.getString("message"));
        plugin.unlockAchievement("incremental", 2);
        assertEquals(c_2.STATUS_ACHIEVEMENT_UNLOCK_FAILURE, event("UNLOCK_ACHIEVEMENT_FAILED").getInt("errorId"));
        plugin.incrementAchievement("standard", 1, 3);
        assertEquals(c_2.STATUS_ACHIEVEMENT_NOT_INCREMENTAL, event("INCREMENT_ACHIEVEMENT_FAILED").getInt("errorId"));
        plugin.incrementAchievement("missing", 1, 4);
        assertEquals(c_2.STATUS_ACHIEVEMENT_UNKNOWN, event("INCREMENT_ACHIEVEMENT_FAILED").getInt("errorId"));
        plugin.revealAchievement("missing", 5);
        assertEquals(c_2.STATUS_ACHIEVEMENT_UNKNOWN, event("REVEAL_ACHIEVEMENT_FAILED").getInt("errorId"));
    }
}
