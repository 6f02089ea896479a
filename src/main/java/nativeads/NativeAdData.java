package nativeads;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/**
 * A loaded native ad as the template list shows it among the templates: its text assets, media,
 * icon and rating. A missing asset is null.
 */
public abstract class NativeAdData {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract String getAdvertiser();

    public abstract Double getStarRating();

    public abstract MediaContent getMediaContent();

    public abstract Image getIcon();

    public static final class Image {
        public Drawable drawable;
    }
}
