/*
 * On a template tap, checks the network. When online it stores the template as the activity's
 * selection, shows either the use button or the pro controller, expands the bottom sheet and
 * starts the template's preview video; otherwise it shows a warning toast.
 */
package app.videos;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velsavel.video.background.R;
import com.velsavel.video.background.activity.MainActivity;
import com.zalletor.gallery.proexample.GlobalAppData;

import data.VideoTemplate;

public final class PixabayItemClickListener implements View.OnClickListener {
    public final MixedMediaAdapter adapter;

    public final VideoTemplate video;

    public PixabayItemClickListener(MixedMediaAdapter mixedMediaAdapter, int position, VideoTemplate video) {
        this.adapter = mixedMediaAdapter;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        MixedMediaAdapter mixedMediaAdapter = this.adapter;
        VideoTemplate video = this.video;
        MainActivity mainActivity = mixedMediaAdapter.activity;
        if (GlobalAppData.isNetworkAvailable(mainActivity.getApplicationContext())) {
            try {
                mainActivity.selectedTemplate = video;
                // Pro templates hide the use button and show the pro controller; free ones do the
                // reverse, so exactly one is visible.
                if (video.isPro) {
                    mainActivity.useButton.setVisibility(View.GONE);
                    mainActivity.proTemplateController.setVisibility(View.VISIBLE);
                } else {
                    mainActivity.useButton.setVisibility(View.VISIBLE);
                    mainActivity.proTemplateController.setVisibility(View.GONE);
                }
                mainActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                mainActivity.playVideo(video.videoUrl);
            } catch (Exception ignored) {
            }
            // Returning here keeps the toast to the no-network path only, even when the block
            // above throws.
            return;
        }
        Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
    }
}
