/*
 * Central place for file locations: two public folders fixed when the class loads, and
 * app-specific folders requested from the Context on each call. deleteFile removes a whole tree,
 * deepest entries first.
 */
package ba;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders. Downloaded template clips are kept in getAppDirectory (the downloader works in
 * its ".temp" subfolder), exported videos in outputDir, and the preview overlay in tempDir, which
 * is emptied after each export.
 */
public final class AppStorage {
    /**
     * Computed once at class load from the shared storage roots; these folders are not created
     * here.
     */
    public static final File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "VideoFrame");
    public static final File tempDir = new File(Environment.getExternalStorageDirectory(), "VideoFrame/.temp");
    public static final File previewImageFile = new File(tempDir, "preview.png");

    public static File getAppDirectory(Context context) {
        // getExternalFilesDir may return null when external storage is unavailable, and callers
        // get that null as it is.
        return context.getExternalFilesDir("VideoFrame");
    }

    // Holds the concat list of the looped music track.
    public static File getAudioWorkDir(Context context) {
        return context.getExternalFilesDir("AudioWork");
    }

    // Holds the joined music track the final pass takes its audio from.
    public static File getAudioOutputDir(Context context) {
        return context.getExternalFilesDir("Audio");
    }

    // Deletes a file, or a folder with everything in it.
    public static void deleteFile(File file) {
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion. Children go first because File.delete fails on a folder that is not empty.
        // Failed deletes are not reported.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
