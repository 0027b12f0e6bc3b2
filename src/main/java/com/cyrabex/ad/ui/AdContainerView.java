/*
 * A FrameLayout that keeps a centred progress bar as child 0 and at most one ad view as child 1.
 * showAd borrows a banner or medium-rectangle view from AdPool, moves it out of any previous
 * parent into this layout, and hides it until it has loaded. loadAd then sends the request for
 * types 0 and 1, or shows or starts loading the pool's interstitial for type 2. forwardingListener
 * passes banner callbacks on to the caller's listener and swaps the progress bar for the ad on
 * load. Call setAdPool first, then showAd or setType, then loadAd.
 */
package com.cyrabex.ad.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.cyrabex.R;
import com.cyrabex.ad.AdPool;

/**
 * AdContainerView is a layout which acts as a holder for ads. It adds a loading view
 * and manages updating that view with whatever ad has been loaded.
 */
public class AdContainerView extends FrameLayout {
    /**
     * Must be set through setAdPool before showAd, loadAd or setAdListener(null), which all
     * dereference it.
     */
    AdPool adPool;
    private int adIndex;
    /**
     * May be null; every relay checks for null before calling it.
     */
    private AdListener adListener;
    private PublisherAdView adView;
    private ProgressBar progressBar;
    // type of ad: 0 banner, 1 medium rectangle, 2 full screen
    private int type = -1;

    public AdContainerView(Context context) {
        super(context);
        initViews(context);
    }

    public AdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // The progress bar is a square sized by the keyline_3 dimension.
        int progressBarSize = context.getResources().getDimensionPixelSize(R.dimen.keyline_3);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(progressBarSize, progressBarSize);
        layoutParams.gravity = Gravity.CENTER;

        progressBar = new ProgressBar(context);
        progressBar.setLayoutParams(layoutParams);

        addView(progressBar); // progressBar is the first view
    }

    /**
     * pauseAd, resumeAd and destroyAd act only on the inline view, so with type 2 (adView null)
     * they do nothing.
     */
    public void pauseAd() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void resumeAd() {
        if (adView != null) {
            adView.resume();
        }
    }

    public void destroyAd() {
        if (adView != null) {
            adView.destroy();
        }
    }

    public void setAdPool(AdPool adPool) {
        this.adPool = adPool;
    }

    /**
     * Passing null also removes the interstitial's listener, so closing it no longer calls back
     * here or starts the next interstitial load from this container.
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
        if (this.adListener == null) {
            adPool.getInterstitialAd().setAdListener(null);
        }
    }

    /**
     * Uses index -1, so types 0 and 1 get the pool's single shared banner.
     */
    public void setType(int type) {
        showAd(type, -1);
    }

    public void showAd(int type, int index) {
        this.type = type;
        this.adIndex = index;

        // Checked before getAdView, because getAdView creates the view and hasAdView would then
        // always be true.
        boolean adViewAlreadyLoaded = adPool.hasAdView(index);
        if (!adViewAlreadyLoaded) {
            // show progressBar until the ad loads as we initially have no ad view
            progressBar.setVisibility(View.VISIBLE);
        }
        // Removing the previous ad first keeps the child count at most 2, so the insert at index 1
        // below lands right after the progress bar.
        removeOldAdView();
        switch (type) {
            case 0:
                // The pool attaches forwardingListener only when it builds the view; a cached view
                // keeps the listener of whichever container built it.
                adView = adPool.getAdView(getContext(), index, 0, forwardingListener);
                break;
            case 1:
                adView = adPool.getAdView(getContext(), index, 1, forwardingListener);
                break;
            // No inline view for the interstitial or unknown types; the progress bar stays until
            // loadAd shows something.
            case 2:
            default:
                adView = null;
                break;
        }
        if (adView != null) {
            // remove this from its current parent
            ViewGroup parent = (ViewGroup)adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            addView(adView, 1); // insert the ad view after progressBar
            // Example: a second showAd for the same index finds the view in the pool and shows it
            // at once instead of waiting for onAdLoaded.
            if (adViewAlreadyLoaded) {
                adView.setVisibility(View.VISIBLE);
            } else {
                adView.setVisibility(View.INVISIBLE); // hide until the ad loads
            }
        }
    }
    private void removeOldAdView() {
        // Two children means an ad view is present at index 1 next to the progress bar.
        if (getChildCount() == 2) {
            removeViewAt(1); // remove old banner/medium_rectangle ad
        }
    }

    /**
     * Call after showAd, because types 0 and 1 use adView. Type 2 shows only an interstitial that
     * has already finished loading; otherwise nothing is shown, the progress bar stays up and, unless
     * a load is running, a new load starts for the next show.
     */
    public void loadAd() {
        // If showAd was never called, type is still -1 and the default case does nothing.
        switch (type) {
            case 0:
                PublisherAdRequest bannerRequest = getPublisherAdRequest();
                adView.loadAd(bannerRequest);
                break;
            case 1:
                PublisherAdRequest mediumRectangleRequest = getPublisherAdRequest();
                adView.loadAd(mediumRectangleRequest);
                break;
            case 2:
                PublisherInterstitialAd interstitialAd = adPool.getInterstitialAd();
                // The listener is replaced on every call; on close it relays the event and loads
                // the next interstitial so the pool has one ready.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        adPool.loadInterstitialAd();
                    }
                });
                // Example: loaded means notify, hide the bar and show; still loading means wait;
                // neither means start a load for the next call.
                if (interstitialAd.isLoaded()) {
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    progressBar.setVisibility(View.GONE); // hide progress bar
                    interstitialAd.show();
                } else if (!interstitialAd.isLoading()) {
                    adPool.loadInterstitialAd();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each load sends a fresh request with default settings.
     */
    private PublisherAdRequest getPublisherAdRequest() {
        return new PublisherAdRequest.Builder().build();
    }

    private final AdListener forwardingListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            if (adListener != null) {
                adListener.onAdFailedToLoad(i);
            }
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
            if (adListener != null) {
                adListener.onAdLeftApplication();
            }
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            if (adListener != null) {
                adListener.onAdOpened();
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            progressBar.setVisibility(View.GONE); // hide progress bar
            if (adView != null) {
                adView.setVisibility(View.VISIBLE); // show ad
            }
        }
    };
}
