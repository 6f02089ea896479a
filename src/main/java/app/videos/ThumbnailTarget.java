/*
 * Same spinner handling as the portrait target, attached to landscape thumbnail requests: shown
 * when the load starts, hidden once the drawable is ready.
 */
package app.videos;

import android.graphics.drawable.Drawable;
import android.view.View;

import imageload.LoadListener;

public final class ThumbnailTarget implements LoadListener<Drawable> {
    public final MixedMediaAdapter.MediaViewHolder holder;

    public ThumbnailTarget(MixedMediaAdapter.MediaViewHolder mediaViewHolder) {
        this.holder = mediaViewHolder;
    }

    @Override
    public final void onLoadStarted() {
        // Shows the spinner again if the cell starts another load.
        this.holder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResourceReady(Drawable drawable) {
        this.holder.progress.setVisibility(View.GONE);
    }
}
