/*
 * Builds an editing screen that plays a background video under movable image stickers and lets the
 * user tune one sticker's look with GPU filters before export. onCreate reads the launching
 * intent, sets up an optional banner, the tick-marked filter slider, the effect buttons and a
 * four-item radial toolbar, then plays a cached copy of the video or starts a download through
 * prepareVideo. On touch-down, dispatchTouchEvent picks the topmost StickerView under the finger,
 * stores its bitmap in baseBitmap and loads it into the static gpuImageView. The six progress
 * fields then drive applyFilters, which writes the filtered bitmap back to the selected sticker.
 * onActivityResult handles results for music, a new background, a cut sticker and a gallery photo;
 * the photo is segmented with the ML kit into a cropped foreground that becomes a new sticker.
 */
package com.velsavel.video.background.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import util.ScreenUtil;

import base.BaseActivity;

import com.capricorn.RayMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.velsavel.video.background.R;
import com.zalletor.gallery.proexample.GlobalAppData;

import ba.AppStorage;
import common.ImageDecoder;
import common.PassThroughFilter;

import filter.ContrastFilter;
import filter.ExposureFilter;
import filter.FilterGroup;
import filter.HighlightShadowFilter;
import filter.SharpenFilter;
import filter.TemperatureFilter;

import java.io.File;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImageView;


import ha.MusicItem;

import sticker.BitmapUtil;
import sticker.StickerView;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import app.ui.ExportCancelListener;
import app.ui.ExportConfirmListener;
import app.ui.SliderChangeListener;
import app.ui.DownloadListener;

import app.videodownload.VideoDownloadDialog;
import app.videodownload.VideoDownloader;

import viewutil.ViewOffsetUtil;


/**
 * Receives clicks for the sticker area and the export button in onClick. All other handlers are
 * anonymous classes or listener objects that are given this activity.
 */
public class Activity_Create_Video extends BaseActivity implements View.OnClickListener {
    /**
     * displayWidth and stickerMaxSize both hold the screen width. sliderCenter is half of it,
     * sliderStep is the pixel gap between slider ticks, and thumbSize is 30 dp in pixels.
     */
    public int displayWidth, sliderCenter, sliderStep, stickerMaxSize, thumbSize;
    /**
     * System time of the last tap on a sticker body, compared against 300 ms together with
     * doubleTapPending.
     */
    public long lastTapTime;
    /**
     * Filled from the intent extras, with 1280 by 720 used when the extras are absent; a
     * background picked later overwrites both.
     */
    public int videoHeight;
    public int videoWidth;

    public ImageView export, previewPane;
    public LinearLayout photoEffect;
    public RelativeLayout rel_bottom, editorRelStickerview, rel_top, rel_slider;
    public FrameLayout adViewContainer, frameLayout2;

    public Button ivchangeexposure, ivchangecontrast, ivchangesharpen, ivchangehightlight, ivchangehightShadow, ivchangetemperature, cancelFillter, applyFillter;

    /**
     * Holds the download dialog, which in turn keeps a reference to the running VideoDownloader.
     */
    public VideoDownloadDialog downloadDialogFragment;
    public AdView adView;
    public Dialog progressDialog;
    public AlertDialog.Builder exportDialogBuilder;
    /**
     * Player for the music picked through request 101. It is released before a replacement is
     * created and again in onDestroy.
     */
    public MediaPlayer audioPlayer;
    /**
     * Despite its name, this holds the VideoView's own MediaPlayer, handed over in onPrepared, so
     * pauseMedia can pause the video's sound.
     */
    public MediaPlayer backgroundMusicPlayer;
    /**
     * The sticker whose filters are being edited. It is null until a sticker body is touched, and
     * it is set back to null by Apply.
     */
    public StickerView selectedSticker;
    public VideoView videoView;
    public String downloadedFileName;
    public String videoPath;
    /**
     * touchedSticker is reset on every ACTION_DOWN and read on the following ACTION_UP to decide
     * whether the selection should be cleared.
     */
    public boolean doubleTapPending,touchedSticker;
    /**
     * Shared app state. Its initialized flag is cleared in onCreate and set when a music pick
     * returns, and pauseMedia only touches audioPlayer while it is set.
     */
    public GlobalAppData appData;
    public SeekBar slider;
    public String currentVideoPath;
    public Bitmap cutoutInputBitmap;
    public TextView tvEffectName, tvSlider;

    /**
     * Icons for the radial toolbar. The index of each icon is also passed to ToolbarClickListener,
     * so the order here fixes which action each item runs.
     */
    public static final int[] img=new int[]{R.drawable.add_photo_btn,
            R.drawable.add_video_bg_btn, R.drawable.add_music_btn,
            R.drawable.play_pause_btn};

    /**
     * Static path of the current photo. It is set from the intent and from gallery results, and
     * each new sticker is tagged with it.
     */
    public static String imagePath;
    public RayMenu rayMenu;
    /**
     * Request code used to tell the background-picker result apart in onActivityResult.
     */
    public final int mainActivityRequestCode=1000;

    public static Bitmap bitmap4;


    /**
     * Static so other classes can reach the same GPU view. It is reassigned on every onCreate and
     * holds the bitmap that the filters act on.
     */
    public static GPUImageView gpuImageView;

    /**
     * Selects which effect the slider edits: the buttons set values 1 to 6, while updateEffectName
     * and updateSlider also handle 7.
     */
    public int editMode = 0;

    /**
     * For exposure and temperature, 6 is the neutral middle value. applyFilters skips them at 6,
     * and the slider label shows the value minus 6.
     */
    public int exposureProgress = 6;

    /**
     * Contrast, sharpen, highlight and shadow are neutral at 0, and applyFilters adds no filter
     * for them at that value.
     */
    public int contrastProgress = 0;

    public int sharpenProgress = 0;

    public int highlightProgress = 0;

    public int shadowProgress = 0;

    public int temperatureProgress = 6;
    /**
     * Measured lazily from the preview pane's parent on the first gallery result, then reused and
     * written to the saved instance state.
     */
    public Integer maxHeight;
    public Integer maxWidth;
    /**
     * File URI of the photo picked in the pop-up gallery; it is saved in onSaveInstanceState.
     */
    public static Uri cutoutUri;
    /**
     * Segmentation analyzer, created anew for each gallery result.
     */
    public MLImageSegmentationAnalyzer analyzer;
    public final int FROM_POP_UP_GALLERY = 2040;
    /**
     * Unfiltered bitmap of the selected sticker. Cancel and switching selection restore it, and a
     * cut result rebuilds a sticker from it.
     */
    public static Bitmap baseBitmap;
    /**
     * The stickers drawn at the clip's size by ExportConfirmListener; Activity_Progress overlays it.
     */
    public static Bitmap previewBitmap;

    /**
     * Length of the video in whole seconds. The value starts at 10 and is replaced once the video
     * is prepared.
     */
    public float videoDuration = 10.0f;

    @Override
    public final void onCreate(Bundle icicile) {
        super.onCreate(icicile);
        setContentView((int) R.layout.activity_create_video);
        // The banner is built only when the network is up; otherwise the banner area is collapsed
        // to zero height. Any exception here is rethrown, so onCreate fails.
        try {
            if (GlobalAppData.isNetworkAvailable(this)) {
                this.adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                this.adView = new AdView(this);
                this.adView.setAdUnitId(getString(R.string.ads_banners));
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // The container is normally not measured yet and reports 0, so the screen width is
                // used instead. Dividing by density gives dp for the adaptive size, for example
                // 1080 px at density 2.75 gives 392 dp.
                float adWidthPixels = (float) this.adViewContainer.getWidth();
                if (adWidthPixels == 0.0f) {
                    adWidthPixels = (float) outMetrics.widthPixels;
                }
                this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density)));
                this.adView.loadAd(new AdRequest.Builder().build());
                this.adViewContainer.addView(this.adView);
            } else {
                findViewById(R.id.relBannerAds).getLayoutParams().height = 0;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Resetting initialized keeps pauseMedia from touching a music player until a new track is
        // picked.
        this.appData = GlobalAppData.instance;
        this.appData.initialized = false;
        GlobalAppData.editorFlag = false;
        // The app directory must exist before prepareVideo looks for a cached file in it and
        // before the downloader writes to it.
        File file = new File(AppStorage.getAppDirectory(this).getAbsolutePath());
        if (!file.exists()) {
            file.mkdirs();
        }
        this.displayWidth = ScreenUtil.screenWidth(this);
        this.stickerMaxSize = ScreenUtil.screenWidth(this);

        // getExtras() is dereferenced directly, so this screen expects to be started with extras.
        Intent i = getIntent();
        imagePath = i.getExtras().getString("Selected_Path");
        videoPath = i.getExtras().getString("video_medium");
        videoWidth = i.getIntExtra("video_width_medium", 1280);
        videoHeight = i.getIntExtra("video_height_medium", 720);
        int videoSize = i.getIntExtra("video_size_medium", 3476578);
        previewPane=findViewById(R.id.previewPane);

        this.photoEffect = (LinearLayout) findViewById(R.id.photoeffect);
        this.photoEffect.setVisibility(View.INVISIBLE);

        this.frameLayout2 = (FrameLayout) findViewById(R.id.frameLayout2);
        this.videoView = (VideoView) findViewById(R.id.video_view);
        this.rel_top = (RelativeLayout) findViewById(R.id.relative_top);
        this.export = (ImageView) findViewById(R.id.export);
        this.rel_bottom = (RelativeLayout) findViewById(R.id.pcpe_editor_main_btm);
        this.editorRelStickerview = (RelativeLayout) findViewById(R.id.pcpe_editor_rel_stickerview);

        // The static view is rebound to this layout's view, and it is given the cut foreground so
        // the filters have an image from the start.
        gpuImageView = (GPUImageView) findViewById(R.id.gpuview);

        if(MainActivity.foregroundBitmap !=null){
            gpuImageView.setImage(MainActivity.foregroundBitmap);
        }

        ivchangeexposure = (Button) findViewById(R.id.ivchangeexposure);
        ivchangecontrast = (Button) findViewById(R.id.ivchangecontrast);
        ivchangesharpen = (Button) findViewById(R.id.ivchangesharpen);
        ivchangetemperature = (Button) findViewById(R.id.ivchangetemperature);
        ivchangehightlight = (Button) findViewById(R.id.ivchangehighlight);
        ivchangehightShadow = (Button) findViewById(R.id.ivchangeshadow);
        cancelFillter = (Button) findViewById(R.id.cancel_Fillter);
        applyFillter = (Button) findViewById(R.id.Apply_final_filter);

        tvEffectName = (TextView) findViewById(R.id.txt_effect_name);
        tvSlider = (TextView) findViewById(R.id.tvslider);
        slider = (SeekBar) findViewById(R.id.sbslider);
        this.rel_slider = (RelativeLayout) findViewById(R.id.rlslider);

        try {
            // A failure anywhere in this block is swallowed, which leaves the slider without the
            // custom thumb or ticks.
            Bitmap thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slidersmall);
            Bitmap sliderTick = BitmapFactory.decodeResource(getResources(), R.drawable.slidersmall_black);
            this.thumbSize = ScreenUtil.dpToPx(this, 30.0f);
            this.slider.setThumb(new BitmapDrawable(getResources(), BitmapUtil.resize(thumbBitmap, this.thumbSize, this.thumbSize)));
            // Ticks are one third of the thumb size. With displayWidth 1080 and thumbSize 90, the
            // step is (1080 - 180) / 12 = 75, and tick left margins run 75, 150, up to 975, about
            // 120 px down.
            int w = this.thumbSize / 3;
            int h = this.thumbSize / 3;
            int topMargin = this.thumbSize + (this.thumbSize / 3);
            this.sliderCenter = this.displayWidth / 2;
            this.sliderStep = (this.displayWidth - (this.thumbSize * 2)) / 12;
            int leftMargin = this.thumbSize - (w / 2);
            // 13 tick marks under the slider, one per step
            for (int i2 = 0; i2 < 13; i2++) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
                params.setMargins(leftMargin, topMargin, 0, 0);
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                imageView.setImageBitmap(sliderTick);
                this.rel_slider.addView(imageView);
                leftMargin += this.sliderStep;
            }
            // The ticks were added after the slider, so the slider is raised above them to stay
            // touchable.
            this.slider.bringToFront();
            this.slider.setOnSeekBarChangeListener(new SliderChangeListener(this));

        } catch (Exception ex) { }

        // The screen opens in exposure mode with the slider on the neutral value 6.
        editMode = 1;
        updateSlider(exposureProgress);
        updateEffectName();

        ivchangeexposure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exposure button reloads the selected sticker's current bitmap into the
                // GPU view; the other buttons just switch mode.
                Bitmap myImg = selectedSticker.stickerBitmap;
                if (myImg != null) {
                    gpuImageView.setImage(myImg);
                }
                editMode = 1;
                updateSlider(exposureProgress);
                updateEffectName();
            }
        });

        ivchangecontrast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each effect button sets its mode first and then moves the slider to that
                // effect's stored progress, so switching effects keeps each value.
                editMode = 2;
                updateSlider(contrastProgress);
                updateEffectName();
            }
        });

        ivchangesharpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = 3;
                updateSlider(sharpenProgress);
                updateEffectName();
            }
        });

        ivchangehightlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = 4;
                updateSlider(highlightProgress);
                updateEffectName();
            }
        });

        ivchangehightShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = 5;
                updateSlider(shadowProgress);
                updateEffectName();
            }
        });

        ivchangetemperature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = 6;
                updateSlider(temperatureProgress);
                updateEffectName();
            }
        });

        cancelFillter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Cancel puts the unfiltered baseBitmap back on the selected sticker. Exceptions
                    // are ignored.
                    if ((baseBitmap != null) && (selectedSticker != null)) {
                        // Restoring the bitmap undoes the filtered look, and deselectSticker then
                        // hides the effect panel.
                        selectedSticker.setDisplayBitmap(baseBitmap);
                        deselectSticker();
                    }
                } catch (Exception e) {
                }
            }
        });

        applyFillter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Apply keeps the filtered display bitmap. Clearing selectedSticker means a
                    // later cancel or new selection no longer restores baseBitmap onto it.
                    selectedSticker = null;
                    deselectSticker();
                } catch (Exception ex) { }
            }
        });

        // Both views route to onClick below: the sticker background clears the selection and
        // export asks for confirmation.
        this.editorRelStickerview.setOnClickListener(this);
        this.export.setOnClickListener(this);

        // The static name is set here because prepareVideo builds the cache path from
        // downloadedFileName, and the downloader is given the same name.
        VideoDownloader.fileName = i.getExtras().getString("File_Name");
        downloadedFileName = VideoDownloader.fileName;

        if (!AppStorage.getAppDirectory(Activity_Create_Video.this).exists()) {
            AppStorage.getAppDirectory(Activity_Create_Video.this).mkdirs();
        }

        // The video is prepared before stickers are added. When no cached file exists, this shows
        // the download dialog.
        prepareVideo(videoPath);

        // The cut foreground from MainActivity becomes the first sticker, scaled by addSticker.
        if (MainActivity.foregroundBitmap != null) {
            addSticker(MainActivity.foregroundBitmap);
        }


        rayMenu = (RayMenu) findViewById(R.id.ray_menu);
        // Each toolbar item gets its index, which matches its icon position in img.
        for (int j = 0; j < 4; j++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(img[j]);
            ToolbarClickListener listener = new ToolbarClickListener(Activity_Create_Video.this, j);
            rayMenu.addItem(imageView, listener);
        }
        // With every progress at its neutral value, this installs the pass-through filter. No
        // sticker is selected yet, so none is changed.
        applyFilters();

    }

    @Override
    public void onClick(View view) {
        // Export first clears sticker focus and the effect panel, then opens a confirm dialog
        // whose Yes button hands off to ExportConfirmListener.
        switch (view.getId()) {
            case R.id.pcpe_editor_rel_stickerview:
                deselectSticker();
                return;
            case R.id.export:
                deselectSticker();
                exportDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogDanger);
                exportDialogBuilder.setMessage((CharSequence) "Are you sure want to export video?");
                exportDialogBuilder.setCancelable(true);
                exportDialogBuilder.setPositiveButton(
                        "Yes",
                        new ExportConfirmListener(this));

                exportDialogBuilder.setNegativeButton(
                        "No",
                        new ExportCancelListener());

                AlertDialog alert = exportDialogBuilder.create();
                alert.show();
                return;
            default:
                return;
        }
    }

    /**
     * The cache file name comes from downloadedFileName, not from pathToLoad. pathToLoad is only
     * used when a download is needed.
     */
    public final void prepareVideo(String pathToLoad) {
        boolean videoDownloaded = false;
        // First checks if the video is downloaded before
        try {
            File checkFile = new File(AppStorage.getAppDirectory(Activity_Create_Video.this).getAbsolutePath() + "/" + downloadedFileName);
            // If loadVideo throws IllegalStateException, a toast is shown and videoDownloaded
            // stays false, so the download path below still runs. Other exceptions from the check
            // are swallowed the same way.
            if (checkFile.exists()) {
                try {
                    loadVideo(checkFile.getAbsolutePath());
                    videoDownloaded = true;
                } catch (IllegalStateException e) {
                    Toast.makeText(Activity_Create_Video.this, "something went wrong", Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception ex) { }
        if (!videoDownloaded) {
            try {
                // The dialog and the downloader reference each other. The downloader's result is
                // handled by DownloadListener.
                downloadDialogFragment = new VideoDownloadDialog();
                // The dialog cannot be cancelled, so it stays up until the download listener
                // dismisses it. An IllegalStateException from showing it is swallowed.
                downloadDialogFragment.show(getSupportFragmentManager(), "video_download_process_from_video_picker");
                VideoDownloader videoThread = new VideoDownloader(this, pathToLoad);
                videoThread.initialize();
                downloadDialogFragment.downloader = videoThread;
                downloadDialogFragment.setCancelable(false);
                videoThread.listener = new DownloadListener(this, videoThread);
            } catch (IllegalStateException e) {
            }
        }
    }

    /**
     * Shows the video area on black and starts playback once the VideoView has prepared the file.
     */
    public final void loadVideo(String videoPath) {
        this.currentVideoPath = videoPath;
        if (this.videoView != null) {
            this.videoView.setOnPreparedListener(null);
        }
        this.frameLayout2.setBackgroundColor(Color.BLACK);
        this.videoView.setVisibility(View.VISIBLE);
        this.frameLayout2.setBackgroundColor(Color.BLACK);

        this.currentVideoPath = videoPath;
        this.videoView.setVideoPath(videoPath);

        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // The duration in milliseconds is divided as an int before the float cast, so 12
                // 500 ms becomes 12.0.
                Activity_Create_Video.this.videoDuration = (float) (player.getDuration() / 1000);
                // The prepared player is kept so pauseMedia can pause it. It is started and set to
                // loop, so the background repeats.
                backgroundMusicPlayer = player;
                player.start();
                player.setLooping(true);
            }
        });
    }

    /**
     * Marks every StickerView in rel_bottom as not focusable, which dispatchTouchEvent treats as
     * not selected. The effect panel is hidden only if at least one sticker exists.
     */
    public final void deselectSticker() {
        for (int i = 0; i < this.rel_bottom.getChildCount(); i++) {
            try {
                if (this.rel_bottom.getChildAt(i) instanceof StickerView) {
                    this.rel_bottom.getChildAt(i).setFocusable(false);
                    this.photoEffect.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                Log.i("Photos focus", e.getMessage());
            }
        }
        Log.e("Sticker Focus", "Sticker Focus");
    }

    /**
     * Pauses whatever is currently playing. The music player is checked only after a track has
     * been picked, which is tracked by appData.initialized.
     */
    public final void pauseMedia() {
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.pause();
        }
        if (this.backgroundMusicPlayer != null && this.backgroundMusicPlayer.isPlaying()) {
            this.backgroundMusicPlayer.pause();
        }
        if (this.appData.initialized && this.audioPlayer != null && this.audioPlayer.isPlaying()) {
            this.audioPlayer.pause();
        }
    }

    /**
     * Sets the effect label from editMode; any other value leaves the label as it was. Resource
     * and out-of-memory errors are swallowed.
     */
    public final void updateEffectName() {
        try {
            if (editMode == 1) {
                tvEffectName.setText(getResources().getString(R.string.editexposure));
            } else if (editMode == 2) {
                tvEffectName.setText(getResources().getString(R.string.editcontrast));
            } else if (editMode == 3) {
                tvEffectName.setText(getResources().getString(R.string.editsharpen));
            } else if (editMode == 4) {
                tvEffectName.setText(getResources().getString(R.string.edithightlightsave));
            } else if (editMode == 5) {
                tvEffectName.setText(getResources().getString(R.string.editshadowsave));
            } else if (editMode == 6) {
                tvEffectName.setText(getResources().getString(R.string.edittemperature));
            } else if (editMode == 7) {
                tvEffectName.setText(getResources().getString(R.string.editvignette));
            }
        } catch (Exception ex) {
        } catch (OutOfMemoryError e) { }
    }

    /**
     * Moves the slider and its label. The label shows value minus 6 for exposure and temperature,
     * so 0 to 12 reads -6 to 6; other modes show the raw value.
     */
    public final void updateSlider(int value) {
        try {
            slider.setProgress(value);
            if (editMode == 1) {
                tvSlider.setText(String.valueOf(value - 6));
            } else if (editMode == 2) {
                tvSlider.setText(String.valueOf(value));
            } else if (editMode == 3) {
                tvSlider.setText(String.valueOf(value));
            } else if (editMode == 4) {
                tvSlider.setText(String.valueOf(value));
            } else if (editMode == 5) {
                tvSlider.setText(String.valueOf(value));
            } else if (editMode == 6) {
                tvSlider.setText(String.valueOf(value - 6));
            } else if (editMode == 7) {
                tvSlider.setText(String.valueOf(value));
            }

            // Keep the value label above the slider thumb
            RelativeLayout.LayoutParams tvSliderLayout = (RelativeLayout.LayoutParams) tvSlider.getLayoutParams();
            // The label's left edge is sliderCenter - thumbSize + (value - 6) * sliderStep for
            // every mode. With 1080/90/75 this gives 450 at 6, 0 at 0 and 900 at 12, so a contrast
            // of 0 puts the label at the far left.
            int leftMargin = sliderCenter - thumbSize;
            tvSliderLayout.setMargins(leftMargin + ((value - 6) * sliderStep), ScreenUtil.dpToPx(this, 5.0f), 0, 0);

            tvSlider.setLayoutParams(tvSliderLayout);
        } catch (Exception ex) {
        }
    }

    /**
     * Builds one FilterGroup from every setting that is off neutral, in a fixed order: exposure,
     * contrast, sharpen, highlight/shadow, then temperature. It renders the result and copies the
     * filtered bitmap to the selected sticker; any exception leaves things unchanged.
     */
    public final void applyFilters() {

        try {
            Boolean filterAdjusted = false;
            FilterGroup filters = new FilterGroup();

            if (exposureProgress != 6) {
                filterAdjusted = true;
                // This works out to 1 - (progress - 6) * 0.1, so a higher progress gives a lower
                // value: 8 gives 0.8 and 4 gives 1.2. The value is stored on the field and also
                // pushed to the shader uniform.
                float exposureFinal = 2.0f - ((exposureProgress - 6) * 0.1f + 1.0f);
                ExposureFilter filter2 = new ExposureFilter();
                filter2.exposure = exposureFinal;

                filter2.setFloat(filter2.exposureLocation, (float) exposureFinal);
                filters.addFilter(filter2);

            }
            if (contrastProgress != 0) {
                filterAdjusted = true;
                // Contrast grows by 0.1 per step from 1.0, so progress 3 gives 1.3.
                float contrast = contrastProgress * 0.1f + 1.0f;

                ContrastFilter filter2 = new ContrastFilter();
                filter2.contrast = contrast;

                filter2.setFloat(filter2.contrastLocation, (float) contrast);
                filters.addFilter(filter2);

            }
            if (sharpenProgress != 0) {
                filterAdjusted = true;
                // Sharpness is progress times 0.1, so 5 gives 0.5.
                float sharpness = sharpenProgress * 0.1f;

                SharpenFilter filter2 = new SharpenFilter();
                filter2.sharpness = sharpness;

                filter2.setFloat(filter2.sharpnessLocation, (float) sharpness);
                filters.addFilter(filter2);

            }
            // Highlight and shadow share one filter. If either slider is off zero, both are set,
            // and the other stays at its neutral value (highlight 1.0, shadow 0).
            if (highlightProgress != 0 || shadowProgress != 0) {
                filterAdjusted = true;
                // Each step moves highlight down by 0.08 and shadow up by 0.08, so progress 5
                // gives highlight 0.6 or shadow 0.4.
                float highlight = 1.0f - highlightProgress * 0.08f;
                float shadow = shadowProgress * 0.08f;

                HighlightShadowFilter filter2 = new HighlightShadowFilter();
                filter2.highlights = highlight;

                filter2.setFloat(filter2.highlightLocation, (float) highlight);
                filter2.shadows = shadow;

                filter2.setFloat(filter2.shadowLocation, (float) shadow);

                filters.addFilter(filter2);

            }

            if (temperatureProgress != 6) {

                filterAdjusted = true;
                float temperature;
                // Steps below neutral are 200 each and steps above are 400 each, around 5000:
                // progress 3 gives 4400 and progress 9 gives 6200.
                if (temperatureProgress < 6) {
                    temperature = (temperatureProgress - 6) * 200 + 5000.0f;
                } else {
                    temperature = (temperatureProgress - 6) * 400 + 5000.0f;
                }
                TemperatureFilter filter2 = new TemperatureFilter();
                filter2.setTemperature(temperature);
                filters.addFilter(filter2);
            }

            // When nothing differs from neutral, a pass-through filter replaces any earlier group,
            // so the image renders unfiltered.
            if (!filterAdjusted) {
                PassThroughFilter filter = new PassThroughFilter();
                gpuImageView.setFilter(filter);
                gpuImageView.requestRender();
                if (selectedSticker != null) {
                    // The filtered bitmap becomes what the sticker displays, while baseBitmap
                    // keeps the unfiltered source for Cancel.
                    selectedSticker.setDisplayBitmap(gpuImageView.getGPUImage().getBitmapWithFilterApplied());
                }
            } else {
                gpuImageView.setFilter(filters);
                gpuImageView.requestRender();
                if (selectedSticker != null) {
                    selectedSticker.setDisplayBitmap(gpuImageView.getGPUImage().getBitmapWithFilterApplied());
                }
            }
        } catch (Exception ex) { }

    }


    /**
     * Adds a StickerView as the last, and so topmost, child of rel_bottom, spanning the rows of
     * rel_recyclerView, and gives it the scaled bitmap.
     */
    public final void addSticker(Bitmap bmpSticker) {
        StickerView stickerV = new StickerView(this);
        Bitmap tempSticker;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rel_recyclerView);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.rel_recyclerView);
        this.rel_bottom.addView(stickerV, layoutParams);
        // The longer side is scaled to half of stickerMaxSize while keeping the aspect ratio with
        // integer math. On a 1080 screen, 800x600 becomes 540x405 and 600x800 becomes 405x540.
        if (bmpSticker.getWidth() >= bmpSticker.getHeight()) {
            tempSticker = BitmapUtil.resize(bmpSticker, stickerMaxSize / 2, (bmpSticker.getHeight() * (stickerMaxSize / 2)) / bmpSticker.getWidth());
        } else {
            tempSticker = BitmapUtil.resize(bmpSticker, (bmpSticker.getWidth() * (stickerMaxSize / 2)) / bmpSticker.getHeight(), stickerMaxSize / 2);
        }
        stickerV.setStickerBitmap(tempSticker);
        // The tag records which photo path the sticker came from.
        stickerV.setTag(imagePath);
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Touch is converted into rel_bottom coordinates and tested from the topmost child down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchedSticker = false;
            // Screen coordinates are shifted by rel_bottom's offsets so they can be compared with
            // the stickers' own regions.
            int x = ((int) event.getX()) - ViewOffsetUtil.getLeftOffset(this.rel_bottom);
            int y = ((int) event.getY()) - ViewOffsetUtil.getTopOffset(this.rel_bottom);
            for (int i = this.rel_bottom.getChildCount() - 1; i >= 0; i--) {
                try {
                    if (this.rel_bottom.getChildAt(i) instanceof StickerView) {
                        StickerView childSticker = (StickerView) this.rel_bottom.getChildAt(i);
                        // The delete, flip, edit and rotate handles only count on the focused
                        // (selected) sticker. The body test below accepts any sticker.
                        if (childSticker.isInDeleteRegion((float) x, (float) y) && childSticker.isFocusable()) {
                            this.touchedSticker = true;
                            break;
                        } else if (childSticker.isInFlipRegion((float) x, (float) y) && childSticker.isFocusable()) {
                            this.touchedSticker = true;
                            break;
                        } else if (childSticker.isInEditRegion((float) x, (float) y) && childSticker.isFocusable()) {
                            this.touchedSticker = true;
                            // An empty text means an image sticker, so only text stickers enter
                            // edit mode.
                            if (!childSticker.getText().equals("")) {
                                childSticker.setEdit(true);
                            }
                            break;
                        } else if (childSticker.isInRotateRegion((float) x, (float) y) && childSticker.isFocusable()) {
                            this.touchedSticker = true;
                            break;
                        } else if (childSticker.getContentRect().contains((float) x, (float) y)) {
                            this.touchedSticker = true;
                            // A body touch on an unselected sticker makes it the selection. Its
                            // bitmap becomes the new baseBitmap and the GPU view's source, and the
                            // effect panel is shown.
                            if (!childSticker.isFocusable()) {
                                deselectSticker();
                                // baseBitmap still belongs to the previous selection; this returns
                                // its unfiltered look before switching.
                                if ((baseBitmap != null) && (selectedSticker != null)) {
                                    selectedSticker.setDisplayBitmap(baseBitmap);
                                    deselectSticker();
                                }
                                this.selectedSticker = childSticker;
                                // The edit listener is attached only when a sticker becomes
                                // selected.
                                this.selectedSticker.setCallBackListner(new StickerEditListener(this));
                                if (selectedSticker.stickerBitmap != null) {
                                    baseBitmap  = selectedSticker.stickerBitmap;
                                    gpuImageView.setImage(baseBitmap);
                                }
                                childSticker.setFocusable(true);
                                this.photoEffect.setVisibility(View.VISIBLE);
                                childSticker.bringToFront();
                            }
                            // Second tap within 300 ms counts as a double tap
                            if (!this.doubleTapPending || System.currentTimeMillis() - this.lastTapTime > 300) {
                                this.doubleTapPending = true;
                                this.lastTapTime = System.currentTimeMillis();
                            } else {
                                this.doubleTapPending = false;
                                if (!childSticker.getText().equals("")) {
                                    childSticker.setEdit(true);
                                }
                            }
                            // The top sticker under the finger takes the touch.
                            break;
                        }
                    }
                } catch (Exception e) {
                    Log.i("Photos to Collage", e.getMessage());
                }
            }
        }
        // Releasing over the video area without touching a sticker clears the selection
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The region runs from the left edge to the video's right plus rel_top's right.
            // Vertically it spans the video offset by rel_top, extended 200 px downward.
            Rect videoRect = new Rect(0, this.videoView.getTop() + this.rel_top.getTop(), this.videoView.getRight() + this.rel_top.getRight(), this.videoView.getBottom() + this.rel_top.getBottom() + 200);
            if (!this.touchedSticker && videoRect.contains((int) event.getX(), (int) event.getY())) {
                deselectSticker();
            }

        }
        try {
            // Every event still goes to the normal dispatch. An exception there reports the event
            // as unhandled.
            return super.dispatchTouchEvent(event);
        } catch (Exception e2) {
            return false;
        }
    }

        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            // A cancelled result ends handling for every request code.
            if (resultCode == RESULT_CANCELED) {
                return;
            }

            if (requestCode == 101) {
                if (resultCode == RESULT_OK) {
                    // Setting initialized lets pauseMedia manage the new player.
                    this.appData.initialized = true;
                    MusicItem sound = this.appData.mediaInfo;
                    if (sound != null) {
                        // The earlier pick's player is let go; a track that can't be opened gives none.
                        if (this.audioPlayer != null) {
                            this.audioPlayer.release();
                        }
                        this.audioPlayer = MediaPlayer.create(this, Uri.parse(sound.path));
                        if (this.audioPlayer == null) {
                            return;
                        }
                        // The new player is set to loop but not started here. Exceptions from
                        // prepare are printed and the player is kept.
                        this.audioPlayer.setLooping(true);
                        try {
                            this.audioPlayer.prepare();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Returning here means a music result never reaches the later request-code
                    // checks.
                    return;
                }
            }

            // activity selection with video medium

            if (requestCode == mainActivityRequestCode) {
                if (resultCode == RESULT_OK && data != null) {
                    // The toolbar sets pickingBackground to true before opening MainActivity; a
                    // result clears it.
                    GlobalAppData.pickingBackground = false;
                    videoPath = data.getExtras().getString("video_medium");
                    videoWidth = data.getIntExtra("video_width_medium", 1280);
                    videoHeight = data.getIntExtra("video_height_medium", 720);
                    int videoSize = data.getIntExtra("video_size_medium", 3476578);
                    downloadedFileName = data.getExtras().getString("File_Name");
                    VideoDownloader.fileName = downloadedFileName;

                    if (!AppStorage.getAppDirectory(Activity_Create_Video.this).exists()) {
                        AppStorage.getAppDirectory(Activity_Create_Video.this).mkdirs();
                    }
                    prepareVideo(videoPath);

                }
            }

            // Result from CutCutActivity. The selected sticker is removed from its parent and
            // replaced by a new one built from baseBitmap.
            if (requestCode == 2020) {
                if (resultCode == RESULT_OK && data != null) {

                    if (selectedSticker != null) {
                        selectedSticker.setVisibility(View.GONE);
                        ViewGroup viewParent = (ViewGroup) selectedSticker.getParent();
                        // The old sticker view is removed from whatever parent holds it before a
                        // new one is added from baseBitmap.
                        viewParent.removeView(selectedSticker);
                    }
                    if (null != baseBitmap) {
                        addSticker(baseBitmap);
                        if (null != gpuImageView) {
                            // The GPU view is reseeded so later filters act on the new sticker's
                            // image.
                            gpuImageView.setImage(baseBitmap);
                        }
                    }
                }
            }

            if (requestCode == FROM_POP_UP_GALLERY) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The progress dialog cannot be dismissed by the user. It is closed on
                        // success, on failure, or when no bitmap could be decoded.
                        progressDialog = new Dialog(Activity_Create_Video.this, R.style.AlertDialogDanger);
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setContentView(R.layout.cutcut_progressview);
                        progressDialog.show();
                        imagePath = data.getStringExtra("imgUrl");
                        cutoutUri = Uri.fromFile(new File(imagePath));
                        if (cutoutUri != null) {
                            // The sizes are measured only once, so later picks reuse the first
                            // layout size.
                            if (this.maxWidth == null) {
                                this.maxWidth = ((View) this.previewPane.getParent()).getWidth();
                            }
                            if (this.maxHeight == null) {
                                this.maxHeight = ((View) this.previewPane.getParent()).getHeight();
                            }

                            Log.i("Activity_Create_Video", "height " + this.maxHeight + ", width " + this.maxWidth);
                            Pair<Integer, Integer> targetedSize = new Pair<Integer, Integer>(this.maxWidth, this.maxHeight);
                            // The decode target is twice the pane size; for example, a 500x800
                            // pane asks for up to 1000x1600.
                            cutoutInputBitmap = ImageDecoder.decodeScaled(this, cutoutUri, targetedSize.first * 2, targetedSize.second * 2);
                            if (cutoutInputBitmap != null)
                                Log.i("Activity_Create_Video", "width " + cutoutInputBitmap.getWidth() + ", height " + cutoutInputBitmap.getHeight());
                            previewPane.setImageBitmap(cutoutInputBitmap);
                        }
                        // The analyzer is configured with type 0 and exact mode, and a new one is
                        // built for each pick.
                        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                                .setAnalyzerType(0)
                                .setExact(true)
                                .create();

                        this.analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
                        // check null
                        boolean chk = cutoutInputBitmap == null ? false : true;
                        if (chk) {
                            MLFrame mlFrame = new MLFrame.Creator()
                                    .setBitmap(cutoutInputBitmap)
                                    .create();
                            // Analysis runs asynchronously, and the result arrives later in one of
                            // the two listeners below.
                            Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(mlFrame);
                            task.addOnSuccessListener(new OnSuccessListener() {
                                @Override
                                public final void onSuccess(Object result) {
                                    MLImageSegmentation image = (MLImageSegmentation) result;
                                    if (image != null) {
                                        Bitmap src = image.getForeground();
                                        // The full foreground is stored first and then replaced by
                                        // its cropped version below.
                                        MainActivity.foregroundBitmap = src;

                                        // Crop the foreground to the bounding box of its non-transparent pixels
                                        int w=src.getWidth();
                                        int h=src.getHeight();
                                        int minX=w;
                                        int minY=h;
                                        int maxX=0;
                                        int maxY=0;
                                        // Every pixel is read with getPixel, so the cost grows
                                        // with width times height. Any ARGB value other than 0
                                        // counts as visible, including alpha 0 with colour bits
                                        // set.
                                        for(int x=0;x<src.getWidth();x++){
                                            for(int y=0;y<src.getHeight();y++){
                                                int color=src.getPixel(x,y);
                                                if(color!=Color.TRANSPARENT){
                                                    if(minY>y){
                                                        minY=y;
                                                    }
                                                    if(maxY<y){
                                                        maxY=y;
                                                    }
                                                    if(minX>x){
                                                        minX=x;
                                                    }
                                                    if(maxX<x){
                                                        maxX=x;
                                                    }

                                                }
                                            }
                                        }
                                        // With visible pixels spanning x 10 to 59 and y 5 to 24,
                                        // the crop is 50 by 20 starting at (10, 5). With none,
                                        // minX stays w and maxX stays 0, giving W = 1 - w.
                                        int W=maxX-minX+1;
                                        int Y=maxY-minY+1;
                                        // With no visible pixel, W and Y are not positive and the
                                        // full foreground is kept.
                                        MainActivity.foregroundBitmap = W > 0 && Y > 0
                                                ? Bitmap.createBitmap(src, minX, minY, W, Y) : src;

                                        if (null != progressDialog) {
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                        if (null != MainActivity.foregroundBitmap) {
                                            // The cropped foreground becomes a new topmost
                                            // sticker.
                                            addSticker(MainActivity.foregroundBitmap);
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                                        }


                                    } else {
                                        Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                            task.addOnFailureListener(new OnFailureListener() {
                                @Override
                                public final void onFailure() {
                                    if (null != progressDialog && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // No bitmap could be decoded, so the dialog is closed and the user is
                            // asked to pick a picture.
                            if (null != progressDialog && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        }

        @Override
        public final void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // The max sizes are Integer fields, and each is written only when set, because
            // unboxing null for putInt would throw.
            outState.putParcelable("KEY_CUTCUT_URI", cutoutUri);
            if (this.maxWidth != null) {
                outState.putInt("KEY_CUTCUT_MAX_WIDTH", this.maxWidth);
            }
            if (this.maxHeight != null) {
                outState.putInt("KEY_CUTCUT_MAX_HEIGHT", this.maxHeight);
            }
        }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Restarts the picked music when the activity comes back; the video is not touched here.
        if (this.audioPlayer != null && !this.audioPlayer.isPlaying()) {
            this.audioPlayer.start();
        }
    }

    @Override
    public final void onPause() {
        try {
            // The banner is paused before the activity pauses and resumed after it resumes.
            // Failures are ignored.
            if (this.adView != null) {
                this.adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (this.adView != null) {
                this.adView.resume();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // Only the ad and audioPlayer are released here. backgroundMusicPlayer is the
            // VideoView's player and is not released by this code.
            if (this.adView != null) {
                this.adView.destroy();
            }
        } catch (Exception e) {
        }
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
        }
        super.onDestroy();
    }

}
