package com.google.android.gms.common.api;

/**
 * Stand-in for Play Games services: a result of a games call.
 */
public interface o {

    /**
     * The result's status.
     */
    Status b();
}
