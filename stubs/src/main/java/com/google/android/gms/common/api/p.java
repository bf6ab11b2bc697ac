package com.google.android.gms.common.api;

/**
 * Stand-in for Play Games services: the callback that receives a games call's result.
 */
public interface p {

    void a(o result);
}
