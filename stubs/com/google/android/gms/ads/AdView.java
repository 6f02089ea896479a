// Stand-in for Google Mobile Ads (ad service): the banner view, a plain empty FrameLayout. Loading
// gets no fill and no listener is set, so the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String unitId) {
    }

    public void setAdSize(AdSize size) {
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
