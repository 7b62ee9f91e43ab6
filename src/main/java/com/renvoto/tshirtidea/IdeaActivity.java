/*
 * Builds the image URLs for one idea category from the name and count passed in the intent extras,
 * shows them in a three-column grid, and on a tap opens IdeaSliderActivity with the whole URL
 * array and the tapped position. A logo interstitial ad is loaded in onCreate, shown before
 * opening any item past position 12, and released in onDestroy. The close, info and googleAds
 * methods are view click handlers for the header: they hide it, show a toast, or open a store
 * page.
 */
package com.renvoto.tshirtidea;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awais.easyToast.CustomToast;
import com.renvoto.tshirtidea.AdsLib.AdsHelper;
import com.renvoto.tshirtidea.AppAdapters.CatAdapter;
import com.renvoto.tshirtidea.AppAdapters.RecyclerItemClickListener;

public class IdeaActivity extends AppCompatActivity {
    /**
     * Created and loaded in onCreate; it must exist before any tap, because the click listener and
     * onDestroy both use it.
     */
    AdsHelper adsHelperLogo;
    private String ideasName;
    private int ideasLength;
    RecyclerView ideaRv;
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea);
        adsHelperLogo = new AdsHelper(this);
        adsHelperLogo.loadFbInterstitialAdLogo();
        ideaRv = findViewById(R.id.idea_Rv);
        relativeLayout = findViewById(R.id.header);

        // Without extras, ideasName stays null and ideasLength stays 0, so settingAdapter builds
        // an empty array and the grid shows nothing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ideasName = extras.getString("IDEAS_NAME");
            ideasLength = extras.getInt("IDEAS_LENGTH");
        }

        settingAdapter(ideaRv);
    }

    private void settingAdapter(RecyclerView ideaRv) {
        // This copy counts down while i counts up. For ideasName "Cat" and ideasLength 3, the URLs
        // end Cat/Cat3.webp, Cat2.webp and Cat1.webp, in that order.
        int savedLength = ideasLength;
        String[] mUrls = new String[savedLength];
        // One Bundle is shared by every tap: the URL array is put in once, and CURRENT_ITEM is
        // overwritten on each click before the bundle goes into the new intent.
        Bundle bundle = new Bundle();
        // Image numbers run downwards, so the highest-numbered idea comes first
        for (int i = 0; i < ideasLength; i++) {
            mUrls[i] = "http://ideas.example/Tshirt_Idea/" + ideasName + "/"+ideasName + savedLength + ".webp";
            savedLength--;
        }
        bundle.putStringArray("SLIDER_ITEMS", mUrls);
        ideaRv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // The same mUrls array backs the grid and goes to the slider, so a grid position is also
        // an index into the slider's items.
        ideaRv.setAdapter(new CatAdapter(mUrls, getApplicationContext(), true, 3));
        ideaRv.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Positions 0 to 12, the first 13 items, open with no ad. Position 13 and later
                // shows the ad toast and tries to show the interstitial, and then the slider opens
                // anyway.
                if (i > 12) {
                    new CustomToast(IdeaActivity.this, "Here is Ad", Color.BLUE, Color.WHITE, 0).setIcon(R.drawable.ad_icon);
                    adsHelperLogo.showFbInterstitialAdLogo();
                }
                bundle.putInt("CURRENT_ITEM", i);
                Intent intent = new Intent(IdeaActivity.this, IdeaSliderActivity.class);
                intent.putExtra("IDEA_KEY", bundle);
                startActivity(intent);
            }
        }));

    }

    @Override
    protected void onDestroy() {
        // Ads are destroyed before super.onDestroy so the helper is released while the activity is
        // still valid.
        adsHelperLogo.destroyAds();
        super.onDestroy();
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
