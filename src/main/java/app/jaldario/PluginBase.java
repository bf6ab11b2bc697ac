package app.jaldario;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Base of a plugin: keeps the host activity and sends events to the host through its container.
 */
public abstract class PluginBase {
    protected final Activity activity;
    protected final PluginContainer container;

    protected PluginBase(Activity activity, PluginContainer container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * Every event goes to the container's dispatchEvent, with no filtering here.
     */
    public void sendEvent(String code, String data) {
        container.dispatchEvent(code, data);
    }

    public void sendJsonEvent(String code, JSONObject data) {
        // The container gets only the JSON's string form.
        sendEvent(code, data.toString());
    }

    /**
     * Sends errorId and message as the failure callbacks build them.
     */
    public void sendErrorEvent(String code, String message, int errorId) {
        JSONObject data = new JSONObject();
        // Tests read errorId and message back from FAILED events, so both key names are fixed.
        GamesJsonHelper.putValue(data, "errorId", errorId);
        GamesJsonHelper.putString(data, "message", message);
        sendJsonEvent(code, data);
    }
}
