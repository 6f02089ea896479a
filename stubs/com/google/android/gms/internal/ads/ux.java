// Stand-in for Google Mobile Ads (ad service): a loaded native ad and its assets (b advertiser,
// c body, d call to action, e headline, g media, h price, j star rating, k store, field c icon).
// Every load reports no fill, so none is ever made.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public abstract class ux extends n6.b_2 {
    public Image c;

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract MediaContent g();

    public abstract String h();

    public abstract Double j();

    public abstract String k();

    public static final class Image {
        public Drawable b;
    }
}
