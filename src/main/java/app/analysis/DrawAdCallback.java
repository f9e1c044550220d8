/*
 * Fills a native ad template with a freshly loaded ad, puts it in the fragment's native ad
 * container, and redraws the lottery balls on swipe-to-refresh. Both callbacks work only through
 * the RandomFragment passed in. onNativeAdLoaded reads the fragment's inflater, container and
 * binding, and stores the ad in its nativeAd field so the fragment can destroy it later. onRefresh
 * calls resetBalls. The ad path runs in a fixed order: release the previous ad, inflate, return if
 * the view is gone, register the asset views, fill or hide each asset, attach the ad, set up
 * media, then replace the container's children.
 */
package app.analysis;

import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.dn;

import h4.n2_2;
import h4.y1_2;

import j4.f0_2;

import app.messages.MediaHierarchyListener;
import app.nativead.NativeAdLoadedListener;

import net.gallatia.lottery539.R;

// Shows the loaded native ad and handles swipe-to-refresh
public final class DrawAdCallback implements SwipeRefreshLayout.OnRefreshListener, NativeAdLoadedListener {
    /**
     * RandomFragment.onViewCreated passes itself in, and every read and write below goes through
     * this reference.
     */
    public final RandomFragment fragment;

    public DrawAdCallback(final RandomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNativeAdLoaded(dn nativeAd) {
        var fragment = this.fragment;
        // The ad being replaced is destroyed before the new one is stored, so the fragment holds
        // one loaded ad and its onDestroy releases the current one.
        if (fragment.nativeAd != null) fragment.nativeAd.destroy();
        fragment.nativeAd = nativeAd;
        var builder = (NativeAdView) fragment.layoutInflater.inflate(R.layout.ads_native_random_layout, fragment.container, false);
        // Returns when onDestroyView has cleared the binding or the fragment is leaving. The new
        // ad is already stored in nativeAd, so the fragment's onDestroy still destroys it.
        if (fragment.binding == null || fragment.isRemoving() || fragment.isDetached()) return;
        final var adContent = fragment.nativeAd;
        // The hierarchy listener is set on the media view before any media content is bound near
        // the end of this method.
        final var mediaView = (MediaView) builder.findViewById(R.id.ad_media);
        mediaView.setOnHierarchyChangeListener(new MediaHierarchyListener(1, fragment));
        // Asset views must be registered on the NativeAdView before setNativeAd, which the Google
        // Mobile Ads SDK uses to track clicks and impressions on them.
        builder.setMediaView(((MediaView) builder.findViewById(R.id.ad_media)));
        builder.setHeadlineView(builder.findViewById(R.id.ad_headline));
        builder.setBodyView(builder.findViewById(R.id.ad_body));
        builder.setCallToActionView(builder.findViewById(R.id.ad_call_to_action));
        builder.setIconView(builder.findViewById(R.id.ad_app_icon));
        builder.setPriceView(builder.findViewById(R.id.ad_price));
        builder.setStarRatingView(builder.findViewById(R.id.ad_stars));
        builder.setStoreView(builder.findViewById(R.id.ad_store));
        builder.setAdvertiserView(builder.findViewById(R.id.ad_advertiser));
        ((TextView) builder.getHeadlineView()).setText(adContent.e());
        // A null body hides the view with INVISIBLE, which keeps its layout space. The other
        // optional assets below use GONE, which collapses them.
        if (adContent.c() == null) {
            builder.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            builder.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) builder.getBodyView()).setText(adContent.c());
        }
        if (adContent.d() == null) {
            builder.getCallToActionView().setVisibility(View.GONE);
        } else {
            builder.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) builder.getCallToActionView()).setText(adContent.d());
        }
        if (((dn) adContent).c == null) {
            builder.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) builder.getIconView()).setImageDrawable(((dn) adContent).c.b);
            builder.getIconView().setVisibility(View.VISIBLE);
        }
        if (adContent.g() == null) {
            builder.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) builder.getStarRatingView()).setRating(adContent.g().floatValue());
            builder.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (adContent.b() == null) {
            builder.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) builder.getAdvertiserView()).setText(adContent.b());
            builder.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        if (adContent.f() == null) {
            builder.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView) builder.getPriceView()).setText(adContent.f());
            builder.getPriceView().setVisibility(View.VISIBLE);
        }
        if (adContent.h() == null) {
            builder.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) builder.getStoreView()).setText(adContent.h());
            builder.getStoreView().setVisibility(View.VISIBLE);
        }
        // The ad is attached only after every asset view has been filled and its visibility set.
        builder.setNativeAd(adContent);
        final var vc = ((dn) adContent).a;
        n2_2 mediaContent;
        // A RemoteException from vc.i() leaves mediaContent null, which hides the media view below
        // instead of failing the whole ad.
        try {
            mediaContent = vc.i() != null ? new n2_2(vc.i()) : null;
        } catch (RemoteException e) {
            f0_2.h("", e);
            mediaContent = null;
        }
        final var mediaView1 = builder.getMediaView();
        if (mediaContent != null) {
            mediaView1.setMediaContent(mediaContent);
            final var videoController = mediaContent.b;
            var content = mediaContent.a;
            try {
                // A failure here is passed to f0_2.h and the media view keeps the content already
                // set on it.
                if (content.c() != null) {
                    videoController.C(content.c());
                }
            } catch (RemoteException e) {
                f0_2.h("Exception occurred while getting video controller", e);
            }
            boolean hasVideo;
            // Reads videoController.t while holding the monitor of videoController.s.
            // RandomVideoCallbacks is registered only when that value is non-null.
            synchronized (videoController.s) {
                hasVideo = (y1_2) videoController.t != null;
            }
            if (hasVideo) {
                videoController.y(new RandomVideoCallbacks(this.fragment));
            }
        } else {
            mediaView1.setVisibility(View.GONE);
        }
        // Clearing first leaves exactly one ad view in the container even when ads arrive
        // repeatedly.
        fragment.binding.nativeAdContainer.removeAllViews();
        fragment.binding.nativeAdContainer.addView(builder);
    }

    @Override
    public final void onRefresh() {
        int index = RandomFragment.INITIAL_INDEX;
        var fragment = this.fragment;
        // Stops any running ball animation and draws five new numbers. The spinner is cleared
        // right after because this work finishes synchronously.
        fragment.resetBalls();
        fragment.binding.refreshLayout.setRefreshing(false);
    }
}
