package com.fineboost.utils.http;

import java.io.IOException;

/**
 * Stand-in for the ad SDK's HTTP helper (not served by any registry): the result of one request.
 */
public interface Callback {
    void onFailure(Request request, IOException e);

    void onResponse(Response response);
}
