package com.fineboost.core.plugin;

import android.app.Application;

import java.util.HashMap;

/**
 * Stand-in for the ad SDK's start-up plug-in (not served by any registry): the running
 * Application and an in-memory key/value cache that lives as long as the process.
 */
public class AppStart {
    public static Application mApp;
    public static final Cache cache = new Cache();

    public static class Cache {
        private final HashMap<String, String> values = new HashMap<>();

        /** The value stored under key, null when there is none. */
        public String getString(String key) {
            return values.get(key);
        }

        public void put(String key, String value) {
            values.put(key, value);
        }
    }
}
