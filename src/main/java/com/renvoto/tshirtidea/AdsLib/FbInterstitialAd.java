package com.renvoto.tshirtidea.AdsLib;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renvoto.tshirtidea.Constant;

/**
 * Keeps one interstitial for the Constant.interstitialFB placement ready between shows.
 */
public class FbInterstitialAd {

    private Context context;
    private InterstitialAd fbInterstitialAd;
    // Errors after this many stop the reloads, so a failing network is not asked without end.
    private static final int MAX_FAILED_LOADS = 3;
    private int failedLoads;

    public FbInterstitialAd(Context context) {
        this.context = context;
        fbInterstitialAd = new InterstitialAd(context, Constant.interstitialFB);
    }

    public void loadAd(){
        loadFbInterstitial();
    }

    /**
     * The listener reloads after each dismissal, so the next show has an ad ready. On an error it
     * calls loadAd again at once, which builds a fresh listener, until MAX_FAILED_LOADS errors.
     */
    private void loadFbInterstitial(){
        fbInterstitialAd.loadAd();
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) { }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (++failedLoads < MAX_FAILED_LOADS) loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) { }

            @Override
            public void onAdClicked(Ad ad) { }

            @Override
            public void onLoggingImpression(Ad ad) { }
        };
        fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig()
                .withAdListener(adListener)
                .build());
    }

    /**
     * Shows only once a load has finished; at any other time the call is a no-op, so callers need
     * no check.
     */
    public void showLoadedInterstitial() {
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
        }
    }

    public void destroyAd() {
        fbInterstitialAd.destroy();
    }

}
