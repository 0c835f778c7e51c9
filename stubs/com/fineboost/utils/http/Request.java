package com.fineboost.utils.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the ad SDK's HTTP helper (not served by any registry): one GET request, sent by
 * send() over HttpURLConnection on a background thread.
 */
public class Request {
    public final String url;

    public Request(String url) {
        this.url = url;
    }

    public void send(final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        callback.onResponse(new Response(in.readAllBytes()));
                    }
                } catch (IOException e) {
                    callback.onFailure(Request.this, e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
