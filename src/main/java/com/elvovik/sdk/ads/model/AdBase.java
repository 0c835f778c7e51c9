package com.elvovik.sdk.ads.model;

import java.util.HashMap;

/**
 * One ad: its type ("banner", "interstitial", "video", ...), the page it is shown on, the ad
 * network's name, the ad id and the network's extras.
 */
public class AdBase {
    public String type;
    public String page;
    public String name;
    public String adId;
    private final HashMap<String, String> ext = new HashMap<>();

    public boolean existExt(String key) {
        return ext.containsKey(key);
    }

    public String getExt(String key) {
        return ext.get(key);
    }
}
