/*
 * Turns the outcome of GamesPlugin.submitScore into SUBMIT_SCORE_SUCCEEDED when statusCode is 0,
 * or SUBMIT_SCORE_FAILED with errorId and a message from GamesPlugin.errorMessages otherwise.
 */
package app.jaldario;

import org.json.JSONException;
import org.json.JSONObject;

final class SubmitScoreCallback implements com.google.android.gms.common.api.p {
    final GamesPlugin plugin;
    final String leaderboardId;
    final int score;
    final int requestId;


    SubmitScoreCallback(GamesPlugin plugin, String leaderboardId, int score, int requestId) {
        this.plugin = plugin;
        this.leaderboardId = leaderboardId;
        this.score = score;
        this.requestId = requestId;
    }

    @Override
    public final void a(com.google.android.gms.common.api.o result) {
        SubmitScoreResult scoreResult = (SubmitScoreResult) result;
        JSONObject data = new JSONObject();
        GamesJsonHelper.putString(data, "leaderboardId", this.leaderboardId);
        // score is the submitted value kept from the request, not read from the result; scoreTag
        // is not echoed.
        GamesJsonHelper.putValue(data, "score", this.score);
        GamesJsonHelper.putValue(data,"requestId", this.requestId);
        int statusCode = scoreResult.b().f();
        if (statusCode == 0)
        { this.plugin.sendJsonEvent("SUBMIT_SCORE_SUCCEEDED", data); }
        else {
            String msg = GamesPlugin.errorMessages.get(statusCode);
            // Codes missing from errorMessages, such as 42, fall back to "Unknown Error".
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
            
            this.plugin.sendEvent("SUBMIT_SCORE_FAILED", json);
        }
    }
}
