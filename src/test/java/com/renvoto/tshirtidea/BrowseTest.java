/*
 * Drives the browsing screens against the local sample server. It checks the two-category launcher
 * and its navigation, and a category grid that loads pictures from the highest number down. It
 * checks that a failed load still ends the progress bar, that a tap opens either the free ideas or
 * a single ad idea, and the warnings shown when swiping past the last free idea. Positions come
 * from the 15-idea Animals category.
 */
package com.renvoto.tshirtidea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 4 and 9: the launcher, a category's grid, opening and swiping ideas. */
public class BrowseTest extends AppTest {

    /**
     * A picture's URL is this prefix plus the idea number and .webp. Idea 15, for example, is
     * Animals15.webp.
     */
    private static final String URL = "http://ideas.example/Tshirt_Idea/Animals/Animals";

    @Test
    public void launcherListsCategoriesAndOpensThem() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView grid = main.findViewById(R.id.cat_Rv);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Both thumbnails must be decoded from the bundled assets before any tap is made.
        waitFor(() -> image(grid, 0).getDrawable() != null && image(grid, 1).getDrawable() != null);

        tap(grid, 1);
        Intent ideas = nextStarted(main);
        assertEquals(IdeaActivity.class.getName(), ideas.getComponent().getClassName());
        assertEquals("Sports", ideas.getStringExtra("IDEAS_NAME"));
        // Cell 1 of the launcher is Sports, with 14 ideas, so the extras come from index 1 of both
        // resource arrays.
        assertEquals(14, ideas.getIntExtra("IDEAS_LENGTH", 0));

        main.findViewById(R.id.saved).performClick();
        assertEquals(SavedActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void categoryGridLoadsIdeasFromServerHighestFirst() throws Exception {
        RecyclerView grid = start(IdeaActivity.class, ideas("Animals", 15)).findViewById(R.id.idea_Rv);
        assertEquals(15, grid.getAdapter().getItemCount());
        waitFor(() -> image(grid, 0).getDrawable() != null && bar(grid, 0) == View.GONE);
        // Position 0 holds idea 15, the highest, so finding its file in the disk cache shows that
        // the grid counts down from the length.
        assertTrue(ImageLoader.getInstance().getDiskCache().get(URL + "15.webp").isFile());
        // Positions 12 and 13 form the boundary. The first 13 cells show no ad icon and the later
        // ones do, which is the same split as the 13 slider pages.
        assertEquals(View.GONE, grid.getLayoutManager().findViewByPosition(12).findViewById(R.id.ad_icon).getVisibility());
        assertEquals(View.VISIBLE, grid.getLayoutManager().findViewByPosition(13).findViewById(R.id.ad_icon).getVisibility());

        // With no extras the grid is simply empty; nothing fails.
        RecyclerView empty = start(IdeaActivity.class, null).findViewById(R.id.idea_Rv);
        assertEquals(0, empty.getAdapter().getItemCount());
    }

    @Test
    public void pictureMissingOnServerStillEndsTheBar() throws Exception {
        // The server has no picture for Missing, so the load fails. The bar must still end up
        // GONE, and the image must stay empty.
        RecyclerView grid = start(IdeaActivity.class, ideas("Missing", 1)).findViewById(R.id.idea_Rv);
        waitFor(() -> bar(grid, 0) == View.GONE);
        assertNull(image(grid, 0).getDrawable());
    }

    @Test
    public void tapOpensFreeIdeasOrOneAdIdea() throws Exception {
        IdeaActivity activity = start(IdeaActivity.class, ideas("Animals", 15));
        RecyclerView grid = activity.findViewById(R.id.idea_Rv);
        tap(grid, 2);
        Intent intent = nextStarted(activity);
        Bundle bundle = intent.getBundleExtra("IDEA_KEY");
        assertEquals(2, bundle.getInt("CURRENT_ITEM"));
        // Counting down from 15, position 2 is idea 13.
        assertEquals(URL + "13.webp", bundle.getStringArray("SLIDER_ITEMS")[2]);
        ViewPager pager = start(IdeaSliderActivity.class, intent).findViewById(R.id.idea_pager);
        // Only the 13 free ideas are paged, and the pager opens on the tapped one.
        assertEquals(13, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());

        // Position 14 is in the ad range and maps to idea 1. The tap shows the custom toast and an
        // Ad toast, then opens a slider that holds just that idea.
        tap(grid, 14);
        assertEquals("Here is Ad", toastView().getText().toString());
        assertTrue(ShadowToast.showedToast("Ad"));
        ViewPager adPager = start(IdeaSliderActivity.class, nextStarted(activity)).findViewById(R.id.idea_pager);
        assertEquals(1, adPager.getAdapter().getCount());
        waitFor(() -> ((ImageView) adPager.getChildAt(0)).getDrawable() != null);
        assertTrue(ImageLoader.getInstance().getDiskCache().get(URL + "1.webp").isFile());
    }

    @Test
    public void swipingPastTheFreeIdeasWarnsOfAds() throws Exception {
        ViewPager pager = openIdea(2).findViewById(R.id.idea_pager);
        // Page 12 is the last free idea. Reaching it the first time shows one warning; returning
        // to it after leaving shows the other.
        pager.setCurrentItem(12, false);
        assertEquals("Next Item Open With Ad Only", toastView().getText().toString());
        pager.setCurrentItem(11, false);
        pager.setCurrentItem(12, false);
        assertEquals("Go Back to Watch Ad,Just Click on Item", toastView().getText().toString());
    }

    /**
     * Both helpers assume the item at the position is laid out. Otherwise findViewByPosition
     * returns null.
     */
    private static ImageView image(RecyclerView grid, int position) {
        return grid.getLayoutManager().findViewByPosition(position).findViewById(R.id.my_image_view);
    }

    private static int bar(RecyclerView grid, int position) {
        return grid.getLayoutManager().findViewByPosition(position).findViewById(R.id.loading_bar).getVisibility();
    }
}
