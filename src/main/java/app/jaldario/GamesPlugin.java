package app.jaldario;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Game services plugin. Forwards calls to the games client and reports the results as events.
 */
public final class GamesPlugin extends PluginBase implements ContainerListener, LifecycleListener {

    // Request codes for the activities started by this plugin
    private static final int REQUEST_CODE_ACHIEVEMENTS = 145145234;
    /**
     * Each request code must stay distinct so onActivityResult can tell which view was dismissed.
     */
    private static final int REQUEST_CODE_LEADERBOARD = 145145235;
    private static final int REQUEST_CODE_ALL_LEADERBOARDS = 145145236;

    /**
     * Replaced by a new instance on every connect call, so callers must not keep a reference to it
     * across connects.
     */
    protected GamesClient client;

    protected boolean debugLogEnabled;
    /**
     * Not read by this class.
     */
    protected int initialState = 1;
    /**
     * Stored by connect so onRestarted can restart the client with the same flags; zero means no
     * connect on start.
     */
    private int startFlags;

    /**
     * Starts a user-initiated sign-in
     */
    public final void signIn() {client.beginUserInitiatedSignIn();}


    /**
     * Signs the user out and reports SIGNED_OUT
     */
    public final void signOut() {client.signOut(); sendEvent("SIGNED_OUT", "");}

    
    /**
     * true if already signed in
     */
    public final boolean isSignedIn() {return client.apiClient != null  &&  client.apiClient.c();}


    /**
     * Retrieve game player object id.
     */
    public final String getPlayerId() {
        // Returns an empty string rather than null when not signed in, so callers get a string
        // either way.
        return !isSignedIn() ? "" : com.google.android.gms.games.c_2.m.a(client.getApiClient());
    }


    /**
     * get display name of user
     */
    public final String getPlayerDisplayName() {
        // Same guard as getPlayerId: an empty string when not signed in, otherwise the name from
        // the signed-in client.
        return !isSignedIn() ? "" : com.google.android.gms.games.c_2.m.b(client.getApiClient()).c();
    }


    /**
     * Fetches the auth token on a background thread.
     */
    @TargetApi(3)
    public final void loadAuthToken() {
        // The task calls getAuthToken off the main thread; the single null argument only satisfies
        // the varargs signature.
        new AuthTokenTask(this).execute(new Object[]{null});
    }

    /**
     * Fetches an auth token for the games scope. This does network activity, so it is run
     * off the main thread; the result is sent as an event.
     */
    public final String getAuthToken() {
        // Stays null when not signed in, so a null return means no token request was made.
        String token = null;
        if (!isSignedIn()) {
            // 404 is the error code reported to listeners for the not-signed-in case.
            sendErrorEvent("LOAD_AUTH_TOKEN_FAILED", "Not signed in", 404);
        } else {
            // Starts empty, so a request that fails returns an empty string.
            token = "";
            try {
                Log.d("[MMGGGPlugin]", "try get token...oo");
                // Blocking network call; it must not run on the main thread, which is why
                // loadAuthToken wraps it in a task.
                token = GoogleAuthUtilWrapper.getToken(
                        activity,
                        com.google.android.gms.games.c_2.b(client.getApiClient()),
                        "oauth2: https://www.googleapis.com/auth/games");

            } catch (IOException e) {
                // 2000 marks an IO failure; 2001 marks an auth failure.
                sendErrorEvent("LOAD_AUTH_TOKEN_FAILED", "IO Error", 2000);
                e.printStackTrace();
                return token;

            } catch (GoogleAuthException e) {
                // Catches a UserRecoverableAuthException too: consent is needed.
                sendErrorEvent("LOAD_AUTH_TOKEN_FAILED", e.getLocalizedMessage(), 2001);
                e.printStackTrace();
                return token;
            }

            // Reached only when the token was fetched.
            Log.d("[MMGGGPlugin]", "Got token");
            final JSONObject data = new JSONObject();
            GamesJsonHelper.putString(data, "token", token);
            sendJsonEvent("LOAD_AUTH_TOKEN_SUCCEEDED", data);
        }
        return token;
    }


    /**
     * Achievements activity
     */
    public final void showAchievements() {
        final Intent intent = com.google.android.gms.games.c_2.g.a(client.getApiClient());
        // The result arrives in onActivityResult with this code, which then sends
        // ACHIEVEMENTS_VIEW_DISMISSED.
        activity.startActivityForResult(intent, REQUEST_CODE_ACHIEVEMENTS);
    }


    /**
     * Unlock an achievement
     * @param achievementId ID
     * @param requestId User generated request identifier
     */
    public final void unlockAchievement(String achievementId, int requestId) {
        // The result is delivered asynchronously to the callback, which echoes requestId so the
        // caller can match it to this call.
        com.google.android.gms.games.c_2.g.b(client.getApiClient(), achievementId).a(new UnlockAchievementCallback(this, requestId));
    }


    /**
     * Show a leaderboard
     */
    public final void showLeaderboard(String leaderBoardId) {
        final Intent intent = com.google.android.gms.games.c_2.h.a(client.getApiClient(), leaderBoardId);
        // Dismissal is reported through onActivityResult as LEADERBOARD_VIEW_DISMISSED.
        activity.startActivityForResult(intent, REQUEST_CODE_LEADERBOARD);
    }


    /**
     * Increment an achievement
     * @param achievementId ID
     * @param numSteps Number of steps
     * @param requestId User generated request identifier
     */
    public final void incrementAchievement(String achievementId, int numSteps, int requestId) {
        // numSteps is passed to the callback as well so the event reports how many steps were
        // requested.
        com.google.android.gms.games.c_2.g.a(client.getApiClient(), achievementId, numSteps).a(new IncrementAchievementCallback(this, numSteps, requestId));
    }


    /**
     * load achievements
     */
    public final void loadAchievements(int requestId, boolean forceReload) {
        // forceReload is passed straight through to the load call.
        com.google.android.gms.games.c_2.g.a(client.getApiClient(), forceReload).a(new LoadAchievementsCallback(this, requestId));
    }


    /**
     * Reveal an achievement
     * @param achievementId ID
     * @param requestId User generated request identifier
     */
    public final void revealAchievement(final String achievementId, final int requestId) {
        com.google.android.gms.games.c_2.g.a(client.getApiClient(), achievementId).a(new RevealAchievementCallback(this, requestId));
    }


    /**
     * Show leaderboards activity
     */
    public final void showAllLeaderboards() {
        final Intent intent = com.google.android.gms.games.c_2.h.a(client.getApiClient());
        // Dismissal is reported through onActivityResult as ALL_LEADERBOARDS_VIEW_DISMISSED.
        activity.startActivityForResult(intent, REQUEST_CODE_ALL_LEADERBOARDS);
    }


    /**
     * Submit player score to leaderboard
     * @param leaderboardId ID
     * @param score Score
     * @param requestId User generated request identifier
     * @param scoreTag Score tag
     */
    public final void submitScore(String leaderboardId, int score, int requestId, String scoreTag) {
        // The callback keeps leaderboardId and score so both events echo what was submitted.
        com.google.android.gms.games.c_2.h.a(client.getApiClient(), leaderboardId, score, scoreTag)
        .a(new SubmitScoreCallback(this, leaderboardId, score, requestId));
    }


    /**
     * Load leaderboard metadata
     * @param leaderboardId ID
     * @param requestId User generated request identifier
     */
    public final void loadLeaderboardMetadata(final String leaderboardId, final int requestId, boolean forceReload) {
        com.google.android.gms.games.c_2.h.a(client.getApiClient(), leaderboardId, forceReload).a(new LoadLeaderboardMetadataCallback(this, leaderboardId, requestId));
    }


    /**
     * Load leaderboard(s) metadata
     * @param requestId User generated request identifier
     */
    public final void loadAllLeaderboardMetadata(final int requestId, boolean forceReload) {
        com.google.android.gms.games.c_2.h.a(client.getApiClient(), forceReload).a(new LoadAllLeaderboardMetadataCallback(this, requestId));
    }


    /**
     * Load scores of a leaderboard
     * @param leaderboardId ID
     * @param span Time span
     * @param collection Collection of scores to fetch
     * @param maxResults Maximum number of result to retrieve
     * @param forceReload Enforce data update
     * @param requestId User generated request identifier
     */
    public final void loadPlayerScores(String leaderboardId, int span, int collection, int maxResults, boolean forceReload, int requestId) {
        // Results are reported as LOAD_SCORES_SUCCEEDED or LOAD_SCORES_FAILED, the same events
        // loadScores sends, so listeners tell the two calls apart only by requestId.
        com.google.android.gms.games.c_2.h.b(client.getApiClient(), leaderboardId, span, collection, maxResults, forceReload)
        .a(new LoadScoresCallback(this, leaderboardId, collection, maxResults, forceReload, requestId));
    }


    /**
     * Loads scores of a leaderboard; differs from loadPlayerScores only in the load call used.
     * Reports the same events.
     */
    public final void loadScores(String leaderboardId, int span, int collection, int maxResults, boolean forceReload, int requestId) {
        com.google.android.gms.games.c_2.h.a(client.getApiClient(), leaderboardId, span, collection, maxResults, forceReload)
        .a(new LoadScoresForLeaderboardCallback(this, leaderboardId, collection, maxResults, forceReload, requestId));
    }

//Activity results

    @Override
    public final void onActivityResult(int requestCode, int responseCode) {
        // The client sees every result first, including request codes this plugin did not start;
        // only the three codes below produce events.
        client.onActivityResult(requestCode, responseCode);
        if (requestCode == REQUEST_CODE_ACHIEVEMENTS) { sendEvent("ACHIEVEMENTS_VIEW_DISMISSED", "");
        } else if (requestCode == REQUEST_CODE_LEADERBOARD) {sendEvent("LEADERBOARD_VIEW_DISMISSED", ""); }
        else if (requestCode == REQUEST_CODE_ALL_LEADERBOARDS) {  sendEvent("ALL_LEADERBOARDS_VIEW_DISMISSED", ""); }
    }


    /**
     * Maps a status code to the message sent in every *_FAILED event; a code missing here is sent
     * as "Unknown Error".
     */
    final static HashMap<Integer, String> errorMessages = new HashMap<Integer, String>();

    // Descriptions of the status codes, sent with failed requests
    static {
        // Keys must stay unique: a repeated put replaces the earlier message.
        errorMessages.put(3002, "Cannot increment non-incremental achievement.");
        errorMessages.put(3001, "Unknown achievement Id.");
        errorMessages.put(3003,
                "Indicates that the incremental achievement was also unlocked when the call was made to increment the achievement.");
        errorMessages.put(3000, "An incremental achievement cannot be unlocked directly, so the call to unlock achievement failed.");
        errorMessages.put(8, "The developer has misconfigured their application in some way.");
        errorMessages.put(2, "The GamesClient is in an inconsistent state and must reconnect to the service to resolve the issue. Further calls to the service using the current connection are unlikely to succeed.");
        errorMessages.put(9, "The specified game ID was not recognized by the server.");
        errorMessages.put(1, "An unspecified error occurred; no more specific information is available. The device logs may provide additional data.");
        errorMessages.put(14, "Was interrupted while waiting for the result.");
        errorMessages.put(7002,
                "Constant indicating that real-time room ID provided by the user is not a valid or it is not currently active real-time room.");
        errorMessages.put(7, "The game is not licensed to the user. Further calls will return the same code.");
        errorMessages.put(6000,
                "The user is not allowed to create a new multiplayer game at this time. This could occur if the user has too many outstanding invitations already.");
        errorMessages.put(6001,
                "The user attempted to invite another user who was not authorized to see the game. This can occur if a trusted tester invites a user who is not a trusted tester while the game is unpublished. In this case, the invitations will not be sent.");
        errorMessages.put(4, "A network error occurred while attempting to retrieve fresh data, and no data was available locally.");
        errorMessages.put(5, "A network error occurred while attempting to modify data, but the data was successfully modified locally and will be updated on the network the next time the device is able to sync.");
        errorMessages.put(6, "A network error occurred while attempting to perform an operation that requires network access. The operation may be retried later.");
        errorMessages.put(3, "A network error occurred while attempting to retrieve fresh data, but some locally cached data was available. The data returned may be stale and/or incomplete.");
        // 0 is the success code; the callbacks never look it up because they take the success path
        // first.
        errorMessages.put(0, "The operation was successful.");
        errorMessages.put(7007, "Trying to start a join/create operation while another is already in flight.");
        errorMessages.put(7003,
                "Constant indicating that the ID of the participant provided by the user is not currently connected to the client in the real-time room.");
        errorMessages.put(7000, "Failed to initialize the network connection for a real-time room.");
        errorMessages.put(7005, "The room is not currently active. This action cannot be performed on an inactive room.");
        errorMessages.put(7001, "Failed to send message to the peer participant for a real-time room.");
        errorMessages.put(7004,
                "Failed to send message to the peer participant for a real-time room, since the user has not joined the room.");
        errorMessages.put(2000, "Some of the batched network operations succeeded.");
        errorMessages.put(2001, "All of the request update operations attempted failed.");
        errorMessages.put(15, "The operation timed out while awaiting the result.");
    }

    // Constructor
    public GamesPlugin(Activity activity, PluginContainer container) {
        super(activity, container);
        // Registers for container lifecycle calls before the client exists, so those calls must
        // not arrive during construction.
        container.addListener(this);
        client = new GamesClient(activity);
        // connect copies this flag into each new client, so changing it only takes effect on the
        // next connect.
        debugLogEnabled = false;
    }


    @Override
    public final void onDestroyed() {Log.d("[MMGGGPlugin]", "Container.onDestroyed");}


    @Override
    public final void onStarted() { Log.d("[MMGGGPlugin]", "Container.onStarted"); }


    @Override
    public final void onRestarted() {
        Log.d("[MMGGGPlugin]", "Container.onRestarted");
        // Reuses the flags from the last connect; before any connect startFlags is 0, so the
        // client starts without connecting.
        this.client.onStart(this.activity, this.startFlags != 0);
    }


    @Override
    public final void onResumed() {
        Log.d("[MMGGGPlugin]", "Container.onResumed");
    }


    @Override
    public final void onPaused() {
        Log.d("[MMGGGPlugin]", "Container.onPaused");
    }


    @Override
    public final void onStopped() {
        Log.d("[MMGGGPlugin]", "Container.onStopped");
        // Paired with onStart in onRestarted and connect.
        this.client.onStop();
    }


    //Is called upon configuration change. For example from landscape to portrait
    @Override
    public final void onConfigurationChanged(Configuration config) {
        // Logs only; orientation 1 is portrait, 2 landscape.
        Log.d("[MMGGGPlugin]", "CONFIG NOW:" + config.orientation);//1 portrait, 2 landscape
    }


    //Called when sign-in succeeded
    @Override
    public final void onSignInSucceeded() {
        sendEvent("SIGN_IN_SUCCEEDED", "");
    }


    //Called when sign-in failed; reports the failure reason if the client has one
    @Override
    public final void onSignInFailed() {
        // A null reason means no error was recorded, which is reported as a cancel with code 0.
        if (client.signInFailureReason != null) {
            SignInResult signInError = client.signInFailureReason;
            sendErrorEvent("SIGN_IN_FAILED", signInError.toString(), signInError.errorCode);
        } else {
            sendErrorEvent("SIGN_IN_FAILED", "Signin canceled", 0);
            Log.d("[MMGGGPlugin]", "Automatic sign in did not complete.");
        }
    }


//Sign ins:

    /**
     * Creates and configures a new client, then starts it with the given flags.
     */
    public final void connect(int startFlags) {
        this.startFlags = startFlags;
        // A fresh client each time discards any state, including a failure reason, from the
        // previous one.
        this.client = new GamesClient(this.activity);
        this.client.startFlags = startFlags;
        // With zero flags the client is told not to connect on start.
        if (startFlags == 0) {
            this.client.logDebug("Forcing mConnectOnStart=false");
            this.client.connectOnStart = false;
        }

        // Copies the plugin's debug flag into the new client and branches on the same value.
        this.client.debugLog = this.debugLogEnabled;
        if (this.debugLogEnabled) { this.client.logDebug("Debug log enabled."); }

        // setup must run before onStart so the plugin is registered for the sign-in callbacks.
        this.client.setup(this);
        this.client.onStart(this.activity, startFlags != 0);
    }


}
