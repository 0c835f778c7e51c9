package com.fineboost.utils.http;

/**
 * Stand-in for the ad SDK's HTTP helper (not served by any registry): the body of a response.
 */
public class Response {
    public final byte[] responseContent;

    public Response(byte[] responseContent) {
        this.responseContent = responseContent;
    }
}
