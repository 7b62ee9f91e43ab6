/*
 * Facebook interstitial ad unit keys, kept as mutable public static strings.
 */
package com.renvoto.tshirtidea;

public class Constant {
    // Facebook Ads
    public static String interstitialFB="YOUR_INTERSTITIAL_KEY";
     public   static String interstitialFB_Logo="YOUR_INTERSTITIAL_KEY";
}
