/*
 * Base class for the Robolectric screen tests. Before each test it starts an HTTP server that
 * serves the sample idea folder. After each test it stops the server and tears down the Glide and
 * Universal Image Loader singletons, so no cache or configuration carries over between tests. Its
 * static helpers do four jobs: start activities, run the main looper until a condition holds,
 * synthesise taps on grid items, and open an idea the way a user would.
 */
package com.renvoto.tshirtidea;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import ideaserver.IdeaServer;

/** Starts the idea server stand-in for each test and holds the helpers that drive the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = IdeaServer.start(IdeaServer.SAMPLE);
    }

    @After
    public void stopAll() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
        Glide.tearDown();
        // Destroying the loader lets the next test's HttpDownloaderManager.init configure it
        // afresh. init skips configuration whenever the loader is already set up.
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible. When it returns, onCreate's
        // wiring is done and the views are attached.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 400 rounds of 20 ms, roughly 8 seconds. Each round runs the main-thread
        // tasks that background loads and saves have posted. The final assert fails the test if
        // the condition never became true.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A single tap in the middle of the grid item at that position, a second after the last. */
    static void tap(RecyclerView grid, int position) {
        // Moving the clock on keeps this tap from being read as the second half of a double tap
        // with the previous one; that reading would suppress onSingleTapUp.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View item = grid.getLayoutManager().findViewByPosition(position);
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, are short enough to count as a single
        // tap rather than a long press.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the tap posted, so the caller can read the started intent straight away.
        shadowOf(getMainLooper()).idle();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The view of the latest CustomToast; the ad stand-in's plain toasts have none. */
    static TextView toastView() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // The search walks backwards and skips toasts without a view, so a later plain toast does
        // not hide the custom one.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).getView() != null) return (TextView) shown.get(i).getView();
        }
        return null;
    }

    /** Opens the Animals idea at that grid position as the app does: a tap in its category's grid. */
    static IdeaSliderActivity openIdea(int position) {
        return openIdea(ideas("Animals", 15), position);
    }

    static IdeaSliderActivity openIdea(Intent category, int position) {
        // The slider is started with the exact intent IdeaActivity built for the tap, so the
        // slider gets the same extras it would in the app.
        IdeaActivity ideas = start(IdeaActivity.class, category);
        tap(ideas.findViewById(R.id.idea_Rv), position);
        return start(IdeaSliderActivity.class, nextStarted(ideas));
    }

    static Intent ideas(String name, int length) {
        // These extras use the same keys MainActivity puts on its intent for a category tap.
        return new Intent(RuntimeEnvironment.getApplication(), IdeaActivity.class)
                .putExtra("IDEAS_NAME", name).putExtra("IDEAS_LENGTH", length);
    }
}
