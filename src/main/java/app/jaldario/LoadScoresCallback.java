/*
 * Reports the scores fetched by GamesPlugin.loadPlayerScores. The request's leaderboardId,
 * collection, maxResults, forceReload and requestId are echoed into the payload first. A
 * statusCode of 0 then adds a "scores" array built by GamesJsonHelper.scoreToJson and sends
 * LOAD_SCORES_SUCCEEDED; any other code adds errorId and a message and sends LOAD_SCORES_FAILED.
 */
package app.jaldario;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadScoresCallback implements com.google.android.gms.common.api.p {
    final String leaderboardId;
    final int collection;
    final int maxResults;
    final boolean forceReload;
    final int requestId;
    final GamesPlugin plugin;


    LoadScoresCallback(GamesPlugin plugin, String leaderboardId, int collection, int maxResults, boolean forceReload, int requestId) {
        this.plugin = plugin;
        this.leaderboardId = leaderboardId;
        this.collection = collection;
        this.maxResults = maxResults;
        this.forceReload = forceReload;
        this.requestId = requestId;
    }

    @Override
    public final void a(com.google.android.gms.common.api.o r) {
        LoadScoresResult result = (LoadScoresResult) r;
        JSONObject data = new JSONObject();
        // span is not kept by this callback, so the payload cannot say which time span was
        // requested.
        GamesJsonHelper.putString(data, "leaderboardId", this.leaderboardId);
        GamesJsonHelper.putValue(data, "collection", this.collection);
        GamesJsonHelper.putValue(data, "maxResults", this.maxResults);
        GamesJsonHelper.putValue(data, "forceReload", this.forceReload);
        GamesJsonHelper.putValue(data, "requestId", this.requestId);
        int statusCode = result.b().f();
        if (statusCode == 0) {
            JSONArray items = new JSONArray();
            // The array size follows the returned scores, not maxResults, which is only echoed.
            for (LeaderboardScore score : result.getScores()) {
                items.put(GamesJsonHelper.scoreToJson(score));
            }

            GamesJsonHelper.putValue(data, "scores", items);
            this.plugin.sendJsonEvent("LOAD_SCORES_SUCCEEDED", data);
        } else {
            String msg = GamesPlugin.errorMessages.get(statusCode);
            // Codes with no entry in errorMessages fall back to "Unknown Error".
            if (msg == null)
            { msg = "Unknown Error"; }

            String json;
            try {
                data.put("errorId", statusCode);
                data.put("message", msg);
                json = data.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                // Fixed text with errorId -1000, used only when adding the error fields throws.
                json = "{'errorId':-1000,'message':'parse failed'}";
            }

            this.plugin.sendEvent("LOAD_SCORES_FAILED", json);
        }
    }
}
