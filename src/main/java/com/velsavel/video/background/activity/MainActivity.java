package com.velsavel.video.background.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;

import app.videos.MixedMediaAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import data.VideoTemplate;

/**
 * The template list with its preview sheet. Only the members other screens and listeners use are
 * here so far; the screen itself comes with its own issue.
 */
public class MainActivity extends Activity {
    // The last cut-out; the editors add it as their first sticker.
    public static Bitmap foregroundBitmap;
    public static Boolean isPortrait = false;

    public String templatesFilePath = "Data/Popular.txt";
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public TabLayout categoryTabs;
    public AlertDialog.Builder pendingDialogBuilder;
    public MixedMediaAdapter templateAdapter;
    public VideoTemplate selectedTemplate;
    public View useButton, proTemplateController;

    // Lists the templates of templatesFilePath.
    public void loadTemplates() {
    }

    // Plays a template's clip in the preview sheet.
    public void playVideo(String url) {
    }
}
