/*
 * Lays out a loaded native ad in the latest-results fragment's ad container, and also serves as
 * that fragment's pull-to-refresh listener. On load, the previous ad handle is destroyed and
 * replaced, and a native ad view is inflated. If the fragment's view still exists, each asset view
 * is registered. Then each asset is written into its view, or its view is hidden when the asset is
 * null, and finally the ad is attached and the view swapped into the container. On refresh it
 * refetches the latest results and stops the refresh indicator.
 */
package app.analysis;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.cn;
import com.google.android.gms.internal.ads.dn;

import java.util.Objects;

import app.nativead.NativeAdHandle;
import app.nativead.NativeAdLoadedListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.gallatia.lottery539.R;

public final class NativeAdListener implements SwipeRefreshLayout.OnRefreshListener, NativeAdLoadedListener {
    /**
     * Fragment whose ad handle, inflater, container and binding this listener reads and writes.
     */
    public final LatestFragment owner;

    public NativeAdListener(LatestFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onNativeAdLoaded(dn nativeAd) {
        // The old handle is destroyed and the new one stored before the liveness check, so even
        // when the view is gone the fragment holds only the newest ad for later cleanup.
        NativeAdHandle previousAd = owner.nativeAdHandle;
        if (previousAd != null) {
            previousAd.destroy();
        }

        owner.nativeAdHandle = nativeAd;
        // Inflated without attaching; it joins binding.adViewContainer only at the end, after
        // every asset is filled.
        NativeAdView adView = (NativeAdView) owner.inflater.inflate(R.layout.ads_native_latest_layout, owner.container, false);

        // Stops here if the view is destroyed or the fragment is being removed or is detached.
        if (owner.binding == null || owner.isRemoving() || owner.isDetached())
            return;

        NativeAdHandle ad = owner.nativeAdHandle;
        // Each child is registered with the NativeAdView under its asset role before any values
        // are written.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        // Every asset follows one pattern: null hides its view, otherwise the value is written and
        // the view shown; requireNonNull throws NullPointerException at once if the layout lacks
        // that view.
        if (ad.getHeadline() == null) {
            View headlineView = adView.getHeadlineView();
            Objects.requireNonNull(headlineView);
            headlineView.setVisibility(View.GONE);
        } else if (adView.getHeadlineView() != null) {
            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        }

        if (ad.getBody() == null) {
            View bodyView = adView.getBodyView();
            Objects.requireNonNull(bodyView);
            bodyView.setVisibility(View.GONE);
        } else {
            View bodyView = adView.getBodyView();
            Objects.requireNonNull(bodyView);
            bodyView.setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }

        if (ad.getCallToAction() == null) {
            View callToActionView = adView.getCallToActionView();
            Objects.requireNonNull(callToActionView);
            callToActionView.setVisibility(View.GONE);
        } else {
            View callToActionView = adView.getCallToActionView();
            Objects.requireNonNull(callToActionView);
            callToActionView.setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        }

        // Unlike the other assets, the icon is reached through the cast to dn; when present, its b
        // is set on the ImageView.
        cn icon = ((dn) ad).c;
        if (icon == null) {
            View iconView = adView.getIconView();
            Objects.requireNonNull(iconView);
            iconView.setVisibility(View.GONE);
        } else {
            View iconView = adView.getIconView();
            Objects.requireNonNull(iconView);
            ((ImageView) iconView).setImageDrawable(icon.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.getStarRating() == null) {
            View starRatingView = adView.getStarRatingView();
            Objects.requireNonNull(starRatingView);
            starRatingView.setVisibility(View.GONE);
        } else {
            View starRatingView = adView.getStarRatingView();
            Objects.requireNonNull(starRatingView);
            ((RatingBar) starRatingView).setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (ad.getAdvertiser() == null) {
            View advertiserView = adView.getAdvertiserView();
            Objects.requireNonNull(advertiserView);
            advertiserView.setVisibility(View.GONE);
        } else {
            View advertiserView = adView.getAdvertiserView();
            Objects.requireNonNull(advertiserView);
            ((TextView) advertiserView).setText(ad.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        if (ad.getPrice() == null) {
            View priceView = adView.getPriceView();
            Objects.requireNonNull(priceView);
            priceView.setVisibility(View.GONE);
        } else {
            View priceView = adView.getPriceView();
            Objects.requireNonNull(priceView);
            ((TextView) priceView).setText(ad.getPrice());
            adView.getPriceView().setVisibility(View.VISIBLE);
        }

        if (ad.getStore() == null) {
            View storeView = adView.getStoreView();
            Objects.requireNonNull(storeView);
            storeView.setVisibility(View.GONE);
        } else {
            View storeView = adView.getStoreView();
            Objects.requireNonNull(storeView);
            ((TextView) storeView).setText(ad.getStore());
            adView.getStoreView().setVisibility(View.VISIBLE);
        }

        // The ad is bound only after all its asset views are filled; clearing the container first
        // leaves this view as its only child.
        adView.setNativeAd(ad);
        owner.binding.adViewContainer.removeAllViews();
        owner.binding.adViewContainer.addView(adView);
    }

    @Override
    public final void onRefresh() {
        final int key = LatestFragment.DEFAULT_KEY;
        owner.fetchLatestResults();
        // The indicator is turned off right after fetchLatestResults returns, without waiting for
        // any work it starts.
        owner.binding.refreshLayout.setRefreshing(false);
    }
}
