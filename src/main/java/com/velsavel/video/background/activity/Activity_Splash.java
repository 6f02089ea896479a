/*
 * Plays a muted, looping splash video while deciding between a consent step and an interstitial
 * ad, then routes to MainActivity or Activity_Permission. onCreate reads the "getLoadAdShared"
 * preference: if true it goes straight to showInterstitialAd, otherwise it sends a consent update
 * request whose success calls requestConsent and whose failure calls showInterstitialAd.
 * requestConsent loads a form, shows it as a full-screen dialog when the stored status is 2, and
 * falls back to showInterstitialAd on load failure. showInterstitialAd calls navigateNext directly
 * when there is no network. consentInfo is set in onCreate and read by requestConsent's listener,
 * so that order is required.
 */
package com.velsavel.video.background.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.m6_2;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.velsavel.video.background.R;
import com.zalletor.gallery.proexample.GlobalAppData;

import app.ui.InterstitialLoadCallback;

import l7.j1_2;
import l7.k1_2;
import l7.m0_2;
import l7.m_2;
import l7.o1_2;
import l7.o_2;
import l7.p1_2;
import l7.q;
import l7.r_2;
import l7.x_2;


@SuppressLint("SetJavaScriptEnabled")
public class Activity_Splash extends Activity {

    /**
     * Assigned only in onCreate's consent branch, so it stays null when the preference shortcut is
     * taken; requestConsent is reachable only from that branch.
     */
    public k1_2 consentInfo;
    public VideoView videoView;
    public FrameLayout frameLayout;
    public static final int defaultValue = 0;
    /**
     * navigateNext checks indices 0 to 2 on API 33 and up, so the order and length of this array
     * matter.
     */
    public final String[] mediaPermissions = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO
    };
    /**
     * Checked by index 0 and 1 on API 23 to 32.
     */
    public final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * One shared instance, so the unregister call in onPause matches the register call in
     * onResume.
     */
    public final UpdateReceiver updateReceiver = new UpdateReceiver();

    /**
     * With network, the load result goes to an InterstitialLoadCallback built with this activity;
     * without it, the ad is skipped and navigation happens at once.
     */
    public final void showInterstitialAd() {
        try {
            if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(Activity_Splash.this, getString(R.string.ads_interstial_video), adRequest, new InterstitialLoadCallback(this));
            } else {
                navigateNext();
            }
        } catch (Exception e) {
            // Any exception is rethrown unchecked, so a failed load request ends the flow instead
            // of falling through to navigateNext.
            throw new RuntimeException(e);
        }
    }

    /**
     * Must run on the main thread, because the check below throws otherwise. A missing form or a
     * load failure both end in showInterstitialAd.
     */
    public final void requestConsent() {
        UserMessagingPlatform.OnConsentFormLoadSuccessListener onConsentFormLoadSuccessListener = new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public final void onConsentFormLoadSuccess(o_2 consentForm) {
                k1_2 info = Activity_Splash.this.consentInfo;
                boolean requestCalled;
                synchronized (info.d) {
                    requestCalled = info.e;
                }
                // The stored status is read only if onCreate set the flag under the same lock;
                // otherwise it counts as 0. Only a value of 2 shows the form.
                int consentStatus = requestCalled ? info.a.b.getInt("consent_status", 0) : 0;
                if (consentStatus == 2) {
                    SplashConsentCallback dismissListener = new SplashConsentCallback(Activity_Splash.this);

                    Handler mainHandler = m0_2.a;
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        throw new IllegalStateException("Method must be call on main thread.");
                    }

                    // compareAndSet lets each form object be shown at most once; a second attempt
                    // reports an error to the dismiss listener instead.
                    if (consentForm.h.compareAndSet(false, true)) {
                        m_2 callback = new m_2(consentForm, Activity_Splash.this);
                        consentForm.a.registerActivityLifecycleCallbacks(callback);
                        consentForm.k.set(callback);
                        consentForm.b.a = Activity_Splash.this;
                        // Translucent and not cancellable, so the back button cannot dismiss the
                        // form.
                        Dialog dialog = new Dialog(Activity_Splash.this, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.setContentView(consentForm.g);
                        dialog.setCancelable(false);

                        Window window = dialog.getWindow();
                        // With no window the dialog cannot be laid out, so an error goes to the
                        // dismiss listener and nothing is shown.
                        if (window == null) {
                            dismissListener.onConsentFormDismissed(new j1_2(3, "Activity with null windows is passed in.").a());
                            return;
                        }

                        window.setLayout(-1, -1);
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        window.setFlags(16777216, 16777216);
                        // The dismiss listener is stored before show() so a dismissal can reach
                        // SplashConsentCallback.
                        consentForm.j.set(dismissListener);
                        dialog.show();
                        consentForm.f = dialog;
                        consentForm.g.a("UMP_messagePresented", "");
                        return;
                    }

                    dismissListener.onConsentFormDismissed(new j1_2(3, consentForm.l ? "Privacy options form is being loading. Please try again later." : "ConsentForm#show can only be invoked once.").a());
                }
            }
        };
        UserMessagingPlatform.OnConsentFormLoadFailureListener onConsentFormLoadFailureListener = new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
            @Override
            public final void onConsentFormLoadFailure(FormError error) {
                showInterstitialAd();
            }
        };

        x_2 consentManager = x_2.a(this);
        q consentFormLoader = consentManager.c();

        Handler mainHandler = m0_2.a;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }

        // When the loader holds no form data, the failure listener runs, which leads to the
        // interstitial ad.
        r_2 consentInformation = (r_2) consentFormLoader.c.get();
        if (consentInformation == null) {
            onConsentFormLoadFailureListener.onConsentFormLoadFailure(new j1_2(3, "No available form can be built.").a());
            return;
        }

        m6_2 formFactory = (m6_2) consentFormLoader.a.c();
        formFactory.c = consentInformation;
        l7.g_2 builtConsentInformation = new l7.g_2((l7.f_2) formFactory.b, consentInformation);
        ((o_2) builtConsentInformation.a.c()).a(onConsentFormLoadSuccessListener, onConsentFormLoadFailureListener);
    }

    /**
     * Every permission in the version's group must be granted. Below API 23 they are granted at
     * install, so the result is true. Either target is started with NEW_TASK and CLEAR_TOP, and
     * finish() keeps the splash off the back stack.
     */
    public final void navigateNext() {
        boolean isPermissionGranted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 and above
            isPermissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(this, mediaPermissions[0]) == PackageManager.PERMISSION_GRANTED &&
                    androidx.core.content.ContextCompat.checkSelfPermission(this, mediaPermissions[1]) == PackageManager.PERMISSION_GRANTED &&
                    androidx.core.content.ContextCompat.checkSelfPermission(this, mediaPermissions[2]) == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // For Android 6.0 up to 12
            isPermissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(this, storagePermissions[0]) == PackageManager.PERMISSION_GRANTED &&
                    androidx.core.content.ContextCompat.checkSelfPermission(this, storagePermissions[1]) == PackageManager.PERMISSION_GRANTED;
        } else {
            // For Android versions below 6.0
            isPermissionGranted = true;
        }

        if (isPermissionGranted) {
            Intent main11 = new Intent(Activity_Splash.this, MainActivity.class);
            main11.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            main11.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main11);
            finish();
        } else {
            Intent permission = new Intent(Activity_Splash.this, Activity_Permission.class);
            permission.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            permission.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(permission);
            finish();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cut_splash);
        int videoResource = R.raw.splash;
        String packageName = getPackageName();
        String videoPath = "android.resource://" + packageName + "/" + videoResource;

        MobileAds.initialize(this, new AdsInitListener());
        // Defaults to false, so unless something has stored true, the consent path runs.
        Boolean initData = getSharedPreferences("LoadAdShared", Context.MODE_PRIVATE)
                .getBoolean("getLoadAdShared", false);

        if (initData) {
            showInterstitialAd();
        } else {
            ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
            x_2 formInfo = x_2.a(this);
            k1_2 consentForm = this.consentInfo = formInfo.b();

            ConsentInformation.OnConsentInfoUpdateSuccessListener updateSuccessListener = () -> requestConsent();

            ConsentInformation.OnConsentInfoUpdateFailureListener updateFailureListener = error -> showInterstitialAd();

            // The flag is set under the lock before the task is submitted, so the form-load
            // listener can later trust the stored status.
            synchronized (consentForm.d) {
                consentForm.e = true;
            }

            p1_2 consentRequester = consentForm.b;

            o1_2 consentTask = new o1_2(
                    consentRequester,
                    this,
                    params,
                    updateSuccessListener,
                    updateFailureListener
            );

            // The update request runs on the requester's executor; its listeners then call
            // requestConsent or showInterstitialAd.
            consentRequester.c.execute(consentTask);
        }

        frameLayout = findViewById(R.id.frameLayout2);
        videoView = findViewById(R.id.video_view);

        frameLayout.setBackgroundColor(Color.BLACK);
        videoView.setVisibility(View.VISIBLE);
        frameLayout.setBackgroundColor(Color.BLACK);

        videoView.setVideoPath(videoPath);
        // Playback starts only once the player is prepared, inside VideoPreparedListener.
        videoView.setOnPreparedListener(new VideoPreparedListener());
    }

    @Override
    public final void onPause() {
        // Unregistered on every pause, so broadcasts are received only while the activity is
        // resumed.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(Activity_Splash.this);
        IntentFilter intentFilter = new IntentFilter("ACTION_UPDATE_DATA");
        // Registered before super.onResume() for "ACTION_UPDATE_DATA" broadcasts sent through
        // LocalBroadcastManager.
        broadcastManager.registerReceiver(updateReceiver, intentFilter);
        super.onResume();
    }
}
