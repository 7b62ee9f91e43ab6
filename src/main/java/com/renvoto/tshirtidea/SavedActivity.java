/*
 * Loads the saved image Uris through GetSavedFiles and shows them in a three-column grid, hiding
 * the "no image" text when there are any. A tap opens SliderActivity for that position through
 * startActivityForResult. Any result coming back reloads the list, rebuilds the adapter and shows
 * the empty text again if nothing remains. The close, info and googleAds methods are header click
 * handlers, the same as in the other activities.
 */
package com.renvoto.tshirtidea;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awais.easyToast.CustomToast;
import com.renvoto.tshirtidea.AppAdapters.LibraryAdapter;
import com.renvoto.tshirtidea.AppAdapters.RecyclerItemClickListener;
import com.renvoto.tshirtidea.Utility.GetSavedFiles;

import java.util.ArrayList;

public class SavedActivity extends AppCompatActivity {

    RecyclerView mRecyclerView;
    ArrayList<Uri> libraryFiles;
    RelativeLayout relativeLayout;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        relativeLayout = findViewById(R.id.header);
        textView = findViewById(R.id.no_image);
        libraryFiles = new GetSavedFiles(this).getAllSavedFiles();
        // A null list or an empty one leaves the empty-state text visible, but the adapter is
        // still built from whatever came back.
        if (libraryFiles != null) {
            if (libraryFiles.size() > 0)
                textView.setVisibility(View.GONE);
        }
        mRecyclerView = findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(new LibraryAdapter(libraryFiles, this));
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                openShareActivity(i);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes are not checked, so returning from SliderActivity always
        // reloads from storage, picking up files changed there.
        libraryFiles = new GetSavedFiles(this).getAllSavedFiles();
        mRecyclerView.setAdapter(new LibraryAdapter(libraryFiles, this));
        // This only turns the empty text on. It is hidden in onCreate and is not hidden here
        // again.
        if (libraryFiles.size() < 1)
            textView.setVisibility(View.VISIBLE);
    }

    public void openShareActivity(int i) {
        Intent intent = new Intent(this, SliderActivity.class);
        intent.putExtra("M_IMG_ID", i);
        // Request code 444 is only passed through, since onActivityResult reloads whatever code
        // comes back.
        startActivityForResult(intent, 444);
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
