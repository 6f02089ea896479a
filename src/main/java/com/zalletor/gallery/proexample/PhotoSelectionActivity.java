/*
 * Shows everything from the shared GlobalAppData.instance: bucketIds orders the bucket row,
 * imagesByBucket maps an id to its photos, and currentBucketId picks the list that fills the grid.
 * Buckets are loaded only when the id list is missing or empty, so data from an earlier visit is
 * reused. A bucket tap writes currentBucketId and refreshes the grid. Both adapters read the
 * shared state at count and bind time instead of keeping copies, so the grid always follows the
 * latest choice, and that choice stays in the shared object after the picker closes.
 */
package com.zalletor.gallery.proexample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ScreenUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velsavel.video.background.R;

import ha.PhotoItem;

import java.util.ArrayList;

/**
 * The photo picker the editors open for a result: the buckets in a row and the photos of the chosen
 * one (currentBucketId) in a grid. A tap returns the photo's path in the extra "imgUrl"; back
 * returns RESULT_CANCELED.
 */
public class PhotoSelectionActivity extends Activity {
    /**
     * Set in onCreate before either adapter is built; both adapters read through it on every count
     * and bind.
     */
    public GlobalAppData app;
    public RecyclerView photoGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selection);
        app = GlobalAppData.instance;
        // Only a null or empty id list triggers a load; a non-empty list is reused as it stands,
        // without rescanning.
        if (app.bucketIds == null || app.bucketIds.isEmpty()) {
            app.loadImageBuckets();
        }
        RecyclerView bucketList = findViewById(R.id.rv_buckets);
        bucketList.setLayoutManager(new LinearLayoutManager(LinearLayout.HORIZONTAL));
        bucketList.setAdapter(new BucketAdapter());
        photoGrid = findViewById(R.id.rv_photos);
        // Three columns, each thumbnail 100dp tall; at density 2.625 that is 263 px.
        photoGrid.setLayoutManager(new GridLayoutManager(this, 3));
        photoGrid.setAdapter(new PhotoAdapter());
    }

    // The photos of the chosen bucket; none when it names no bucket of photos.
    public ArrayList<PhotoItem> bucketPhotos() {
        // An id with no entry yields a fresh empty list, so the grid shows zero items instead of
        // failing.
        ArrayList<PhotoItem> photos = app.imagesByBucket.get(app.currentBucketId);
        return photos == null ? new ArrayList<PhotoItem>() : photos;
    }

    public final class BucketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return app.bucketIds.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView name = new TextView(PhotoSelectionActivity.this);
            int padding = ScreenUtil.dpToPx(PhotoSelectionActivity.this, 12);
            name.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(name) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The label comes from the bucket's first photo, so every id in bucketIds must map to
            // a non-empty list in imagesByBucket.
            final String bucketId = app.bucketIds.get(position);
            ((TextView) holder.itemView).setText(app.imagesByBucket.get(bucketId).get(0).bucketName);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the grid is refreshed; the bucket row itself does not change when the
                    // choice does.
                    app.currentBucketId = bucketId;
                    photoGrid.getAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    public final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // Resolved again on every call, so a new currentBucketId is seen as soon as
            // notifyDataSetChanged asks for the count.
            return bucketPhotos().size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView thumbnail = new ImageView(PhotoSelectionActivity.this);
            // The height is fixed and the width fills the column; CENTER_CROP below fills the cell
            // without distorting the photo.
            thumbnail.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(PhotoSelectionActivity.this, 100)));
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(thumbnail) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The path is captured at each bind, so a recycled holder's click returns the photo it
            // shows now, not an earlier one.
            final String path = bucketPhotos().get(position).path;
            Glide.with(PhotoSelectionActivity.this).load(path).into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller reads the path from "imgUrl"; the intent carries nothing else.
                    setResult(RESULT_OK, new Intent().putExtra("imgUrl", path));
                    finish();
                }
            });
        }
    }
}
