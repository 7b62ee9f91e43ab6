/*
 * Pages through saved pictures in a ViewPager, one ImageView per picture. The list is read once
 * from GetSavedFiles when the adapter is built, so pictures saved later appear only in a new
 * adapter.
 */
package com.renvoto.tshirtidea.AppAdapters;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.renvoto.tshirtidea.Utility.GetSavedFiles;

import java.util.ArrayList;

public class SliderPagerAdapter  extends PagerAdapter {

    private ArrayList<Uri> mSavedPictures;
    private Context mContext;

    public SliderPagerAdapter(Context mContext) {
        mSavedPictures = new GetSavedFiles(mContext).getAllSavedFiles();
        this.mContext = mContext;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // Any exception while reading the size, such as one from a null list, makes the pager
        // report zero pages.
        try {
            return this.mSavedPictures.size();
        }catch (Exception e){
            return 0;
        }
    }


    @Override
    public Object instantiateItem(ViewGroup parent, int position) {

        ImageView imageView = new ImageView(mContext);

        imageView.setImageURI(mSavedPictures.get(position));

        parent.addView(imageView, 0);

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        parent.removeView((View) object);
    }

    /**
     * Returns the Uri behind the page at that position, the same index instantiateItem uses.
     */
    public Uri getImage(int position) {
        return mSavedPictures.get(position);
    }

}
