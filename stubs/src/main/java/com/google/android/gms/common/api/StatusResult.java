package com.google.android.gms.common.api;

/**
 * Stand-in for Play Games services: a games call's result that carries its status.
 */
public abstract class StatusResult implements o {
    private final Status status;

    protected StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public Status b() {
        return status;
    }
}
