/*
 * Handles a tap on a local track by making the tapped row the only selected item. Playback of that
 * track's path starts only when the row differs from the adapter's last selected position, so
 * tapping the same row again does not restart it.
 */
package com.velsavel.video.background.activity;

import android.view.View;

public final class MusicItemClickListener implements View.OnClickListener {
        public final MusicSelectionActivity.LocalMusicAdapter holder;
        public final int position;

        public MusicItemClickListener(MusicSelectionActivity.LocalMusicAdapter holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            holder.selectedItems.clear();
            holder.selectedItems.put(position, true);

            holder.activity.setPlayingPosition(-1);
            if (holder.selectedPosition != position)
            {
                holder.activity.selectedMusic = holder.activity.musicList.get(position);
                holder.activity.musicPath =  holder.activity.selectedMusic.path;
                MusicSelectionActivity.playSelectedMusic(holder.activity);
            }

            // Recorded after the comparison, so the next tap is compared against this row.
            holder.selectedPosition = position;
            holder.activity.musicSelected = true;
            holder.notifyDataSetChanged();
        }
    }
