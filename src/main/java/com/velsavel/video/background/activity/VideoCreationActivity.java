/*
 * Lists the app's exported videos, newest first, under a banner ad. onCreate asks the system to
 * rescan the output folder and sets up the banner. loadVideos then queries MediaStore for videos
 * whose path contains AppStorage.outputDir and keeps those whose files still exist.
 * setupRecyclerView hands that list to a one-column grid with an empty view, and the close button
 * routes back navigation through ActionLauncher.
 */
package com.velsavel.video.background.activity;

import app.videos.PublishedVideoAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import action.ClickAction;

import com.velsavel.video.background.R;
import com.zalletor.gallery.proexample.EmptyRecyclerView;
import com.zalletor.gallery.proexample.GlobalAppData;

import launcher.ActionLauncher;

import java.io.File;
import java.util.ArrayList;

import model.ExportedVideo;

import ba.AppStorage;
import util.SpacingItemDecoration;

public class VideoCreationActivity extends Activity {

    public EmptyRecyclerView recyclerView;
    /**
     * Replaced by a new list on each loadVideos call; if the query fails it keeps only the rows
     * read before the failure.
     */
    public ArrayList<ExportedVideo> videoList;

    /**
     * Builds videoList from MediaStore rows whose DATA path contains the output directory path
     * anywhere, sorted by DATE_TAKEN descending. Any exception, including a null cursor at
     * moveToFirst, ends the load with whatever was collected so far.
     */
    public void loadVideos(){

        try {
            videoList = new ArrayList<>();

            String[] projection = {
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATE_TAKEN,
                    MediaStore.Video.Media.DISPLAY_NAME,
            };

            // A directory /sdcard/Out gives the pattern DATA like '%/sdcard/Out%', which also
            // matches /sdcard/Outbox/a.mp4.
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.DATA + " like '%" + AppStorage.outputDir.getAbsolutePath() + "%'", null, MediaStore.Video.Media.DATE_TAKEN + " DESC");

            if (cursor.moveToFirst()) {
                // Column indexes are looked up once before the loop; the _ID, bucket and display
                // name columns in the projection are not read.
                int colDuration = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                int colData = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                int colTitle = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);
                int colDateTaken = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);

                do {
                    ExportedVideo item = new ExportedVideo();
                    item.duration = cursor.getLong(colDuration);
                    item.path = cursor.getString(colData);
                    item.title = cursor.getString(colTitle);
                    item.date = cursor.getLong(colDateTaken);

                    // Rows whose file no longer exists are skipped, so deleted videos drop out
                    // even while MediaStore still lists them.
                    if(new File(item.path).exists()) {
                        videoList.add(item);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }
    }

    /**
     * Sets recyclerView to a one-column grid whose empty view is linear_list_empty, adds uniform
     * spacing of _5sdp and attaches a PublishedVideoAdapter over videoList. Exceptions are
     * ignored, which leaves the list without an adapter.
     */
    public void setupRecyclerView() {


        try {
            recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recyclerView.setEmptyView(findViewById(R.id.linear_list_empty));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            int spacing= getResources().getDimensionPixelSize(R.dimen._5sdp);
            recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));

            PublishedVideoAdapter adapter = new PublishedVideoAdapter(this, videoList);
            recyclerView.setAdapter(adapter);

        }
        catch (Exception e)
        {
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Broadcasts ACTION_MEDIA_MOUNTED for the output folder's file URI; a failure is
            // printed and setup continues.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(AppStorage.outputDir)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_creation);

        RelativeLayout relAds = findViewById(R.id.relAds);
        ImageView bannerAd = findViewById(R.id.appinstall_app_icon);
        Button btnInAppAd = findViewById(R.id.appinstall_call_to_action);
        TextView txtHeadLineAd = findViewById(R.id.appinstall_headline);
        ProgressBar pb = findViewById(R.id.pb);
        GlobalAppData.setupAdBanner(this,relAds,bannerAd,btnInAppAd,txtHeadLineAd,pb);

        try {
            recyclerView = findViewById(R.id.reclycleview_video_album);
            // Must run before setupRecyclerView, because the adapter is given videoList when it is
            // constructed.
            loadVideos();
            setupRecyclerView();

            ImageView imgClosePreview = findViewById(R.id.img_close);
            imgClosePreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Back navigation is handed to ActionLauncher through action
                        // instead of being called directly.
                        ActionLauncher.action = new ClickAction() {
                            @Override
                            public void execute() {
                                onBackPressed();
                            }
                        };
                        ActionLauncher.launch(VideoCreationActivity.this);
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e){
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Only the banner is set up again on return; videoList and the adapter keep the list loaded in
     * onCreate.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        RelativeLayout relAds = findViewById(R.id.relAds);
        ImageView bannerAd = findViewById(R.id.appinstall_app_icon);
        Button btnInAppAd = findViewById(R.id.appinstall_call_to_action);
        TextView txtHeadLineAd = findViewById(R.id.appinstall_headline);
        ProgressBar pb = findViewById(R.id.pb);

        GlobalAppData.setupAdBanner(this,relAds,bannerAd,btnInAppAd,txtHeadLineAd,pb);
    }
}
