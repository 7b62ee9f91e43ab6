/*
 * Checks the ad parts shared by IdeaActivity, IdeaSliderActivity and SavedActivity, and the
 * interstitial logic in AdsHelper. For each screen's header it checks three things: the info toast
 * is white on blue with an icon, the store link opens, and the close button hides the header.
 * AdsHelper must show an interstitial only after a load, load again after a dismissal, and give up
 * on failed loads.
 */
package com.renvoto.tshirtidea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.renvoto.tshirtidea.AdsLib.AdsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10 to 12: the house-ad header of each screen, the interstitials and the toasts. */
public class HeaderAdsTest extends AppTest {

    @Test
    public void headerInformsOpensTheStoreAndCloses() {
        // The same checks run on all three screens in turn, so each screen must use the same
        // header view ids.
        for (Activity screen : new Activity[]{start(IdeaActivity.class, null), openIdea(0), start(SavedActivity.class, null)}) {
            screen.findViewById(R.id.info).performClick();
            TextView toast = toastView();
            assertEquals("Custom Ad By Developer", toast.getText().toString());
            assertEquals(Color.WHITE, toast.getCurrentTextColor());
            assertEquals(Color.BLUE, ((ColorDrawable) toast.getBackground()).getColor());
            // Index 0 of getCompoundDrawables is the left drawable, which CustomToast.setIcon
            // sets.
            assertNotNull(toast.getCompoundDrawables()[0]);

            screen.findViewById(R.id.house_ad).performClick();
            Intent store = nextStarted(screen);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.renvoto.shirtdesign", store.getDataString());

            screen.findViewById(R.id.close).performClick();
            assertEquals(View.GONE, screen.findViewById(R.id.header).getVisibility());
        }
    }

    @Test
    public void interstitialShowsOnlyOnceLoadedAndReloadsAfterDismissal() {
        AdsHelper ads = new AdsHelper(start(SavedActivity.class, null));
        ads.showFbInterstitialAd();
        ads.showFbInterstitialAdLogo();
        // Neither show call displays anything before a load, so no toast appears.
        assertEquals(0, ShadowToast.shownToastCount());

        ads.loadFbInterstitialAd();
        ads.showFbInterstitialAd();
        ads.showFbInterstitialAd();
        // One load followed by two shows gives two Ad toasts. The second ad therefore had to be
        // loaded again after the first was dismissed.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("Ad"));
    }

    @Test
    public void failingLoadsStopRetrying() {
        // This static switch makes every load fail. The finally block resets it so that later
        // tests load normally.
        InterstitialAd.failLoads = true;
        try {
            AdsHelper ads = new AdsHelper(start(SavedActivity.class, null));
            ads.loadFbInterstitialAd();
            ads.loadFbInterstitialAdLogo();
            // Fewer than 20 failed attempts shows the retries stop rather than looping.
            assertTrue(InterstitialAd.failedLoads < 20);
        } finally {
            InterstitialAd.failLoads = false;
        }
    }
}
