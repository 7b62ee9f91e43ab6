/*
 * Shows the URL array sent by IdeaActivity in a ViewPager, starting at the tapped position. It
 * keeps currentPosition in step with the selected page, so download and share act on the image on
 * screen. Both read that image from the ImageLoader disk cache, put it over white, and pass it to
 * SaveRasterImage. The save result comes back through onSaveCompleted, which either opens a share
 * chooser or shows a saved toast. Download also shows an interstitial ad, which is loaded in
 * onCreate and destroyed in onDestroy.
 */
package com.renvoto.tshirtidea;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.awais.easyToast.CustomToast;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvoto.tshirtidea.AdsLib.AdsHelper;
import com.renvoto.tshirtidea.AppAdapters.IdeaPagerAdapter;
import com.renvoto.tshirtidea.Utility.HttpDownloaderManager;
import com.renvoto.tshirtidea.Utility.SaveRasterImage;

import java.io.File;

public class IdeaSliderActivity extends AppCompatActivity implements SaveRasterImage.OnSaveComplete {
    int currentPosition;
    Bundle bundle;
    ViewPager viewPager;
    HttpDownloaderManager mHttpDownloaderManager;
    String[] items;
    IdeaPagerAdapter pagerAdapter;
    AdsHelper adsHelper;
    RelativeLayout relativeLayout;
    /**
     * Counts onPageScrolled calls at position 12 or later, and is never reset. Only the first such
     * call gets the first toast text.
     */
    int scrollCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea_slider);
        relativeLayout = findViewById(R.id.header);

        adsHelper = new AdsHelper(this);
        adsHelper.loadFbInterstitialAd();

        mHttpDownloaderManager = HttpDownloaderManager.init(IdeaSliderActivity.this);
        bundle = getIntent().getBundleExtra("IDEA_KEY");

        // A missing bundle leaves items null and currentPosition 0, which then goes to the adapter
        // as is.
        if (bundle != null) {
            items = bundle.getStringArray("SLIDER_ITEMS");
            currentPosition = bundle.getInt("CURRENT_ITEM");
        }
        // Opening at position 13 or later passes 1 to the adapter, and any lower position passes
        // 13. The position itself goes along as the last argument.
        if (currentPosition > 12)
        pagerAdapter = new IdeaPagerAdapter(IdeaSliderActivity.this, items,1,currentPosition);
        else
            pagerAdapter = new IdeaPagerAdapter(IdeaSliderActivity.this, items,13,currentPosition);
        viewPager = findViewById(R.id.idea_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // onPageScrolled fires many times during one swipe, and position is the left page
                // of the swipe. Swiping anywhere from page 12 onward raises a toast on each call,
                // and the counter climbs fast.
                if (position >= 12) {
                    String toastText;
                    if (scrollCounter==0){
                        toastText = "Next Item Open With Ad Only";
                    }
                    else {
                        toastText = "Go Back to Watch Ad,Just Click on Item";
                    }

                    new CustomToast(IdeaSliderActivity.this, toastText, Color.BLUE, Color.WHITE, 1).setIcon(R.drawable.ad_icon);
                    scrollCounter++;

                }
            }

            @Override
            public void onPageSelected(int position) {
                // getWhiteBackgroundBitmap indexes items with this value, so without it download
                // and share would keep using the page the slider opened on.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        adsHelper.destroyAds();
        super.onDestroy();
    }

    public void downloadFunc(View view) {

        // The ad is shown before the bitmap is read, and the save goes ahead whether or not the ad
        // appears.
        adsHelper.showFbInterstitialAd();
        Bitmap picture = getWhiteBackgroundBitmap();
        // A null bitmap means the image is not yet in the disk cache, and the tap then saves
        // nothing and shows no message.
        if (picture != null)
            new SaveRasterImage(this, picture, SaveRasterImage.SHARE_STATES.NOT_SHARE)
                    .setOnSaveComplete(this);
    }

    public void shareFunc(View view) {
        // Unlike downloadFunc, no ad is shown here. YES_SHARE makes onSaveCompleted open the share
        // chooser once the save is done.
        Bitmap picture = getWhiteBackgroundBitmap();
        if (picture != null)
            new SaveRasterImage(this, picture, SaveRasterImage.SHARE_STATES.YES_SHARE)
                    .setOnSaveComplete(this);

    }

    /**
     * Reads the image from the ImageLoader disk cache under its URL; null while it is not there
     * yet. Erasing to white before drawing makes transparent pixels come out white.
     */
    public Bitmap getWhiteBackgroundBitmap(){
        File imageFile=ImageLoader.getInstance().getDiskCache().get(items[currentPosition]);
        Bitmap original=imageFile == null ? null : BitmapFactory.decodeFile(imageFile.getPath());
        if (original == null) return null;
        // The copy keeps the original's size and pixel config, so only the background changes.
        Bitmap whiteBackgroundimage=Bitmap.createBitmap(original.getWidth(),original.getHeight(),original.getConfig());
        whiteBackgroundimage.eraseColor(Color.WHITE);
        Canvas canvas=new Canvas(whiteBackgroundimage);
        canvas.drawBitmap(original, 0f, 0f, null);
        return whiteBackgroundimage;

    }

    @Override
    public void onSaveCompleted(Uri uri, Enum shareState) {

        // The enum is compared to the constant that downloadFunc or shareFunc passed to
        // SaveRasterImage, which routes each save back to its action.
        if (shareState.equals(SaveRasterImage.SHARE_STATES.YES_SHARE)) {

            shareFunc(this, uri);
        } else {
            new CustomToast(this, "Picture Saved Successfully").setIcon(R.drawable.ic_happy_24dp);
        }
    }

    /**
     * Overload of the public shareFunc(View), also used by SliderActivity; the text ends with a
     * store link built from this app's package name.
     */
    static void shareFunc(Activity activity, Uri uri) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
        // The text joins sharetext, the app name, sharetext1 and a store URL built from
        // getPackageName(), so it always links to the running app.
        i.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.sharetext) + " " + activity.getResources().getString(R.string.app_name) + ". " + activity.getResources().getString(R.string.sharetext1)
                + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        i.putExtra(Intent.EXTRA_STREAM, uri);
        // createChooser makes the user pick a target on every share instead of using a remembered
        // default.
        activity.startActivity(Intent.createChooser(i, activity.getString(R.string.share_via)));

    }

    public void close(View view) {
        relativeLayout.setVisibility(View.GONE);
    }

    public void info(View view) {
        new CustomToast(this, "Custom Ad By Developer", Color.BLUE, Color.WHITE, 0).setIcon(R.drawable.heart);
    }

    public void googleAds(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.renvoto.shirtdesign"));
        startActivity(intent);
    }
}
