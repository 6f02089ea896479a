/*
 * Binds a grid of video templates interleaved with native ads. getItemViewType gives each entry a
 * type. onCreateViewHolder inflates a template grid cell or an ad banner for that type.
 * onBindViewHolder either loads the template's thumbnail from a remote URL and wires a click
 * listener, or fills the ad's asset views. The static MainActivity.isPortrait picks both the cell
 * layout and the thumbnail URL form, so it must not differ between creating and binding a row.
 */
package app.videos;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velsavel.video.background.R;
import com.velsavel.video.background.activity.MainActivity;
import com.zalletor.gallery.proexample.GlobalAppData;

import java.util.ArrayList;

import data.VideoTemplate;
import codec.StringDecoder;

/**
 * Shows video templates and native ads in one list. Each item in items is a VideoTemplate or a
 * NativeAd, and the item's class sets the view type.
 */
public final class MixedMediaAdapter extends RecyclerView.Adapter {
    /**
     * Context for layout inflation and Glide, and the activity whose state the item click listener
     * changes.
     */
    public final MainActivity activity;
    /**
     * The caller's list, kept as given; any entry that is not a NativeAd must be a VideoTemplate,
     * because view type 0 casts to it.
     */
    public final ArrayList<Object> items;

    public MixedMediaAdapter(MainActivity mainActivity, ArrayList<Object> arrayList) {
        this.items = arrayList;
        this.activity = mainActivity;
    }

    /**
     * Template cell holder and also the base of the ad holder, so these lookups run on the ad
     * layout too and return null there for any id it lacks.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progress;
        public final View clickArea;
        public final ImageView thumbnail;

        public MediaViewHolder(View view) {
            super(view);
            // Spinner shown while the thumbnail loads; the load listeners hide it when the
            // drawable is ready.
            this.progress = (ProgressBar) view.findViewById(R.id.progres);
            this.clickArea = view.findViewById(R.id.click);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rel_gradiant);
            this.thumbnail = (ImageView) view.findViewById(R.id.imgItemBorder);
        }
    }

    /**
     * Registers each ad asset view with the NativeAdView once, when the row is created.
     */
    public final class NativeAdViewHolder extends MediaViewHolder {
        public final NativeAdView adView;

        public NativeAdViewHolder(View view) {
            super(view);
            this.adView = (NativeAdView) view.findViewById(R.id.ad_view);
            // Asset views are looked up inside adView, not the whole row.
            this.adView.setMediaView((MediaView) this.adView.findViewById(R.id.ad_media));
            this.adView.setHeadlineView(this.adView.findViewById(R.id.ad_headline));
            this.adView.setBodyView(this.adView.findViewById(R.id.ad_body));
            this.adView.setCallToActionView(this.adView.findViewById(R.id.ad_call_to_action));
            this.adView.setIconView(this.adView.findViewById(R.id.ad_app_icon));
            this.adView.setPriceView(this.adView.findViewById(R.id.ad_price));
            this.adView.setStarRatingView(this.adView.findViewById(R.id.ad_stars));
            this.adView.setStoreView(this.adView.findViewById(R.id.ad_store));
            this.adView.setAdvertiserView(this.adView.findViewById(R.id.ad_advertiser));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        // This cast holds for both view types because the ad holder subclasses MediaViewHolder.
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        if (getItemViewType(position) != 1) {
            RequestOptions requestOptions = new RequestOptions();
            // Shown before each request so a recycled cell whose spinner was hidden starts loading
            // visibly again.
            holder.progress.setVisibility(View.VISIBLE);
            VideoTemplate template = (VideoTemplate) this.items.get(position);
            if (MainActivity.isPortrait) {
                RequestManager portraitThumbnailRequest = com.bumptech.glide.Glide.with(this.activity);
                portraitThumbnailRequest.applyDefaultRequestOptions(requestOptions);
                boolean configFlag = GlobalAppData.configFlag;
                // The URL is the decoded base, a slash, the template's thumbName and .webp; for
                // thumbName t7 it ends in /t7.webp.
                portraitThumbnailRequest.load(StringDecoder.decode("4RJqWspE+1FY9bJdd2D5Z7VzTmqb7SmYKbxyZK8Ci688Oxbm71m+Cwj0uTQfHn9KlB2eVpIAs+U=") + "/" + template.thumbName + ".webp").listener(new PortraitThumbnailTarget(holder)).into(holder.thumbnail);
            } else {
                RequestManager landscapeThumbnailRequest = com.bumptech.glide.Glide.with(this.activity);
                landscapeThumbnailRequest.applyDefaultRequestOptions(requestOptions);
                boolean configFlag = GlobalAppData.configFlag;
                // The landscape form strips the text Portrait/thumbs from the same decoded base
                // and appends Digi_Image/ with no extra slash, then thumbName and .webp.
                landscapeThumbnailRequest.load(StringDecoder.decode("4RJqWspE+1FY9bJdd2D5Z7VzTmqb7SmYKbxyZK8Ci688Oxbm71m+Cwj0uTQfHn9KlB2eVpIAs+U=").replace("Portrait/thumbs", "") + "Digi_Image/" + template.thumbName + ".webp").listener(new ThumbnailTarget(holder)).into(holder.thumbnail);
            }
            // A fresh listener per bind captures this row's template, replacing the one a recycled
            // cell carried.
            holder.clickArea.setOnClickListener(new PixabayItemClickListener(this, position, template));
        } else {
            NativeAd ad = (NativeAd) this.items.get(position);
            NativeAdView adView = ((NativeAdViewHolder) holder).adView;
            // Repeats the registration done in the holder constructor before filling the views.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            adView.getMediaView().setMediaContent(ad.getMediaContent());
            // Missing text assets use INVISIBLE, keeping their space so the banner layout does not
            // shift.
            if (null == ad.getBody()) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(ad.getBody());
            }
            if (null == ad.getCallToAction()) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
            }
            // The icon alone uses GONE, so an ad without an icon frees that space.
            if (ad.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (null == ad.getPrice()) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(ad.getPrice());
            }
            if (null == ad.getStore()) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(ad.getStore());
            }
            if (null == ad.getStarRating()) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            if (null == ad.getAdvertiser()) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            adView.setNativeAd(ad);
            VideoController videoController = ad.getMediaContent().getVideoController();
            // Callbacks are only attached when the ad carries video content
            if (videoController.hasVideoContent()) {
                // The attached callback overrides only onVideoEnd, with an empty body.
                videoController.setVideoLifecycleCallbacks(new NoOpAdCallback());
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        MediaViewHolder holder;
        if (viewType != 1) {
            if (MainActivity.isPortrait) {
                holder = new MediaViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.pixabay_items_grid_portrait, viewGroup, false));
            } else {
                holder = new MediaViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.pixabay_items_grid, viewGroup, false));
            }
            return holder;
        } else {
            return new NativeAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified_banner_120dp, viewGroup, false));
        }
    }

    @Override
    public final int getItemCount() {
        // Counts ads and templates alike, since both live in items.
        return this.items.size();
    }

    /**
     * Returns 1 for NativeAd and 0 for anything else. Both onCreateViewHolder and
     * onBindViewHolder branch on these two values.
     */
    @Override
    public final int getItemViewType(int position) {
        if (this.items.get(position) instanceof NativeAd) {
            return 1;
        }
        return 0;
    }
}
