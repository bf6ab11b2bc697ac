package app.jaldario;

/**
 * Told by the games client how a sign-in ended.
 */
public interface LifecycleListener {

    /**
     * Also called straight away when a sign-in begins on a client for which c() holds.
     */
    void onSignInSucceeded();

    /**
     * The client's signInFailureReason holds the failure, or null when the user canceled.
     */
    void onSignInFailed();
}
