/*
 * Builds the JSON payloads that the result callbacks send as events, flattening leaderboard
 * metadata and scores into plain objects. Every write goes through putValue or putString, which
 * log and swallow encoding errors, so one bad field leaves its key out instead of stopping the
 * whole event.
 */
package app.jaldario;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class GamesJsonHelper {

    public static JSONObject leaderboardToJson(LeaderboardInfo leaderboard) {
        JSONObject data = new JSONObject();
        putString(data, "name", leaderboard.getDisplayName());
        putString(data, "leaderboardId", leaderboard.getLeaderboardId());
        putValue(data, "scoreOrder", leaderboard.getScoreOrder());
        return data;
    }


    public static JSONObject scoreToJson(LeaderboardScore score) {
        JSONObject data = new JSONObject();
        putString(data, "displayRank", score.getDisplayRank());
        putString(data, "displayScore", score.getDisplayScore());
        putValue(data, "rank", score.getRank());
        putValue(data, "score", score.getRawScore());
        putString(data, "playerName", score.getScoreHolderDisplayName());
        putString(data, "playerId", score.getScoreHolder().getPlayerId());
        putValue(data, "timestamp", score.getTimestampMillis());
        putValue(data, "scoreTag", score.getScoreTag());
        return data;
    }


    /**
     * putOpt skips the write when value is null, so for example a null scoreTag leaves no scoreTag
     * key at all.
     */
    public static void putValue(JSONObject data, String key, Object value) {
        try {
            data.putOpt(key, value);
        } catch (JSONException e) {
            Log.e("[MMGGGPlugin]", "Parse error encoding data '" + key + "':");
            e.printStackTrace();
        }
    }


    /**
     * Null becomes an empty string, so string keys appear even when the field is missing; a null
     * display name still yields "name": "".
     */
    public static void putString(JSONObject data, String key, String value) {
        try {
            data.put(key, value != null ? value : "");
        } catch (Exception e) {
            Log.e("[MMGGGPlugin]", "Parse error encoding data '" + key + "':");
            e.printStackTrace();
        }
    }
}
