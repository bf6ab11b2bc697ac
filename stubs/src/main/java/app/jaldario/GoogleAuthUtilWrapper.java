package app.jaldario;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for Play Games services: the auth token service. A token is made from the account and
 * the scope.
 */
public final class GoogleAuthUtilWrapper {
    /**
     * The device has no network, so the token server can't be reached.
     */
    public static boolean offline;
    /**
     * The user has yet to consent to the scope.
     */
    public static boolean consentNeeded;

    private GoogleAuthUtilWrapper() {
    }

    public static String getToken(Context context, String account, String scope) throws IOException, GoogleAuthException {
        if (account == null) {
            throw new GoogleAuthException("No account");
        }
        if (offline) {
            throw new IOException("Network unreachable");
        }
        if (consentNeeded) {
            throw new UserRecoverableAuthException("NeedPermission");
        }
        // Unlike GoogleAuthUtil, the token is built here; no server is asked.
        String grant = account + "\n" + scope;
        return Base64.getUrlEncoder().withoutPadding().encodeToString(grant.getBytes(StandardCharsets.UTF_8));
    }
}
