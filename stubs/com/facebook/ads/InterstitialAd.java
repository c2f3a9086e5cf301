// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves:
// no network, every ad loads at once.
package com.facebook.ads;

import android.content.Context;

/** Loads at once; show() reports the ad displayed, then dismissed. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) listener.onAdLoaded(this);
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        if (listener != null) {
            // Dismissal fires at once here; the SDK reports it only when the user closes the ad.
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }
}
