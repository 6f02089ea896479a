/*
 * Gates entry into the main screen on storage or media read permission. Tapping the next view
 * checks READ_MEDIA_IMAGES, VIDEO and AUDIO on Android 13 and later, or write and read external
 * storage on Android 6 to 12, and requests any that are missing with code 101. Below Android 6 it
 * goes straight on. When all are held it loads the image buckets and, if the network is available,
 * opens MainActivity and finishes. The permission result handler rechecks the same set and either
 * proceeds or shows a dialog that points to the app's settings page. A no-op receiver is
 * registered for ACTION_UPDATE_DATA while the activity is resumed.
 */
package com.velsavel.video.background.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velsavel.video.background.R;
import com.zalletor.gallery.proexample.GlobalAppData;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class Activity_Permission extends Activity{
	
	public static final int ZERO = 0;

	 /**
	  * Registered in onResume and unregistered in onPause, so the same instance must be passed to
	  * both calls.
	  */
	 public final UpdateDataReceiver dataReceiver=new UpdateDataReceiver();


	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//hide title bar of the Activity
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//making it full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Content is set only after the window feature and flags, since requestWindowFeature must
		// be called before setContentView.
		this.setContentView(R.layout.activity_permission);

		final TextView txt_veiwnext = findViewById(R.id.txt_veiwnexts);
		txt_veiwnext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Set true only when every permission for this API level is already held, or on
				// versions before runtime permissions.
				boolean canContinue = false;

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

					// Indexes 0 to 2 of mediaPermissions are images, video and audio; that field
					// is initialized at construction, before onCreate runs, even though it is
					// declared further down.
					int readImagePermission = ContextCompat.checkSelfPermission(Activity_Permission.this, mediaPermissions[0]);

					int readVideoPermission = ContextCompat.checkSelfPermission(Activity_Permission.this, mediaPermissions[1]);

					int readAudioPermission = ContextCompat.checkSelfPermission(Activity_Permission.this, mediaPermissions[2]);

					List<String> listPermissionsNeeded = new ArrayList<>();

					if (readImagePermission != PackageManager.PERMISSION_GRANTED) {
						listPermissionsNeeded
								.add(mediaPermissions[0]);
					}
					if (readVideoPermission != PackageManager.PERMISSION_GRANTED) {
						listPermissionsNeeded
								.add(mediaPermissions[1]);
					}
					if (readAudioPermission != PackageManager.PERMISSION_GRANTED) {
						listPermissionsNeeded
								.add(mediaPermissions[2]);
					}

					// Only the missing permissions are requested; the answer arrives in
					// onRequestPermissionsResult, which does not check the request code.
					if (!listPermissionsNeeded.isEmpty()) {
						ActivityCompat.requestPermissions(
								Activity_Permission.this,
								listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
								101);
					} else {
						canContinue = true;
					}
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

					// Index 0 is write and index 1 is read external storage.
					int writeStorageLocationPermission = ContextCompat.checkSelfPermission(Activity_Permission.this,
							storagePermissions[0]);


					int readStorageLocationPermission = ContextCompat.checkSelfPermission(Activity_Permission.this,
							storagePermissions[1]);

					List<String> listPermissionsNeeded = new ArrayList<>();
					if (writeStorageLocationPermission != PackageManager.PERMISSION_GRANTED) {
						listPermissionsNeeded.add(storagePermissions[0]);
					}

					if (readStorageLocationPermission != PackageManager.PERMISSION_GRANTED) {
						listPermissionsNeeded.add(storagePermissions[1]);
					}


					if (!listPermissionsNeeded.isEmpty()) {
						ActivityCompat.requestPermissions(Activity_Permission.this,
								listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
								101);
					} else {
						canContinue = true;
					}
				} else {
					// Before Android 6 permissions are granted at install, so no check is made.
					canContinue = true;
				}

				// When a request was just sent, this path stops here and
				// onRequestPermissionsResult continues instead.
				if (canContinue) {
					//populate buckets data
					GlobalAppData.instance.loadImageBuckets();

					//check network availability
					if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
						//move to Main Activity
						startActivity(new Intent(Activity_Permission.this, MainActivity.class));
						// Finishing removes this screen from the back stack once MainActivity
						// starts.
						finish();
					} else {
						// Without network the user stays on this screen and can tap again.
						Toast.makeText(Activity_Permission.this,
										getResources().getString(R.string.internet_warning1),
										Toast.LENGTH_LONG)
								.show();
					}
				}
			}
		});
	}



	public final String[] mediaPermissions = {
			Manifest.permission.READ_MEDIA_IMAGES,
			Manifest.permission.READ_MEDIA_VIDEO,
			Manifest.permission.READ_MEDIA_AUDIO,
	};

	public final String[] storagePermissions = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE

	};

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Current permission state is read again with checkSelfPermission instead of using
		// grantResults, so a partial grant counts as failure.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		int readImagePermission;
		int readVideoPermission;
		int readAudioPermission;
		int writeStorageLocationPermission;
		int readStorageLocationPermission;

		boolean canContinue = false;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

			 readImagePermission = ContextCompat.checkSelfPermission(Activity_Permission.this, mediaPermissions[0]);

			 readVideoPermission = ContextCompat.checkSelfPermission(Activity_Permission.this, mediaPermissions[1]);

			 readAudioPermission = ContextCompat.checkSelfPermission(Activity_Permission.this, mediaPermissions[2]);

			 canContinue = readImagePermission == PackageManager.PERMISSION_GRANTED &&
					readVideoPermission == PackageManager.PERMISSION_GRANTED &&
					readAudioPermission == PackageManager.PERMISSION_GRANTED;


		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			writeStorageLocationPermission = ContextCompat.checkSelfPermission(Activity_Permission.this,
					storagePermissions[0]);


			readStorageLocationPermission = ContextCompat.checkSelfPermission(Activity_Permission.this,
					storagePermissions[1]);


			canContinue = writeStorageLocationPermission == PackageManager.PERMISSION_GRANTED &&
					readStorageLocationPermission == PackageManager.PERMISSION_GRANTED;

		} else {
			canContinue = true;
		}

		// This path opens MainActivity without the network check used by the click handler.
		if (canContinue) {
			GlobalAppData.instance.loadImageBuckets();
			startActivity(new Intent(Activity_Permission.this, MainActivity.class));
			finish();
		} else {
			// Every result with a permission still missing shows the settings dialog.
			showPermissionDialog();
		}
	}

	public void showPermissionDialog() {
		// A full-screen dialog theme with a transparent window background; touches outside it do
		// not cancel it.
		final Dialog dialog = new Dialog(Activity_Permission.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogue_permission);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);


		Button Btn_Later = dialog.findViewById(R.id.btnLater1);
		Button Btn_Lets_Go = dialog.findViewById(R.id.btnLetsdois);


		// Later only dismisses the dialog, leaving the user on this screen.
		Btn_Later.setOnClickListener(new DismissClickListener(dialog));

		Btn_Lets_Go.setOnClickListener(new View.OnClickListener() {

			@Override
			@SuppressLint("InlinedApi")
			public void onClick(View v) {

				dialog.dismiss();

				Intent i = new Intent();
				// Opens this app's details page in system settings, where permissions can be
				// granted by hand.
				i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", getPackageName(), null);
				i.setData(uri);
				startActivity(i);

				try {
					// Called from a click handler that is already on the main thread, so the toast
					// is shown right away.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(Activity_Permission.this, "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
						}
					});
				} catch (Exception ignored) {
				}
			}

		});

		dialog.show();

	}

	@Override
	public void onPause() {
		// Unregistering here pairs with registering in onResume, so broadcasts reach the receiver
		// only while the activity is in front.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
		super.onPause();
	}

	@Override
	public void onResume() {
		LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver,
				new IntentFilter("ACTION_UPDATE_DATA"));
		super.onResume();

	}

}
