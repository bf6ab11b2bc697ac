package app.jaldario;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.ApiClient;

/**
 * Sign-in helper around the games api client: connects on start, resolves a failed user-initiated
 * sign-in through the sign-in screen, and tells its LifecycleListener how each sign-in ended.
 */
public final class GamesClient implements ApiClient.ConnectionCallbacks {

    // Request code of the sign-in screen; distinct from the plugin's view request codes.
    static final int REQUEST_CODE_RESOLVE = 145145233;

    Activity activity;
    /**
     * Null until setup.
     */
    ApiClient apiClient;
    /**
     * Why the last sign-in failed; null when it succeeded or was canceled.
     */
    SignInResult signInFailureReason;
    int startFlags;
    boolean connectOnStart = true;
    boolean debugLog;
    private LifecycleListener listener;
    // Set by a user-initiated sign-in, so its failure opens the sign-in screen instead of reporting.
    private boolean userInitiated;

    GamesClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before onStart with connect set, which calls apiClient without a null check;
     * onStop, signOut and beginUserInitiatedSignIn allow it to be missing.
     */
    void setup(LifecycleListener listener) {
        this.listener = listener;
        this.apiClient = new ApiClient(this);
    }

    void onStart(Activity activity, boolean connect) {
        // Replaced on every start, so the sign-in screen opens from the current activity.
        this.activity = activity;
        // Both must hold: with connectOnStart false, the client stays off even when the caller
        // asks to connect.
        if (connectOnStart && connect) {
            logDebug("Connecting client.");
            apiClient.connect();
        } else {
            logDebug("Not connecting on start.");
        }
    }

    void onStop() {
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }

    void beginUserInitiatedSignIn() {
        if (apiClient == null) {
            Log.w("[GamesClient]", "Sign-in before connect: call connect first.");
        } else if (apiClient.c()) {
            listener.onSignInSucceeded();
        } else {
            // Set before connect, since onConnectionFailed may run during that call and must
            // already see it.
            userInitiated = true;
            // Clears the last failure so the listener never reads a stale reason.
            signInFailureReason = null;
            apiClient.connect();
        }
    }

    void signOut() {
        if (apiClient != null && apiClient.c()) {
            com.google.android.gms.games.c_2.signOut(apiClient);
        }
    }

    void onActivityResult(int requestCode, int responseCode) {
        if (requestCode != REQUEST_CODE_RESOLVE) {
            return;
        }
        // The screen has returned either way, so a failure of the next connect is reported instead
        // of opening the screen again.
        userInitiated = false;
        if (responseCode == Activity.RESULT_OK) {
            logDebug("Sign-in screen returned OK, connecting again.");
            apiClient.connect();
        } else {
            // A null reason marks a cancel, as LifecycleListener states.
            signInFailureReason = null;
            listener.onSignInFailed();
        }
    }

    ApiClient getApiClient() {
        return apiClient;
    }

    void logDebug(String message) {
        if (debugLog) {
            Log.d("[GamesClient]", message);
        }
    }

    @Override
    public void onConnected() {
        signInFailureReason = null;
        listener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(int errorCode, Intent resolution) {
        // Only a user-initiated sign-in with a resolution opens the screen; userInitiated stays
        // set until the result comes back.
        if (userInitiated && resolution != null) {
            logDebug("Starting the sign-in screen.");
            activity.startActivityForResult(resolution, REQUEST_CODE_RESOLVE);
            return;
        }
        userInitiated = false;
        // Set before the listener runs so it can read the reason.
        signInFailureReason = new SignInResult(errorCode);
        listener.onSignInFailed();
    }
}
