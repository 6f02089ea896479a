// Stand-in for Google Mobile Ads (ad service): a native ad's media, with its video controller.
package com.google.android.gms.ads;

import media.PlaybackController;

public interface MediaContent {
    PlaybackController getPlaybackController();
}
