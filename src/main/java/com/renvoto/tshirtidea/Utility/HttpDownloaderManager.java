/*
 * Wraps the process-wide Universal Image Loader singleton. init configures it once, with memory
 * and disk caching as the default display options, and returns the one shared manager.
 * displayImage starts a load into an ImageView and keeps a progress bar in step with that load.
 * init has to run before displayImage, because the loader refuses to display until it is
 * configured.
 */
package com.renvoto.tshirtidea.Utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads remote pictures through Universal Image Loader, cached in memory and on disk; the disk
 * cache is where IdeaSliderActivity reads a picture back to save it.
 */
public class HttpDownloaderManager {

    /**
     * Holds no state, so every init call can return this same object.
     */
    private static final HttpDownloaderManager instance = new HttpDownloaderManager();

    public static HttpDownloaderManager init(Context context) {
        // The isInited guard makes repeated init calls harmless: the first call's configuration
        // stays in effect. A later call from another screen changes nothing.
        if (!ImageLoader.getInstance().isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            // The loader keeps the application context rather than the caller's, so it never holds
            // on to an Activity after that Activity closes.
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .defaultDisplayImageOptions(options)
                    .build());
        }
        return instance;
    }

    /**
     * The bar shows while the picture loads and goes once the load completes, fails or is
     * cancelled.
     */
    public void displayImage(String url, ImageView imageView, final ProgressBar progressBar) {
        // The listener captures progressBar, so the bar passed in must belong to the same item as
        // imageView. Three callbacks hide the bar: complete, failed and cancelled. A missing
        // picture therefore still ends the spinner, as BrowseTest checks.
        ImageLoader.getInstance().displayImage(url, imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
