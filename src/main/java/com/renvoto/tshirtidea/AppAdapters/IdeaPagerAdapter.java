/*
 * Supplies a ViewPager with one new ImageView per page, each filled from a URL by
 * HttpDownloaderManager. The page count is the length passed in, not the array size. With a length
 * of 0 or 1, the page shows items[currentPosition] instead of items[position].
 */
package com.renvoto.tshirtidea.AppAdapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.renvoto.tshirtidea.Utility.HttpDownloaderManager;

public class IdeaPagerAdapter extends PagerAdapter {
    private String[] items;
    private Context context;
    private ImageView imageView;
    private int length;
    private int currentPosition;
    private HttpDownloaderManager mHttpDownloaderManager;


    public IdeaPagerAdapter(Context context, String[] items, int length) {
        this.context = context;
        this.items = items;
        this.length = length;
        this.mHttpDownloaderManager = HttpDownloaderManager.init(context);
    }

    public IdeaPagerAdapter(Context context, String[] items, int length, int currentPosition) {
        this.context = context;
        this.items = items;
        this.length = length;
        this.currentPosition = currentPosition;
        this.mHttpDownloaderManager = HttpDownloaderManager.init(context);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        try {
            return this.length;
        } catch (Exception e) {
            return 0;
        }
    }


    @Override
    public Object instantiateItem(ViewGroup parent, int position) {


        imageView = new ImageView(context);

        // With the four-argument constructor, length 1 and currentPosition 5, page 0 shows
        // items[5]. The three-argument constructor leaves currentPosition at 0, so that page shows
        // items[0].
        if (length <= 1){
            mHttpDownloaderManager.displayImage(items[currentPosition], imageView, new ProgressBar(context));
        } else{
            mHttpDownloaderManager.displayImage(items[position], imageView, new ProgressBar(context));
        }


        parent.addView(imageView, 0);

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        parent.removeView((View) object);
    }

    /**
     * Returns the ImageView built by the latest instantiateItem call, since that field is
     * overwritten each time a page is created.
     */
    public ImageView getImage(String url) {
        return imageView;
    }
}
