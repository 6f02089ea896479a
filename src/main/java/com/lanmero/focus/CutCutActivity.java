/*
 * Lets the user cut a subject out of an image by painting on an editable copy of it, then passes
 * the cropped result on. onCreate wires the views and listeners, shows a loading dialog and starts
 * an ImageLoadRunnable thread. loadOriginalImage copies originalBitmap into workingBitmap, whose
 * Canvas every brush stroke draws on, and dismisses that dialog. DrawTouchListener maps each touch
 * from screen to bitmap coordinates through the zoom, the pan translation and touchYOffset. It
 * draws the growing path as transparent in erase mode or with the pattern shader in background
 * mode, and pushes a snapshot onto the undo stack when a stroke ends. Pixels at alpha 150 form a
 * removable preview layer, and SaveCutTask crops the final result to its non-zero pixels, stores
 * it in Activity_Create_Video.baseBitmap and finishes with RESULT_OK.
 */
package com.lanmero.focus;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.velsavel.video.background.R;
import com.velsavel.video.background.activity.Activity_Create_Video;
import com.zalletor.gallery.proexample.GlobalAppData;

import androidx.appcompat.app.AppCompatActivity;

import app.focus.editor.ActivityAlertDialog;
import app.focus.editor.BrushModeListener;
import app.focus.editor.BrushSizeSeekListener;
import app.focus.editor.CanvasTouchListener;
import app.focus.editor.EraserModeListener;
import app.focus.editor.ImageLoadRunnable;
import app.focus.editor.ModeResetListener;
import app.focus.editor.ModeSwitchListener;
import app.focus.editor.ProcessingDialog;
import app.focus.editor.ProgressSeekListener;
import app.focus.editor.RedoClickListener;
import app.focus.editor.UndoClickListener;

import java.util.ArrayList;
import java.util.Stack;
import java.util.Vector;


/**
 * State is public because the listeners in app.focus.editor are constructed with this activity and
 * work on its fields; mode holds 0 until onCreate sets MODE_VIEW.
 */
public class CutCutActivity extends AppCompatActivity {

    public AdView adView;

    public FrameLayout adContainer;

    public MLImageSegmentationAnalyzer segmenter;
    public View redoButton, undoButton;
    public View saveButton;

    /**
     * Shows workingBitmap; its getCurrentZoom and getTransForm give the scale and translation used
     * to map touches into bitmap pixels.
     */
    public TouchImageView touchImageView;
    /**
     * Scratch copies of the working bitmap's size, rewritten by each full-pixel pass in
     * clearMarkedPixels, markRemovedPixels and getCutResult.
     */
    public int workWidth, workHeight, rowWidth, rowHeight;
    /**
     * Source image; loadOriginalImage draws it into workingBitmap, and onDestroy recycles it.
     */
    public Bitmap originalBitmap;
    /**
     * The bitmap that strokes edit and the view shows; canvas draws into it, and undo snapshots
     * are copies of it.
     */
    public Bitmap workingBitmap;
    public Canvas canvas;

    public TextView undoCountText;
    public TextView redoCountText;

    public SeekBar brushSeekBar, offsetSeekBar;
    public TextView brushLabel;

    public View showOriginalButton;

    public RelativeLayout mainLayout;
    public ActivityAlertDialog exitDialog;
    public ProcessingDialog loadingDialog;

    public String imagePath;
    /**
     * Holds unscaled units until onCreate multiplies it by density; the brush branch of
     * setBrushSize stores the seek value here.
     */
    public int brushSize = 10;
    /**
     * brushRadius divided by the zoom at ACTION_DOWN, so a stroke keeps its on-screen width when
     * expressed in bitmap pixels.
     */
    public int scaledBrushSize;

    public Point screenSize;
    /**
     * Pixels of patternBitmap, read in loadOriginalImage; markRemovedPixels indexes it with the
     * working bitmap's row width, so both bitmaps need the same width and this array at least as
     * many entries.
     */
    public int[] originalPixels;
    public BrushImageView brushView;

    /**
     * Tiled as a shader in background-mode strokes and used as the colour source for
     * markRemovedPixels.
     */
    public Bitmap patternBitmap;

    public float density = 1.0f;
    /**
     * Screen pixels subtracted from touch Y before mapping, so the painted point sits that far
     * above the finger; also handed to brushView as its offset.
     */
    public int touchYOffset = 80;
    /**
     * Limits for setBrushSize: the brush radius starts at 50 and rises by (180-50)/180 per seek
     * step times density, the pan radius starts at 60 and rises by (140-60)/140 per step.
     */
    public final float maxBrushSize = 180f;
    public final float maxPanSize = 140f;
    public final int defaultBrushLimit = 100;
    public final float minBrushSize = 50f;
    public final float minPanSize = 60f;
    public final int defaultPadding = 30;

    /**
     * Values for mode and touchMode: onTouch paints only in erase and background mode, moves in
     * pan or view mode only move the cursor, and all input is ignored while mode is 0.
     */
    public final int MODE_VIEW = 5;
    public final int MODE_BACKGROUND = 3;
    public final int MODE_ERASE = 1;

    public final int MODE_SHOW = 6;
    public final int MODE_PAN = 4;

    /**
     * Tool chosen by the user; touchMode copies it at ACTION_DOWN for the gesture in progress.
     */
    public int mode;

    /**
     * Current stroke in bitmap coordinates; it grows with every move and is replaced only after a
     * stroke that set hasStroke ends.
     */
    public Path strokePath;
    /**
     * Set once a non-pan move lands strictly inside the bitmap; only then does ACTION_UP record an
     * undo snapshot.
     */
    public boolean hasStroke;
    public float touchX;
    public float touchY;
    // Alpha value that marks pixels filled with the preview background
    public final short alphaMarker = 150;
    /**
     * Mode of the gesture in progress; 0, set after multi-touch or ACTION_UP, makes move events
     * update only the cursor.
     */
    public int touchMode = 1;

    /**
     * Brush diameter in screen pixels; the cursor is drawn with half of it as its radius.
     */
    public float brushRadius = 50f;
    /**
     * Receives scaledBrushSize for each finished stroke and is cleared in loadOriginalImage.
     */
    public final Vector<Integer> brushSizes = new Vector<>();

    public ImageView eraseIcon;
    public TextView eraseLabel;
    public ImageView restoreIcon;
    public TextView restoreLabel;
    public ImageView zoomIcon;
    public TextView zoomLabel;
    public ImageView backgroundIcon;
    public TextView backgroundLabel;
    public View recyclerContainer;
    public View transparentBgView;

    /**
     * Snapshots copied after each finished stroke, oldest at the bottom; the oldest is dropped
     * once 30 are held, and redoStack is emptied with its bitmaps recycled whenever a new stroke
     * is pushed.
     */
    public Stack<Bitmap> undoStack = new Stack<>();
    public Stack<Bitmap> redoStack = new Stack<>();
    public final Vector<Integer> strokeSizes = new Vector<>();
    public final ArrayList<Path> strokePaths = new ArrayList<>();
    public final int maxUndo = 30;
    public Paint strokePaint;
    public View backButton;


    /**
     * Switches the screen to erase mode: erase tool in accent colour, other tools black, colour
     * picker hidden and preview pixels removed. mode is set before setBrushSize so the brush
     * formula, not the pan one, applies. Any exception, such as a view not yet found, is swallowed
     * and the remaining steps are skipped.
     */
    public static void showSegmentedImage(CutCutActivity activity) {
        try {
            activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
            activity.eraseLabel.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.black_colors));
            activity.restoreLabel.setTextColor(activity.getResources().getColor(R.color.black_colors));
            activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.black_colors));
            activity.zoomLabel.setTextColor(activity.getResources().getColor(R.color.black_colors));
            activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.black_colors));
            activity.backgroundLabel.setTextColor(activity.getResources().getColor(R.color.black_colors));
            activity.recyclerContainer.setVisibility(View.GONE);
            activity.mode = activity.MODE_ERASE;
            activity.brushView.setMODE(activity.mode);
            activity.brushLabel.setText("Brush size");
            activity.setBrushSize(activity.brushSize);
            activity.brushSeekBar.setProgress(activity.brushSize);
            activity.clearMarkedPixels();
            activity.showOriginalButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
    }

    // Makes every pixel carrying the marker alpha fully transparent again
    public final void clearMarkedPixels() {
        // Reads the whole bitmap into one int array, zeroes each pixel whose alpha is exactly 150
        // and writes the array back; an image pixel that happens to have alpha 150 is cleared as
        // well.
        workWidth = workingBitmap.getWidth();
        workHeight = workingBitmap.getHeight();
        int[] pixelBuffer = new int[workingBitmap.getWidth() * workingBitmap.getHeight()];
        workingBitmap.getPixels(pixelBuffer, 0, workingBitmap.getWidth(), 0, 0, workingBitmap.getWidth(), workingBitmap.getHeight());
        rowWidth = workWidth;
        rowHeight = workHeight;
        for (int y = 0; y < rowHeight; y++) {
            for (int x = 0; x < rowWidth; x++) {
                int index = workWidth * y + x;
                // (p >> 24) & 0xff extracts alpha from the packed ARGB int; for example 0x96FF0000
                // gives 0x96, which is 150.
                if (((pixelBuffer[index] >> 24) & 0xff) == alphaMarker) {
                    pixelBuffer[index] = 0;
                }
            }
        }
        workingBitmap.setPixels(pixelBuffer, 0, workWidth, 0, 0, workWidth, workHeight);
        // setPixels changes only the bitmap, so the view must be invalidated to redraw it.
        touchImageView.invalidate();
    }

    /**
     * Enables each button only while its stack has entries, dims it to alpha 0.3 otherwise, and
     * shows the count or an empty label; call it after any change to either stack or the buttons
     * show stale state.
     */
    public final void updateUndoRedoButtons() {
        if (undoStack.size() > 0) {
            undoButton.setEnabled(true);
            undoButton.setAlpha(1f);
        } else {
            undoButton.setEnabled(false);
            undoButton.setAlpha(0.3f);
        }
        undoCountText.setText(undoStack.size() > 0 ? String.valueOf(undoStack.size()) : "");

        if (redoStack.size() > 0) {
            redoButton.setEnabled(true);
            redoButton.setAlpha(1f);
        } else {
            redoButton.setEnabled(false);
            redoButton.setAlpha(0.3f);
        }
        redoCountText.setText(redoStack.size() > 0 ? String.valueOf(redoStack.size()) : "");
    }

    // Fills transparent pixels with the pattern colour at the marker alpha
    public final void markRemovedPixels() {
        // Fills only pixels with alpha 0, so partly transparent edge pixels keep their value; a
        // cleared pixel whose pattern pixel is 0xFF102030 becomes 0x96102030, the pattern's RGB at
        // alpha 150.
        workWidth = workingBitmap.getWidth();
        workHeight = workingBitmap.getHeight();
        int[] pixelBuffer = new int[workingBitmap.getWidth() * workingBitmap.getHeight()];
        workingBitmap.getPixels(pixelBuffer, 0, workingBitmap.getWidth(), 0, 0, workingBitmap.getWidth(), workingBitmap.getHeight());
        rowWidth = workWidth;
        rowHeight = workHeight;
        for (int y = 0; y < rowHeight; y++) {
            for (int x = 0; x < rowWidth; x++) {
                int pixelIndex = workWidth * y + x;
                int alpha = (pixelBuffer[pixelIndex] >> 24) & 0xff;
                int originalColor = originalPixels[pixelIndex];
                int originalRed = (originalColor >> 16) & 0xff;
                int originalGreen = (originalColor >> 8) & 0xff;
                int originalBlue = originalColor & 0xff;
                if (alpha == 0) {
                    // The pattern's own alpha is dropped so each filled pixel carries exactly the
                    // marker alpha that clearMarkedPixels and getCutResult look for.
                    pixelBuffer[pixelIndex] = originalRed << 16 | originalGreen << 8 | originalBlue | (alphaMarker << 24);
                }
            }
        }
        workingBitmap.setPixels(pixelBuffer, 0, workWidth, 0, 0, workWidth, workHeight);
        touchImageView.invalidate();
    }

    /**
     * Outside background mode the live workingBitmap itself is returned, so later edits show in
     * the result. In background mode a new ARGB_8888 bitmap is built with every alpha-150 pixel
     * zeroed, leaving the working bitmap and its preview intact.
     */
    public final Bitmap getCutResult() {
        if (mode != MODE_BACKGROUND) {
            return workingBitmap;
        } else {
            workWidth = workingBitmap.getWidth();
            workHeight = workingBitmap.getHeight();
            int[] pixelBuffer = new int[workingBitmap.getWidth() * workingBitmap.getHeight()];
            workingBitmap.getPixels(pixelBuffer, 0, workingBitmap.getWidth(), 0, 0, workingBitmap.getWidth(), workingBitmap.getHeight());
            rowWidth = workWidth;
            rowHeight = workHeight;
            for (int y = 0; y < rowHeight; y++) {
                for (int x = 0; x < rowWidth; x++) {
                    int index = workWidth * y + x;
                    if (((pixelBuffer[index] >> 24) & 0xff) == alphaMarker) {
                        pixelBuffer[index] = 0;
                    }
                }
            }
            Bitmap cutResult = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            cutResult.setPixels(pixelBuffer, 0, workWidth, 0, 0, workWidth, workHeight);
            return cutResult;
        }
    }

    /**
     * Requires originalBitmap and patternBitmap to be non-null; it touches views and dismisses the
     * loading dialog shown in onCreate, so it must run on the main thread.
     */
    public final void loadOriginalImage() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("orginalWidth : ")
                .append(originalBitmap.getWidth())
                .append(" ")
                .append("orginalHeight ")
                .append(" ")
                .append(originalBitmap.getHeight());
        String data = stringBuilder.toString();
        Log.d("Imagetest", data);
        canvas = null;
        // A fresh ARGB_8888 copy is edited instead of originalBitmap, so erased pixels can become
        // transparent and the source stays unchanged.
        workingBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(workingBitmap);
        canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
        touchImageView.setImageBitmap(workingBitmap);
        touchImageView.setZoom(0.9f, 0.5f, 0.5f);
        originalPixels = new int[patternBitmap.getWidth() * patternBitmap.getHeight()];
        patternBitmap.getPixels(originalPixels, 0, patternBitmap.getWidth(), 0, 0, patternBitmap.getWidth(), patternBitmap.getHeight());
        // Stroke records from any earlier image are cleared so they do not carry over.
        brushSizes.clear();
        strokePaths.clear();
        strokeSizes.clear();
        touchImageView.setPan(false);
        brushView.invalidate();
        loadingDialog.dismiss();
    }

    /**
     * Pan mode maps size to a radius of 60 + size*80/140 and leaves brushSize alone; other modes
     * use 50 + size*130/180*density and store size. Example: size 20 at density 2 gives 50 +
     * 20*0.722*2 ≈ 78.9, drawn as a cursor of radius ≈ 39.4.
     */
    public final void setBrushSize(int size) {
        if (mode == MODE_PAN) {
            brushRadius = ((maxPanSize - minPanSize) / maxPanSize) * (float) size + minPanSize;
        } else {
            brushRadius = ((maxBrushSize - minBrushSize) / maxBrushSize) * (float) size * density + minBrushSize;
            brushSize = size;
        }
        brushView.radius = brushRadius / 2f;
        brushView.invalidate();
    }

    /**
     * Places the cursor at a screen position and refreshes its offset and radius from touchYOffset
     * and brushRadius.
     */
    public final void updateBrushCursor(float x, float y) {
        brushView.offset = touchYOffset;
        brushView.centerX = x;
        brushView.centerY = y;
        brushView.radius = brushRadius / 2f;
        brushView.invalidate();
    }

    /**
     * Shows the exit confirmation dialog, as the back button does, without calling super, so the
     * activity is not finished here.
     */
    @Override
    public final void onBackPressed() {
        exitDialog = new ActivityAlertDialog(this, this);
        exitDialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutcut);
        // With a network an adaptive collapsible banner is added, otherwise the banner row is
        // collapsed to zero height; any failure is rethrown and ends activity creation.
        try {
            if (GlobalAppData.isNetworkAvailable(this)) {
                adContainer = findViewById(R.id.ad_view_container);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.ads_banners));

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                // The display density, used to convert pixels to dp.
                float density = outMetrics.density;
                // A view's width is 0 before its first layout, as it is here in onCreate, so the
                // screen width is used; 1080 px at density 2.75 requests a 392 dp banner.
                float adWidth = adContainer.getWidth();
                if (adWidth == 0) {
                    adWidth = outMetrics.widthPixels;
                }

                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidth / density));
                adView.setAdSize(adSize);
                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                adView.loadAd(adRequest);
                adContainer.addView(adView);
            } else {
                findViewById(R.id.relBannerAds).getLayoutParams().height = 0;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        this.mainLayout = findViewById(R.id.mainLayout);
        this.imagePath = getIntent().getStringExtra("path");
        this.redoButton = findViewById(R.id.btn_redo);
        this.undoButton = findViewById(R.id.btn_undo);
        this.redoCountText = findViewById(R.id.tv_redo);
        this.undoCountText = findViewById(R.id.tv_undo);
        this.saveButton = findViewById(R.id.btn_save);
        this.showOriginalButton = findViewById(R.id.show_original_btn);
        // This sets the field, separate from the local density in the ad block, and it drives
        // brush sizing.
        density = getResources().getDisplayMetrics().density;
        // The default 10 becomes 20 at density 2; this scaled value is also the seek bar's first
        // progress.
        brushSize = (int) (brushSize * density);
        recyclerContainer = findViewById(R.id.recycler_container);
        
        transparentBgView = findViewById(R.id.transparent_bg);
        transparentBgView.setOnClickListener(new NoOpClickListener());

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CutCutActivity cutCutActivity = CutCutActivity.this;
                cutCutActivity.exitDialog = new ActivityAlertDialog(cutCutActivity, cutCutActivity);
                cutCutActivity.exitDialog.show();
            }
        });

        strokePath = new Path();
        // In the shown code screenSize serves only to start the cursor at the screen centre.
        getWindowManager().getDefaultDisplay().getSize((screenSize = new Point()));
        loadingDialog = new ProcessingDialog(this);
        // Shown before loading starts; loadOriginalImage dismisses it.
        loadingDialog.show();
        touchImageView = (TouchImageView) findViewById(R.id.touchImageview);
        brushView = (BrushImageView) findViewById(R.id.brushView);
        touchImageView.setOnTouchListener(new DrawTouchListener());
        brushLabel = (TextView) findViewById(R.id.brushsize_or_threshold);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        touchImageView.setOnTouchListener(new DrawTouchListener());
        brushSeekBar = (SeekBar) findViewById(R.id.seekbar);
        brushSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        offsetSeekBar = (SeekBar) findViewById(R.id.seekbarOffset);
        offsetSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));
        showOriginalButton.setOnTouchListener(new CanvasTouchListener(this));
        // Starts at 80, the same as touchYOffset's default.
        offsetSeekBar.setProgress(80);
        // mode is still 0 here, so setBrushSize takes the brush branch.
        setBrushSize(brushSize);
        brushSeekBar.setProgress(brushSize);
        brushLabel.setText("Threshold \n color");
        // Starts in view mode, where a single finger only moves the cursor and nothing is painted.
        brushView.setMODE(MODE_VIEW);
        mode = MODE_VIEW;
        // Image loading runs off the main thread while view setup below continues without waiting
        // for it.
        new Thread(new ImageLoadRunnable(this)).start();
        updateBrushCursor((float) (screenSize.x / 2), (float) (screenSize.y / 2));
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_color_picker);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(colorPickerAdapter);
        colorPickerAdapter.listener = new ColorSelectListener(this);
        eraseIcon = (ImageView) findViewById(R.id.imageView_Erase);
        eraseLabel = (TextView) findViewById(R.id.tvTitle_Erase);

        restoreIcon = (ImageView) findViewById(R.id.imageView_Restore);
        restoreLabel = (TextView) findViewById(R.id.tvTitle_Restore);

        zoomIcon = (ImageView) findViewById(R.id.imageView_Zoom);
        zoomLabel = (TextView) findViewById(R.id.tvTitle_Zoom);

        backgroundIcon = (ImageView) findViewById(R.id.imageView_Background);
        backgroundLabel = (TextView) findViewById(R.id.tvTitle_Background);

        findViewById(R.id.lin_Erase).setOnClickListener(new BrushModeListener(this));
        findViewById(R.id.lin_Restore).setOnClickListener(new EraserModeListener(this));
        findViewById(R.id.lin_Zoom).setOnClickListener(new ModeSwitchListener(this));
        findViewById(R.id.lin_Background).setOnClickListener(new ModeResetListener(this));
        strokePaint = new Paint();
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDestroy() {
        // The ad is destroyed before super.onDestroy; then all bitmaps and every snapshot on both
        // stacks are recycled and the stacks nulled, so nothing may use them afterwards.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (workingBitmap != null) {
            workingBitmap.recycle();
            workingBitmap = null;
        }
        if (patternBitmap != null) {
            patternBitmap.recycle();
            patternBitmap = null;
        }
        while (!undoStack.empty()) {
            undoStack.pop().recycle();
        }
        while (!redoStack.empty()) {
            redoStack.pop().recycle();
        }
        undoStack = null;
        redoStack = null;
    }

    @Override
    public final void onPause() {
        // Ad pause and resume failures are ignored so they cannot interrupt the lifecycle call.
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * Handles down, move, up and pointer-up actions; any other action is ignored.
     */
    public final class DrawTouchListener implements View.OnTouchListener {
        /**
         * Always returns true, consuming the event. Multi-finger input goes to the image view for
         * zoom and pan and sets touchMode to 0 so painting stops. A single-finger down starts the
         * path at the mapped point, moves in erase or background mode extend and redraw it, and an
         * up after a counted stroke saves an undo snapshot.
         */
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            if (mode == 0) {
                return true;
            }

            int action = event.getAction();

            if (event.getPointerCount() != 1) {
                touchImageView.onTouchEvent(event);
                touchMode = 0;
                brushView.setMODE(0);
            } else if (action == MotionEvent.ACTION_DOWN) {
                hasStroke = false;
                touchImageView.onTouchEvent(event);
                touchMode = mode;
                float x = event.getX();
                float y = event.getY();
                float currentZoom = touchImageView.getCurrentZoom();
                // Example: touch (500, 600), translation (100, 20), zoom 2 and offset 80 map to
                // bitmap point ((500-100)/2, (600-80-20)/2) = (200, 250).
                float adjustedY = y - touchYOffset;
                if (strokePaths.size() > 0) {
                    strokePaths.clear();
                    strokeSizes.clear();
                }
                PointF transForm = touchImageView.getTransForm();
                strokePath.moveTo(
                        (int) (float) ((x - transForm.x) / (double) currentZoom), (int) (float) ((adjustedY - transForm.y) / (double) currentZoom)
                );
                // Fixed for the whole stroke: a 78 px brush at zoom 2 paints 39 bitmap pixels
                // wide, so zooming in gives finer edits at the same on-screen width.
                scaledBrushSize = (int) (brushRadius / currentZoom);
                updateBrushCursor(event.getX(), event.getY());
            } else if (action != MotionEvent.ACTION_MOVE) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                    touchMode = MODE_VIEW;
                    if (hasStroke) {
                        // The bottom of a Stack is its oldest entry, so remove(0) drops the oldest
                        // snapshot and holds the count at 30 after the push.
                        if (undoStack.size() >= maxUndo) {
                            undoStack.remove(0);
                        }
                        brushSizes.add(scaledBrushSize);
                        // A new Path starts the next stroke; reusing this one would redraw this
                        // stroke's contour with the next stroke's paint.
                        strokePath = new Path();
                        // A mutable copy taken after the stroke, so later drawing does not change
                        // the snapshot.
                        undoStack.push(workingBitmap.copy(workingBitmap.getConfig(), true));
                        while (!redoStack.empty()) {
                            redoStack.pop().recycle();
                        }
                        updateUndoRedoButtons();
                    }
                    brushView.setMODE(mode);
                    // touchMode 0 stops further moves from painting until the next down.
                    touchMode = 0;
                }
            } else {
                float adjustedY;
                touchX = event.getX();
                touchY = (float) event.getY();
                updateBrushCursor(touchX, touchY);
                if (touchMode == MODE_ERASE || touchMode == MODE_BACKGROUND || touchMode == MODE_PAN) {
                    Bitmap targetBitmap = workingBitmap;
                    float touchX = CutCutActivity.this.touchX;
                    adjustedY = touchY;
                    float currentZoom = touchImageView.getCurrentZoom();
                    adjustedY -= touchYOffset;
                    PointF transForm = touchImageView.getTransForm();
                    int adjustedX = (int) (float) ((touchX - transForm.x) / (double) currentZoom);
                    int adjustedY2 = (int) (float) ((adjustedY - transForm.y) / (double) currentZoom);
                    // Only a point strictly inside the bitmap counts, and pan moves draw nothing;
                    // coordinate 0 on either axis does not set hasStroke.
                    if (!hasStroke && touchMode != MODE_PAN && adjustedX > 0 && adjustedX < targetBitmap.getWidth() && adjustedY2 > 0 && adjustedY2 < targetBitmap.getHeight()) {
                        hasStroke = true;
                    }
                    if (touchMode != MODE_PAN) {
                        strokePath.lineTo(adjustedX, adjustedY2);
                    }
                    // Each move redraws the entire path from its start, not only the new segment;
                    // SRC with a transparent colour writes alpha 0 instead of blending, which is
                    // what erases.
                    if (touchMode != MODE_PAN) {
                        // The paint is chosen by mode, while whether to draw is decided by
                        // touchMode, copied at the down event.
                        if (mode == MODE_ERASE) {
                            Paint eraseStrokePaint = new Paint();
                            eraseStrokePaint.setStrokeWidth(scaledBrushSize);
                            eraseStrokePaint.setColor(Color.TRANSPARENT);
                            eraseStrokePaint.setStyle(Paint.Style.STROKE);
                            eraseStrokePaint.setAntiAlias(true);
                            eraseStrokePaint.setStrokeJoin(Paint.Join.ROUND);
                            eraseStrokePaint.setStrokeCap(Paint.Cap.ROUND);
                            eraseStrokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                            canvas.drawPath(strokePath, eraseStrokePaint);
                        } else if (mode == MODE_BACKGROUND) {
                            Paint backgroundStrokePaint = new Paint();
                            backgroundStrokePaint.setStrokeWidth((float) scaledBrushSize);
                            backgroundStrokePaint.setColor(Color.WHITE);
                            backgroundStrokePaint.setStyle(Paint.Style.STROKE);
                            backgroundStrokePaint.setAntiAlias(true);
                            backgroundStrokePaint.setStrokeJoin(Paint.Join.ROUND);
                            backgroundStrokePaint.setStrokeCap(Paint.Cap.ROUND);
                            // The canvas has no transform, so REPEAT tiling lines the pattern up
                            // with bitmap coordinates and each painted pixel takes the pattern
                            // pixel at its own position.
                            backgroundStrokePaint.setShader(
                                    new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                            );
                            canvas.drawPath(strokePath, backgroundStrokePaint);
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * Runs getCutResult and the crop on a background thread between a blocking dialog and
     * finishing the activity.
     */
    public final class SaveCutTask extends AsyncTask<String, String, String> {

        public final String errorMessage = "Exception Caught";

        @Override
        public final void onPreExecute() {
            progressDialog = new Dialog(CutCutActivity.this, R.style.AlertDialogDanger);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the user cannot leave the screen while the crop runs.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setContentView(R.layout.cutcut_progressview);
            ((TextView) progressDialog.findViewById(R.id.title)).setText("Apply Cut Photo");
            progressDialog.show();
        }

        @Override
        public final String doInBackground(String... strArr) {
            try {
                // Outside background mode this is workingBitmap itself, read here off the main
                // thread.
                Bitmap cutResult = getCutResult();
                // Minimums start at the size and maximums at 0 so the first counted pixel sets all
                // four; getPixel != 0 counts any pixel whose packed ARGB value is non-zero.
                int cropMinX = cutResult.getWidth();
                int cropMaxX = 0;
                int cropMinY = cutResult.getHeight();
                int cropMaxY = 0;
                // Bounding box of all non-transparent pixels
                for (int x = 0; x < cutResult.getWidth(); x++) {
                    for (int y = 0; y < cutResult.getHeight(); y++) {
                        if (cutResult.getPixel(x, y) != 0) {
                            if (cropMinY > y) {
                                cropMinY = y;
                            }
                            if (cropMaxY < y) {
                                cropMaxY = y;
                            }
                            if (cropMinX > x) {
                                cropMinX = x;
                            }
                            if (cropMaxX < x) {
                                cropMaxX = x;
                            }
                        }
                    }
                }
                // With no counted pixel in a 500 x 400 image this is 0 - 500 + 1 = -499, so the
                // ternary below takes its copy branch.
                int width = cropMaxX - cropMinX + 1;
                int height = cropMaxY - cropMinY + 1;
                // With no positive extent a copy of the uncropped result is stored, as the working
                // bitmap is recycled in onDestroy; content x 100..400 gives a crop starting at 100
                // that is 301 wide.
                Activity_Create_Video.baseBitmap = (width > 0 && height > 0)
                        ? Bitmap.createBitmap(cutResult, cropMinX, cropMinY, width, height)
                        : cutResult.copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception ignored) {
            }
            // The same string is returned on success and on failure; onPostExecute does not read
            // it.
            return errorMessage;
        }

        @Override
        public final void onPostExecute(String str) {
            try {
                // The activity finishes only when baseBitmap is set, returning RESULT_OK with a
                // placeholder extra; the dialog is dismissed on that path or when an exception is
                // thrown.
                if (Activity_Create_Video.baseBitmap != null) {
                    Intent intent = new Intent();
                    intent.putExtra("data", "data");
                    setResult(RESULT_OK, intent);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    finish();
                }
            } catch (Exception e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Created in onPreExecute and dismissed in onPostExecute.
     */
    public Dialog progressDialog;
}
