/*
 * Holds one lazily created process-wide instance and a one-shot interstitial flow. Its social
 * field records the app whose chats MainActivity last listed. displayInterstitial builds a fresh
 * ad on each call, and the listener shows that ad as soon as it loads. The callback fires on
 * dismissal or on a load error, so the caller continues its navigation after either.
 */
package com.android.whatsapprevocer;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shared state for the chat screens: which social app's chats are shown, and the interstitial
 * shown before some chats open.
 */
public class FBloadads {
    private static FBloadads mInstance = null;
    /**
     * "gmail", "facebook", "instagram" or "message"; set by MainActivity's social buttons.
     */
    public String social;

    public static FBloadads getInstance() {
        if (mInstance == null) {
            mInstance = new FBloadads();
        }
        return mInstance;
    }

    /**
     * Loads an interstitial and shows it once loaded. The callback runs when the ad is dismissed or
     * fails to load.
     */
    public void displayInterstitial(Activity activity, final MyCallback1 callback) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callback.callbackCall1();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                callback.callbackCall1();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Showing from onAdLoaded means nothing appears until loading ends; if loading
                // fails, onError runs the callback instead, so the caller still proceeds.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    public interface MyCallback1 {
        void callbackCall1();
    }
}
