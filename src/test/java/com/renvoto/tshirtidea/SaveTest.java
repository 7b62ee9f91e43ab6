/*
 * Checks saving and sharing from the idea slider and the saved-pictures screens. Native graphics
 * mode is used so that JPEG encoding and decoding produce real pixels. Saves go through
 * SaveRasterImage and are read back with GetSavedFiles, the same listing the app uses. The waits
 * run the main looper because a save writes on a background thread and reports on the main one.
 */
package com.renvoto.tshirtidea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvoto.tshirtidea.Utility.GetSavedFiles;
import com.renvoto.tshirtidea.Utility.SaveRasterImage;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Jobs 5 to 8: download and share an idea, list, share and delete saved pictures. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest extends AppTest {

    @Test
    public void downloadSavesTheIdeaAsJpegOnWhite() throws Exception {
        IdeaSliderActivity slider = openIdea();
        slider.findViewById(R.id.download).performClick();
        // The download click also shows an Ad toast.
        assertTrue(ShadowToast.showedToast("Ad"));
        // The success toast comes from the save callback, which is posted to the main looper after
        // the background write. It only appears while waitFor is running the looper.
        waitFor(() -> toastView() != null && toastView().getText().toString().equals("Picture Saved Successfully"));
        ArrayList<Uri> saved = new GetSavedFiles(slider).getAllSavedFiles();
        assertEquals(1, saved.size());
        Bitmap jpeg = BitmapFactory.decodeStream(slider.getContentResolver().openInputStream(saved.get(0)));
        // JPEG has no alpha, so these pixels show the transparent areas were flattened onto white.
        // The corner has red and blue above 245, while the drawn centre sums to under 600 across
        // its channels.
        assertTrue(Color.red(jpeg.getPixel(0, 0)) > 245 && Color.blue(jpeg.getPixel(0, 0)) > 245);
        int centre = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
        assertTrue(Color.red(centre) + Color.green(centre) + Color.blue(centre) < 600);

        slider.findViewById(R.id.download).performClick();
        // A second download adds a file rather than replacing the first, because each file name
        // carries the current time.
        waitFor(() -> new GetSavedFiles(slider).getAllSavedFiles().size() == 2);
    }

    @Test
    public void saveOrShareBeforeThePictureIsInDoesNothing() {
        // Position 0 of a 16-long Animals list maps to idea 16, and the buttons are pressed
        // without waiting for its picture. Nothing may be started or saved.
        IdeaSliderActivity slider = openIdea(ideas("Animals", 16), 0);
        slider.findViewById(R.id.download).performClick();
        slider.findViewById(R.id.share).performClick();
        assertNull(nextStarted(slider));
        assertEquals(0, new GetSavedFiles(slider).getAllSavedFiles().size());
    }

    @Test
    public void shareSavesTheIdeaAndSendsIt() throws Exception {
        IdeaSliderActivity slider = openIdea();
        slider.findViewById(R.id.share).performClick();
        // Sharing saves first, so the chooser starts only after the background save reports back.
        waitFor(() -> shadowOf(slider).peekNextStartedActivity() != null);
        Intent chooser = nextStarted(slider);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The list is newest first, so element 0 is the picture this share just saved.
        assertEquals(new GetSavedFiles(slider).getAllSavedFiles().get(0), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(slider.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text ends with the app's own store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.renvoto.tshirtidea"));
    }

    @Test
    public void savedPicturesOpenShareAndDelete() throws Exception {
        SavedActivity empty = start(SavedActivity.class, null);
        // With nothing saved, the no-image view is shown.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_image).getVisibility());
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int i = 1; i <= 3; i++) {
            // Each 8x8 picture is saved and listed before the next save starts. The short pause
            // keeps save times apart, so the newest-first order is strict.
            new SaveRasterImage(empty, picture, SaveRasterImage.SHARE_STATES.NOT_SHARE);
            final int count = i;
            waitFor(() -> new GetSavedFiles(empty).getAllSavedFiles().size() == count);
            Thread.sleep(5);
        }

        // A fresh SavedActivity is started so that it reads all three saves in onCreate.
        SavedActivity saved = start(SavedActivity.class, null);
        RecyclerView grid = saved.findViewById(R.id.recycleView);
        View noImage = saved.findViewById(R.id.no_image);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, noImage.getVisibility());
        ArrayList<Uri> files = new GetSavedFiles(saved).getAllSavedFiles();
        // Tapping grid position 1 opens the slider on that picture. Sharing then sends
        // files.get(1), which shows the grid and GetSavedFiles use the same order.
        tap(grid, 1);
        Intent open = nextStarted(saved);
        SliderActivity slider = start(SliderActivity.class, open);
        slider.findViewById(R.id.share).performClick();
        Intent send = nextStarted(slider).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(files.get(1), send.getParcelableExtra(Intent.EXTRA_STREAM));
        slider.findViewById(R.id.delete).performClick();
        assertTrue(slider.isFinishing());
        // Delivering the result is what makes SavedActivity rebuild its grid, which drops from 3
        // items to 2.
        shadowOf(saved).receiveResult(open, Activity.RESULT_CANCELED, null);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertFalse(new GetSavedFiles(saved).getAllSavedFiles().contains(files.get(1)));

        // Deletes the remaining two pictures by opening position 0 each time. Afterwards the grid
        // is empty and the no-image view is back.
        for (int left = 2; left > 0; left--) {
            tap(grid, 0);
            open = nextStarted(saved);
            start(SliderActivity.class, open).findViewById(R.id.delete).performClick();
            shadowOf(saved).receiveResult(open, Activity.RESULT_CANCELED, null);
        }
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, noImage.getVisibility());
    }

    /** Opens the first Animals idea and waits until its picture is in. */
    private static IdeaSliderActivity openIdea() throws Exception {
        IdeaSliderActivity slider = openIdea(0);
        // IdeaSliderActivity reads the picture back from the loader's disk cache when it saves, so
        // the test waits until idea 15's cache file exists.
        waitFor(() -> ImageLoader.getInstance().getDiskCache()
                .get("http://ideas.example/Tshirt_Idea/Animals/Animals15.webp").isFile());
        return slider;
    }
}
