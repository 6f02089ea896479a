/*
 * Runs the portrait editor, where cut-out photos sit as stickers over a looping background video
 * and can be colour-adjusted and set to music before export. onCreate reads the video and photo
 * from the intent, sizes the video frame, builds the filter slider and plays the cached or
 * downloaded video. Touches in dispatchTouchEvent select a sticker and load its bitmap into the
 * GPUImageView held in Activity_Create_Video's static field. The mode buttons and slider then
 * change per-mode progress values, which applyFilters turns into a filter chain. Menu actions come
 * back through onActivityResult, which adds segmented photos, swaps in re-cut stickers, loads new
 * videos or starts music.
 */
package com.velsavel.video.background.activity;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import androidx.appcompat.widget.AppCompatImageView;

import viewutil.ViewOffsetUtil;

import sticker.BitmapUtil;
import sticker.StickerView;

import filter.ContrastFilter;
import filter.ExposureFilter;
import filter.FilterGroup;
import filter.HighlightShadowFilter;
import filter.SharpenFilter;
import filter.TemperatureFilter;

import ba.AppStorage;
import common.ImageDecoder;
import common.PassThroughFilter;

import app.ui.DownloadListener;
import app.ui.ExportCancelListener;
import app.ui.ExportConfirmListener;
import app.ui.SliderChangeListener;

import app.videodownload.VideoDownloadDialog;
import app.videodownload.VideoDownloader;

import com.capricorn.RayMenu;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.velsavel.video.background.R;
import com.zalletor.gallery.proexample.GlobalAppData;

import base.BaseActivity;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.io.File;
import java.io.IOException;


public class Activity_Create_Video_Portrait extends BaseActivity implements View.OnClickListener {

    /**
     * Created again for each photo-pick result and used to separate the foreground of the chosen
     * photo.
     */
    public MLImageSegmentationAnalyzer analyzer;

    /**
     * Static so the cut-out flows in other classes can share them; selectedImagePath also becomes
     * each new sticker's tag, and cutoutUri is written out in onSaveInstanceState.
     */
    public static Uri cutoutUri;
    public static String selectedImagePath;
    public FrameLayout videoFrame;
    public ImageView previewImage;
    /**
     * Source video size, defaulting to 1280 by 720 when the extras lack it; onCreate uses it to
     * give the video frame the video's aspect ratio.
     */
    public int videoWidth, videoHeight;
    public Button exposureButton;
    public Button contrastButton;
    public Button sharpenButton;
    public Button temperatureButton;
    public Button highlightButton;
    public Button shadowButton;
    public Button cancelFilterButton;
    public Button applyFilterButton;
    public TextView effectNameText;
    public RelativeLayout sliderLayout;
    public TextView sliderValueText;
    public SeekBar sliderBar;
    /**
     * Slider geometry in pixels: thumbSize is the 30dp thumb, sliderSize is half the screen width
     * and eachSlideRecSize is the gap between neighbouring tick marks.
     */
    public int screenWidth;
    public int thumbSize;
    public int sliderSize;
    public int eachSlideRecSize;
    /**
     * Which adjustment the slider edits: 1 exposure, 2 contrast, 3 sharpen, 4 highlights, 5
     * shadows, 6 temperature, with 7 having a vignette label.
     */
    public int editMode = 0;
    /**
     * Slider steps per adjustment; exposure and temperature are neutral at 6, the centre tick, and
     * the others at 0, and applyFilters adds no filter for a neutral value.
     */
    public int exposureProgress = 6;
    public int contrastProgress = 0;
    public int sharpenProgress = 0;
    public int highlightProgress = 0;
    public int shadowProgress = 0;
    public int temperatureProgress = 6;

    public Dialog progressDialog;

    /**
     * Request code PhotoPickAction starts with; its result is segmented into a new sticker.
     */
    public final int cutoutRequestCode = 2040;
    /**
     * Length in seconds, replaced by the real duration once the video is prepared.
     */
    public float videoDuration = 10.0f;
    public long lastclick;
    public GlobalAppData appData;
    /**
     * Background music, created after a music pick; pausing and playing it are gated on
     * appData.initialized.
     */
    public MediaPlayer musicPlayer;

    public RelativeLayout editorBottomLayout;
    public RelativeLayout stickerViewLayout;
    public RayMenu rayMenu;
    /**
     * Set to the screen width; new stickers are fitted inside a square half this size.
     */
    public int stickerSize;
    /**
     * The sticker being adjusted; filter results and cancel are written to its display bitmap.
     */
    public StickerView selectedSticker;
    /**
     * Order matters: RayMenuItemClick receives the array index, so 0 is add photo, 1 add music and
     * 2 play.
     */
    public static final int[] MENU_ICONS = {
            R.drawable.add_photo_btn,
            com.velsavel.video.background.R.drawable.add_music_btn,
            R.drawable.play_pause_btn,
    };
    /**
     * Fits the bitmap into a square of half stickerSize, keeping its aspect ratio with integer
     * math that multiplies before dividing. With a 1080 pixel screen the box is 540, so 800 by 600
     * becomes 540 by 405 and 600 by 800 becomes 405 by 540.
     */
    public final void addStickerView(Bitmap cutcutBitmap) {
        final StickerView stickerView = new StickerView(this);
        // The sticker spans the height of rel_recyclerView.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rel_recyclerView);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.rel_recyclerView);
        // Added as the last child, so it draws on top and is the first one hit-tested in
        // dispatchTouchEvent.
        editorBottomLayout.addView(stickerView, layoutParams);
        Bitmap bitmap;
        if (cutcutBitmap.getWidth() >= cutcutBitmap.getHeight()) {
            bitmap = BitmapUtil.resize(cutcutBitmap, this.stickerSize / 2, (this.stickerSize / 2) * cutcutBitmap.getHeight() / cutcutBitmap.getWidth());

        } else {
            bitmap = BitmapUtil.resize(cutcutBitmap, (this.stickerSize / 2) * cutcutBitmap.getWidth() / cutcutBitmap.getHeight(), this.stickerSize / 2);
        }
        stickerView.setStickerBitmap(bitmap);
        // The tag keeps the source image path so CutoutLaunchAction can reopen this sticker in the
        // cut-out editor.
        stickerView.setTag( selectedImagePath );
    }

    /**
     * Set on ACTION_DOWN when the touch hits a sticker, then read on ACTION_UP to decide whether a
     * tap on the video area clears the selection.
     */
    public boolean stickerTouched = false;

    /**
     * updating the photo
     */
    public final void applyFilters() {
        // The whole filter chain is rebuilt from the stored progress values on each call, so
        // filters never stack from earlier calls. If no value differs from neutral, a pass-through
        // filter shows the plain image. The result is copied to the selected sticker's display
        // bitmap, so the GPU view must hold that sticker's bitmap, which dispatchTouchEvent loads
        // on selection. Any exception is swallowed.
        try {
            Boolean tempEditBoolean = false;
            FilterGroup group = new FilterGroup();
            if (exposureProgress != 6) {
                tempEditBoolean = true;
                // Exposure is mirrored around 1.0: progress 8 gives 1.2, stored as 2.0 - 1.2 =
                // 0.8, and progress 4 gives 0.8, stored as 1.2.
                float tempExposureFactor = 1.0f + ((exposureProgress - 6) * 0.1f);
                tempExposureFactor = 2.0f - tempExposureFactor;
                ExposureFilter tempExposureFilter = new ExposureFilter();
                tempExposureFilter.exposure = tempExposureFactor;
                tempExposureFilter.setFloat(tempExposureFilter.exposureLocation, tempExposureFactor);
                group.addFilter(tempExposureFilter);
            }

            if (contrastProgress != 0) {
                tempEditBoolean = true;
                // Contrast grows by 0.1 per step from 1.0: progress 5 gives 1.5.
                float contrastValue = 1.0f + (contrastProgress * 0.1f);
                ContrastFilter tempExposureFilter = new ContrastFilter();
                tempExposureFilter.contrast = contrastValue;
                tempExposureFilter.setFloat(tempExposureFilter.contrastLocation, contrastValue);
                group.addFilter(tempExposureFilter);
            }

            if (sharpenProgress != 0) {
                tempEditBoolean = true;
                // Sharpness is 0.1 per step: progress 5 gives 0.5.
                float sharpnessValue = sharpenProgress * (0.1f);
                SharpenFilter tempExposureFilter = new SharpenFilter();
                tempExposureFilter.sharpness = sharpnessValue;
                tempExposureFilter.setFloat(tempExposureFilter.sharpnessLocation, sharpnessValue);
                group.addFilter(tempExposureFilter);
            }

            // Highlights and shadows share one filter, added when either is off zero: progress 5
            // gives highlights 1.0 - 0.4 = 0.6 and shadows 0.4, while the other value stays at 1.0
            // or 0.
            if (highlightProgress != 0 || shadowProgress != 0) {
                tempEditBoolean = true;
                float highlightFactor = 1.0f - highlightProgress * 0.08f;
                float shadowFactor = shadowProgress * 0.08f;
                HighlightShadowFilter tempExposureFilter = new HighlightShadowFilter();
                tempExposureFilter.highlights = highlightFactor;
                tempExposureFilter.setFloat(tempExposureFilter.highlightLocation, highlightFactor);
                tempExposureFilter.shadows = shadowFactor;
                tempExposureFilter.setFloat(tempExposureFilter.shadowLocation, shadowFactor);
                group.addFilter(tempExposureFilter);
            }

            if (temperatureProgress != 6) {
                tempEditBoolean = true;
                // Temperature moves from 5000 by 200 per step below the centre and 400 per step
                // above it: progress 3 gives 5000 - 600 = 4400 and progress 9 gives 5000 + 1200 =
                // 6200.
                float temperatureFactor = temperatureProgress < 6 ? 200 : 400;
                temperatureFactor *= (temperatureProgress - 6);
                temperatureFactor += 5000;
                TemperatureFilter temperatureFilter = new TemperatureFilter();
                temperatureFilter.setTemperature(temperatureFactor);
                group.addFilter(temperatureFilter);
            }

            if (tempEditBoolean) {
                Activity_Create_Video.gpuImageView.setFilter(group);
                Activity_Create_Video.gpuImageView.requestRender();
                // The filtered bitmap is read back from GPUImage so the sticker on screen shows
                // the adjusted cut-out.
                if (selectedSticker != null)
                    selectedSticker.setDisplayBitmap(Activity_Create_Video.gpuImageView.getGPUImage().getBitmapWithFilterApplied());

            } else {
                Activity_Create_Video.gpuImageView.setFilter(new PassThroughFilter());
                Activity_Create_Video.gpuImageView.requestRender();
                if (selectedSticker != null)
                    selectedSticker.setDisplayBitmap(Activity_Create_Video.gpuImageView.getGPUImage().getBitmapWithFilterApplied());

            }
        } catch (Exception e) {

        }
    }

    public MediaPlayer videoAudioPlayer;

    /**
     * Pauses the video, the video's own audio player and, once music has been picked, the music
     * track; each one is paused only while it is playing.
     */
    public final void pauseAllMedia() {

        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();

        }
        if (videoAudioPlayer != null && videoAudioPlayer.isPlaying()) {
            videoAudioPlayer.pause();

        }
        if (appData.initialized) {
            if (musicPlayer != null && musicPlayer.isPlaying()) {
                musicPlayer.pause();


            }
        }

    }

    public VideoView videoView;
    public RelativeLayout topLayout;

    /**
     * clearing the highlight from the stickerview
     */
    public final void clearStickerFocus() {
        // Focusable marks the selected sticker: dispatchTouchEvent honours a sticker's delete,
        // rotate, edit and flip regions only while it is focusable. The effect panel is hidden
        // only when at least one sticker exists, and selectedSticker is left unchanged.
        for (int i = 0; i < editorBottomLayout.getChildCount(); i++) {
            try {

                if (editorBottomLayout.getChildAt(i) instanceof StickerView) {
                    editorBottomLayout.getChildAt(i).setFocusable(false);
                    effectPanel.setVisibility(View.INVISIBLE);


                }
            } catch (Exception e) {
                Log.i("Photos focus", e.getMessage());

            }
        }

        Log.e("Sticker Focus", "Sticker Focus");
    }

    /**
     * Setup order matters: the GPU view is found before addStickerView and applyFilters use it,
     * and videoFileName is set before loadOrDownloadVideo builds the cache path from it.
     */
    @Override
    @SuppressLint("SuspiciousIndentation")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_video_portrait);
        appData = GlobalAppData.instance;

        // Resets the shared music flag so pauseAllMedia and play ignore music until a track is
        // picked on this screen.
        appData.initialized = false;
        GlobalAppData.falseValue = false;
        File etx_dir = new File(AppStorage.getAppDirectory(this).getAbsolutePath());

        if (!etx_dir.exists()) {
            etx_dir.mkdirs();

        }
        screenWidth = ScreenUtil.screenWidth(this);
        stickerSize = ScreenUtil.screenWidth(this);
        Intent intent = getIntent();
        // getExtras() is dereferenced, so the launching intent must carry extras.
        selectedImagePath = intent.getExtras().getString("Selected_Path");
        videoPath = intent.getExtras().getString("video_medium");
        videoWidth = intent.getIntExtra("video_width_medium", 1280);
        videoHeight = intent.getIntExtra("video_height_medium", 720);
        intent.getIntExtra("video_size_medium", 3476578);
        previewImage = findViewById(R.id.previewPane);

        effectPanel = findViewById(R.id.photoeffect);
        effectPanel.setVisibility(View.INVISIBLE);
        videoFrame = findViewById(R.id.frameLayout2);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The space for the video is the screen minus fixed margins of 280sdp in height and 100sdp
        // in width.
        int reqHeightVideo = (int) (displayMetrics.heightPixels - getResources().getDimension(R.dimen._280sdp));


        int reqWidthVideo = (int) (displayMetrics.widthPixels - getResources().getDimension(R.dimen._100sdp));
        // Ratios are height over width in double, so a zero size gives infinity or NaN rather than
        // an exception; the guard below then keeps the computed box.
        double videoResolutionAspectRation = ((double) videoHeight) / ((double) videoWidth);
        double frameResolutionAspectRatio = ((double) reqHeightVideo) / ((double) reqWidthVideo);
        if (videoWidth > 0 && videoHeight > 0) {
            // One side of the box is kept and the other is set from the video's aspect ratio. With
            // a 600 by 800 box (ratio 1.33), a 720 by 1280 video (1.78) makes the height 1066, and
            // a 1280 by 720 video (0.5625) makes the width 1422.
            if (videoResolutionAspectRation > frameResolutionAspectRatio) {
                reqHeightVideo = (int) (videoResolutionAspectRation * reqWidthVideo);
            } else if (videoResolutionAspectRation < frameResolutionAspectRatio) {
                reqWidthVideo = (int) (reqHeightVideo / videoResolutionAspectRation);
            }
        }
        videoFrame.getLayoutParams().height = reqHeightVideo;
        videoFrame.getLayoutParams().width = reqWidthVideo;
        videoView = findViewById(R.id.video_view);

        topLayout = findViewById(R.id.relative_top);
        exportImageView = (AppCompatImageView) findViewById(R.id.export);
        editorBottomLayout = findViewById(R.id.pcpe_editor_main_btm);
        stickerViewLayout = (RelativeLayout) findViewById(R.id.pcpe_editor_rel_stickerview);
        // The view goes into Activity_Create_Video's static field, which applyFilters, the filter
        // buttons and the touch handling all use.
        Activity_Create_Video.gpuImageView = (GPUImageView) findViewById(R.id.gpuview);
        if (MainActivity.foregroundBitmap != null) {
            Activity_Create_Video.gpuImageView.setImage(MainActivity.foregroundBitmap);
        }

        exposureButton = findViewById(R.id.ivchangeexposure);
        contrastButton = findViewById(R.id.ivchangecontrast);
        sharpenButton = findViewById(R.id.ivchangesharpen);
        temperatureButton = findViewById(R.id.ivchangetemperature);
        highlightButton = findViewById(R.id.ivchangehighlight);
        shadowButton = findViewById(R.id.ivchangeshadow);
        cancelFilterButton = findViewById(R.id.cancel_Fillter);
        applyFilterButton = findViewById(R.id.Apply_final_filter);
        effectNameText = findViewById(R.id.txt_effect_name);
        sliderValueText = findViewById(R.id.tvslider);
        sliderBar = findViewById(R.id.sbslider);
        sliderLayout = findViewById(R.id.rlslider);


        try {
            Bitmap seekbarThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slidersmall);
            Bitmap sliderTick = BitmapFactory.decodeResource(getResources(), R.drawable.slidersmall_black);


            thumbSize = ScreenUtil.dpToPx(this, 30.0F);

            BitmapDrawable thumBitmapDrawable = new BitmapDrawable(getResources(), BitmapUtil.resize(seekbarThumbBitmap, thumbSize, thumbSize));
            sliderBar.setThumb(thumBitmapDrawable);


            // Each tick is thumbSize/3 square and sits thumbSize plus a third below the top; the
            // first is centred on x = thumbSize and each next one is eachSlideRecSize further on.
            // With a 90 pixel thumb on a 1080 pixel screen the ticks are 30 wide, start at 75 and
            // lie (1080 - 180) / 12 = 75 apart.
            int midValue = thumbSize + thumbSize / 3;
            sliderSize = screenWidth / 2;
            eachSlideRecSize = (screenWidth - (thumbSize * 2)) / 12;
            int diff = (thumbSize - ((thumbSize / 3) / 2));
            // Tick marks under the slider, one for each of the 13 steps
            for (int i = 0; i < 13; i++) {
                RelativeLayout.LayoutParams lparams2 = new RelativeLayout.LayoutParams(thumbSize / 3, thumbSize / 3);
                lparams2.setMargins(diff, midValue, 0, 0);
                ImageView iv1 = new ImageView(this);
                iv1.setLayoutParams(lparams2);
                iv1.setImageBitmap(sliderTick);
                sliderLayout.addView(iv1);
                diff += eachSlideRecSize;
            }
            // Raised above the tick images so the seekbar is drawn over them and gets touches
            // first.
            sliderBar.bringToFront();
            sliderBar.setOnSeekBarChangeListener(new SliderChangeListener(this));


        } catch (Exception e) {

        }


        // Exposure is the mode shown first.
        editMode = 1;
        setSliderProgress(exposureProgress);
        updateEditLabel();


        exposureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the selected sticker's own bitmap into the GPU view before switching
                // back to exposure mode.
                Bitmap bitmap = selectedSticker.stickerBitmap;
                if (bitmap != null) {
                    Activity_Create_Video.gpuImageView.setImage(bitmap);


                }
                editMode = 1;
                setSliderProgress(exposureProgress);
                updateEditLabel();

            }
        });
        contrastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = 2;
                setSliderProgress(contrastProgress);
                updateEditLabel();

            }
        });
        sharpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = 3;

                setSliderProgress(sharpenProgress);
                updateEditLabel();

            }
        });
        highlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = 4;
                setSliderProgress(highlightProgress);
                updateEditLabel();

            }
        });
        shadowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = 5;
                setSliderProgress(shadowProgress);
                updateEditLabel();

            }
        });
        temperatureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = 6;
                setSliderProgress(temperatureProgress);
                updateEditLabel();


            }
        });
        cancelFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    pauseAllMedia();
                    // Cancel puts the unfiltered baseBitmap back on the selected sticker and
                    // deselects it; the stored progress values are kept.
                    if (Activity_Create_Video.baseBitmap != null && selectedSticker != null) {
                        selectedSticker.setDisplayBitmap(Activity_Create_Video.baseBitmap);
                        clearStickerFocus();
                    }
                } catch (Exception e) {

                }


            }
        });
        applyFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Apply leaves the filtered display bitmap on the sticker and drops the
                    // selection, so selecting another sticker later no longer reverts it to
                    // baseBitmap.
                    selectedSticker = null;
                    clearStickerFocus();
                } catch (Exception e) {

                }

            }
        });

        stickerViewLayout.setOnClickListener(this);

        exportImageView.setOnClickListener(this);
        // File_Name names the cached copy in the app directory and is passed to VideoDownloader
        // before any download starts.
        videoFileName = intent.getExtras().getString("File_Name");
        VideoDownloader.fileName = videoFileName;
        if (!AppStorage.getAppDirectory(this).exists()) {
            AppStorage.getAppDirectory(this).mkdirs();
        }
        loadOrDownloadVideo(videoPath);

        // A cut-out left by an earlier screen becomes the first sticker.
        if (MainActivity.foregroundBitmap != null) {
            addStickerView(MainActivity.foregroundBitmap);
        }

        rayMenu= findViewById(R.id.ray_menu);


        for (int i = 0; i < MENU_ICONS.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(MENU_ICONS[i]);
            // Each item's listener receives its index into MENU_ICONS.
            RayMenuItemClick itemClick = new RayMenuItemClick(this, i);
            rayMenu.addItem(imageView, itemClick);

        }


        // The progress values are still at their neutral defaults here, so this sets the
        // pass-through filter.
        applyFilters();

    }



    @Override
    public final void onRestart() {
        super.onRestart();

        // Music resumes when the user comes back to this screen, for example from a picker.
        if (musicPlayer != null && !musicPlayer.isPlaying()) {
            musicPlayer.start();
        }
    }

    @Override
    public final void onDestroy() {
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        super.onDestroy();
    }
@Override
public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("KEY_CUTCUT_URI", cutoutUri);
    // maxWidth and maxHeight are boxed; null means they have not been measured yet, so nothing is
    // stored for them.
    if (this.maxWidth != null) outState.putInt("KEY_CUTCUT_MAX_WIDTH", this.maxWidth);
    if (this.maxHeight != null) outState.putInt("KEY_CUTCUT_MAX_HEIGHT", this.maxHeight);
}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the empty sticker area clears the selection.
            case R.id.pcpe_editor_rel_stickerview:
                clearStickerFocus();
                break;
            case R.id.export:
                clearStickerFocus();
                // Confirming the export dialog hands control to ExportConfirmListener.
                builder = new AlertDialog.Builder(this, R.style.AlertDialogDanger);
                builder.setMessage("Are you sure want to export video?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new ExportConfirmListener(this));
                builder.setNegativeButton("No", new ExportCancelListener());


                AlertDialog material_dialog = builder.create();

                material_dialog.show();

                break;
        }
    }



    public VideoDownloadDialog downloadDialog;

    /**
     * Decode bounds for picked photos, taken once from previewImage's parent and reused for every
     * later pick.
     */
    public Integer maxWidth;
    public Integer maxHeight;

    public AlertDialog.Builder builder;


    /**
     * Exposure and temperature show the distance from the centre and the others show the raw step,
     * so exposure at 8 shows 2 and contrast at 8 shows 8. The label then follows the thumb: its
     * left margin is (value - 6) steps from sliderSize - thumbSize. With a 1080 pixel screen, a 90
     * pixel thumb and 75 pixel steps, value 6 sits at 450 and value 8 at 600.
     */
    public final void setSliderProgress(int value) {
        try {
            sliderBar.setProgress(value);
            if (editMode == 1) {
                sliderValueText.setText(String.valueOf(value - 6));
            } else if (editMode == 2) {
                sliderValueText.setText(String.valueOf(value));
            } else if (editMode == 3) {
                sliderValueText.setText(String.valueOf(value));
            } else if (editMode == 4) {
                sliderValueText.setText(String.valueOf(value));
            } else if (editMode == 5) {
                sliderValueText.setText(String.valueOf(value));
            } else if (editMode == 6) {
                sliderValueText.setText(String.valueOf(value - 6));
            } else if (editMode == 7) {
                sliderValueText.setText(String.valueOf(value));
            }

            final RelativeLayout.LayoutParams parames = (RelativeLayout.LayoutParams) sliderValueText.getLayoutParams();
            parames.setMargins((value - 6) * eachSlideRecSize + (sliderSize - thumbSize), ScreenUtil.dpToPx(this, 5.0F), 0, 0);
            sliderValueText.setLayoutParams(parames);
        } catch (Exception e) {

        }

    }

    public String videoFileName;

    /**
     * Shows the name of the mode in editMode; any other value leaves the text as it was.
     */
    public final void updateEditLabel() {
        try {
            if (editMode == 1) {
                effectNameText.setText(getResources().getString(R.string.editexposure));
            } else if (editMode == 2) {
                effectNameText.setText(getResources().getString(R.string.editcontrast));
            } else if (editMode == 3) {
                effectNameText.setText(getResources().getString(R.string.editsharpen));
            } else if (editMode == 4) {
                effectNameText.setText(getResources().getString(R.string.edithightlightsave));
            } else if (editMode == 5) {
                effectNameText.setText(getResources().getString(R.string.editshadowsave));
            } else if (editMode == 6) {
                effectNameText.setText(getResources().getString(R.string.edittemperature));
            } else if (editMode == 7) {
                effectNameText.setText(getResources().getString(R.string.editvignette));
            }
        } catch (Exception e) {

        } catch (OutOfMemoryError e) {

        }
    }


    /**
     * Records the path, which play in RayMenuItemClick checks, and starts the video looping as
     * soon as it is prepared.
     */
    public final void loadVideo(String path) {
        selectedVideoMediaFilePath = path;
        if (videoView != null) {
            videoView.setOnPreparedListener(null);
        }
        videoFrame.setBackgroundColor(Color.BLACK);
        videoView.setVisibility(View.VISIBLE);
        videoFrame.setBackgroundColor(Color.BLACK);
        selectedVideoMediaFilePath = path;
        videoView.setVideoPath(path);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // getDuration is in milliseconds and is divided as an int, so 12500 becomes 12.0
                // seconds.
                videoDuration = mediaPlayer.getDuration() / 1000;
                // The VideoView's own player is kept so its audio can be paused or muted apart
                // from the music.
                videoAudioPlayer = mediaPlayer;
                mediaPlayer.start();
                mediaPlayer.setLooping(true);

            }
        });


    }

    public Bitmap sourceBitmap;

    public boolean doubleclick = false;
    /**
     * Sticker hit-testing runs before normal dispatch, so selection works wherever the touch
     * lands. ACTION_DOWN records whether a sticker was hit and may select it; ACTION_UP uses that
     * record to clear the selection after a tap on the video area.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {


        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            stickerTouched = false;
            // Touch coordinates are made relative to editorBottomLayout, which holds the stickers;
            // int_maxWidth holds x and int_maxHeight holds y.
            int int_maxWidth = (int) ev.getX() - ViewOffsetUtil.getLeftOffset(editorBottomLayout);
            int int_maxHeight = (int) ev.getY() - ViewOffsetUtil.getTopOffset(editorBottomLayout);
            // Children are checked from the last, which is drawn on top, so the topmost sticker
            // under the finger wins.
            for (int i = editorBottomLayout.getChildCount() - 1; i >= 0; i--) {
                try {
                    if (editorBottomLayout.getChildAt(i) instanceof StickerView) {
                        StickerView stickerView = (StickerView) editorBottomLayout.getChildAt(i);

                        // Handle regions count only on the focusable, that is selected, sticker; a
                        // hit just marks the touch as taken and leaves the handling to the sticker
                        // view.
                        if (stickerView.isInDeleteRegion((float) int_maxWidth, (float) int_maxHeight) && stickerView.isFocusable()) {

                            stickerTouched = true;
                            break;

                        } else if (stickerView.isInRotateRegion((float) int_maxWidth, (float) int_maxHeight) && stickerView.isFocusable()) {
                            stickerTouched = true;
                            break;
                        } else if (stickerView.isInEditRegion((float) int_maxWidth, (float) int_maxHeight) && stickerView.isFocusable()) {
                            stickerTouched = true;
                            // From the edit handle, only stickers with non-empty text enter edit
                            // mode.
                            if (!stickerView.getText().equals("")) {
                                stickerView.setEdit(true);
                            }
                            break;
                        } else if (stickerView.isInFlipRegion((float) int_maxWidth, (float) int_maxHeight) && stickerView.isFocusable()) {
                            stickerTouched = true;
                            break;
                        } else {

                            if (stickerView.getContentRect().contains((float) int_maxWidth, (float) int_maxHeight)) {
                                stickerTouched = true;

                                // Selecting a new sticker first restores the previous one's
                                // unfiltered baseBitmap. It then makes this sticker's bitmap the
                                // new baseBitmap and loads it into the GPU view, so filters apply
                                // to it.
                                if (!stickerView.isFocusable()) {
                                    clearStickerFocus();
                                    if (Activity_Create_Video.baseBitmap != null && selectedSticker != null) {
                                        selectedSticker.setDisplayBitmap(Activity_Create_Video.baseBitmap);
                                        clearStickerFocus();
                                    }
                                    selectedSticker = stickerView;
                                    selectedSticker.setCallBackListner(new StickerEditCallback(this));
                                    if (selectedSticker.stickerBitmap != null) {
                                        Activity_Create_Video.baseBitmap = selectedSticker.stickerBitmap;
                                        Activity_Create_Video.gpuImageView.setImage(Activity_Create_Video.baseBitmap);

                                    }

                                    stickerView.setFocusable(true);
                                    effectPanel.setVisibility(View.VISIBLE);
                                    // bringToFront reorders editorBottomLayout's children, which
                                    // is one reason the loop stops after this match.
                                    stickerView.bringToFront();
                                }
                                // A second touch on a sticker within CLICK_ACTION_THRESHHOLD of
                                // the last one enables text editing and resets the flag, so a
                                // touch at 250 ms counts while one at 400 ms starts a new pair.
                                // lastclick is shared by all stickers, so touches on two different
                                // stickers can also pair up.
                                if (doubleclick) {
                                    long totalclick = System.currentTimeMillis() - lastclick;


                                    if (totalclick <= CLICK_ACTION_THRESHHOLD) {
                                        doubleclick = false;
                                        if (!stickerView.getText().equals("")) {
                                            stickerView.setEdit(true);
                                        }
                                    } else {
                                        doubleclick = true;
                                        lastclick = System.currentTimeMillis();

                                    }
                                } else {
                                    doubleclick = true;
                                    lastclick = System.currentTimeMillis();

                                }
                                // The top sticker under the finger takes the touch.
                                break;

                            }
                        }
                    }
                } catch (Exception e) {
                    Log.i("Photos to Collage", e.getMessage());

                }


            }

        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The area spans the video view offset by the top layout, plus 200 pixels below its
            // bottom.
            Rect videoViewRectangle = new Rect(0, topLayout.getTop() + videoView.getTop(),
                    topLayout.getRight() + videoView.getRight(), topLayout.getBottom() + videoView.getBottom() + 200);


            // Only a tap that began off every sticker and ends on the video area deselects.
            if (!stickerTouched) {
                if (videoViewRectangle.contains((int) ev.getX(), (int) ev.getY())) {

                    clearStickerFocus();
                }

            }
        }
        boolean ret = false;


        // Exceptions thrown while child views handle the event are swallowed, and the event is
        // then reported as not consumed.
        try {
            ret = super.dispatchTouchEvent(ev);
        } catch (Exception e) {

        }
        return ret;

    }


    public AppCompatImageView exportImageView;
    public String selectedVideoMediaFilePath;
    public String videoPath;
    /**
     * Request code whose result carries a new background video.
     */
    public final int VIDEO_PICK_REQUEST = 1000;

    /**
     * Longest gap in milliseconds between two sticker touches that counts as a double tap.
     */
    static final int CLICK_ACTION_THRESHHOLD = 300;
    public LinearLayout effectPanel;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result changes nothing.
        if (resultCode == RESULT_CANCELED) {

        } else if (resultCode == RESULT_OK) {
            // Request 101 returns a picked music track in appData.mediaInfo; the flag turned on
            // here lets pauseAllMedia and play handle the music.
            if (requestCode == 101) {
                appData.initialized = true;
                if (appData.mediaInfo != null) {
                    // The earlier pick's player is let go; a track that can't be opened gives none.
                    if (musicPlayer != null) {
                        musicPlayer.release();
                    }
                    musicPlayer = MediaPlayer.create(this, Uri.parse(appData.mediaInfo.path));
                    if (musicPlayer == null) {
                        return;
                    }
                    musicPlayer.setLooping(true);

                    try {
                        musicPlayer.prepare();

                    } catch (IllegalStateException | IOException e) {
                        e.printStackTrace();
                    }

                }


            }


            // A new background video goes through the same cache-or-download path as in onCreate.
            if (requestCode == VIDEO_PICK_REQUEST) {
                if (resultCode == Activity.RESULT_OK) {

                    if (data != null) {
                        GlobalAppData.pickingBackground = false;
                        videoPath = data.getExtras().getString("video_medium");
                        videoWidth = data.getIntExtra("video_width_medium", 1280);
                        videoHeight = data.getIntExtra("video_height_medium", 720);
                        data.getIntExtra("video_size_medium", 3476578);
                        videoFileName = data.getExtras().getString("File_Name");
                        VideoDownloader.fileName = videoFileName;
                        if (!AppStorage.getAppDirectory(this).exists()) {
                            AppStorage.getAppDirectory(this).mkdirs();
                        }
                        loadOrDownloadVideo(videoPath);


                    }
                }
            }



            // Request 2020 comes back from the cut-out editor that CutoutLaunchAction opens: the
            // selected sticker is removed, and a new one is built from
            // Activity_Create_Video.baseBitmap, which is also loaded into the GPU view.
            if (requestCode == 2020) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        if (selectedSticker != null) {
                            selectedSticker.setVisibility(View.GONE);
                            ViewGroup parent = (ViewGroup) selectedSticker.getParent();
                            parent.removeView(selectedSticker);

                        }
                        if (Activity_Create_Video.baseBitmap != null) {
                            addStickerView(Activity_Create_Video.baseBitmap);
                            Bitmap editBitmap = Activity_Create_Video.baseBitmap;

                            if (Activity_Create_Video.gpuImageView != null) {
                                Activity_Create_Video.gpuImageView.setImage(editBitmap);
                            }
                        }

                    }
                }
            }

            if (requestCode == cutoutRequestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // A non-cancelable progress dialog covers the segmentation; it is
                        // dismissed after a successful segmentation, on failure, or when no bitmap
                        // is decoded.
                        progressDialog = new Dialog(this, R.style.AlertDialogDanger);
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setContentView(R.layout.cutcut_progressview);
                        progressDialog.show();
                        selectedImagePath = data.getStringExtra("imgUrl");
                        cutoutUri = Uri.fromFile(new File(selectedImagePath));
                        if (cutoutUri != null) {
                            // Bounds are measured from previewImage's parent on the first pick
                            // only; decoding at twice them allows up to 1080 by 1920 for a 540 by
                            // 960 parent.
                            if (this.maxWidth == null)
                                this.maxWidth = ((View) previewImage.getParent()).getWidth();
                            Integer obtainMaxWidth = this.maxWidth;

                            if (this.maxHeight == null)
                                this.maxHeight = ((View) previewImage.getParent()).getHeight();
                            Integer obtainMaxHeight = this.maxHeight;
                            Log.i("Activity_Create_Video", "height " + obtainMaxHeight + ", width " + obtainMaxWidth);
                            Pair<Integer, Integer> maxVals = Pair.create(obtainMaxWidth, obtainMaxHeight);
                            sourceBitmap = ImageDecoder.decodeScaled(this, cutoutUri, maxVals.first * 2, maxVals.second * 2);
                            if (sourceBitmap != null)
                                Log.i("Activity_Create_Video", "width " + sourceBitmap.getWidth() + ", height " + sourceBitmap.getHeight());
                            previewImage.setImageBitmap(sourceBitmap);

                        }

                        // The analysis runs asynchronously on the decoded bitmap, and the
                        // listeners below run when the task completes.
                        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                                .setAnalyzerType(0)
                                .setExact(true)
                                .create();
                        analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
                        boolean isInitialize = sourceBitmap != null;

                        if (isInitialize) {
                            MLFrame frame = new MLFrame.Creator().setBitmap(sourceBitmap).create();

                            Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(frame);
                            task.addOnSuccessListener(new OnSuccessListener() {
                                @Override
                                public void onSuccess(Object result) {

                                    MLImageSegmentation segmentation = (MLImageSegmentation) result;

                                    if (segmentation != null) {
                                        Bitmap foreground = segmentation.getForeground();
                                        // The foreground is published through MainActivity's
                                        // static field, first uncropped and then replaced by the
                                        // cropped copy.
                                        MainActivity.foregroundBitmap = foreground;
                                        // Bounding box of the non-transparent pixels of the cut-out
                                        int left = foreground.getWidth();
                                        int top = foreground.getHeight();
                                        int right = 0;
                                        int bottom = 0;
                                        // Every pixel is scanned, column by column; a pixel counts
                                        // as content when its ARGB value is not 0. Content
                                        // spanning x 10 to 109 and y 20 to 219 gives a 100 by 200
                                        // crop at (10, 20).
                                        for (int x = 0; x < foreground.getWidth(); x++) {
                                            for (int y = 0; y < foreground.getHeight(); y++) {
                                                if (foreground.getPixel(x, y) != 0) {
                                                    if (top > y) {
                                                        top = y;
                                                    }
                                                    if (bottom < y) {
                                                        bottom = y;
                                                    }
                                                    if (left > x) {
                                                        left = x;
                                                    }
                                                    if (right < x) {
                                                        right = x;
                                                    }
                                                }
                                            }
                                        }
                                        // With no non-zero pixel, left stays at the width and
                                        // right at 0, so the size is not positive and the
                                        // uncropped foreground is used.
                                        int cropWidth = right - left + 1;
                                        int cropHeight = bottom - top + 1;
                                        MainActivity.foregroundBitmap = cropWidth > 0 && cropHeight > 0
                                                ? Bitmap.createBitmap(foreground, left, top, cropWidth, cropHeight) : foreground;
                                        // The dialog closes before the sticker is added.
                                        if (progressDialog != null) if (progressDialog.isShowing()) progressDialog.dismiss();
                                        if(MainActivity.foregroundBitmap!=null){
                                            addStickerView(MainActivity.foregroundBitmap);
                                        }else {
                                            Toast.makeText(getApplicationContext(),"Please try again...", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(),"Fail", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            task.addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure() {
                                             if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                                             Toast.makeText(getApplicationContext(),"Fail", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // No bitmap was decoded, so the dialog closes and the user is asked to
                            // pick a picture.
                            if (null != progressDialog && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(getApplicationContext(),R.string.please_select_picture, Toast.LENGTH_SHORT).show();
                        }
                    }

                }

            }

        }
    }

    /**
     * videoFileName must be set first, because the cached copy is looked up under that name in the
     * app directory. A cached file plays at once and the method returns. Otherwise, including when
     * the check throws or loadVideo raises IllegalStateException, a non-cancelable download dialog
     * starts a VideoDownloader for downloadURL with a DownloadListener attached.
     */
    public final void loadOrDownloadVideo(String downloadURL){
        try {
           String download_path = "";
            File externalStorage = AppStorage.getAppDirectory(Activity_Create_Video_Portrait.this);
            File videoMediaCachepath = new File(externalStorage.getAbsolutePath() + "/" + videoFileName);
            if (videoMediaCachepath.exists()) {
                try {
                    download_path = videoMediaCachepath.getAbsolutePath();
                    loadVideo(download_path);
                    return;
                } catch (IllegalStateException e) {
                    Toast.makeText(Activity_Create_Video_Portrait.this, "something went wrong", Toast.LENGTH_LONG).show();
                }
            }
            } catch (Exception e) {

        }

        try {
            downloadDialog = new VideoDownloadDialog();
            downloadDialog.show(getSupportFragmentManager(), "video_download_process_from_video_picker");
            VideoDownloader videoDownloader = new VideoDownloader(this, downloadURL);
            videoDownloader.initialize();
            downloadDialog.downloader = videoDownloader;
            downloadDialog.setCancelable(false);

            videoDownloader.listener = new DownloadListener(this,videoDownloader);
        } catch (IllegalStateException e) {

        }

    }

}
