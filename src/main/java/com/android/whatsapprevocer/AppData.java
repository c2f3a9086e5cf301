/*
 * Immutable pair of strings that MainActivity builds index by index from two parallel resource
 * arrays and hands to MovieAdapter for the apps list.
 */
package com.android.whatsapprevocer;

/**
 * One entry of the "more apps" list: its icon URL and its store link.
 */
public class AppData {
    private final String imageurl;
    private final String playstorelink;

    public AppData(String imageurl, String playstorelink) {
        this.imageurl = imageurl;
        this.playstorelink = playstorelink;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getPlaystorelink() {
        return playstorelink;
    }
}
