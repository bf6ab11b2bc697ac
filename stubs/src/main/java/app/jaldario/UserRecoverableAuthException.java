package app.jaldario;

/**
 * Stand-in for Play Games services: an auth failure the user can resolve.
 */
public class UserRecoverableAuthException extends GoogleAuthException {

    /**
     * Carries no intent, unlike the library's exception, whose getIntent gives the screen that
     * resolves it.
     */
    public UserRecoverableAuthException(String message) {
        super(message);
    }
}
