/*
 * Rebuilds a horizontal row of discovery tiles on every bind: a boost tile always comes first,
 * then one tile per FeedUser with its localized type label and approved photo. Photo taps reach
 * DiscoveryListener with the user id and list index, and boost taps reach onBoostClick. While
 * BoostTimer has time left, the boost tile is a HeaderBoostingView given a runnable that rewrites
 * its countdown. Otherwise it is a static label chosen by purchase history.
 */
package com.cyrabex.feed.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.FeedUser;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.UrlResource;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.billing.BoostTimer;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.profile.boost.ui.HeaderBoostingView;
import com.cyrabex.profile.filter.preferences.FilterPreferences;

import java.util.List;

public class DiscoveryHeaderViewHolder extends RecyclerView.ViewHolder {

    private final ImageLoader imageLoader;
    private final ConfigStrings configStrings;
    private final FilterPreferences filterPreferences;
    private final UserRepositoryFacade userRepository;
    private final UserDisplayHelper userHelper;
    private final BoostTimer boostTimer;

    private final DiscoveryListener listener;

    private final LinearLayout scrollContainer;

    public DiscoveryHeaderViewHolder(View view, ImageLoader imageLoader, ConfigStrings configStrings, FilterPreferences filterPreferences,
                                     UserRepositoryFacade userRepository, UserDisplayHelper userHelper, BoostTimer boostTimer, DiscoveryListener listener) {
        super(view);
        this.imageLoader = imageLoader;
        this.configStrings = configStrings;
        this.filterPreferences = filterPreferences;
        this.userRepository = userRepository;
        this.userHelper = userHelper;
        this.boostTimer = boostTimer;

        this.listener = listener;

        // The row that bindItems empties and refills; the cast requires this id to be a
        // LinearLayout in the layout.
        this.scrollContainer = (LinearLayout) view.findViewById(R.id.user_feed_discovery_scroll_container);
    }

    public void bindItems(List<FeedUser> discoveryHeaders) {

        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // Clearing first means rebinding the same list leaves one boost tile plus one tile per
        // entry, instead of appending more.
        scrollContainer.removeAllViews();

        // An empty list still yields the boost tile alone; a null list throws here, after the row
        // was already cleared.
        int itemCount = discoveryHeaders.size();
        addBoostHeader(inflater);

        for (int i = 0; i < itemCount; i++) {

            // Inflated with attachToRoot false so the row supplies the layout params, while the
            // tile is attached explicitly by addView below.
            View itemView = inflater.inflate(R.layout.user_feed_discovery_header_item, scrollContainer, false);

            ImageView imageView = (ImageView) ButterKnife.findById(itemView, R.id.user_feed_discovery_image);
            TextView labelView = (TextView) ButterKnife.findById(itemView, R.id.user_feed_discovery_label);

            FeedUser discoveryHeader = discoveryHeaders.get(i);
            User user = userRepository.getUser(discoveryHeader.getUserId());
            UrlResource transform = filterPreferences.findFilter(discoveryHeader.getFilterId());

            String discoveryType = localizeFeedType(discoveryHeader.getType());

            // Only a null type leaves the label as inflated; any other type shows its localized or
            // raw text.
            if (discoveryType != null) {
                labelView.setText(discoveryType);
            }

            // A per-iteration copy so the lambda can capture it. It is the list index, not the
            // child index: the third user reports 2, though it sits at child 3 behind the boost
            // tile.
            int position = i;
            imageView.setOnClickListener(view -> listener.onItemClick(discoveryHeader.getUserId(), position));

            scrollContainer.addView(itemView);

            // With no approved picture the loader is never called, so the tile keeps whatever the
            // inflated layout shows.
            Picture thumbnail = userHelper.getApprovedPicture(user);

            if (thumbnail != null) {
                imageLoader.builder()
                        .load(thumbnail)
                        .transform(transform)
                        .placeholder(R.drawable.user_feed_item_bg)
                        .into(imageView);
            }
        }
    }

    private void addBoostHeader(LayoutInflater inflater) {

        View boostView;
        // Active boost: the text is filled once right away, then the runnable lets the
        // HeaderBoostingView refresh it later through updateBoostingText.
        if (boostTimer.hasRemainingBoost()) {
            boostView = inflater.inflate(R.layout.user_feed_discovery_header_item_boosting, scrollContainer, false);
            updateBoostingText(boostView);
            View boostingView = boostView;
            ((HeaderBoostingView) boostView).setUpdateTextRunnable(() -> updateBoostingText(boostingView));
        } else {
            boostView = inflater.inflate(R.layout.user_feed_discovery_header_boost_item, scrollContainer, false);
            TextView label = (TextView) boostView.findViewById(R.id.user_feed_boost_label);

            // No purchases yields "Boost"; one or more yields "Boost again".
            if (boostTimer.getPurchases().size() == 0) {
                label.setText("Boost");
            } else {
                label.setText("Boost again");
            }
        }
        boostView.setOnClickListener(view -> listener.onBoostClick());
        scrollContainer.addView(boostView);
    }

    private void updateBoostingText(View boostView) {
        // Does nothing for any other view type; the label and the remaining millis are both read
        // from BoostTimer at call time.
        if(boostView instanceof HeaderBoostingView) {
            String timeLabel = boostTimer.getRemainingTime();
            long timeTillStop = boostTimer.getRemainingMillis();
            ((HeaderBoostingView) boostView).showTime(timeLabel, timeTillStop);
        }
    }

    private String localizeFeedType(String feedType) {
        // Case-insensitive match on four types: "VIDEO" gives the DiscoveryFeedTypeVideo string
        // and "online" uses the FiltersPanelOnlineUsersOnly key. An unknown type such as "nearby"
        // is returned unchanged, and null stays null.
        return feedType == null ? null : feedType.equalsIgnoreCase("new") ? configStrings.getString("DiscoveryFeedTypeNew") :
                feedType.equalsIgnoreCase("video") ? configStrings.getString("DiscoveryFeedTypeVideo") :
                        feedType.equalsIgnoreCase("online") ? configStrings.getString("FiltersPanelOnlineUsersOnly") :
                                feedType.equalsIgnoreCase("boosted") ? configStrings.getString("DiscoveryFeedTypeBoosted") :
                                        feedType;

    }

    /**
     * onItemClick's position counts FeedUser entries only, never the boost tile.
     */
    public interface DiscoveryListener {
        void onItemClick(int userId, int position);
        void onBoostClick();
    }
}
