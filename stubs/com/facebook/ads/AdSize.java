// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves:
// no network, every ad loads at once.
package com.facebook.ads;

/** A banner's height in dp. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
