/*
 * Converts the result of GamesPlugin.loadAchievements into one event. On statusCode 0 it copies
 * each achievement's id, description, name, lastUpdated, state, type and step counts into an array
 * under "achievements", releases the result and sends LOAD_ACHIEVEMENTS_SUCCEEDED. Any other code
 * sends LOAD_ACHIEVEMENTS_FAILED with errorId and a message looked up in
 * GamesPlugin.errorMessages.
 */
package app.jaldario;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadAchievementsCallback implements com.google.android.gms.common.api.p {
    final int requestId;
    final GamesPlugin plugin;


    LoadAchievementsCallback(GamesPlugin plugin, int requestId) {
        this.plugin = plugin;
        this.requestId = requestId;
    }


    @Override
    public final void a(com.google.android.gms.common.api.o result) {
        AchievementsResult achievementResult = (AchievementsResult) result;
        JSONObject data = new JSONObject();
        // Added before the branch so both the success and the failure event carry requestId.
        GamesJsonHelper.putValue(data, "requestId", this.requestId);
        int statusCode = achievementResult.b().f();
        if (statusCode == 0) {
            AchievementBuffer achievements = achievementResult.getAchievements();
            JSONArray items = new JSONArray();
            for (Achievement achievement : achievements) {
                JSONObject arrayData = new JSONObject();
                GamesJsonHelper.putString(arrayData, "achievementId", achievement.getAchievementId());
                GamesJsonHelper.putString(arrayData, "description", achievement.getDescription());
                GamesJsonHelper.putString(arrayData, "name", achievement.getName());
                GamesJsonHelper.putValue(arrayData, "lastUpdated", achievement.getLastUpdatedTimestamp());
                GamesJsonHelper.putValue(arrayData, "state", achievement.getState());
                int type = achievement.getType();
                // Steps stay 0 unless type is 1, so a non-incremental entry reports 0 and 0, while
                // an incremental one at 3 of 10 reports currentSteps 3 and totalSteps 10.
                int totalSteps = 0;
                int currentSteps = 0;
                if (type == 1) {//INCREMENTAL
                    totalSteps = achievement.getTotalSteps();
                    currentSteps = achievement.getCurrentSteps();
                }

                GamesJsonHelper.putValue(arrayData, "currentSteps", currentSteps);
                GamesJsonHelper.putValue(arrayData, "totalSteps", totalSteps);
                GamesJsonHelper.putValue(arrayData, "type", type);
                items.put(arrayData);
            }
            // Called after the loop, so every achievement is copied into plain JSON before the
            // buffer is released.
            achievementResult.release();

            GamesJsonHelper.putValue(data, "achievements", items);
            this.plugin.sendJsonEvent("LOAD_ACHIEVEMENTS_SUCCEEDED", data);
        } else {
            String msg = GamesPlugin.errorMessages.get(statusCode);
            // Codes missing from errorMessages fall back to "Unknown Error".
            if (msg == null) { msg = "Unknown Error"; }
            String json;
            try {
                data.put("errorId", statusCode);
                data.put("message", msg);
                json = data.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                // Keeps the failure event firing, with errorId -1000, if encoding the error fields
                // throws.
                json = "{'errorId':-1000,'message':'parse failed'}";
            }
            
            this.plugin.sendEvent("LOAD_ACHIEVEMENTS_FAILED", json);
        }
    }
}
