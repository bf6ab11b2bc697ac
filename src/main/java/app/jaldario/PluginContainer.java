package app.jaldario;

/**
 * The host's side of a plugin: it forwards its lifecycle and activity results to the listeners
 * and receives every event the plugin sends.
 */
public interface PluginContainer {

    /**
     * Listeners get lifecycle calls and every activity result, whatever its request code.
     */
    void addListener(ContainerListener listener);

    /**
     * Receives an event: its code, such as SIGN_IN_SUCCEEDED, and its data, a JSON string or "".
     */
    void dispatchEvent(String code, String data);
}
