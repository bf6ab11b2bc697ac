/*
 * Checks sign-in, sign-out, auth tokens, the views and the stop and restart lifecycle through the
 * plugin under Robolectric: a started activity is read from the shadow activity and its result is
 * handed back through the container's listeners. Most outcomes are read from the last recorded
 * event code.
 */
package app.jaldario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.common.api.ApiClient;
import com.google.android.gms.games.c_2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends PluginTestBase {

    @Test
    public void connectSignsInWithTheDevicesAccount() {
        signInAs("alice@example.com");
        assertEquals("SIGN_IN_SUCCEEDED", lastCode());
        assertTrue(plugin.isSignedIn());
        // The display name is the account's part before the "@", and each account gets its own
        // player id.
        assertEquals("alice", plugin.getPlayerDisplayName());
        String alice = plugin.getPlayerId();
        signInAs("bob@example.com");
        assertEquals("bob", plugin.getPlayerDisplayName());
        assertNotEquals(alice, plugin.getPlayerId());
    }

    @Test
    public void connectWithoutAccountFailsWithSignInRequired() throws Exception {
        plugin.connect(1);
        // With no account, the connection's error code reaches the event as errorId, and name and
        // id read as empty strings.
        assertEquals(ApiClient.SIGN_IN_REQUIRED, event("SIGN_IN_FAILED").getInt("errorId"));
        assertFalse(plugin.isSignedIn());
        assertEquals("", plugin.getPlayerId());
        assertEquals("", plugin.getPlayerDisplayName());
    }

    @Test
    public void connectWithZeroFlagsTriesNoSignIn() {
        c_2.account = "alice@example.com";
        plugin.connect(0);
        // With flags 0 not even a failure is reported, though an account is set.
        assertTrue(container.events.isEmpty());
        assertFalse(plugin.isSignedIn());
    }

    @Test
    public void signInGoesThroughTheSignInScreen() throws Exception {
        plugin.connect(0);
        // signIn starts the sign-in screen for a result instead of reporting a failure.
        plugin.signIn();
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ApiClient.ACTION_SIGN_IN, screen.intent.getAction());
        // A canceled screen clears the failure reason, so the event carries errorId 0 with the
        // message "Signin canceled".
        container.activityResult(screen.requestCode, Activity.RESULT_CANCELED);
        JSONObject canceled = event("SIGN_IN_FAILED");
        assertEquals("Signin canceled", canceled.getString("message"));
        assertEquals(0, canceled.getInt("errorId"));

        plugin.signIn();
        // The account is set while the screen is open, so the reconnect after RESULT_OK finds one
        // and succeeds.
        c_2.account = "alice@example.com";
        container.activityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK);
        assertEquals("SIGN_IN_SUCCEEDED", lastCode());
        assertTrue(plugin.isSignedIn());
    }

    @Test
    public void signOutSignsOut() {
        signInAs("alice@example.com");
        plugin.signOut();
        assertEquals("SIGNED_OUT", lastCode());
        assertFalse(plugin.isSignedIn());
    }

    @Test
    public void authTokenIsMadeFromTheAccount() throws Exception {
        signInAs("alice@example.com");
        String token = plugin.getAuthToken();
        // getAuthToken both returns the token and sends it as LOAD_AUTH_TOKEN_SUCCEEDED; tokens
        // are built from the account, so bob's differs from alice's.
        assertEquals(token, event("LOAD_AUTH_TOKEN_SUCCEEDED").getString("token"));
        signInAs("bob@example.com");
        // Clearing first keeps event from returning alice's earlier success, since it takes any
        // recorded match at once.
        container.events.clear();
        plugin.loadAuthToken();
        String bobs = event("LOAD_AUTH_TOKEN_SUCCEEDED").getString("token");
        assertNotEquals(token, bobs);
        assertEquals(bobs, plugin.getAuthToken());
    }

    @Test
    public void authTokenFailsWhenNotSignedIn() throws Exception {
        assertNull(plugin.getAuthToken());
        container.events.clear();
        plugin.loadAuthToken();
        JSONObject failed = event("LOAD_AUTH_TOKEN_FAILED");
        assertEquals(404, failed.getInt("errorId"));
        assertEquals("Not signed in", failed.getString("message"));
    }

    @Test
    public void authTokenFailureIsNotReportedAsSuccess() throws Exception {
        signInAs("alice@example.com");
        // offline must go back to false before consentNeeded is tried, since the token service
        // checks offline first: offline gives "" and errorId 2000, missing consent 2001.
        GoogleAuthUtilWrapper.offline = true;
        assertEquals("", plugin.getAuthToken());
        assertEquals("LOAD_AUTH_TOKEN_FAILED", lastCode());
        assertEquals(2000, event("LOAD_AUTH_TOKEN_FAILED").getInt("errorId"));
        GoogleAuthUtilWrapper.offline = false;
        GoogleAuthUtilWrapper.consentNeeded = true;
        plugin.getAuthToken();
        assertEquals("LOAD_AUTH_TOKEN_FAILED", lastCode());
        assertEquals(2001, event("LOAD_AUTH_TOKEN_FAILED").getInt("errorId"));
    }

    @Test
    public void dismissedViewsAreReported() {
        signInAs("alice@example.com");
        Runnable[] shows = {plugin::showAchievements, () -> plugin.showLeaderboard("high_scores"), plugin::showAllLeaderboards};
        String[] dismissed = {"ACHIEVEMENTS_VIEW_DISMISSED", "LEADERBOARD_VIEW_DISMISSED", "ALL_LEADERBOARDS_VIEW_DISMISSED"};
        for (int i = 0; i < shows.length; i++) {
            shows[i].run();
            ShadowActivity.IntentForResult view = shadowOf(activity).getNextStartedActivityForResult();
            // Canceling each view's result with its own request code is expected to send that
            // view's dismissed event.
            container.activityResult(view.requestCode, Activity.RESULT_CANCELED);
            assertEquals(dismissed[i], lastCode());
        }
    }

    @Test
    public void stopDisconnectsAndRestartSignsInAgain() {
        signInAs("alice@example.com");
        plugin.onStopped();
        assertFalse(plugin.isSignedIn());
        container.events.clear();
        // Events are cleared before restarting so the SIGN_IN_SUCCEEDED checked comes from the
        // restart, not the first sign-in.
        plugin.onRestarted();
        assertEquals("SIGN_IN_SUCCEEDED", lastCode());
        assertTrue(plugin.isSignedIn());
    }
}
