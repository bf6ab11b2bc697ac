package app.jaldario;

/**
 * Why a sign-in failed: the connection's error code, 4 when a sign-in is required.
 */
public final class SignInResult {
    final int errorCode;

    SignInResult(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        // Only the code is shown, e.g. SignInResult(errorCode:4).
        return "SignInResult(errorCode:" + errorCode + ")";
    }
}
