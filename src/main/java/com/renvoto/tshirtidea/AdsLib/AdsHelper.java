/*
 * Gives a screen one object that builds two interstitial wrappers at once from the same Context,
 * lets it load and later show each one on its own, and releases both together through destroyAds.
 */
package com.renvoto.tshirtidea.AdsLib;

import android.content.Context;

public class AdsHelper {

    private Context context;

    private FbInterstitialAd fbInterstitialAd;

    private FbInterstitialLogo fbInterstitialLogo;

    public AdsHelper(Context context) {
        this.context = context;

        fbInterstitialAd = new FbInterstitialAd(context);

        fbInterstitialLogo = new FbInterstitialLogo(context);
    }

    /**
     * Showing only works after a load here has finished, because showLoadedInterstitial does
     * nothing while no ad is loaded.
     */
    public void loadFbInterstitialAd() {
        fbInterstitialAd.loadAd();
    }

   public void showFbInterstitialAd() {
      fbInterstitialAd.showLoadedInterstitial();
   }

    public void loadFbInterstitialAdLogo() {
        fbInterstitialLogo.loadAd();
    }

    public void showFbInterstitialAdLogo() {
        fbInterstitialLogo.showLoadedInterstitial();
    }

    /** Releases both interstitials; the screen that made the helper calls it when destroyed. */
    public void destroyAds() {
        fbInterstitialAd.destroyAd();
        fbInterstitialLogo.destroyAd();
    }


}
