/*
 * Binds an array of image names or URLs to grid cells in a RecyclerView. The loadingType flag
 * given at construction picks the source: true fetches each entry over the network through
 * HttpDownloaderManager, with a progress bar and a badge, and false reads it from the app's assets
 * with Glide.
 */
package com.renvoto.tshirtidea.AppAdapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renvoto.tshirtidea.R;
import com.renvoto.tshirtidea.Utility.HttpDownloaderManager;

public class CatAdapter extends RecyclerView.Adapter<CatAdapter.MyViewHolder> {

    private String[] mImages;
    private Context context;
    private Boolean loadingType;
    private HttpDownloaderManager mHttpDownloaderManager;
    private int gridCount;

  public CatAdapter(String[] mImages, Context context, Boolean loadingType, int gridCount) {
        this.mImages = mImages;
        this.context = context;
        this.loadingType = loadingType;
        this.mHttpDownloaderManager = HttpDownloaderManager.init(context);
        this.gridCount = gridCount;

    }

    @Override
    public CatAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View itemView;
        // Only a grid count of 4 gets the tab_grid_item_4 layout; 3 and every other value, such as
        // 2, use tab_grid_item.
        if (gridCount == 4){
            itemView = inflater.inflate(R.layout.tab_grid_item_4, parent, false);
        } else if (gridCount == 3){
            itemView = inflater.inflate(R.layout.tab_grid_item, parent, false);
        }else {
            itemView = inflater.inflate(R.layout.tab_grid_item, parent, false);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CatAdapter.MyViewHolder holder, final int position) {

        final String imageUrl = mImages[position];


        if (loadingType) {

            mHttpDownloaderManager.displayImage(imageUrl, holder.imageView, holder.progressBar);
            // The badge shows from position 13 onward, so cells 0 to 12 never get it. The GONE
            // branch is needed because a recycled holder that showed the badge at, say, position
            // 20 may be rebound to position 3.
            if (position > 12) {
                holder.adIcon.setVisibility(View.VISIBLE);
            }else {
                holder.adIcon.setVisibility(View.GONE);
            }

        }else {
            holder.progressBar.setVisibility(View.GONE);

            Glide.with(context)
                    .load(Uri.parse("file:///android_asset/"+imageUrl))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .thumbnail(0.5f)
                    .dontAnimate()
                    .into(holder.imageView);

        }

    }

    @Override
    public int getItemCount() {
        return mImages == null ? 0 : mImages.length;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ProgressBar progressBar;

        public ImageView adIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.my_image_view);

            progressBar = itemView.findViewById(R.id.loading_bar);

            adIcon = itemView.findViewById(R.id.ad_icon);
        }

    }

}
