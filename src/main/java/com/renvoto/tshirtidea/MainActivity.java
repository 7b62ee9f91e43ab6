/*
 * Builds the category grid from two parallel resource arrays. For each index, idea_names supplies
 * the category name and its thumbnail asset name, and idea_lengths supplies the number of ideas. A
 * tap on cell i sends the values at index i of both arrays to IdeaActivity.
 */
package com.renvoto.tshirtidea;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvoto.tshirtidea.AppAdapters.CatAdapter;
import com.renvoto.tshirtidea.AppAdapters.RecyclerItemClickListener;

/**
 * The launcher: one bundled thumbnail per idea category (assets/<Name>.png); a tap opens that
 * category's ideas.
 */
public class MainActivity extends AppCompatActivity {
    RecyclerView catRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final String[] ideasNames = getResources().getStringArray(R.array.idea_names);
        final int[] ideasLengths = getResources().getIntArray(R.array.idea_lengths);
        // Thumbnail names are derived from the category names; for example, category Sports shows
        // the asset Sports.png.
        String[] thumbnails = new String[ideasNames.length];
        for (int i = 0; i < ideasNames.length; i++) {
            thumbnails[i] = ideasNames[i] + ".png";
        }
        catRv = findViewById(R.id.cat_Rv);
        // The grid has 4 columns, and the same 4 is passed to CatAdapter.
        catRv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        catRv.setAdapter(new CatAdapter(thumbnails, getApplicationContext(), false, 4));
        catRv.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent = new Intent(MainActivity.this, IdeaActivity.class);
                intent.putExtra("IDEAS_NAME", ideasNames[i]);
                intent.putExtra("IDEAS_LENGTH", ideasLengths[i]);
                startActivity(intent);
            }
        }));
    }

    /**
     * Opens the saved-pictures screen; BrowseTest reaches this method by clicking the view
     * R.id.saved.
     */
    public void openSaved(View view) {
        startActivity(new Intent(this, SavedActivity.class));
    }
}
