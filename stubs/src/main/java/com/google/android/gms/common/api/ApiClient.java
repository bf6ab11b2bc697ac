package com.google.android.gms.common.api;

import android.content.Intent;

import com.google.android.gms.games.c_2;

/**
 * Stand-in for Play Games services: the api client. It connects with the device's games account;
 * without one it fails with code 4, sign-in required, and the sign-in screen as its resolution.
 */
public final class ApiClient {
    public static final int SIGN_IN_REQUIRED = 4;
    public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionFailed(int errorCode, Intent resolution);
    }

    private final ConnectionCallbacks callbacks;
    private String account;
    private boolean connected;

    public ApiClient(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Calls back before returning, on this thread; the library's connect returns at once and
     * connects in the background.
     */
    public void connect() {
        account = c_2.account;
        connected = account != null;
        if (connected) {
            callbacks.onConnected();
        } else {
            callbacks.onConnectionFailed(SIGN_IN_REQUIRED, new Intent(ACTION_SIGN_IN));
        }
    }

    public void disconnect() {
        connected = false;
    }

    /**
     * Connected.
     */
    public boolean c() {
        return connected;
    }

    /**
     * The account this client connected with.
     */
    public String account() {
        return account;
    }
}
