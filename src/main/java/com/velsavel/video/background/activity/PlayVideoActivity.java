/*
 * Shows a finished video in a looping player, with a native ad and buttons that share the video to
 * chosen apps or to any app. onCreate reads the file path from the launching intent's EXTRA_TEXT
 * and has the media scanner index the file. It then builds an ExoPlayer and prepares it with a
 * looping source made from the file's content URI. onStop releases the player, and onRestart
 * builds and prepares a new one that plays at once. Ads load only when the network is available,
 * and the loaded ad is kept in a field so it can be destroyed when it is replaced or the activity
 * ends.
 */
package com.velsavel.video.background.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velsavel.video.background.R;
import com.zalletor.gallery.proexample.GlobalAppData;

import java.io.File;
import java.text.DecimalFormat;

import app.videos.NoOpAdCallback;

import rating.RateDialog;

import util.ActivityStarter;

public class PlayVideoActivity extends Activity implements View.OnClickListener {

    /**
     * Static, so every instance shares one bandwidth meter; it is passed to the adaptive track
     * selection and to both data source factories in preparePlayer.
     */
    public static final DefaultBandwidthMeter adRequestConfig = new DefaultBandwidthMeter();
    public DefaultTrackSelector trackSelector;
    public SimpleExoPlayer player;
    public ExtractorMediaSource mediaSource;
    public SimpleExoPlayerView playerView;

    public Handler handler;
    public String userAgent;
    /**
     * Set from GlobalAppData.instance in onCreate and read in onBackPressed to pick the screen to
     * return to.
     */
    public GlobalAppData globalData;

    public String videoPath;
    /**
     * Content URI of videoFile as returned by getVideoUri; it is null if the file is neither
     * indexed nor present.
     */
    public Uri videoUri;

    /**
     * Built in onCreate from shareHeader and the store link for this package; sent as EXTRA_TEXT
     * by shareToPackage.
     */
    public String shareText;
    public File videoFile;
    public final String shareHeader = "Create your own video by below app link and click app link to download app\n";
    /**
     * The ad currently shown; destroyed when a newer one arrives or in onDestroy.
     */
    public NativeAd nativeAd;

    /**
     * Looks up the MediaStore video row whose DATA column equals the file's absolute path and
     * returns its content URI; a row with id 42 gives EXTERNAL_CONTENT_URI with "42" appended. If
     * no row matches and the file exists, a new row holding only the DATA path is inserted and the
     * insert's URI is returned. If the file does not exist the result is null. The cursor is
     * closed on every path.
     */
    public static Uri getVideoUri(Context context, File fb)
    {
        String filePath = fb.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=? ", new String[]{filePath}, null);
        Uri uri;
        // moveToFirst is false for an empty result, which sends control to the insert branch.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (fb.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, filePath);
                uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                uri = null;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * Has the media scanner index one file. The constructor connects, the connection callback
     * starts the scan and the completion callback disconnects, so creating an instance is enough.
     */
    public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient
    {

        public final MediaScannerConnection scanner;
        public final String filePath;

        public MediaScanClient( Context context, File file)
        {
            this.filePath = file.getAbsolutePath();

            this.scanner = new MediaScannerConnection(context, this);
            this.scanner.connect();
        }

        @Override
        public void onMediaScannerConnected()
        {
            // A scan can only be issued once the connection is up, so it starts here rather than
            // in the constructor.
            this.scanner.scanFile(this.filePath, null);
        }

        @Override
        public void onScanCompleted(final String path, final Uri uri)
        {
            this.scanner.disconnect();
        }
    }

    /**
     * Creates a new handler, an adaptive track selector and a default load control, and builds a
     * fresh SimpleExoPlayer from them. Any earlier player is not released here; onStop releases it
     * before onRestart calls this again.
     */
    public void initPlayer() {
        handler = new Handler();
        AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory(adRequestConfig);
        trackSelector = new DefaultTrackSelector(DefaultTrackSelector.Parameters.DEFAULT, selectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this), trackSelector, loadControl);
    }

    /**
     * Resolves videoFile to a content URI and wraps it in an ExtractorMediaSource that reads
     * through a DefaultDataSourceFactory, with the user-agent HTTP factory as its fallback for
     * network URIs. The source is stored in mediaSource and prepared once; both callers then stop
     * the player and prepare it again with a LoopingMediaSource around that same source.
     * initPlayer, playerView and userAgent must be set first.
     */
    public void preparePlayer() {
        videoUri = getVideoUri(getApplicationContext(), videoFile);
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, adRequestConfig);
        DefaultDataSourceFactory extractorsFactory = new DefaultDataSourceFactory(this,adRequestConfig, dataSourceFactory);
        mediaSource = new ExtractorMediaSource(videoUri, extractorsFactory, new DefaultExtractorsFactory(), handler);
        playerView.setVisibility(View.VISIBLE);
        // Mode 0 is RESIZE_MODE_FIT, which keeps the video's aspect ratio inside the view.
        playerView.setResizeMode(0);
        // Stopping first resets any earlier playback before the new source is prepared.
        player.stop();
        player.prepare(mediaSource);
    }

    /**
     * Requests one native ad for the unit id in R.string.ads_native, with video ads starting
     * muted. On success the ad is bound into an inflated NativeAdView and placed in
     * fl_adplaceholder; on failure AdFailedListener only logs.
     */
    public void loadNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.ads_native) );

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Show the ad.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    // An ad that arrives while the activity is closing or being recreated is
                    // destroyed instead of shown, since no view will display it.
                    nativeAd.destroy();
                    return;
                }
                // The previous ad is destroyed before the field is overwritten, so only one ad is
                // held at a time.
                if (PlayVideoActivity.this.nativeAd != null) {
                    PlayVideoActivity.this.nativeAd.destroy();
                }
                PlayVideoActivity.this.nativeAd = nativeAd;
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);
                NativeAdView adView =
                        (NativeAdView)getLayoutInflater()
                                .inflate(R.layout.ad_unified_banner_120dp, null);
                // Registering each asset view tells the SDK which child view holds which ad asset.
                adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

                // Optional assets that are null are hidden. Most use INVISIBLE, which keeps their
                // space in the layout, but the icon uses GONE, which removes it.
                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }
                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                if (nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                }
                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                }
                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // Called after every asset is filled in, binding the ad object to the view.
                adView.setNativeAd(nativeAd);

                // Attach lifecycle callbacks only when the ad carries video content.
                VideoController videoController = nativeAd.getMediaContent().getVideoController();
                if (videoController.hasVideoContent()) {
                    videoController.setVideoLifecycleCallbacks(new NoOpAdCallback());
                }

                // Clearing the placeholder first leaves only the latest ad view in it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions adOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(adOptions).build());

        builder.withAdListener(new AdFailedListener());

        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Logs the failed ad's domain, code and message at debug level; nothing is retried, and the
     * placeholder keeps whatever it already held.
     */
    public static final class AdFailedListener extends AdListener {
        @Override
        public void onAdFailedToLoad(LoadAdError loadError) {
            String error = String.format( "domain: %s, code: %d, message: %s",
                    loadError.getDomain(), loadError.getCode(), loadError.getMessage());
            Log.d("PlayVideoActivity", "native ad failed to load, " + error);
        }
    }

    /**
     * Passed to MobileAds.initialize. Its completion callback does nothing, and onCreate requests
     * the ad right after initialize without waiting for this callback.
     */
    public static final class AdLoadedListener implements OnInitializationCompleteListener {
        @Override
        public void onInitializationComplete(InitializationStatus status) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);

        // The share text is the fixed header followed by the store page link for this app's
        // package name.
        shareText = shareHeader + "https://play.google.com/store/apps/details?id=" + getPackageName();
        try
        {
            RelativeLayout adsLayout = (RelativeLayout)findViewById(R.id.relAds);
            if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
               PlayVideoActivity.AdLoadedListener listener = new PlayVideoActivity.AdLoadedListener();
               MobileAds.initialize(this, listener );

               loadNativeAd();
            }
            else {
                // Without a network no ad is requested and the ad container's height is set to
                // zero, so it takes no space.
                adsLayout.getLayoutParams().height = 0;
            }
        }
        catch(Exception e)
        {
            // Any exception from the ad setup is rethrown wrapped in a RuntimeException rather
            // than swallowed.
            throw new RuntimeException(e);
        }
        globalData = GlobalAppData.instance;
        Intent intent = getIntent();
        // The video path arrives as the intent's EXTRA_TEXT; if the extra is missing, the path is
        // null and new File(null) throws a NullPointerException.
        videoPath = intent.getStringExtra(Intent.EXTRA_TEXT);

        videoFile = new File(videoPath);
        // The scan runs asynchronously, so getVideoUri in preparePlayer may run before the file is
        // indexed and fall back to inserting a row.
        new MediaScanClient(getApplicationContext(),new File(videoPath));

        playerView = (SimpleExoPlayerView) findViewById(R.id.mainSimpleExoPlayer);
        userAgent = Util.getUserAgent(this, "SimpleDashExoPlayer");

        initPlayer();
        playerView.setPlayer(player);
        preparePlayer();
        // Unlike onRestart, the first showing waits for the user to press play.
        player.setPlayWhenReady(false);
        LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);
        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        player.stop();
        // Preparing with the looping wrapper replaces the plain source that preparePlayer
        // prepared, so playback repeats endlessly.
        player.prepare(loopingSource);

        findViewById(R.id.share_img_facebook).setOnClickListener(this);
        findViewById(R.id.share_img_whatsApp).setOnClickListener(this);
        findViewById(R.id.share_img_instagram).setOnClickListener(this);
        findViewById(R.id.share_img_all).setOnClickListener(this);

        ImageView imgClosePreview = findViewById(R.id.img_close);
        imgClosePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            // The rate dialog is shown unless SP_KEY_RATE_APP in SP_RATE_LIBRARY has been stored
            // as false; it defaults to true.
            SharedPreferences sharedPrefRateDialog = getSharedPreferences("SP_RATE_LIBRARY", MODE_PRIVATE);
            Boolean sharedPrefRateShowDialog = sharedPrefRateDialog.getBoolean("SP_KEY_RATE_APP", true);
            if (sharedPrefRateShowDialog) {
                RateDialog.show(this, getResources().getColor(R.color.colorAccent));
            }
        } catch (Exception e) {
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
     * Computes and logs heap figures in megabytes, then resumes; no field is changed.
     */
    @Override
    public void onResume() {
        getApplicationContext();
        boolean bplaying = GlobalAppData.bPlaying;

        double freeMem;
        Double usedMem, advanceMemUsed, allocatedMemSize, nativeHeapSize, nativeHeapFreSize;
        usedMem = Double.valueOf(Runtime.getRuntime().totalMemory()) - Double.valueOf(Runtime.getRuntime().freeMemory());
        advanceMemUsed = Double.valueOf(Runtime.getRuntime().maxMemory()) - usedMem;
        // Java heap still available, (max − (total − free)), minus the native bytes allocated. For
        // example, max 256 MB with 40 MB used and 16 MB native gives 200 MB after the division by
        // 1048576.
        freeMem = Double.valueOf(advanceMemUsed)
                - Double.valueOf(Debug.getNativeHeapAllocatedSize());

        freeMem = (freeMem / (double) 1048576);
        Log.e("TAG", "free memory own method = " + freeMem);

        allocatedMemSize = Double.valueOf(Debug.getNativeHeapAllocatedSize())
                / Double.valueOf((1024 * 1024));
        nativeHeapSize = Double.valueOf(Debug.getNativeHeapSize()) / 1048576.0;
        nativeHeapFreSize = Double.valueOf(Debug.getNativeHeapFreeSize()) / 1048576.0;
        // Two fraction digits are fixed, so 3.5 prints as 3.50.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        Log.d("tag", "debug. =================================");
        Log.d("tag", "debug.heap native: allocated "
                + df.format(allocatedMemSize) + "MB of "
                + df.format(nativeHeapSize) + "MB (" + df.format(nativeHeapFreSize)
                + "MB free)");
        // These three values use long integer division before becoming Double, so they are whole
        // megabytes; 12.9 MB prints as 12.00.
        Log.d("tag",
                "debug.memory: allocated: "
                        + df.format(Double.valueOf(Runtime.getRuntime().totalMemory() / 1048576))
                        + "MB of "
                        + df.format(Double.valueOf(Runtime.getRuntime().maxMemory() / 1048576))
                        + "MB ("
                        + df.format(Double.valueOf(Runtime.getRuntime().freeMemory() / 1048576))
                        + "MB free)");
        super.onResume();
    }

    /**
     * Releases the shown native ad after the superclass teardown; an exception from destroy is
     * rethrown unchecked.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);

        }
    }

    /**
     * The player is released on every stop. A released ExoPlayer cannot be reused, so onRestart
     * builds a new one.
     */
    @Override
    public void onStop() {
        super.onStop();
        player.release();
    }

    /**
     * Rebuilds the player after onStop's release, repeating onCreate's setup but starting playback
     * at once. The content URI is looked up again from videoFile.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        playerView = (SimpleExoPlayerView) findViewById(R.id.mainSimpleExoPlayer);
        userAgent = Util.getUserAgent(this, "SimpleDashExoPlayer");

        initPlayer();
        playerView.setPlayer(player);
        preparePlayer();
        player.setPlayWhenReady(true);
        LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);
        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        player.stop();
        player.prepare(loopingSource);
    }

    /**
     * super.onBackPressed already finishes this activity. The code then starts
     * VideoCreationActivity or MainActivity with CLEAR_TOP, chosen by
     * globalData.backPressFalseMode, and calls finish again. The close button also routes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (globalData.backPressFalseMode) {
            Intent video_intent = new Intent(this, VideoCreationActivity.class);
            video_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                ActivityStarter.start(playerView, video_intent);
            } catch (ActivityNotFoundException e) {
                // When no activity handles the intent, a short toast is shown and this activity
                // still finishes.
                Toast.makeText(playerView.getContext(), R.string.applicatoin_not_found, Toast.LENGTH_SHORT).show();
            }
            finish();
        } else {
            MainActivity.isPortrait = false;

            Intent main_intent = new Intent(this, MainActivity.class);
            main_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                ActivityStarter.start(playerView, main_intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(playerView.getContext(), R.string.applicatoin_not_found, Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    }

    /**
     * The three app buttons share through shareToPackage with a FileProvider URI. The share-all
     * button instead sends the MediaStore URI from getVideoUri, as video/mp4 with a different body
     * text, and lets the user pick any app.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.share_img_facebook:
                shareToPackage("com.facebook.katana");
                break;
            case R.id.share_img_whatsApp:
                shareToPackage("com.whatsapp");
                break;
            case R.id.share_img_instagram:
                shareToPackage("com.instagram.android");
                break;
            case R.id.share_img_all:
                Uri uri;
                // getVideoUri returns null when the file is gone, in which case EXTRA_STREAM is
                // null.
                uri = getVideoUri(PlayVideoActivity.this, videoFile);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/mp4");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                String appName = getResources().getString(R.string.app_name);
                String appUri = "https://play.google.com/store/apps/details?id=" + getPackageName();
                String shareBody = "Get free : " + appName + " at here : " + "\n" + appUri;
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share Video"));
                break;
            default:
                break;
        }
    }

    /**
     * Restricts the share to one package with setPackage and attaches videoFile through the
     * FileProvider authority named in resources. getUriForFile throws IllegalArgumentException if
     * the file lies outside the paths configured for that provider.
     */
    @SuppressLint("ShowToast")
    public void shareToPackage(String packageName)
    {
        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

        shareIntent.setType("video/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        shareIntent.setPackage(packageName);

        final String path = getString(R.string.file_provider_authority);
        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, path, videoFile));
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
