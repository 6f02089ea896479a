/*
 * Selects an online track in the adapter and either plays a cached copy or starts a download of
 * it. A tap clears the adapter's selection map, marks this position and stops the current
 * playback. It then makes sure the cache folder exists and branches on whether the cached file is
 * present. In both branches the activity is flagged as having a selection and the list is redrawn
 * so the highlight moves to this row.
 */
package com.velsavel.video.background.activity;

import android.os.Environment;
import android.view.View;

import java.io.File;

/**
 * Handles a tap on an online track. The cache file is Music/VideoFrame plus the last path segment
 * of the entry at position in MusicSelectionActivity.onlineTracks; "a/b/song.mp3" maps to
 * Music/VideoFrame/song.mp3.
 */
public final class MusicFolderClickListener  implements View.OnClickListener {

        public final MusicSelectionActivity.OnlineMusicAdapter holder;
        public final int position;

        public MusicFolderClickListener(MusicSelectionActivity.OnlineMusicAdapter holder, int position) {
            this.holder = holder;
            this.position = position;

        }

        @Override
        public void onClick(View v) {
            try {
                // Clearing before the put leaves at most one selected entry in the map.
                holder.selectedItems.clear();
                holder.selectedItems.put(position, true);
                holder.activity.stopPlayback();
                File sb = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                        "VideoFrame/".concat(MusicSelectionActivity.onlineTracks.get(position).substring(MusicSelectionActivity.onlineTracks.get(position).lastIndexOf('/') + 1)));

                File sb2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                        "VideoFrame");

                if (!sb2.exists()) {
                    sb2.mkdirs();
                }

                // isFile is false both for a missing path and for a directory of that name, so
                // either case goes to the download branch.
                if (sb.isFile()) {
                    holder.activity.musicPath = sb.getAbsolutePath();
                    MusicSelectionActivity.playSelectedMusic(holder.activity);
                    holder.activity.setPlayingPosition(-1);
                } else {
                    // The download gets the full online entry, not the cache path built above.
                    holder.activity.new DownloadMusicTask().execute(MusicSelectionActivity.onlineTracks.get(position));
                }

                holder.activity.musicSelected = true;
                holder.notifyDataSetChanged();
            } catch (Exception ex){
            }
        }
    }
