/*
 * Runs GamesPlugin.getAuthToken off the main thread for loadAuthToken; results reach callers only
 * as plugin events, so it returns null.
 */
package app.jaldario;

import android.os.AsyncTask;

final class AuthTokenTask extends AsyncTask<Object, Object, Object> {
    final GamesPlugin plugin;


    AuthTokenTask(GamesPlugin plugin) {
        this.plugin = plugin;
    }


    @Override
    protected final Object doInBackground(Object... params) {
        this.plugin.getAuthToken();
        return null;
    }
}
