/*
 * Lists exported videos with thumbnail, duration, title and date. Each bound row gets a click
 * listener that records its position and launches playback. It also gets a toolbar menu whose
 * listener keeps the row's ExportedVideo object; on confirmation the deletion listener removes
 * that video by its current index and deletes its file. selectedPosition is the state shared
 * between a row tap and PlayVideoAction.
 */
package app.videos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.velsavel.video.background.R;

import ba.AppStorage;

import model.ExportedVideo;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;

public final class PublishedVideoAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * The caller's list, kept as given; the deletion listener removes from it directly.
     */
    public final ArrayList<ExportedVideo> videos;
    /**
     * Index of the last tapped row, read by PlayVideoAction when it builds the player intent.
     */
    public int selectedPosition;
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        PublishedVideoViewHolder holder = (PublishedVideoViewHolder) viewHolder;
        long durationMs = this.videos.get(position).duration;
        File storageDir = AppStorage.getAppDirectory(activity);
        Integer zero = 0;
        String durationText;
        // mm:ss below one hour, hh:mm:ss from one hour on
        if (durationMs < 1000L) {
            durationText = String.format("%02d:%02d", zero, zero);
        } else {
            long totalSeconds = durationMs / 1000L;
            long hours = totalSeconds / 3600L;
            long hourSeconds = hours * 3600L;
            // Removes whole hours and whole minutes from totalSeconds; for 3725000 ms this is 3725
            // - (125 / 60 * 60 + 3600) = 5.
            long seconds = totalSeconds - ((totalSeconds - hourSeconds) / 60L * 60L + hourSeconds);
            // The same 3725 s gives 125 / 60 = 2 minutes, so the text is 01:02:05; 65000 ms gives
            // 01:05.
            long minutes = totalSeconds % 3600L / 60L;
            durationText = hours == 0L ? String.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds))
                    : String.format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds));
        }
        holder.duration.setText(durationText);
        // Glide loads the thumbnail straight from the video's path.
        com.bumptech.glide.Glide.with(this.activity).load(this.videos.get(position).path).into(holder.thumbnail);
        holder.title.setText(this.videos.get(position).title);
        // date is treated as epoch milliseconds and shown in the default locale's date style.
        holder.date.setText(DateFormat.getDateInstance().format(Long.valueOf(this.videos.get(position).date)));
        holder.clickArea.setOnClickListener(new ExportedVideoClickListener(this, position));
        // The listener holds the video object rather than the position, so deletion finds it by
        // indexOf when the menu is used.
        PublishedVideoAdapter.VideoMenuListener videoMenuListener = new PublishedVideoAdapter.VideoMenuListener(this.videos.get(position));
        // Cleared before inflating so a recycled toolbar does not gain a second copy of the menu.
        holder.toolbar.getMenu().clear();
        holder.toolbar.inflateMenu(R.menu.home_item_exported_video_local_menu);
        holder.toolbar.setOnMenuItemClickListener(videoMenuListener);
    }

    public final class PublishedVideoViewHolder extends RecyclerView.ViewHolder {
        public final View clickArea;
        public final TextView date;
        public final TextView duration;
        public final ImageView thumbnail;
        public final TextView title;
        public final Toolbar toolbar;

        public PublishedVideoViewHolder(View view) {
            super(view);
            this.clickArea = view.findViewById(R.id.view_list_item_video_click);
            this.thumbnail = (ImageView) view.findViewById(R.id.pub_img_list_item_video_thumb);
            this.duration = (TextView) view.findViewById(R.id.pub_txt_list_item_video_duration);
            this.title = (TextView) view.findViewById(R.id.pub_txt_list_item_video_title);
            this.date = (TextView) view.findViewById(R.id.pub_txt_list_item_video_date);
            this.toolbar = (Toolbar) view.findViewById(R.id.pub_list_item_video_toolbar);
        }
    }

    /**
     * Delete asks for confirmation; DeleteVideoDialogListener then removes the row and its file.
     */
    public final class VideoMenuListener implements Toolbar.OnMenuItemClickListener {
        public final ExportedVideo video;
        /**
         * Gives DeleteVideoDialogListener access to the outer adapter's list and notify calls.
         */
        final PublishedVideoAdapter adapter = PublishedVideoAdapter.this;

        public VideoMenuListener(ExportedVideo video) {
            this.video = video;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Every menu item opens the same delete dialog; cancel has no listener and just
            // dismisses it.
            new AlertDialog.Builder(activity).setMessage("Delete this video?")
                    .setPositiveButton(R.string.ok, new DeleteVideoDialogListener(this, videos.indexOf(video)))
                    .setNegativeButton(android.R.string.cancel, null).show();
            return true;
        }
    }

    public PublishedVideoAdapter(Activity activity, ArrayList<ExportedVideo> videoList) {
        this.videos = videoList;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.videos.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PublishedVideoViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.list_item_published_video, viewGroup, false));
    }
}
