/*
 * Builds a fresh Activity, a silent recording container and a GamesPlugin before each test, and
 * gives tests helpers to connect with a given account and to read the recorded events under the
 * container's lock, which dispatchEvent also takes.
 */
package app.jaldario;

import static org.junit.Assert.fail;

import android.app.Activity;

import com.google.android.gms.games.c_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * A GamesPlugin in an Activity under Robolectric, with a container that records its events.
 */
abstract class PluginTestBase {
    Activity activity;
    HostExample.Container container;
    GamesPlugin plugin;

    @Before
    public void setUpPlugin() {
        c_2.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new HostExample.Container(false);
        plugin = new GamesPlugin(activity, container);
    }

    /**
     * connect(1) signs in with the account just set, as SignInTest checks; connect(0) does not.
     */
    void signInAs(String account) {
        c_2.account = account;
        plugin.connect(1);
    }

    String lastCode() {
        synchronized (container) {
            return container.events.isEmpty() ? null : container.events.get(container.events.size() - 1)[0];
        }
    }

    /**
     * The data of the latest event with this code, waiting up to five seconds for it.
     */
    JSONObject event(String code) throws JSONException, InterruptedException {
        // Polls every 10 ms for up to five seconds, scanning newest first; any earlier event with
        // the code already recorded is returned at once.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            synchronized (container) {
                for (int i = container.events.size() - 1; i >= 0; i--) {
                    if (container.events.get(i)[0].equals(code)) {
                        return new JSONObject(container.events.get(i)[1]);
                    }
                }
            }
        }
        fail("no " + code + " event");
        return null;
    }
}
