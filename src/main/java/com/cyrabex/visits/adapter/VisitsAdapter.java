/*
 * Extends the relationships list by inserting an ad row at every tenth position after the first:
 * 10, 20, 30 and so on. View type 2 marks ad rows. getItemViewType, getItemCount, getItemId and
 * getDataPosition all use the same every-ten rule, so list rows map back to data rows. Non-ad rows
 * are handed to the parent adapter.
 */
package com.cyrabex.visits.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrabex.R;
import com.cyrabex.ad.AdPool;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.relationships.mvp.RelationshipsContract;
import com.cyrabex.relationships.ui.RelationshipsAdapter;

public class VisitsAdapter extends RelationshipsAdapter {

    private final AdPool adPool;

    public VisitsAdapter(ImageLoader imageLoader, ConfigStrings configStrings,
                         UserDisplayHelper userDisplayHelper, UserRepositoryFacade userRepository,
                         AdPool adPool, RelationshipsContract.Navigator relationshipsNavigator) {
        super(imageLoader, configStrings, userDisplayHelper, userRepository, relationshipsNavigator);

        this.adPool = adPool;
    }

    @Override
    public long getItemId(int position) {
        long itemId = 0;
        // Ad rows use their row position as id; other rows keep the parent's id.
        if (getItemViewType(position) == 2) {
            itemId = position;
        } else {
            itemId = super.getItemId(position);
        }

        return itemId;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = 0;
        // Position 0 is excluded so the list never starts with an ad.
        if (position > 0 && position % 10 == 0) {
            itemViewType = 2;
        } else {
            itemViewType = super.getItemViewType(position);
        }
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        int originalItemCount = super.getItemCount();
        // One extra row per ad position that falls before the last data row. Example: 25 items
        // give 27 rows, with ads at 10 and 20. Up to 10 items give no ad.
        return originalItemCount + (originalItemCount - 2) / 9;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Type 2 inflates the ad layout; every other type is built by the parent.
        if (viewType == 2) {
            View adViewLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.visit_relationship_ad,
                    parent, false);
            viewHolder = new AdViewHolder(adViewLayout, adPool);
        } else {
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);

        if (itemViewType == 2) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // The ad is bound by row position, so the pool is keyed by list rows, not data
            // indexes.
            adViewHolder.bind(position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected int getDataPosition(int position) {
        // Subtracts the ad rows at or before this row. Example: row 11 maps to data 10, and row 23
        // to data 21.
        return position - position / 10;
    }
}
