/*
 * Turns the outcome of GamesPlugin.incrementAchievement into one event. A statusCode of 0 sends
 * INCREMENT_ACHIEVEMENT_SUCCEEDED; any other code adds errorId and a message from
 * GamesPlugin.errorMessages and sends INCREMENT_ACHIEVEMENT_FAILED as a string.
 */
package app.jaldario;

import org.json.JSONException;
import org.json.JSONObject;

final class IncrementAchievementCallback implements com.google.android.gms.common.api.p {
    final GamesPlugin plugin;
    final int numSteps;
    final int requestId;


    IncrementAchievementCallback(GamesPlugin plugin, int numSteps, int requestId) {
        this.plugin = plugin;
        this.numSteps = numSteps;
        this.requestId = requestId;
    }

    @Override
    public final void a(com.google.android.gms.common.api.o result) {
        AchievementUpdateResult achievementResult = (AchievementUpdateResult) result;
        JSONObject data = new JSONObject();
        // The id is read from the result, while numSteps and requestId echo what the request asked
        // for.
        GamesJsonHelper.putString(data, "achievementId", achievementResult.getAchievementId());
        GamesJsonHelper.putValue(data, "numSteps", this.numSteps);
        GamesJsonHelper.putValue(data, "requestId", this.requestId);
        int statusCode = achievementResult.b().f();
        if (statusCode == 0) { this.plugin.sendJsonEvent("INCREMENT_ACHIEVEMENT_SUCCEEDED", data);
        } else {
            String msg = GamesPlugin.errorMessages.get(statusCode);
            // A code with no entry in the map, such as 42, gets "Unknown Error" instead of a null
            // message.
            if (msg == null) { msg = "Unknown Error"; }
            String json;
            try {
                data.put("errorId", statusCode);
                data.put("message", msg);
                json = data.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                // If adding the error fields throws, this fixed text with errorId -1000 is sent so
                // the failure event still fires.
                json = "{'errorId':-1000,'message':'parse failed'}";
            }
            
            this.plugin.sendEvent("INCREMENT_ACHIEVEMENT_FAILED", json);
        }
    }
}
