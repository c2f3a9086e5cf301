/*
 * Keeps one shared instance that loads Facebook Audience Network ads: a 50-dp banner that is
 * returned to the caller as soon as its load starts, and a native ad that arrives later and is
 * drawn into a FrameLayout the caller supplies. nativeFbAd stores the context, target layout and
 * height in fields and starts the load. The SDK then calls onAdLoaded, which passes through
 * reloadAdContainer and updateAdViewParams to render the ad and size it. Because those fields are
 * shared, each new nativeFbAd call replaces the target of any load still pending.
 */
package com.android.whatsapprevocer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class loadintertialads implements NativeAdListener {
    /**
     * Created on the first getInstance call and reused after that, so every caller shares the
     * fields below.
     */
    private static loadintertialads mInstance = null;
    NativeAd mNativeAd;

    Context nativeContext;


    FrameLayout frameLayout;
    private View mAdView;
    /**
     * Height in dp of the rendered native view. It starts at 180 and each nativeFbAd call
     * overwrites it.
     */
    int height = 180;

    public static loadintertialads getInstance() {
        if (mInstance == null) {
            mInstance = new loadintertialads();
        }

        return mInstance;
    }

    public static boolean hasActiveInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // Returns false when the system reports no active network at all, as well as when that
        // network is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public View banner(Activity mainActivity) {
        // loadAd only starts an asynchronous load, so the view comes back empty and fills in once
        // the ad arrives.
        AdView adView = new AdView(mainActivity, mainActivity.getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        adView.loadAd();//banner code for fb
        return adView;
    }


    public void showNative(Activity activity, FrameLayout frameLayout, int height) {
        nativeFbAd(activity, frameLayout, height);//native code for fb
    }

    // Loads a native ad that is rendered into the given layout once it arrives
    public void nativeFbAd(Context context, FrameLayout layout, int height) {
        // Overwrites the previous target. If a second call comes before the first ad loads,
        // mNativeAd points at the new ad, and the identity check in onAdLoaded drops the first
        // one.
        this.height = height;
        frameLayout = layout;
        nativeContext = context;
        mNativeAd = new NativeAd(nativeContext, nativeContext.getResources().getString(R.string.fb_native));
        mNativeAd.setAdListener(this);
        mNativeAd.loadAd();
    }

    private void reloadAdContainer() {
        // Nothing is rendered until a context is set and the current ad reports it has loaded.
        if (nativeContext == null || mNativeAd == null || !mNativeAd.isAdLoaded())
            return;
        frameLayout.removeAllViews();
        mAdView = NativeAdView.render(nativeContext, mNativeAd);
        // The height starts at 0 as a placeholder, and updateAdViewParams then sets the real pixel
        // height.
        frameLayout.addView(mAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        updateAdViewParams();
    }

    private void updateAdViewParams() {
        if (mAdView == null)
            return;
        ViewGroup.LayoutParams params = mAdView.getLayoutParams();
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Converts dp to pixels using the system density. For example, a height of 250 at density
        // 2.0 gives 500 px.
        params.height = (int) (height * scale);
        mAdView.setLayoutParams(params);
        mAdView.requestLayout();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks from an ad that has since been replaced, so a late earlier ad never
        // draws into the newest layout.
        if (mNativeAd == null || mNativeAd != ad)
            return;
        reloadAdContainer();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    public interface MyCallback {
        public void callbackCall();
    }

    public interface MyCallbackreturn {
        public void callbackCallreturn();
    }



}
