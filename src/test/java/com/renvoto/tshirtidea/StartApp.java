package com.renvoto.tshirtidea;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (see README): runs the app under Robolectric from the activity that the manifest marks
 * MAIN/LAUNCHER, with the idea server stand-in serving its sample folder, and prints the first
 * screen once its thumbnails are shown. Its name keeps it out of the test run.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        RecyclerView grid = activity.findViewById(R.id.cat_Rv);
        waitFor(() -> {
            for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
                ImageView thumbnail = grid.getLayoutManager().findViewByPosition(i).findViewById(R.id.my_image_view);
                if (thumbnail.getDrawable() == null) return false;
            }
            return true;
        });
        System.out.println(activity.getTitle() + " (" + activity.getLocalClassName() + "):");
        String[] names = activity.getResources().getStringArray(R.array.idea_names);
        int[] lengths = activity.getResources().getIntArray(R.array.idea_lengths);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            System.out.println("  " + names[i] + ": " + lengths[i] + " ideas, thumbnail shown");
        }
        System.out.println("  [" + activity.<Button>findViewById(R.id.saved).getText() + "]");
    }
}
