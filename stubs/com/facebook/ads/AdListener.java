// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves:
// no network, every ad loads at once.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
