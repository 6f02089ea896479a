/*
 * Exports the edited video: while a looping animation and an optional native ad show, it writes
 * the shared preview bitmap to a PNG, then has FFmpeg lay that PNG over the source video. onCreate
 * starts SaveImageTask, whose onPostExecute calls startEncoding, which picks a path by
 * appData.initialized. renderVideo overlays in one FFmpeg pass run by RenderRunnable and
 * RenderCallback; buildAudioTrack first loops the chosen audio into audio.mp3, then
 * OverlayCallback runs the overlay with that audio. The callbacks read sourceVideoPath,
 * outputVideoPath, audioFile and totalSeconds from this activity, so these must be set before each
 * step.
 */
package com.velsavel.video.background.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velsavel.video.background.R;
import com.zalletor.gallery.proexample.GlobalAppData;

import app.videos.NoOpAdCallback;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import ba.AppStorage;

public class Activity_Progress extends AppCompatActivity {

    
    /**
     * Path returned by saveBitmap on the background thread; an empty string means the PNG write
     * failed, and onPostExecute checks it before any encoding starts.
     */
    public String savedPath;
    public LottieAnimationView loaderView;
    /**
     * The ad currently shown, kept so it can be destroyed when a newer ad replaces it or when the
     * activity is destroyed.
     */
    public NativeAd nativeAd;
    public ProgressDialog progressDialog;
    public GlobalAppData appData;
    final public static int ZERO = 0;
    /**
     * Starts as the "videoPath" extra but is replaced with a fresh timestamped name by renderVideo
     * or buildAudioTrack; FFmpeg writes to this path, and the finish callbacks scan it and pass it
     * to the player screen.
     */
    public String outputVideoPath;
    public String sourceVideoPath;
    /**
     * The concat list of audio entries that buildAudioTrack writes; audioFile below is the joined
     * audio FFmpeg writes from it, which OverlayCallback adds to the final video.
     */
    public File audioListFile;
    public File audioFile;
    /**
     * Target video length in seconds, from the "toatalSecond" extra (10 if absent);
     * buildAudioTrack compares it in milliseconds and OverlayCallback passes it to -t.
     */
    public float totalSeconds = 10f;


    

    
    /* Writes the preview bitmap into the preview image file and returns its path. */
    public static String saveBitmap(Activity_Progress progress) throws InterruptedException {
        String tempPath = AppStorage.tempDir.getAbsolutePath();
        File tempDir = new File(tempPath);
        File myDir = AppStorage.previewImageFile;

        // An earlier preview image is removed first and its path handed to MediaScanner for a
        // rescan.
        if (myDir.exists() != false) {
            myDir.delete();
            new MediaScanner(progress.getApplicationContext(), myDir);
        }
        if (tempDir.exists() == false) {
           tempDir.mkdirs();
        }
        try {
            String path = myDir.getAbsolutePath();
            // Opening the stream creates or truncates the preview file; the bitmap comes from the
            // static Activity_Create_Video.previewBitmap, which must be set before this activity
            // starts.
            OutputStream fOut = new FileOutputStream(path);
            // PNG is lossless, so the quality value 100 has no effect. Write errors are printed
            // and give an empty path.
            Activity_Create_Video.previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // A failed write returns "" above, which the caller shows as an error.
        return AppStorage.previewImageFile.getAbsolutePath();
    }

    /**
     * Runs saveBitmap off the UI thread behind a dialog that outside touches cannot cancel, then
     * on the UI thread either shows an error toast or scans the PNG and starts encoding.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voidArr) {
            try {
                savedPath = saveBitmap(Activity_Progress.this);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            return null;
        }        
        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(Activity_Progress.this);
            progressDialog.setMessage("Please wait ...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            super.onPreExecute();          
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (savedPath.equals("")) {
                Toast.makeText(Activity_Progress.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                // The new PNG is scanned, then encoding starts on the UI thread; an IOException
                // from startEncoding is rethrown unchecked and not handled here.
                new MediaScanner(getApplicationContext(), new File(savedPath));

                try {
                    startEncoding();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            super.onPostExecute(aVoid);
            
        }
    }



    /**
     * Path without new audio: names the output VideoFrame_ plus a yyMMddHHmmss timestamp in
     * AppStorage.outputDir, reads the source duration in milliseconds from its metadata, and hands
     * one overlay command to RenderRunnable on a new thread. The preview PNG, the second input, is
     * drawn at the video's top-left corner (overlay=0:0). Long.parseLong throws if the duration
     * key is missing, since extractMetadata then yields null.
     */
    public final void renderVideo() throws IOException {
        File directory = AppStorage.outputDir;
        // Quoted parts are literal, so names are VideoFrame_ followed by twelve digits and .mp4.
        String currentDateandTime = new SimpleDateFormat("'VideoFrame_'yyMMddHHmmss'.mp4'").format(new Date());
        outputVideoPath = directory.getAbsolutePath() + "/" + currentDateandTime;
        if (directory.exists() == false) {
            directory.mkdirs();
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(Activity_Progress.this, Uri.fromFile(new File(sourceVideoPath)));
        String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        long totalDuration = (long) Long.parseLong(durationStr);
        mmr.release();
        // An argument list, so a path with a space stays one argument.
        String[] strArrayComm = {"ffmpeg", "-i", sourceVideoPath, "-i", AppStorage.previewImageFile.getAbsolutePath(), "-filter_complex", "overlay=0:0", outputVideoPath};
        // totalDuration only goes into RenderRunnable's log line.
        Thread ffmpegThread = new Thread(new RenderRunnable(this,totalDuration, strArrayComm));
        ffmpegThread.start();
    }

    /**
     * Path with the chosen audio: writes an FFmpeg concat list naming appData.mediaInfo.path
     * enough times to cover totalSeconds, then runs FFmpeg to join those entries into audio.mp3,
     * with OverlayCallback taking over when that finishes. It also sets the timestamped
     * outputVideoPath that the later overlay pass writes to.
     */
    public final void buildAudioTrack() throws IOException {

        File directory = AppStorage.outputDir;

        String currentDateandTime = new SimpleDateFormat("'VideoFrame_'yyMMddHHmmss'.mp4'").format(new Date());
        outputVideoPath = directory.getAbsolutePath() + "/" + currentDateandTime;
        if (directory.exists() == false) {
            directory.mkdirs();
        }
        long exportStartTime = System.currentTimeMillis();
        this.audioListFile = new File(AppStorage.getAudioWorkDir(Activity_Progress.this), "audio.txt");
        this.audioFile = new File(AppStorage.getAudioOutputDir(this), "audio.mp3");
        // Both old files are deleted first, so the list, opened in append mode below, starts empty
        // and stale audio is not reused.
        this.audioFile.delete();
        this.audioListFile.delete();

        // Repeat the track in the concat list until it covers the whole video length
        for (int i = 0; ; i++){
            String audioFilePath = appData.mediaInfo.path;
            // Single quotes follow the concat demuxer's list syntax; -safe 0 in the command lets
            // it accept absolute paths.
            String track = String.format("file '%s'", audioFilePath);
           
             File tempDir = AppStorage.getAudioWorkDir(Activity_Progress.this);
             if (tempDir.exists() == false) {
                 tempDir.mkdirs();
            }
            File workingFile = new File(AppStorage.getAudioWorkDir(Activity_Progress.this), "audio.txt");
            if (!workingFile.exists()){
                 try {
                     workingFile.createNewFile();
                 } catch (IOException e) {
                     e.printStackTrace();
                 }
            }

            try {
                // Append mode keeps lines from earlier passes; a write error is printed and the
                // loop continues, so that pass adds no entry.
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(workingFile, true));
                bufferedWriter.append(track);
                bufferedWriter.newLine();
                bufferedWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Log.e("audio",i+" is D  "+totalSeconds*1000+"___"+(appData.mediaInfo.duration) * i);
            // Both sides are in milliseconds, and the line is appended before the test. Example: a
            // 10 s video and a 3000 ms track stop at i = 4, with five entries (15 s of audio). A
            // track of unknown (0) duration is listed once.
            if (appData.mediaInfo.duration <= 0 || totalSeconds*1000 <= (appData.mediaInfo.duration) * i) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(this, Uri.fromFile(new File(sourceVideoPath)));

                String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long totalDuration = Long.parseLong(durationStr);
                mmr.release();
                String cmd = "ffmpeg -f concat -safe 0 -i " + this.audioListFile.getAbsolutePath() + " -c copy -preset ultrafast -ac 2 " + this.audioFile.getAbsolutePath();
                String[] strArrayComm = cmd.split(" ");
                // Completion, error and progress of this join go to OverlayCallback.
                RxFFmpegInvoke.getInstance().runCommandRxJava(strArrayComm)
                        .subscribe(new OverlayCallback(this));
                break;
            }
           }

    }

    /**
     * Requests one native ad with the unit id from R.string.ads_native, starting any video muted;
     * on success it fills the ad_unified_banner_120dp layout and puts it into fl_adplaceholder,
     * and failures go to AdLoadFailureListener.
     */
    public final void loadNativeAd() {

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getResources().getString(R.string.ads_native));
        adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd ad) {
                // An ad arriving after the activity is closing or being recreated is destroyed and
                // not shown.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    ad.destroy();
                    return;
                }
                // The previous ad is destroyed before the new one is stored, so only one is held.
                NativeAd nativeAd = Activity_Progress.this.nativeAd;
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                Activity_Progress.this.nativeAd = ad;

                ViewGroup frameLayout;
                frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                // Asset views are registered first so the getters used below return them.
                NativeAdView localNativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_banner_120dp, null);
                localNativeAdView.setMediaView((MediaView) localNativeAdView.findViewById(R.id.ad_media));
                localNativeAdView.setHeadlineView(localNativeAdView.findViewById(R.id.ad_headline));
                localNativeAdView.setBodyView(localNativeAdView.findViewById(R.id.ad_body));
                localNativeAdView.setCallToActionView(localNativeAdView.findViewById(R.id.ad_call_to_action));
                localNativeAdView.setIconView(localNativeAdView.findViewById(R.id.ad_app_icon));
                localNativeAdView.setPriceView(localNativeAdView.findViewById(R.id.ad_price));
                localNativeAdView.setStarRatingView(localNativeAdView.findViewById(R.id.ad_stars));
                localNativeAdView.setStoreView(localNativeAdView.findViewById(R.id.ad_store));
                localNativeAdView.setAdvertiserView(localNativeAdView.findViewById(R.id.ad_advertiser));
                ((TextView) localNativeAdView.getHeadlineView()).setText(ad.getHeadline());

                localNativeAdView.getMediaView().setMediaContent(ad.getMediaContent());

                // Optional assets that are null are hidden: INVISIBLE keeps their space in the
                // layout, while the icon uses GONE and frees it.
                if (ad.getBody() == null) {
                    localNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    localNativeAdView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) localNativeAdView.getBodyView()).setText(ad.getBody());
                }

                if (ad.getCallToAction() == null) {
                    localNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    localNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) localNativeAdView.getCallToActionView()).setText(ad.getCallToAction());
                }

                if (ad.getIcon() == null) {
                    localNativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) localNativeAdView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                    localNativeAdView.getIconView().setVisibility(View.VISIBLE);
                }

                if (ad.getPrice() == null) {
                    localNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    localNativeAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) localNativeAdView.getPriceView()).setText(ad.getPrice());
                }

                if (ad.getStore() == null) {
                    localNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    localNativeAdView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) localNativeAdView.getStoreView()).setText(ad.getStore());
                }

                if (ad.getStarRating() == null) {
                    localNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) localNativeAdView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                    localNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (ad.getAdvertiser() == null) {
                    localNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) localNativeAdView.getAdvertiserView()).setText(ad.getAdvertiser());
                    localNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                localNativeAdView.setNativeAd(ad);

                VideoController vc = ad.getMediaContent().getVideoController();
                // A no-op lifecycle callback is set only when the media has video.
                if (vc.hasVideoContent()) {
                    vc.setVideoLifecycleCallbacks(new NoOpAdCallback());
                }


                // Any earlier ad view is removed so the placeholder holds one at a time.
                frameLayout.removeAllViews();
                frameLayout.addView(localNativeAdView);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        adLoaderBuilder.withAdListener(new AdLoadFailureListener());
        AdLoader localAdLoader = adLoaderBuilder.build();
        localAdLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Scans one file into the media store: the constructor connects, onMediaScannerConnected
     * requests the scan with a null MIME type, leaving the type to the scanner, and
     * onScanCompleted disconnects. Callers only construct it; no further call is needed.
     */
    public final static class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        private final String scannedPath;
        private final MediaScannerConnection scannerConnection;

        public MediaScanner(Context context, File file) {
            this.scannedPath=file.getAbsolutePath();
            this.scannerConnection = new MediaScannerConnection(context, this);
            this.scannerConnection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            this.scannerConnection.scanFile(this.scannedPath, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            this.scannerConnection.disconnect();
        }
    }

    /**
     * Either value of the "software encoder" preference, read from the
     * package-name-plus-_preferences file, leads to the same test: appData.initialized true builds
     * the audio track first, otherwise only the overlay runs.
     */
    public final void startEncoding() throws IOException {
        String software_encoder = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE)
                .getString("software encoder", "");

        if (software_encoder.equals("hardware_encoder")) {
            if (appData.initialized) {
                buildAudioTrack();
            } else {
                renderVideo();
            }
        } else {
            if (appData.initialized) {
                buildAudioTrack();
            } else {
                renderVideo();
            }
        }


    }

    /* ========================= __BACK PRESS OVERRIDE FUNC:__ =========================*/

    @Override
    public final void onBackPressed() {
        // Back only shows a message and does not call super, so the user cannot leave this screen
        // with Back while the export runs.
        Toast.makeText(this, "" + getResources().getString(R.string.video_craetion_msg_back), Toast.LENGTH_LONG).show();
    }

    /* ========================= __CREATE FUNC:__ =========================*/

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);

        try {
            RelativeLayout relAds = this.findViewById(R.id.relAds);
            // With no network the ad area's height is set to 0 and no ad is requested; any
            // exception in this block is rethrown unchecked.
            boolean isActiveNetwork = GlobalAppData.isNetworkAvailable(getApplicationContext());
            if (isActiveNetwork) {
                MobileAds.initialize(this, new AdsInitListener());
                this.loadNativeAd();
            } else {
                relAds.getLayoutParams().height = 0;
            }

        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }


        loaderView = (LottieAnimationView) this.findViewById(R.id.download_loader_view);
        loaderView.setAnimation(R.raw.video_progress);
        loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loaderView.setVisibility(View.VISIBLE);
        // start the loader animation
        loaderView.playAnimation();
        loaderView.setRepeatCount(LottieDrawable.INFINITE);

        // Shared app state whose initialized flag and mediaInfo choose and feed the audio path.
        appData = GlobalAppData.instance;
        // The player opened after this export goes back to the main screen.
        appData.backPressFalseMode = false;

        // These extras must be present, since getExtras() returns null otherwise; "videoPath" is
        // overwritten by either encoding path before use.
        sourceVideoPath = getIntent().getExtras().getString("currentVideoPath");
        outputVideoPath = getIntent().getExtras().getString("videoPath");
        totalSeconds = getIntent().getExtras().getFloat("toatalSecond", 10);
        TextView tv = (TextView) findViewById(R.id.txt_videopercentage);

        (this.new SaveImageTask()).execute();
    }

    /* ========================= __ON DESTROY FUNC:__ =========================*/

    @Override
    public final void onDestroy() {
        // Destroys the held native ad, then stops the animation; a failure destroying the ad is
        // rethrown, while failures stopping the animation are ignored.
        try {
            NativeAd nativeAd = this.nativeAd;
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        try {
            // stop the loader animation
            loaderView.cancelAnimation();
            loaderView = null;
        } catch (Exception ignore) {}
        super.onDestroy();
    }








}
