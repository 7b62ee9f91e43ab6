/* Stand-in for the ad SDK, which cannot run on this host: the stand-in reports no errors. */
package com.facebook.ads;

public class AdError {
}
