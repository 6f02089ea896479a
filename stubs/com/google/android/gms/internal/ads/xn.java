// Stand-in for Google Mobile Ads (ad service): the native ad options (ad choices place, media
// aspect, video options ...); this plain stand-in does not use them.
package com.google.android.gms.internal.ads;

import g6.s3_2;

public final class xn {
    public xn(int version, boolean returnUrls, int imageOrientation, boolean multipleImages,
              int adChoicesPlacement, s3_2 videoOptions, boolean customMute, int mediaAspectRatio,
              int swipeDirection, boolean swipeToClick, int placement) {
    }
}
