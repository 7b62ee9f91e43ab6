/* Stand-in for the ad SDK, which cannot run on this host: errors come only from a test's failLoads. */
package com.facebook.ads;

public class AdError {
}
