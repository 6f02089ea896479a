/*
 * A home screen that reads a JSON template list from assets into a two-column grid and hands the
 * chosen template on. It works in two ways: started normally, Use opens an editor and Back goes to
 * the exit screen; started for a result by an editor, Use returns the template's extras and Back
 * returns a cancel. The static isPortrait flag picks the editor class, and new adapters follow it
 * for their cell layout.
 */
package com.velsavel.video.background.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ColorButtonClickListener;
import app.ui.FilterTabListener;
import app.ui.MoreAppsClickListener;
import app.ui.PortraitTabListener;
import app.ui.ShareAppClickListener;
import app.ui.SponsoredAppClickListener;
import app.ui.TemplateSpanSizeLookup;
import app.videos.MixedMediaAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.velsavel.video.background.R;
import com.zalletor.gallery.proexample.GlobalAppData;

import java.util.ArrayList;

import data.VideoTemplate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The template list with its preview sheet: landscape or portrait templates in a grid of two
 * columns, category tabs, and the menu of the app.
 */
public class MainActivity extends Activity {
    // The last cut-out; the editors add it as their first sticker.
    public static Bitmap foregroundBitmap;
    /**
     * Static, so the chosen orientation outlives any one instance of this screen; a boxed Boolean
     * that starts as false.
     */
    public static Boolean isPortrait = false;

    /**
     * Asset path that loadTemplates reads; changing it and then calling loadTemplates shows a
     * different list.
     */
    public String templatesFilePath = "Data/Popular.txt";
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public TabLayout categoryTabs;
    public AlertDialog.Builder pendingDialogBuilder;
    public MixedMediaAdapter templateAdapter;
    public VideoTemplate selectedTemplate;
    public View useButton, proTemplateController;
    public RecyclerView templateList;
    public VideoView previewVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TabLayout orientationTabs = findViewById(R.id.orientation_tabs);
        orientationTabs.addTab(orientationTabs.newTab().setText("Landscape"));
        orientationTabs.addTab(orientationTabs.newTab().setText("Portrait"));
        // Tabs are added before the listener, so adding them fires no selection callback.
        orientationTabs.addOnTabSelectedListener(new PortraitTabListener(this));
        categoryTabs = findViewById(R.id.category_tabs);
        for (String category : new String[]{"Popular", "Nature", "Love"}) {
            categoryTabs.addTab(categoryTabs.newTab().setText(category));
        }
        categoryTabs.addOnTabSelectedListener(new FilterTabListener(this));
        // BottomSheetBehavior.from throws unless the sheet is a child of a CoordinatorLayout with
        // a bottom sheet behaviour.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.preview_sheet));
        previewVideo = findViewById(R.id.preview_video);
        useButton = findViewById(R.id.btn_use);
        // selectedTemplate must already be set when Use is tapped, because useTemplate reads it
        // without a check.
        useButton.setOnClickListener(v -> useTemplate());
        proTemplateController = findViewById(R.id.pro_controller);
        findViewById(R.id.menu_share).setOnClickListener(new ShareAppClickListener(this));
        findViewById(R.id.menu_more_apps).setOnClickListener(new MoreAppsClickListener(this));
        findViewById(R.id.menu_sponsored).setOnClickListener(new SponsoredAppClickListener(this));
        findViewById(R.id.menu_rate).setOnClickListener(new ColorButtonClickListener(this));
        findViewById(R.id.menu_my_videos).setOnClickListener(v -> startActivity(new Intent(this, VideoCreationActivity.class)));
        templateList = findViewById(R.id.templates);
        GridLayoutManager grid = new GridLayoutManager(this, 2);
        // Span sizes come from TemplateSpanSizeLookup, so a cell may take one column or both.
        grid.setSpanSizeLookup(new TemplateSpanSizeLookup(this));
        templateList.setLayoutManager(grid);
        // The layout manager is set first, so the adapter created in loadTemplates has a grid to
        // fill.
        loadTemplates();
    }

    // Lists the templates of templatesFilePath.
    public void loadTemplates() {
        ArrayList<Object> templates = new ArrayList<>();
        try {
            // The whole file is parsed as one JSON array. Each entry needs thumbName, videoUrl,
            // width, height and fileName, while isPro falls back to false when absent.
            JSONArray entries = new JSONArray(GlobalAppData.readAssetFile(this, templatesFilePath));
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                VideoTemplate template = new VideoTemplate();
                template.thumbName = entry.getString("thumbName");
                template.videoUrl = entry.getString("videoUrl");
                template.isPro = entry.optBoolean("isPro");
                template.width = entry.getInt("width");
                template.height = entry.getInt("height");
                template.fileName = entry.getString("fileName");
                templates.add(template);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new adapter, as the cell layout follows isPortrait when cells are created.
        templateAdapter = new MixedMediaAdapter(this, templates);
        templateList.setAdapter(templateAdapter);
    }

    // Plays a template's clip in the preview sheet.
    public void playVideo(String url) {
        // VideoView accepts a local path or a URL here; start may come before preparation, and
        // playback begins once the clip is ready.
        previewVideo.setVideoPath(url);
        previewVideo.start();
    }

    // Hands the selected template to the editor: back as the result when an editor opened this
    // screen for a background (it sets pickingBackground), else to a new editor for the current
    // orientation.
    private void useTemplate() {
        Intent intent = new Intent();
        // The extras are the same for both outcomes; only the destination differs.
        intent.putExtra("video_medium", selectedTemplate.videoUrl);
        intent.putExtra("video_width_medium", selectedTemplate.width);
        intent.putExtra("video_height_medium", selectedTemplate.height);
        intent.putExtra("File_Name", selectedTemplate.fileName);
        // Needs both the static flag and a caller: getCallingActivity is null unless this screen
        // was started for a result.
        if (GlobalAppData.pickingBackground && getCallingActivity() != null) {
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // The filled intent is reused by setting its class, so the editor receives the same four
        // extras.
        intent.setClass(this, isPortrait ? Activity_Create_Video_Portrait.class : Activity_Create_Video.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Opened by an editor for a result, back returns to it with RESULT_CANCELED.
        if (getCallingActivity() == null) {
            // finish still runs in both cases, so this screen never stays under the exit screen.
            startActivity(new Intent(this, Act_ExitApp.class));
        }
        finish();
    }
}
