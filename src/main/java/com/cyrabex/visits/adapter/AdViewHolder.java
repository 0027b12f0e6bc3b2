/*
 * Holds an ad row whose root view is an AdContainerView tied to a shared AdPool. bind shows the ad
 * for a list position. It requests a new load only when the pool held no ad for that position
 * beforehand.
 */
package com.cyrabex.visits.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrabex.ad.AdPool;
import com.cyrabex.ad.ui.AdContainerView;

public class AdViewHolder extends RecyclerView.ViewHolder {

    private final AdPool adPool;
    private final AdContainerView adView;

    AdViewHolder(View itemView, AdPool adPool) {
        super(itemView);

        this.adPool = adPool;
        adView = (AdContainerView) itemView;
        adView.setAdPool(adPool);
    }

    public void bind(int position) {
        // Read before showAd so the choice reflects the pool as it was before this bind.
        boolean hadHoldAd = adPool.hasAdView(position);
        adView.showAd(0, position);

        if (!hadHoldAd) {
            adView.loadAd();
        }
    }
}
