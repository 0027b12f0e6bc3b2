/*
 * Shows a pooled banner in a feed row whose item view is itself the AdContainerView, wired to the
 * shared AdPool once. bind shows ad 1 for the key and calls loadAd only when the pool lacked a
 * view beforehand.
 */
package com.cyrabex.feed.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrabex.ad.AdPool;
import com.cyrabex.ad.ui.AdContainerView;

public class AdViewHolder extends RecyclerView.ViewHolder {

    private final AdPool adPool;
    private final AdContainerView adContainer;

    public AdViewHolder(View itemView, AdPool adPool) {
        super(itemView);
        this.adPool = adPool;

        adContainer = (AdContainerView) itemView;
        adContainer.setAdPool(adPool);
    }

    public void bind(int dataObserverKey) {

        boolean hadBanner = adPool.hasAdView(dataObserverKey);
        adContainer.showAd(1, dataObserverKey);

        if (!hadBanner) {
            adContainer.loadAd();
        }
    }
}
