package com.elvovik.sdk;

/**
 * Start and end of SDKAgent.onCreate.
 */
public interface InitCallback {
    void onStart();

    void onEnd();
}
