package app.jaldario;

import android.app.Activity;
import android.content.res.Configuration;

import com.google.android.gms.games.c_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example host: under Robolectric it does a host's part, an Activity and a container that
 * forwards results to its listeners and prints each event, then makes a few GamesPlugin calls.
 * Start it with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Keeps its listeners and every event it receives, printing each when asked to.
     */
    public static final class Container implements PluginContainer {
        /**
         * Tests read both lists; only dispatchEvent is synchronized, so readers lock the container
         * itself, as PluginTestBase does.
         */
        final List<ContainerListener> listeners = new ArrayList<>();
        final List<String[]> events = new ArrayList<>();
        private final boolean print;

        Container(boolean print) {
            this.print = print;
        }

        @Override
        public void addListener(ContainerListener listener) {
            listeners.add(listener);
        }

        @Override
        public synchronized void dispatchEvent(String code, String data) {
            events.add(new String[]{code, data});
            if (print) {
                System.out.println(code + " " + data);
            }
        }

        /**
         * Hands an activity result back to the listeners, as the host's activity does.
         */
        void activityResult(int requestCode, int responseCode) {
            // Every listener gets every result and filters by request code itself.
            for (ContainerListener listener : listeners) {
                listener.onActivityResult(requestCode, responseCode);
            }
        }
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Container container = new Container(true);
        // Reset before defining, as PluginTestBase does before each test.
        c_2.reset();
        // The game's console defines these; the person picks an account on the sign-in screen.
        c_2.defineAchievement("first_win", "First win", "Win a game", 0, 0, false);
        c_2.defineLeaderboard("high_scores", "High scores", 1);
        GamesPlugin plugin = new GamesPlugin(activity, container);

        // Flags 1 tries a sign-in at once; with no account set it fails with SIGN_IN_REQUIRED, so
        // SIGN_IN_FAILED is printed first.
        plugin.connect(1);
        // User-initiated, so this failure opens the sign-in screen instead of sending an event.
        plugin.signIn();
        // The account is set before the result, as a person picking one would; RESULT_OK then
        // connects again and signs in.
        c_2.account = "player.one@example.com";
        container.activityResult(GamesClient.REQUEST_CODE_RESOLVE, Activity.RESULT_OK);
        System.out.println("signed in as " + plugin.getPlayerDisplayName() + " (" + plugin.getPlayerId() + ")");
        plugin.unlockAchievement("first_win", 1);
        plugin.loadAchievements(2, false);
        plugin.submitScore("high_scores", 1200, 3, "level 1");
        plugin.loadScores("high_scores", 2, 0, 10, false, 4);
        plugin.getAuthToken();
        plugin.onConfigurationChanged(new Configuration());
        plugin.signOut();
    }
}
