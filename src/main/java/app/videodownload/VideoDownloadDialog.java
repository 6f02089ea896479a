/*
 * Shows video download progress in a dialog whose Cancel and Retry buttons act on the shared
 * download queue through VideoDownloader. onCreateDialog inflates the layout and binds the views,
 * onCreateView only styles the window, and onClick routes button taps. The downloader field must
 * be set before Retry is tapped.
 */
package app.videodownload;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velsavel.video.background.R;

import java.util.Objects;

public class VideoDownloadDialog extends DialogFragment implements OnClickListener {

	public Button cancelButton;
	public Button retryButton;
	public ProgressBar progressBar;
	public TextView progressText;
	public VideoDownloader downloader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Window window = getDialog().getWindow();
		// requireNonNull fails at once if the dialog has no window yet.
		Objects.requireNonNull(window).setBackgroundDrawableResource(R.drawable.rounded_dialog);
		// Returns no view; the layout is set on the dialog built in onCreateDialog, so this method only styles
		// the window.
		return null;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Inflated with a null parent because the AlertDialog supplies the container through
		// setView.
		View v = requireActivity().getLayoutInflater().inflate(R.layout.dialog_video_download, null);
		cancelButton = v.findViewById(R.id.dvd_btn_cancel);
		progressBar = v.findViewById(R.id.dvd_progress);
		progressText = v.findViewById(R.id.progress_in_mb_text_view);
		retryButton = v.findViewById(R.id.dvd_btn_retry);

		cancelButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);

		// Progress text and both buttons start hidden; the public fields let other code reveal
		// them.
		progressText.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		retryButton.setVisibility(View.GONE);

		AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
		builder.setView(v);
		return builder.create();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.dvd_btn_cancel) {
			// Cancel stops every queued download, not only this dialog's, then closes the dialog.
			VideoDownloader.cancelAll();
			dismiss();
		} else if (id == R.id.dvd_btn_retry) {
			retryButton.setVisibility(View.GONE);
			// The queue is cleared first, so the new request, whose id comes from the same url,
			// directory and file name, does not sit beside an old entry.
			VideoDownloader.cancelAll();
			Log.i("VideoDownloadHelper", "resume: " + downloader.downloadId + " -- " + (int) downloader.downloadId);
			downloader.startDownloading();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}
}
