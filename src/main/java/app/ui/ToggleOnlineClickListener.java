/*
 * Toggles the music selection screen between its online list and its device list. Each click flips
 * the activity's showingOnline flag, swaps which of the two containers is visible and relabels the
 * toggle with the mode the next click would switch to. In both directions, the shared media player
 * is paused if it is playing.
 */
package app.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.velsavel.video.background.R;
import com.velsavel.video.background.activity.MusicSelectionActivity;

public final class ToggleOnlineClickListener implements View.OnClickListener {

    public final MusicSelectionActivity activity;

    public ToggleOnlineClickListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    // Switches between the online list and the device list, pausing any playback.
    @Override
    public final void onClick(View view) {

        TextView textView = (TextView) activity.findViewById(R.id.txt_online_offline);
        if (activity.showingOnline) {
            textView.setText("Online");
            activity.showingOnline = Boolean.FALSE;
            activity.findViewById(R.id.linear_main_device).setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the hidden list gives up its layout space to the
            // visible one.
            activity.findViewById(R.id.linear_main_online).setVisibility(View.GONE);
            MediaPlayer mediaPlayer = activity.mediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
            }
        } else {
            textView.setText("Offline");
            activity.showingOnline = Boolean.TRUE;
            activity.findViewById(R.id.linear_main_device).setVisibility(View.GONE);
            activity.findViewById(R.id.linear_main_online).setVisibility(View.VISIBLE);
            MediaPlayer mediaPlayer2 = activity.mediaPlayer;
            if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                activity.mediaPlayer.pause();
            }
        }
    }
}
