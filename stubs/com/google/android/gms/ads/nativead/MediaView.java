// Stand-in for Google Mobile Ads (ad service): the native ad's media view, a plain empty frame.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // No ad is ever delivered, so there is no media to show.
    public void setMediaContent(MediaContent content) {
    }
}
