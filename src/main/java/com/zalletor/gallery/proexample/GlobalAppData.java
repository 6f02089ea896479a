/*
 * Keeps app-wide state for a gallery app and drives a small sponsored-app banner. When a validated
 * network is present, onCreate runs AdLoadTask in the background: it fetches a JSON list from a
 * decrypted base path, shuffles it and fills the shared GridApps lists, and its completion sets
 * adsLoaded. setupAdBanner later reads adsLoaded and GridApps to show one random entry, load its
 * icon with Glide and open its store page on click, and collapses the banner frame otherwise.
 * loadImageBuckets separately groups device images from MediaStore by bucket id into bucketIds and
 * imagesByBucket.
 */
package com.zalletor.gallery.proexample;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import data.GridApps;

import network.JsonFetcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import ha.MusicItem;
import ha.PhotoItem;

import imageload.LoadListener;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalAppData extends MultiDexApplication {
    /**
     * Assigned in onCreate, so it is null until the application has been created.
     */
    public static GlobalAppData instance;
    public static Boolean pickingBackground = falseValue = false;
    public MusicItem mediaInfo;
    public ArrayList<String> bucketIds;
    /**
     * Maps a bucket id to that bucket's non-gif images, newest first; replaced, along with
     * bucketIds, on each loadImageBuckets call.
     */
    public HashMap<String, ArrayList<PhotoItem>> imagesByBucket;
    public final ArrayList<PhotoItem> allImages = new ArrayList<>();

    public int minValue=Integer.MAX_VALUE;
    public boolean initialized=false;
    public String currentBucketId = "";

    /**
     * Written only by AdLoadTask.onPostExecute, so any banner set up before the task finishes is
     * collapsed.
     */
    public static boolean adsLoaded =false;
    /**
     * Holds the whole shuffled list from the last successful fetch, including entries for this
     * app's own package.
     */
    public static JSONArray frameImageList;
    public static Boolean falseValue;
    public static boolean editorFlag, configFlag, bPlaying;
    // Set when PlayVideoActivity was opened from the my-videos list, so back returns there.
    public boolean backPressFalseMode;


    /**
     * Exceptions from the network check are rethrown as RuntimeException, while any failure in the
     * later banner setup is swallowed and leaves the views as they were.
     */
    public static void setupAdBanner(final Activity activity, RelativeLayout rl_fram,  ImageView imgIcon, final Button btnName, final TextView tvName,final ProgressBar pbProgress) {
        try {
            if (!isNetworkAvailable(activity)) {
                ViewGroup.LayoutParams layoutParams = rl_fram.getLayoutParams();
                // A zero height collapses the banner frame, so no empty space shows when offline.
                layoutParams.height=0;
                return;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        try {
            if (!adsLoaded) {
                rl_fram.getLayoutParams().height=0;
                return;
            }

            if (!GridApps.names.isEmpty()) {
                // The chosen index is stored in the shared GridApps.selected, and the click
                // listener reads it only when clicked, so a later setupAdBanner call changes which
                // package this button opens.
                GridApps.selected=new Random().nextInt(GridApps.names.size());
                final RequestOptions adTargetOptions = new RequestOptions();
                pbProgress.setProgress(0);
                pbProgress.setVisibility(View.VISIBLE);
                // The name, icon and package lists are filled together in AdLoadTask, so one index
                // picks matching entries from all three.
                tvName.setText(GridApps.names.get(GridApps.selected));
                Context applicationContext = activity.getApplicationContext();
                RequestManager requestManager = Glide.with(applicationContext);
                requestManager.applyDefaultRequestOptions(adTargetOptions);
                // The progress bar shows while Glide loads the icon and is hidden once the
                // drawable is ready.
                requestManager.load(GridApps.icons.get(GridApps.selected).toString()).listener(new LoadListener<Drawable>() {
                    @Override
                    public final void onResourceReady(Drawable obj) {
                        Drawable drawable = (Drawable) obj;
                        pbProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public final void onLoadStarted() {
                        pbProgress.setProgress(0);
                        pbProgress.setVisibility(View.VISIBLE);
                    }
                }).into(imgIcon);
                btnName.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {
                            // The store-scheme URI is tried first; if starting that activity
                            // throws, for example when nothing handles the scheme, the catch opens
                            // the same package id as a web URL instead.
                            GridApps.storeUrl="market://details?id="+GridApps.packages.get(GridApps.selected).toString();
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(GridApps.storeUrl)));
                        } catch (Exception unused) {
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + GridApps.packages.get(GridApps.selected).toString())));
                        }
                    }
                });
            } else {
                rl_fram.getLayoutParams().height=0;
            }
        } catch (Exception e) {

        }
    }
    public static boolean isNetworkAvailable(Context context) {
        // On API 23 and up only a network with the validated capability counts; older versions
        // also accept one that is still connecting.
        if (Build.VERSION.SDK_INT >= 23) {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkCapabilities activeNetwork = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return activeNetwork != null && activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        } else {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }
    }
    /**
     * An inner class so it can call the application's getPackageName; the String array passed to
     * execute is ignored.
     */
    public final class AdLoadTask extends AsyncTask {
        /**
         * Stays "Exception Caught" unless the fetch returns an object, and onPostExecute turns
         * that text into adsLoaded being false.
         */
        public String status = "Exception Caught";

        @Override
        public final Object doInBackground(Object[] objArr) {
            try {
                // "AutoCut/" is removed from the decrypted base path before the JSON file path is
                // appended.
                JSONObject loadJSONFromAsset = JsonFetcher.fetch(getDecryptedBasePath().replace("AutoCut/", "") + "/AD/Sponserd.json");
                // The lists are replaced before the result is checked, so a null fetch or a parse
                // error leaves them empty and setupAdBanner collapses the frame.
                GridApps.icons = new ArrayList<>();
                GridApps.packages = new ArrayList<>();
                GridApps.names = new ArrayList<>();
                if (loadJSONFromAsset != null) {
                    this.status = "Done";
                    // If this key is missing, the JSONException is caught after status is already
                    // "Done", so adsLoaded still becomes true, with empty lists.
                    frameImageList = loadJSONFromAsset.getJSONArray("frame_img_list");
                    try {
                        shuffleArray(frameImageList);
                    } catch (Exception e) {
                    }
                    int i = 0;
                    for (i = 0; i < frameImageList.length(); i++) {
                        JSONObject JsonDataObj = frameImageList.getJSONObject(i);
                        // Entries for this app's own package are skipped, with case ignored, so
                        // the app never advertises itself.
                        if (!JsonDataObj.getString("Package").toString().equalsIgnoreCase(getPackageName().toString())) {
                            // The size is checked before adding, so up to nine entries are kept:
                            // sizes 0 through 8 each add one, and at size 9 the loop stops.
                            if (GridApps.icons.size() > 8) {
                                break;
                            }
                            GridApps.icons.add(JsonDataObj.getString("Icon"));
                            GridApps.names.add(JsonDataObj.getString("Name"));
                            GridApps.packages.add(JsonDataObj.getString("Package"));
                        }

                    }
                }
                return this.status;
            } catch (JSONException e) {
                return this.status;
            }
        }


        public void onPreExecute() {
        }

        public void onPostExecute(Object obj) {
            if (obj.toString().equalsIgnoreCase("Exception Caught")) {
                adsLoaded = false;
            } else {
                adsLoaded = true;
            }
        }
    }
    public static String readAssetFile(Activity activity, String str) {
        try {
            InputStream open = activity.getAssets().open(str);
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8; null is returned on any IOException.
            byte[] bArr = new byte[open.available()];
            open.read(bArr);
            open.close();
            return new String(bArr, "UTF-8");
        } catch (IOException iOException) {
            iOException.printStackTrace();
            return null;
        }
    }

    // Decrypts the base path; on failure the encrypted text is returned unchanged.
    public static String getDecryptedBasePath() {
        String keyText = "DES_KEY_PLACEHOLDER";
            String simpleCrypt1 = "YKBxAe5xg/ed33+zGE8aDLtlJ5FZOaw9OHIsUoGkhaWSo0JLIESshA==";
        try {
            // DESKeySpec takes only the first 8 bytes of the key, and throws InvalidKeyException
            // if there are fewer.
            DESKeySpec desKeySpec = new DESKeySpec(keyText.getBytes("UTF8"));
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
            byte[] encryptedPwdBytes = Base64.decode(simpleCrypt1, Base64.DEFAULT);

            // A new Cipher is built on each call, so concurrent calls never share one.
            Cipher cipher = Cipher.getInstance("DES");// cipher is not thread safe
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decryptedValueBytes = (cipher.doFinal(encryptedPwdBytes));

            return new String(decryptedValueBytes);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return simpleCrypt1;
    }
    /**
     * Fisher–Yates shuffle in place: each position i, from the end down to 0, swaps with a random
     * index from 0 to i. For length 3, i=2 swaps with any of 0–2, then i=1 with 0 or 1, and i=0
     * with itself. An empty array is left unchanged.
     */
    public static void shuffleArray(JSONArray ar) throws JSONException
    {
        Random rnd = new Random();
        for (int i = ar.length() - 1; i >= 0; i--)
        {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            Object a = ar.get(index);
            ar.put(index, ar.get(i));
            ar.put(i, a);
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary dex files are installed right after the base context is attached, before other
        // application code loads classes from them.
        MultiDex.install(this);
    }

    @SuppressLint("Range")
    public final void loadImageBuckets() {
        bucketIds = new ArrayList<>();
        imagesByBucket = new HashMap<>();
        String[] projection = new String[] {
                MediaStore.MediaColumns.DATA,
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.Media.ORIENTATION
        };
        // Sorting by DATE_TAKEN descending makes bucketIds list buckets in the order their newest
        // image appears, and each bucket's list newest first.
        Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        // An empty result skips the loop and leaves both collections empty and currentBucketId
        // unchanged.
        if (cur.moveToFirst()) {
            int bucketColumnIndex  = cur.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
            int bucketIdColumnIndex  = cur.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
            int idColumnIndex  = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            int imageThumbnailIndex = cur.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
            // Taken from the first row, the newest image, before the gif check, so it can name a
            // bucket that holds only gifs.
            currentBucketId = cur.getString(bucketIdColumnIndex);
            do {
                PhotoItem imageItemVideo = new PhotoItem();
                imageItemVideo.path = cur.getString(cur.getColumnIndex(MediaStore.MediaColumns.DATA));
                // The match is case-sensitive, so only paths ending in lowercase ".gif" are
                // skipped.
                if (!imageItemVideo.path.endsWith(".gif")) {

                    String bucketName = cur.getString(bucketColumnIndex);
                    String bucketId = cur.getString(bucketIdColumnIndex);
                    // contains keeps each bucket id once, in first-seen order.
                    if (!bucketIds.contains(bucketId)) {
                        bucketIds.add(bucketId);
                    }
                    ArrayList<PhotoItem> bucketList = imagesByBucket.get(bucketId);
                    if (bucketList == null) {
                        bucketList = new ArrayList<>();
                    }
                    imageItemVideo.bucketName = bucketName;
                    Long _id = cur.getLong(idColumnIndex);
                    Integer imgOri = Integer.valueOf(cur.getInt(imageThumbnailIndex));
                    bucketList.add(imageItemVideo);
                    // The put stores a newly created list; for an existing bucket it puts back the
                    // same list.
                    imagesByBucket.put(bucketId, bucketList);
                }
            } while (cur.moveToNext());
        }
        cur.close();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The timestamp is written only when the key is absent, so it keeps the time of the first
        // launch in milliseconds.
        if (!prefs.contains("FIRST_LAUNCH")) {
            prefs.edit().putLong("FIRST_LAUNCH", new Date().getTime()).apply();
        }
        getApplicationContext().getSharedPreferences("Data", 0);
        this.instance=this;
        RxFFmpegInvoke.getInstance().setDebug(true);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // An empty builder sets a VM policy with no detections enabled.
        StrictMode.setVmPolicy(builder.build());
        if (isNetworkAvailable(getApplicationContext())){
            // All thread checks are lifted only when a network is found, just before the ad list
            // is fetched.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            new AdLoadTask().execute(new String[0]);
        }
    }

}
