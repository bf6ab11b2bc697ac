/*
 * Turns the outcome of GamesPlugin.revealAchievement into REVEAL_ACHIEVEMENT_SUCCEEDED when
 * statusCode is 0, or REVEAL_ACHIEVEMENT_FAILED with errorId and a message from
 * GamesPlugin.errorMessages otherwise.
 */
package app.jaldario;

import org.json.JSONException;
import org.json.JSONObject;

final class RevealAchievementCallback implements com.google.android.gms.common.api.p {
    final int requestId;
    final GamesPlugin plugin;


    RevealAchievementCallback(GamesPlugin plugin, int requestId) {
        this.plugin = plugin;
        this.requestId = requestId;
    }


    @Override
    public final void a(com.google.android.gms.common.api.o result) {
        AchievementUpdateResult achievementResult = (AchievementUpdateResult) result;
        JSONObject data = new JSONObject();
        // The id comes from the result, not the request; only requestId is echoed from the call.
        GamesJsonHelper.putString(data, "achievementId", achievementResult.getAchievementId());
        GamesJsonHelper.putValue(data, "requestId", this.requestId);
        int statusCode = achievementResult.b().f();
        if (statusCode == 0) { this.plugin.sendJsonEvent("REVEAL_ACHIEVEMENT_SUCCEEDED", data); }
        else {
            String msg = GamesPlugin.errorMessages.get(statusCode);
            // A code with no entry, such as 42, gets "Unknown Error".
            if (msg == null) { msg = "Unknown Error"; }
            String json;
            try {
                data.put("errorId", statusCode);
                data.put("message", msg);
                json = data.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                // If adding the error fields throws, this fixed text with errorId -1000 is sent
                // instead.
                json = "{'errorId':-1000,'message':'parse failed'}";
            }
            
            this.plugin.sendEvent("REVEAL_ACHIEVEMENT_FAILED", json);
        }
    }
}
