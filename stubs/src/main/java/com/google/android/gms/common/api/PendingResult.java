package com.google.android.gms.common.api;

/**
 * Stand-in for Play Games services: a call's result, handed to the callback at once on the
 * calling thread.
 */
public final class PendingResult {
    private final o result;

    public PendingResult(o result) {
        this.result = result;
    }

    public void a(p callback) {
        callback.a(result);
    }
}
