/*
 * Keeps Google Mobile Ads views for reuse. There is one interstitial, created and set loading at
 * construction, and one shared banner for index -1. A SparseArray caches other views by index,
 * each a banner or a medium rectangle. getAdView builds a view the first time an index is asked
 * for and returns that same instance afterwards, so the listener and type given on later calls
 * have no effect. clearAdViews detaches and drops only the cached views; the shared banner and the
 * interstitial survive it.
 */
package com.cyrabex.ad;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.cyrabex.R;

public class AdPool {
    /**
     * Created lazily on the first getAdView call with index -1 and never cleared by clearAdViews.
     */
    private PublisherAdView bannerAdView;
    private PublisherInterstitialAd interstitialAd;
    private final SparseArray<PublisherAdView> adViewCache;

    public AdPool(Context context) {

        interstitialAd = new PublisherInterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.full_screen_ad_unit_id));

        adViewCache = new SparseArray<>();

        // The load starts here so that an interstitial may already be ready when a container first
        // asks to show one.
        loadInterstitialAd();
    }

    public PublisherInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void loadInterstitialAd() {
        interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }


    /**
     * True once a view object exists for the index; it does not tell whether that view's ad
     * request has finished.
     */
    public boolean hasAdView(int index) {
        if (index == -1) {
            return hasBannerAdView();
        } else {
            return adViewCache.get(index) != null;
        }
    }


    public boolean hasBannerAdView() {
        return bannerAdView != null;
    }


    public void clearAdViews() {
        // Each cached view is detached before the cache is emptied, so the views stop reaching
        // their old listeners and leave the layouts that hold them.
        for (int i = 0; i < adViewCache.size(); i++) {
            detachAdView(adViewCache.valueAt(i));
        }
        adViewCache.clear();
    }

    private void detachAdView(PublisherAdView adView) {
        if (adView != null) {
            // stop dispatching callbacks to the old listener
            adView.setAdListener(null);
            // remove the ad
            if (adView.getParent() != null) {
                ((ViewGroup)adView.getParent()).removeView(adView);
            }
        }
    }

    public PublisherAdView getAdView(Context context, int index, int type, AdListener adListener) {
        PublisherAdView adView;
        if (index == -1) { // single shared banner
            if (bannerAdView == null) {
                bannerAdView = createBannerView(context, adListener);
            }
            adView = bannerAdView;
        } else if (adViewCache.get(index) == null) { // build ad
            // Only type 1 builds a medium rectangle; every other value builds a banner.
            if (type == 1) { // medium rectangle ad
                adView = createMediumRectangleView(context, adListener);
            } else { // banner ad
                adView = createBannerView(context, adListener);
            }
            // Keyed by index alone, so a later request for the same index with another type gets
            // this first-built view.
            adViewCache.put(index, adView);
        } else { // ad has already been built
            adView = adViewCache.get(index);
        }
        return adView;
    }

    private PublisherAdView createBannerView(Context context, AdListener adListener) {
        return createAdView(context, AdSize.BANNER, R.string.banner_ad_unit_id, adListener);
    }

    private PublisherAdView createMediumRectangleView(Context context, AdListener adListener) {
        return createAdView(context, AdSize.MEDIUM_RECTANGLE, R.string.medium_rectangle_ad_unit_id, adListener);
    }

    /**
     * The listener is set only here, at creation; reused views keep the listener they were built
     * with.
     */
    private PublisherAdView createAdView(Context context, AdSize adSize, int unitId, AdListener adListener) {
        PublisherAdView adView = new PublisherAdView(context);
        adView.setAdSizes(adSize);
        adView.setAdUnitId(context.getResources().getString(unitId));
        adView.setAdListener(adListener);
        return adView;
    }
}
