package com.velsavel.video.background.activity;

import android.view.View;

/**
 * Keeps a single selection: the map is cleared before the tapped position is marked. A track
 * starts only when a different item is tapped; tapping the selected item again only re-marks it.
 */
public final class MusicItemClickListener implements View.OnClickListener {
        public final MusicSelectionActivity.LocalMusicAdapter adapter;
        public final int position;

        public MusicItemClickListener(MusicSelectionActivity.LocalMusicAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            adapter.selectedItems.clear();
            adapter.selectedItems.put(position, true);

            adapter.activity.setPlayingPosition(-1);
            if (adapter.selectedPosition != position)
            {
                adapter.activity.selectedMusic = adapter.activity.musicList.get(position);
                adapter.activity.musicPath = adapter.activity.selectedMusic.path;
                MusicSelectionActivity.playSelectedMusic(adapter.activity);
            }

            adapter.selectedPosition = position;
            adapter.activity.musicSelected = true;
            adapter.notifyDataSetChanged();
        }
    }
