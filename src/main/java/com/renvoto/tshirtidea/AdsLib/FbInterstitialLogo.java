package com.renvoto.tshirtidea.AdsLib;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renvoto.tshirtidea.Constant;

/**
 * Same behaviour as FbInterstitialAd, but for the separate Constant.interstitialFB_Logo placement.
 */
public class FbInterstitialLogo {

    private Context context;
    private InterstitialAd fbInterstitialAd;
    // Errors after this many stop the reloads, so a failing network is not asked without end.
    private static final int MAX_FAILED_LOADS = 3;
    private int failedLoads;

    public FbInterstitialLogo(Context context) {
        this.context = context;
        fbInterstitialAd = new InterstitialAd(context, Constant.interstitialFB_Logo);
    }

    public void loadAd(){
        loadFbInterstitial();
    }

    /**
     * A dismissal triggers a reload, so an ad is ready for the next show. An error starts a new
     * load right away through loadAd, with a new listener, until MAX_FAILED_LOADS errors.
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
     * Shows nothing unless a load has finished, so it can be called at any time without checking
     * first.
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
