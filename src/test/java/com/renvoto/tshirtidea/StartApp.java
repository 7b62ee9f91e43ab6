package com.renvoto.tshirtidea;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ideaserver.IdeaServer;

/**
 * The start (see README): runs the app under Robolectric from the activity that the manifest marks
 * MAIN/LAUNCHER, with the idea server stand-in serving its sample folder, and prints the first
 * screen. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        IdeaServer.start(IdeaServer.SAMPLE);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        RecyclerView grid = activity.findViewById(R.id.cat_Rv);
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println(activity.getTitle() + " (" + activity.getLocalClassName() + "):");
        String[] names = activity.getResources().getStringArray(R.array.idea_names);
        int[] lengths = activity.getResources().getIntArray(R.array.idea_lengths);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            ImageView thumbnail = grid.getLayoutManager().findViewByPosition(i).findViewById(R.id.my_image_view);
            System.out.println("  " + names[i] + ": " + lengths[i] + " ideas, thumbnail "
                    + (thumbnail.getDrawable() != null ? "shown" : "missing"));
        }
        System.out.println("  [" + activity.<android.widget.Button>findViewById(R.id.saved).getText() + "]");
    }
}
