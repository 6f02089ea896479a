/*
 * Lists device audio from MediaStore and online addresses from an asset file in two RecyclerViews.
 * Only one MediaPlayer plays musicPath at a time: playSelectedMusic always releases the old player
 * first, and onDestroy releases the last one. Done needs a selection and a live player; it takes
 * the player's duration, decodes the file into soundFile with a progress listener from
 * SaveAudioThread, shows a blocking dialog and starts the thread. Online tracks are first
 * downloaded by DownloadMusicTask and then played.
 */
package com.velsavel.video.background.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MusicSelectionCloseListener;
import app.ui.SaveAudioThread;
import app.ui.ToggleOnlineClickListener;

import audio.SoundFile;

import com.velsavel.video.background.R;

import ha.MusicItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * The music picker the editors open for result 101: the device's tracks and the online ones (one
 * address a line in assets Data/Music.txt); Done cuts the selected track through SaveAudioThread.
 */
public class MusicSelectionActivity extends Activity {
    // The online tracks' addresses, read from the music list file.
    public static final ArrayList<String> onlineTracks = new ArrayList<>();
    /**
     * Set by saveMusic just before the save thread starts; it stays null until the first save.
     */
    public SoundFile soundFile;
    public ProgressDialog progressDialog;
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread whatever thread
     * posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MusicItem selectedMusic;
    public ArrayList<MusicItem> musicList = new ArrayList<>();
    public Boolean showingOnline = false;
    public MediaPlayer mediaPlayer;
    /**
     * Path of the track to play and to save; it must be set before playSelectedMusic or saveMusic
     * runs, and DownloadMusicTask sets it to the downloaded file.
     */
    public String musicPath;
    /**
     * saveMusic does nothing unless this is true and mediaPlayer is non-null.
     */
    public boolean musicSelected;
    // The list row marked as playing; -1 for none.
    public int playingPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_selection);
        findViewById(R.id.txt_online_offline).setOnClickListener(new ToggleOnlineClickListener(this));
        findViewById(R.id.txt_done).setOnClickListener(v -> saveMusic());

        // Only the path and duration columns are requested, so column 0 is the path and column 1
        // the duration in milliseconds.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION}, null, null, null);
        while (cursor.moveToNext()) {
            // Only rows whose file is there: a row with no path, or whose file is gone, is left out.
            if (cursor.getString(0) == null || !new File(cursor.getString(0)).exists()) {
                continue;
            }
            MusicItem item = new MusicItem();
            item.path = cursor.getString(0);
            item.duration = cursor.getLong(1);
            musicList.add(item);
        }
        cursor.close();
        // With no usable device track, the dialog cannot be cancelled, so its button is the only
        // way out; the online list is still built behind it.
        if (musicList.isEmpty()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.no_music_found)
                    .setPositiveButton(R.string.ok, new MusicSelectionCloseListener(this))
                    .setCancelable(false)
                    .show();
        }

        // Cleared first because the list is static and would otherwise gain duplicate entries each
        // time the screen is created.
        onlineTracks.clear();
        // One address per line, blank lines included; a missing or unreadable asset silently
        // leaves the list empty or partly filled.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Data/Music.txt")))) {
            for (String line; (line = reader.readLine()) != null; ) {
                onlineTracks.add(line);
            }
        } catch (IOException e) {
        }

        RecyclerView deviceList = findViewById(R.id.recycler_device);
        deviceList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        deviceList.setAdapter(new LocalMusicAdapter());
        RecyclerView onlineList = findViewById(R.id.recycler_online);
        onlineList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        onlineList.setAdapter(new OnlineMusicAdapter());
    }

    @Override
    protected void onDestroy() {
        // Releases the player before teardown so the audio stops with the screen.
        stopPlayback();
        super.onDestroy();
    }

    // Done: the whole playing track (the screen offers no shorter range) is cut into
    // Music/VideoFrame in its own format by SaveAudioThread.
    public void saveMusic() {
        // Returns early with a hint when nothing is selected or the player has been released.
        if (!musicSelected || mediaPlayer == null) {
            Toast.makeText(this, R.string.select_music, Toast.LENGTH_SHORT).show();
            return;
        }
        // Read from the player before pausing; for example, 185400 ms gives an end of 185400 and
        // 185 whole seconds, since integer division drops the rest.
        int durationMs = mediaPlayer.getDuration();
        mediaPlayer.pause();
        // Ensures selectedMusic is non-null from here on.
        if (selectedMusic == null) {
            selectedMusic = new MusicItem();
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "VideoFrame");
        dir.mkdirs();
        // Keeps the source's extension from its last dot, so song.mp3 becomes Music_ plus the
        // current millis plus .mp3; a path with no dot makes lastIndexOf return -1 and substring
        // throw.
        File out = new File(dir, "Music_" + System.currentTimeMillis() + musicPath.substring(musicPath.lastIndexOf('.')));
        // Start 0, end durationMs and the length in seconds are passed in that order.
        SaveAudioThread thread = new SaveAudioThread(this, out.getAbsolutePath(), 0, durationMs, durationMs / 1000);
        try {
            // SoundFile.create is called on the UI thread, before the dialog is shown and before
            // the thread starts; the thread's inner ProgressListener receives its progress.
            soundFile = SoundFile.create(musicPath, thread.new ProgressListener());
        } catch (IOException e) {
            // On failure nothing starts, and the player is left paused.
            Toast.makeText(this, R.string.write_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Indeterminate and not cancelable, so the user has to wait; the thread starts only after
        // the dialog exists.
        progressDialog = ProgressDialog.show(this, null, "Please wait…", true, false);
        thread.start();
    }

    public void setPlayingPosition(int position) {
        playingPosition = position;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // Plays musicPath from its start, in place of any track playing.
    public static void playSelectedMusic(MusicSelectionActivity activity) {
        // The previous player is released before a new one is made, so two tracks never play at
        // once.
        activity.stopPlayback();
        try {
            activity.mediaPlayer = new MediaPlayer();
            activity.mediaPlayer.setDataSource(activity.musicPath);
            // prepare is synchronous, so start can follow immediately.
            activity.mediaPlayer.prepare();
            activity.mediaPlayer.start();
        } catch (IOException e) {
            // A failed source leaves mediaPlayer null, so saveMusic refuses until another track
            // plays.
            activity.stopPlayback();
        }
    }

    // A row: the track's file name, highlighted while selected.
    public RecyclerView.ViewHolder createRow() {
        TextView row = new TextView(this);
        // Padding is in raw pixels, not dp.
        row.setPadding(32, 32, 32, 32);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    public void bindRow(RecyclerView.ViewHolder holder, String path, boolean selected, View.OnClickListener listener) {
        TextView row = (TextView) holder.itemView;
        // Shows only the last path segment: /storage/Music/song.mp3 shows song.mp3, and a string
        // with no slash is shown whole.
        row.setText(path.substring(path.lastIndexOf('/') + 1));
        row.setBackgroundColor(selected ? getColor(R.color.grey) : Color.TRANSPARENT);
        row.setOnClickListener(listener);
    }

    // The device tracks (musicList); one row is selected at a time.
    public class LocalMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Lets listeners that hold the adapter reach the activity.
         */
        public final MusicSelectionActivity activity = MusicSelectionActivity.this;
        /**
         * Per-row selection state; unset positions read as false and get no highlight.
         */
        public final SparseBooleanArray selectedItems = new SparseBooleanArray();
        /**
         * -1 means no row is selected.
         */
        public int selectedPosition = -1;

        @Override
        public int getItemCount() {
            return musicList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRow();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A new click listener is made on each bind, carrying this adapter and the row's
            // position.
            bindRow(holder, musicList.get(position).path, selectedItems.get(position), new MusicItemClickListener(this, position));
        }
    }

    // The online tracks; one row is selected at a time.
    public class OnlineMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MusicSelectionActivity activity = MusicSelectionActivity.this;
        public final SparseBooleanArray selectedItems = new SparseBooleanArray();

        @Override
        public int getItemCount() {
            return onlineTracks.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRow();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Rows show the address's last segment; taps go to MusicFolderClickListener.
            bindRow(holder, onlineTracks.get(position), selectedItems.get(position), new MusicFolderClickListener(this, position));
        }
    }

    // Downloads an online track into Music/VideoFrame under its last path segment, then plays it.
    public final class DownloadMusicTask extends AsyncTask<String, Void, String> {
        /**
         * Runs on a worker thread; only urls[0] is used.
         */
        @Override
        protected String doInBackground(String... urls) {
            // The VideoFrame folder is not created here; mkdirs is called only in saveMusic.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                    "VideoFrame/" + urls[0].substring(urls[0].lastIndexOf('/') + 1));
            try (InputStream in = new URL(urls[0]).openStream()) {
                // REPLACE_EXISTING overwrites an earlier download with the same name instead of
                // throwing.
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return file.getAbsolutePath();
            } catch (IOException e) {
                // A failed copy deletes any partial file and returns null, which onPostExecute
                // ignores.
                file.delete();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String path) {
            if (path != null) {
                // Runs on the UI thread, so setting musicPath and starting playback need no
                // further handoff.
                musicPath = path;
                playSelectedMusic(MusicSelectionActivity.this);
            }
        }
    }
}
