/*
 * When the delete dialog's positive button is pressed, removes the stored position from the owning
 * adapter's list, deletes that video's file from storage and tells the RecyclerView the row is
 * gone.
 */
package app.videos;

import android.content.DialogInterface;

import ba.AppStorage;

import java.io.File;

public final class DeleteVideoDialogListener implements DialogInterface.OnClickListener {
    public final PublishedVideoAdapter.VideoMenuListener holder;

    public final int position;

    public DeleteVideoDialogListener(PublishedVideoAdapter.VideoMenuListener videoMenuListener, int position) {
        this.holder = videoMenuListener;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PublishedVideoAdapter.VideoMenuListener videoMenuListener = this.holder;
        AppStorage.deleteFile(new File(videoMenuListener.adapter.videos.remove(this.position).path));
        // Notified after the list removal so the view's item count matches the data.
        videoMenuListener.adapter.notifyItemRemoved(this.position);
    }
}
