/*
 * Reports the result of GamesPlugin.loadAllLeaderboardMetadata with the caller's requestId. On
 * statusCode 0 each leaderboard is converted by GamesJsonHelper.leaderboardToJson and listed under
 * "leaderboards" in LOAD_LEADERBOARD_METADATA_SUCCEEDED; any other code sends
 * LOAD_LEADERBOARD_METADATA_FAILED with errorId and a message. The payload has no leaderboardId
 * key.
 */
package app.jaldario;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadAllLeaderboardMetadataCallback implements com.google.android.gms.common.api.p {
    final int requestId;
    final GamesPlugin plugin;


    LoadAllLeaderboardMetadataCallback(GamesPlugin plugin, int requestId) {
        this.plugin = plugin;
        this.requestId = requestId;
    }

    @Override
    public final void a(com.google.android.gms.common.api.o r) {
        LeaderboardsResult result = (LeaderboardsResult) r;
        JSONObject data = new JSONObject();
        GamesJsonHelper.putValue(data, "requestId", this.requestId);
        int statusCode = result.b().f();
        if (statusCode == 0) {
            JSONArray items = new JSONArray();
            for (LeaderboardInfo info : result.getLeaderboards()) {
                items.put(GamesJsonHelper.leaderboardToJson(info));
            }
            // Released only after the loop, once every entry has been copied into JSON.
            result.release();

            GamesJsonHelper.putValue(data, "leaderboards", items);
            this.plugin.sendJsonEvent("LOAD_LEADERBOARD_METADATA_SUCCEEDED", data);
        } else {
            String msg = GamesPlugin.errorMessages.get(statusCode);
            // A code missing from errorMessages gets "Unknown Error".
            if (msg == null) { msg = "Unknown Error"; }
            String json;
            try {
                data.put("errorId", statusCode);
                data.put("message", msg);
                json = data.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                // If adding errorId or message throws, this fixed text with errorId -1000 is sent
                // instead.
                json = "{'errorId':-1000,'message':'parse failed'}";
            }
            
            this.plugin.sendEvent("LOAD_LEADERBOARD_METADATA_FAILED", json);
        }
    }
}
