/*
 * Stand-in for the ad SDK's interstitial, which cannot run on this host: a load is done at once and
 * reported; a show of a loaded ad puts up a plain "Ad" toast, reports displayed, then dismissed.
 * It reports an error only while a test sets failLoads.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd implements Ad {

    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    /** Set by tests only: while true, each load reports an error instead, counted in failedLoads. */
    public static boolean failLoads;
    public static int failedLoads;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void loadAd() {
        if (failLoads) {
            failedLoads++;
            if (listener != null) listener.onError(this, new AdError());
            return;
        }
        loaded = true;
        if (listener != null) listener.onAdLoaded(this);
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        loadAd();
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
        if (listener != null) listener.onInterstitialDisplayed(this);
        loaded = false;
        if (listener != null) listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }

    public static class LoadConfig {
        private InterstitialAdListener listener;

        public LoadConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
