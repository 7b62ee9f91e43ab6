/*
 * Shows saved pictures, given as a list of Uris, as a grid of small Glide previews. Each cell
 * holds one ImageView from library_grid_item, and a null list gives an empty grid.
 */
package com.renvoto.tshirtidea.AppAdapters;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvoto.tshirtidea.R;

import java.util.ArrayList;

public class LibraryAdapter  extends RecyclerView.Adapter<LibraryAdapter.MyViewHolder> {

    private ArrayList<Uri> mSavedPictures;
    private Context context;

    public LibraryAdapter(ArrayList<Uri> mSavedPictures, Context context) {
        this.mSavedPictures = mSavedPictures;
        this.context = context;
    }


    @Override
    public LibraryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View itemView = inflater.inflate(R.layout.library_grid_item, parent, false);

        return new LibraryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LibraryAdapter.MyViewHolder holder, final int position) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // A thumbnail at a tenth of the target size is drawn first while the full image loads.
            Glide.with(context)
                    .load(mSavedPictures.get(position))
                    .thumbnail(0.1f)
                    .into(holder.imageView);
        }else {
            Glide.with(context)
                    .load(mSavedPictures.get(position).getPath())
                    .thumbnail(0.1f)
                    .into(holder.imageView);
        }

    }

    @Override
    public int getItemCount() {
        return mSavedPictures == null ? 0 : mSavedPictures.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        private MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }

    }

}
