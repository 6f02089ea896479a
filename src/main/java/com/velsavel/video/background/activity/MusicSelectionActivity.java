package com.velsavel.video.background.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import audio.SoundFile;

import ha.MusicItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * The music picker the editors open for result 101. Only the members its listeners, adapters and
 * SaveAudioThread use are here so far; the screen itself comes with its own issue.
 */
public class MusicSelectionActivity extends Activity {
    public SoundFile soundFile;
    public ProgressDialog progressDialog;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MusicItem selectedMusic;
    public ArrayList<MusicItem> musicList = new ArrayList<>();
    public Boolean showingOnline = false;
    public MediaPlayer mediaPlayer;
    public String musicPath;
    public boolean musicSelected;
    // The list row marked as playing; -1 for none.
    public int playingPosition = -1;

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
        activity.stopPlayback();
        try {
            activity.mediaPlayer = new MediaPlayer();
            activity.mediaPlayer.setDataSource(activity.musicPath);
            activity.mediaPlayer.prepare();
            activity.mediaPlayer.start();
        } catch (IOException e) {
            activity.stopPlayback();
        }
    }

    // The device tracks (musicList); one row is selected at a time.
    public abstract class LocalMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MusicSelectionActivity activity = MusicSelectionActivity.this;
        public final SparseBooleanArray selectedItems = new SparseBooleanArray();
        public int selectedPosition = -1;
    }

    // The online tracks (ox1.r); one row is selected at a time.
    public abstract class OnlineMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MusicSelectionActivity activity = MusicSelectionActivity.this;
        public final SparseBooleanArray selectedItems = new SparseBooleanArray();
    }

    // Downloads an online track into Music/VideoFrame under its last path segment, then plays it.
    public final class DownloadMusicTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                    "VideoFrame/" + urls[0].substring(urls[0].lastIndexOf('/') + 1));
            try (InputStream in = new URL(urls[0]).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return file.getAbsolutePath();
            } catch (IOException e) {
                file.delete();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String path) {
            if (path != null) {
                musicPath = path;
                playSelectedMusic(MusicSelectionActivity.this);
            }
        }
    }
}
