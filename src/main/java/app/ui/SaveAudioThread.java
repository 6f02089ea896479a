/*
 * Background worker that cuts a range of the loaded sound into a file. On the UI thread it then
 * either rejects the result or registers it in the media store and hands it back as the selected
 * music. run() writes the clip, passes the path to SoundFile.create, dismisses the progress dialog
 * and posts the follow-up work to the activity's handler. Write failures become a no-space error
 * or a generic write error, shown in a dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import com.velsavel.video.background.R;
import com.velsavel.video.background.activity.MusicSelectionActivity;
import com.zalletor.gallery.proexample.GlobalAppData;

import java.io.File;

import audio.SoundFile;

public final class SaveAudioThread extends Thread {

    public final MusicSelectionActivity activity;
    public final String filePath;
    /**
     * startMs and endMs reach writeFile as a start and a length of endMs - startMs; for example,
     * 2000 and 7000 give start 2000 and length 5000.
     */
    public final int startMs;
    public final int endMs;
    public final  int durationSeconds;
    public final CharSequence title;

    public SaveAudioThread(MusicSelectionActivity activity, String filePath, int startMs, int endMs, int durationSeconds) {
        super();
        this.activity = activity;
        this.filePath = filePath;
        this.startMs = startMs;
        this.endMs = endMs;
        this.durationSeconds = durationSeconds;
        // Every saved clip gets the fixed media-store title "temp", because the constructor takes
        // no title.
        this.title = "temp";
    }

    @Override
    public final void run() {

        int _durationSeconds;
        File file = new File(filePath);
        try {
            activity.soundFile.writeFile(file, startMs, endMs - startMs);
            // ProgressListener always returns true, so this load is never cancelled part-way.
            SoundFile.create(filePath, new ProgressListener());
            activity.progressDialog.dismiss();

            _durationSeconds = durationSeconds;

            activity.handler.post(new Runnable() {
                @Override
                public final void run() {

                    // Files of 512 bytes or less are treated as too short to keep.
                    if (file.length() <= 512) {
                        file.delete();
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.title_error)
                                .setMessage(R.string.too_small_error)
                                .setPositiveButton(R.string.ok, null)
                                .setCancelable(false)
                                .show();

                    } else {

                        long length = file.length();
                        String artist = (String) activity.getResources().getText(R.string.movie_title);
                        ContentValues contentValues = new ContentValues();

                        contentValues.put("_display_name", filePath);
                        contentValues.put("title", title.toString());
                        // Size is the file's length on disk after writing. Duration is stored in
                        // seconds here, while selectedMusic.duration below is in milliseconds, so
                        // 12 becomes 12000.
                        contentValues.put("_size", Long.valueOf(length));
                        contentValues.put("mime_type", "audio/mpeg");
                        contentValues.put("artist", artist);
                        contentValues.put("duration", Integer.valueOf(_durationSeconds));
                        contentValues.put("is_music", Boolean.TRUE);

                        // The result Intent carries the URI the media store returned for the new
                        // row.
                        activity.setResult(Activity.RESULT_OK, new Intent().setData(activity.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(filePath), contentValues)));
                        Log.d("musicssssss", "" + MediaStore.Audio.Media.getContentUriForPath(filePath));

                        // The selection is filled in on the activity first and then handed to the
                        // global app data, so both refer to the same object when the activity
                        // finishes.
                        activity.selectedMusic.path = filePath;
                        activity.selectedMusic.duration = _durationSeconds * 1000;

                        GlobalAppData instance = GlobalAppData.instance;
                        instance.initialized = false;
                        instance.mediaInfo = activity.selectedMusic;

                        activity.finish();
                    }
                }
            });
        } catch (Exception e) {
            activity.progressDialog.dismiss();

            CharSequence errorMessage;
            // The message is compared exactly, so only an error reading "No space left on device"
            // gets the no-space text. Any other failure, including one thrown by SoundFile.create,
            // shows the generic write error.
            if ("No space left on device".equals(e.getMessage())) {
                errorMessage = activity.getResources().getText(R.string.no_space_error);
                e = null;
            } else {
                errorMessage = activity.getResources().getText(R.string.write_error);
            }
            // The error dialog is posted to the handler because this code runs on the worker
            // thread, not the UI thread.
            activity.handler.post(new Runnable() {
                @Override
                public final void run() {
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.title_error)
                            .setMessage(errorMessage)
                            .setPositiveButton(R.string.ok, null)
                            .setCancelable(false)
                            .show();
                }
            });
        }
    }

    // Progress callback that never cancels loading.
    public final class ProgressListener implements SoundFile.ProgressCallback {
        @Override
        public final boolean reportProgress(double progress) {
            return true;
        }
    }
}
