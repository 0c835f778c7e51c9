package com.elvovik.sdk.nads.listener;

/**
 * Result of AdManager.getTime: the server time's digits, or an error code and message.
 */
public interface TimeCallBack {
    void onSuccess(String time);

    void onFail(int code, String msg);
}
