package com.renvoto.tshirtidea;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.renvoto.tshirtidea.AppAdapters.SliderPagerAdapter;

import java.io.File;

/**
 * Pager of the saved pictures, opened on M_IMG_ID; share and delete act on the visible page.
 */
public class SliderActivity extends AppCompatActivity {
    ViewPager viewPager;
    SliderPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        pagerAdapter = new SliderPagerAdapter(this);
        viewPager = findViewById(R.id.slider_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(getIntent().getIntExtra("M_IMG_ID", 0));
    }

    public void shareFunc(View view) {
        IdeaSliderActivity.shareFunc(this, pagerAdapter.getImage(viewPager.getCurrentItem()));
    }

    /**
     * Removes the visible picture from the device, then goes back; SavedActivity rebuilds its
     * grid on return.
     */
    public void deleteFunc(View view) {
        Uri uri = pagerAdapter.getImage(viewPager.getCurrentItem());
        if ("file".equals(uri.getScheme())) {
            new File(uri.getPath()).delete();
        } else {
            getContentResolver().delete(uri, null, null);
        }
        finish();
    }
}
