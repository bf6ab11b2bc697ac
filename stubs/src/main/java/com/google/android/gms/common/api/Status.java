package com.google.android.gms.common.api;

/**
 * Stand-in for Play Games services: a result's status code, 0 on success.
 */
public final class Status {
    private final int code;

    public Status(int code) {
        this.code = code;
    }

    public int f() {
        return code;
    }
}
