/*
 * Turns the HTTP response of a time request into a call on the supplied TimeCallBack. A non-empty
 * body is reduced to its digits and passed to onSuccess, and an empty body reports code 401. A
 * transport failure, or any exception while decoding, reports 402 with the exception's message.
 * When callBack is null, every outcome is dropped silently.
 */
package com.elvovik.sdk.nads;

import android.text.TextUtils;

import com.elvovik.sdk.nads.listener.TimeCallBack;
import com.fineboost.utils.DLog;
import com.fineboost.utils.http.Callback;
import com.fineboost.utils.http.Request;
import com.fineboost.utils.http.Response;

import java.io.IOException;

class TimeResponseCallback implements Callback {
    final AdManager adManager;
    final TimeCallBack callBack;

    TimeResponseCallback(AdManager adManager, TimeCallBack callBack) {
        this.adManager = adManager;
        this.callBack = callBack;
    }

    public void onFailure(Request request, IOException e) {
        if (callBack != null) {
            callBack.onFail(402, e.getLocalizedMessage());
        }
    }

    public void onResponse(Response response) {
        try {
            String res = new String(response.responseContent, "utf-8");
            if (!TextUtils.isEmpty(res)) {
                // Every run of non-digits is removed, so a body like {"t": 12345} becomes "12345",
                // and the digits of several numbers merge, so "a1b2" becomes "12".
                String serverTime = res.replaceAll("[^\\d]+", "");
                if (DLog.isDebug()) {
                    DLog.d("TimeZone return time: " + serverTime);
                }

                if (callBack != null) {
                    callBack.onSuccess(serverTime);
                }

            } else if (callBack != null) {
                callBack.onFail(401, "getTime cfg data is empty!!!");
            }

        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail(402, e.getLocalizedMessage());
            }

        }

    }
}
