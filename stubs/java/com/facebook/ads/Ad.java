/* Stand-in for the ad SDK, which cannot run on this host: an ad as its listeners see it. */
package com.facebook.ads;

public interface Ad {
}
