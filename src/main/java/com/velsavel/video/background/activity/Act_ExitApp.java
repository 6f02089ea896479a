/*
 * Shows two panels of sponsored apps with buttons to close this screen or return to MainActivity.
 * onCreate shows a progress overlay and, when a connection is available, starts two AsyncTasks.
 * Each task fetches a JSON list, shuffles it, drops this app's own entry and fills static parallel
 * lists in GridApps or ListApps. Each task's onPostExecute then hides the overlay and attaches an
 * adapter that reads name, icon and package from those same lists by position. The static lists
 * are the only link between a task and its adapter, and they are complete before the adapter is
 * created because onPostExecute runs after doInBackground returns.
 */
package com.velsavel.video.background.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import data.ListApps;
import data.GridApps;

import codec.StringDecoder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velsavel.video.background.Array.ScrollableGridView;
import com.velsavel.video.background.R;
import com.zalletor.gallery.proexample.GlobalAppData;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;
import network.JsonFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Act_ExitApp extends Activity {
    public static final int INITIAL_STATE = 0;
    /**
     * Each grid is looked up and given its adapter only in its own task's onPostExecute, so it
     * stays null until that task succeeds.
     */
    public ScrollableGridView adsGrid, adsListGrid;
    /**
     * Filled in onCreate before either task starts, so both adapters can index it by position
     * modulo its length of sixty.
     */
    public int[] adBackgrounds;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // One background per ad cell, cycling through the ten drawables
        this.adBackgrounds = new int[]{
                R.drawable.ads_bg1, R.drawable.ads_bg2, R.drawable.ads_bg3, R.drawable.ads_bg4, R.drawable.ads_bg5,
                R.drawable.ads_bg6, R.drawable.ads_bg7, R.drawable.ads_bg8, R.drawable.ads_bg9, R.drawable.ads_bg10,
                R.drawable.ads_bg1, R.drawable.ads_bg2, R.drawable.ads_bg3, R.drawable.ads_bg4, R.drawable.ads_bg5,
                R.drawable.ads_bg6, R.drawable.ads_bg7, R.drawable.ads_bg8, R.drawable.ads_bg9, R.drawable.ads_bg10,
                R.drawable.ads_bg1, R.drawable.ads_bg2, R.drawable.ads_bg3, R.drawable.ads_bg4, R.drawable.ads_bg5,
                R.drawable.ads_bg6, R.drawable.ads_bg7, R.drawable.ads_bg8, R.drawable.ads_bg9, R.drawable.ads_bg10,
                R.drawable.ads_bg1, R.drawable.ads_bg2, R.drawable.ads_bg3, R.drawable.ads_bg4, R.drawable.ads_bg5,
                R.drawable.ads_bg6, R.drawable.ads_bg7, R.drawable.ads_bg8, R.drawable.ads_bg9, R.drawable.ads_bg10,
                R.drawable.ads_bg1, R.drawable.ads_bg2, R.drawable.ads_bg3, R.drawable.ads_bg4, R.drawable.ads_bg5,
                R.drawable.ads_bg6, R.drawable.ads_bg7, R.drawable.ads_bg8, R.drawable.ads_bg9, R.drawable.ads_bg10,
                R.drawable.ads_bg1, R.drawable.ads_bg2, R.drawable.ads_bg3, R.drawable.ads_bg4, R.drawable.ads_bg5,
                R.drawable.ads_bg6, R.drawable.ads_bg7, R.drawable.ads_bg8, R.drawable.ads_bg9, R.drawable.ads_bg10
        };
        // Both tasks hide this overlay, and whichever succeeds first does so. It stays visible
        // when there is no network or when both fetches fail.
        findViewById(R.id.rel_progress).setVisibility(View.VISIBLE);
        // Finishes only this activity.
        findViewById(R.id.img_Exit_App).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // Opens MainActivity and then finishes this screen so it does not remain behind it.
        findViewById(R.id.img_Retern_App).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        // Any exception from the network check or from starting the tasks is swallowed, which
        // leaves the overlay showing and both panels empty.
        try {

            // Without a connection no task starts, so only the toast below tells the user why
            // nothing loads.
            if(GlobalAppData.isNetworkAvailable(getApplicationContext())){

                // Lifts StrictMode's thread restrictions for the calling thread, which is the main
                // thread here.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                // The two tasks are independent: each writes only its own static lists and fills
                // only its own grid. With the default executor they run one after the other.
                AdsLoadTask loadAdsTask = new AdsLoadTask();
                loadAdsTask.execute();

                AdsListLoadTask loadlistAdsTask = new AdsListLoadTask();
                loadlistAdsTask.execute();
            }else{
                Toast.makeText(getApplicationContext(),"Please Cheack Your Internet Connection !!!",Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ignored) {
        }
    }


    // Loads the sponsored apps shown in the grid; at most six entries, this app excluded
    public final class AdsLoadTask extends AsyncTask<String, String, String> {
        /**
         * Holds the shuffled entries after a response arrives and is null until then.
         */
        public JSONArray frameImages = null;
        /**
         * The status that onPostExecute checks. It changes to Done only after a non-null response,
         * so a null response or an early JSONException reports failure. A missing key after that
         * point still reports Done with the entries gathered so far.
         */
        public String status = "Exception Caught";

        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            JSONObject json;
            try {
               boolean GlobalAdsLoaded = GlobalAppData.adsLoaded;

                // Builds the request address from a decoded base, removes one path segment from it
                // and appends a fixed file path.
                json = JsonFetcher.fetch(StringDecoder.decode("4RJqWspE+1FY9bJdd2D5Z7VzTmqb7SmYRVmGzocSEYU=").replace("AutoCut/", "") + "/AD/Sponserd.json");

                // The lists are replaced before the response is checked, so a null response leaves
                // them empty. The three lists must stay parallel and of equal length, because the
                // adapter reads icon, name and package at the same position.
                GridApps.icons = new ArrayList<>();
                GridApps.packages = new ArrayList<>();
                GridApps.names = new ArrayList<>();


                if (json == null) {
                    return status;
                } else {
                    status = "Done";
                    // Expects a top-level array named frame_img_list whose elements each carry
                    // Package, Icon and Name strings.
                    frameImages = json.getJSONArray("frame_img_list");
                    try {
                        // Shuffling gives a new order on each load. If it throws, the entries keep
                        // the order in which they were fetched.
                        GlobalAppData.shuffleArray(frameImages);
                    } catch (Exception ignored) {
                    }
                    for (int i = 0; i < frameImages.length(); i++) {
                        json = frameImages.getJSONObject(i);
                        // Skips any entry whose package equals this app's package, compared
                        // without regard to case.
                        if (!json.getString("Package").toString().equalsIgnoreCase(getPackageName().toString())) {
                            // Adds are allowed while at most five icons are held, so the grid ends
                            // with no more than six apps. For example, with ten eligible entries
                            // the first six after shuffling are kept and the other four are read
                            // but dropped.
                            if (GridApps.icons.size() <= 5) {
                                GridApps.icons.add(json.getString("Icon"));
                                GridApps.names.add(json.getString("Name"));
                                GridApps.packages.add(json.getString("Package"));
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                return status;
            }
            return status;
        }

        protected void onPostExecute(String result) {
            // Failure is recognised only by the initial status string. A toast is shown, and the
            // overlay and grid are left unchanged.
            if (result.equalsIgnoreCase("Exception Caught")) {
                         Toast.makeText(getApplicationContext(),"Please Cheack Your Internet Connection !!!",Toast.LENGTH_SHORT).show();
            }else{
                try {
                    Act_ExitApp.this.findViewById(R.id.rel_progress).setVisibility(View.GONE);
                    Act_ExitApp.this.adsGrid = (ScrollableGridView) Act_ExitApp.this.findViewById(R.id.gridView_ads);
                    // Only the name list sets the count, but getView also indexes icons by the same
                    // positions.
                    AdsGridAdapter adsGridAdapter = new AdsGridAdapter(GridApps.names);
                    // Setting the adapter makes the grid ask for one cell per name.
                    adsGrid.setAdapter(adsGridAdapter);
                } catch (Exception ignored) {}
            }
        }
    }
    // Loads the sponsored apps shown in the list, this app excluded
    public final class AdsListLoadTask extends AsyncTask<String, String, String> {
        public JSONArray frameImages = null;
        public String status = "Exception Caught";

        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            JSONObject json;
            try {

                boolean GlobalAdsLoaded = GlobalAppData.adsLoaded;

                // Uses the same base address as the grid task with a different file, and the list
                // it fills has no cap.
                json = JsonFetcher.fetch(StringDecoder.decode("4RJqWspE+1FY9bJdd2D5Z7VzTmqb7SmYRVmGzocSEYU=").replace("AutoCut/", "") + "/AD/Sponserd_list.json");
                // As in the grid task, these lists are replaced before the null check, so a failed
                // fetch leaves them empty. They must stay equal in length because AdsListAdapter
                // reads all three at one position.
                ListApps.icons = new ArrayList<>();
                ListApps.packages = new ArrayList();
                ListApps.names = new ArrayList<>();
                if (json == null) {
                    return status;
                } else {
                    status = "Done";
                    frameImages = json.getJSONArray("frame_img_list");
                    try {
                        GlobalAppData.shuffleArray(frameImages);
                    } catch (Exception ignored) {
                    }
                    for (int i = 0; i < frameImages.length(); i++) {
                        json = frameImages.getJSONObject(i);
                        if (!json.getString("Package").toString().equalsIgnoreCase(getPackageName().toString())) {
                            // Unlike the grid task, every entry except this app's own is kept.
                            ListApps.icons.add(json.getString("Icon"));
                            ListApps.names.add(json.getString("Name"));
                            ListApps.packages.add(json.getString("Package"));
                        }
                    }
                }
            } catch (JSONException e) {
                return status;
            }
            return status;
        }

        protected void onPostExecute(String result) {
            if (result.equalsIgnoreCase("Exception Caught")) {
                Toast.makeText(getApplicationContext(),"Please Cheack Your Internet Connection !!!",Toast.LENGTH_SHORT).show();
            }else{
                try {

                    Act_ExitApp.this.findViewById(R.id.rel_progress).setVisibility(View.GONE);
                    Act_ExitApp.this.adsListGrid = (ScrollableGridView) Act_ExitApp.this.findViewById(R.id.gridView_ads_list);
                    // Only the name list sets the count; getView also reads icons and packages at each
                    // position.
                    AdsListAdapter adsListAdapter = new AdsListAdapter(ListApps.names);
                    adsListGrid.setAdapter(adsListAdapter);

                } catch (Exception ignored) {}
            }
        }
    }

    public final class AdsGridAdapter extends BaseAdapter {
        /**
         * Holds the list it is given, which is GridApps.names, and reads it only to report the
         * item count.
         */
        public final ArrayList<String> names;


        public AdsGridAdapter(ArrayList<String> names) {

            this.names = names;
        }

        public int getCount() {
            return this.names.size();
        }

        /**
         * Nothing is looked up through getItem or getItemId; getView reads the static lists
         * directly by position.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        public View getView(int position, View view, ViewGroup parent) {
            // Any exception, such as a position past the end of the icon list, is swallowed. The
            // method then returns the view built so far, or the passed-in view if inflation itself
            // failed.
            try {

                view = ((LayoutInflater) Act_ExitApp.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ads_grid_item, null);
                ImageView appIcon = (ImageView) view.findViewById(R.id.appinstall_app_icon);
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb);
                RelativeLayout relBgAds = (RelativeLayout) view.findViewById(R.id.relbgads);
                // The table repeats the ten drawables, so position 13 gets ads_bg4. It covers
                // positions 0 to 59 and starts again past them.
                relBgAds.setBackgroundResource(adBackgrounds[position % adBackgrounds.length]);
                TextView appName = (TextView) view.findViewById(R.id.appinstall_headline);
                appName.setText(GridApps.names.get(position));

                RequestOptions requestOptions = new RequestOptions();

                // The bar is shown before the load is requested, so it covers the whole wait until
                // the listener hides it.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);

                // Glide is bound to this activity, so these loads follow the activity's lifecycle.
                RequestManager requestManager = Glide.with(Act_ExitApp.this);
                requestManager.applyDefaultRequestOptions(requestOptions);
                // The listener gets this cell's own progress bar, so only that bar is hidden when
                // this icon arrives.
                requestManager.load(GridApps.icons.get(position).toString()).listener(new GridIconLoadListener(progressBar)).into(appIcon);
                Button appBtn = (Button) view.findViewById(R.id.appinstall_call_to_action);
                // Stores the position on the button so the click handler can find the package at
                // the same index.
                appBtn.setTag(position);
                // Opens the app's store page, falling back to the web page
                appBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // The tag is a boxed Integer, whose hashCode equals its int value, so
                            // this recovers the position. For example, tag 3 selects
                            // packages.get(3).
                            GridApps.selected = v.getTag().hashCode();
                            GridApps.storeUrl = "market://details?id=" + GridApps.packages.get(GridApps.selected).toString();
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(GridApps.storeUrl));
                            startActivity(intent);
                        } catch (Exception e) {
                            // Reached when starting the market link throws, for example when no
                            // app handles it. It retries with the web address for the same
                            // selected package.
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + GridApps.packages.get(GridApps.selected).toString())));
                        }
                    }
                });
                // The whole cell is clickable as well and does the same thing as its button.
                view.setTag(position);
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            GridApps.selected = v.getTag().hashCode();
                            GridApps.storeUrl = "market://details?id=" + GridApps.packages.get(GridApps.selected).toString();
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(GridApps.storeUrl));
                            startActivity(intent);
                        } catch (Exception e) {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + GridApps.packages.get(GridApps.selected).toString())));
                        }
                    }
                });
            } catch (Exception ignored) {
            }
            return view;
        }
    }

    public final class AdsListAdapter extends BaseAdapter {
        /**
         * Holds the list it is given, which is ListApps.names, and reads it only for the row
         * count.
         */
        public final ArrayList<String> names;


        public AdsListAdapter(ArrayList<String> names) {

            this.names = names;
        }

        public int getCount() {
            return this.names.size();
        }

        /**
         * As in the grid adapter, rows are not looked up by item or id.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        public View getView(int position, View view, ViewGroup parent) {
            // Exceptions here are swallowed in the same way as in the grid adapter, and whatever
            // view exists at that point is returned.
            try {
                view = ((LayoutInflater) Act_ExitApp.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ads_list_item, null);
                ImageView appIcon = (ImageView) view.findViewById(R.id.appinstall_app_icon);
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb);
                RelativeLayout relBgAds = (RelativeLayout) view.findViewById(R.id.relbgads);
                // This shares the grid's background table, indexed by row position and repeated
                // past its end.
                relBgAds.setBackgroundResource(adBackgrounds[position % adBackgrounds.length]);
                TextView appName = (TextView) view.findViewById(R.id.appinstall_headline);
                appName.setText(ListApps.names.get(position));
                RequestOptions requestOptions = new RequestOptions();

                // The bar is made visible before the request so it shows until
                // ListIconLoadListener hides it.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);

                RequestManager requestManager = Glide.with(Act_ExitApp.this);
                requestManager.applyDefaultRequestOptions(requestOptions);
                // Each row's listener holds that row's own progress bar.
                requestManager.load(ListApps.icons.get(position).toString()).listener(new ListIconLoadListener(progressBar)).into(appIcon);

                Button appBtn = (Button) view.findViewById(R.id.appinstall_call_to_action);
                // The row position is kept on the button so its click can find the package.
                appBtn.setTag(position);
                // Opens the app's store page, falling back to the web page
                appBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // Recovers the row position from the boxed Integer tag, whose hashCode
                            // is its value.
                            ListApps.selected = v.getTag().hashCode();
                            ListApps.storeUrl = "market://details?id=" + ListApps.packages.get(ListApps.selected).toString();
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ListApps.storeUrl));
                            startActivity(intent);
                        } catch (Exception e) {
                            // Runs when the market link cannot be started and opens the web store
                            // page for the same package instead.
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + ListApps.packages.get(ListApps.selected).toString())));
                        }
                    }
                });
                // Tapping anywhere on the row does the same as tapping its button.
                view.setTag(position);
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            ListApps.selected = v.getTag().hashCode();
                            ListApps.storeUrl = "market://details?id=" + ListApps.packages.get(ListApps.selected).toString();
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ListApps.storeUrl));
                            startActivity(intent);
                        } catch (Exception e) {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + ListApps.packages.get(ListApps.selected).toString())));
                        }
                    }
                });
            } catch (Exception ignored) {
            }
            return view;
        }
    }

}
