/*
 * Reports the result of GamesPlugin.loadLeaderboardMetadata for one requested leaderboard. On
 * statusCode 0 the returned leaderboards become a "leaderboards" array through
 * GamesJsonHelper.leaderboardToJson; otherwise errorId and a message from
 * GamesPlugin.errorMessages are added. Both outcomes use the same event names as
 * LoadAllLeaderboardMetadataCallback.
 */
package app.jaldario;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadLeaderboardMetadataCallback implements com.google.android.gms.common.api.p {
    final GamesPlugin plugin;
    final String leaderboardId;
    final int requestId;


    LoadLeaderboardMetadataCallback(GamesPlugin plugin, String leaderboardId, int requestId) {
        this.plugin = plugin;
        this.leaderboardId = leaderboardId;
        this.requestId = requestId;
    }


    @Override
    public final void a(com.google.android.gms.common.api.o r) {
        LeaderboardsResult result = (LeaderboardsResult) r;
        JSONObject data = new JSONObject();
        // Written first so listeners can tell this payload from the all-leaderboards one, which
        // has no leaderboardId key.
        GamesJsonHelper.putString(data, "leaderboardId", this.leaderboardId);
        GamesJsonHelper.putValue(data, "requestId", this.requestId);
        int statusCode = result.b().f();
        if (statusCode == 0) {
            JSONArray items = new JSONArray();
            for (LeaderboardInfo info : result.getLeaderboards()) {
                items.put(GamesJsonHelper.leaderboardToJson(info));
            }
            // Released after the loop, once every entry is in JSON.
            result.release();

            GamesJsonHelper.putValue(data, "leaderboards", items);
            this.plugin.sendJsonEvent("LOAD_LEADERBOARD_METADATA_SUCCEEDED", data);
        } else {
            String msg = GamesPlugin.errorMessages.get(statusCode);
            // Unmapped codes such as 42 become "Unknown Error".
            if (msg == null) { msg = "Unknown Error"; }

            String json;
            try {
                data.put("errorId", statusCode);
                data.put("message", msg);
                json = data.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                // Sent with errorId -1000 if adding the error fields throws, so a failure event is
                // still raised.
                json = "{'errorId':-1000,'message':'parse failed'}";
            }

            this.plugin.sendEvent("LOAD_LEADERBOARD_METADATA_FAILED", json);
        }
    }
}
