package app.jaldario;

/**
 * Stand-in for Play Games services: an auth token could not be had.
 */
public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
