/*
 * Shows a scrolling feed of users, with an optional discovery header row at position 0 and ad rows
 * mixed in between pages of users. Incoming users go through setUsers or addUsers into
 * insertUsersWithAds, which strips old ads and re-inserts one after each full page, so userList
 * holds users and ads in display order. While headerUsers is non-empty, each adapter position is
 * one past its index in userList, and getItemId, getItemViewType, onBindViewHolder and
 * applyUserChange all apply that shift. getItemViewType picks header (0), ad (2) or a media-based
 * user type, and onCreateViewHolder and onBindViewHolder dispatch on that same value.
 */
package com.cyrabex.feed.ui.pager;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrabex.R;
import com.cyrabex.ad.AdPool;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.entity.FeedUser;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.billing.BoostTimer;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.feed.analytics.FeedAnalytics;
import com.cyrabex.feed.cache.FeedBitmapCache;
import com.cyrabex.feed.entity.AdUserItem;
import com.cyrabex.feed.ui.viewholder.AdViewHolder;
import com.cyrabex.feed.ui.viewholder.DiscoveryHeaderViewHolder;
import com.cyrabex.feed.ui.viewholder.LargeUserFeedViewHolder;
import com.cyrabex.feed.ui.viewholder.UserFeedViewHolder;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.util.UniqueList;
import com.cyrabex.util.UserIdComparator;

import java.util.ArrayList;
import java.util.List;

public class UserFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Display rows, users and AdUserItem ads mixed, built with a UserIdComparator; its indexes are
     * adapter positions minus one while a header is shown.
     */
    private final UniqueList<User> userList;
    /**
     * When non-empty, position 0 becomes the header row, bound to this whole list; setHeaderUsers
     * stores the caller's list object itself.
     */
    private List<FeedUser> headerUsers;

    private final FeedBitmapCache feedRepository;
    private final FilterPreferences filterStore;
    private final UserRepositoryFacade sessionManager;
    private final BoostTimer actionHandler;
    private final UserDisplayHelper userValidator;
    private final ChatManager chatManager;
    private final ConfigStrings configStore;
    private final FeedAnalytics feedTracker;
    private final ImageLoader imageLoader;
    private final ServerClock analytics;
    private final AdPool adLoader;
    /**
     * Per-media-type layouts read by getLayoutForType together with the three below; only the
     * second constructor sets them, the first leaves all four at -1.
     */
    private final int layoutDefault;
    private final int layoutSmall;
    private final int layoutMedium;
    private final int layoutLarge;
    /**
     * Layout inflated for each user row when useLargeLayout is set; only the first constructor
     * sets it, the second leaves it at -1.
     */
    private final int largeLayoutId;
    /**
     * Size setting: getPageSize maps 1 to 6 users per ad, 2 to 12 and any other value to 24; the
     * raw value is also passed to each user view holder.
     */
    private final int pageSize;
    /**
     * When true, user rows ignore their media type and all use largeLayoutId with a
     * LargeUserFeedViewHolder.
     */
    private final boolean useLargeLayout;
    private final boolean compactMode;

    private final UserFeedViewHolder.UserFeedListener userClickListener;
    private final DiscoveryHeaderViewHolder.DiscoveryListener headerClickListener;

    /**
     * Builds an adapter whose user rows all come from the single layout largeLayoutId.
     */
    public UserFeedAdapter(
        final FeedBitmapCache feedRepository,
        final FilterPreferences filterStore,
        final UserRepositoryFacade sessionManager,
        final BoostTimer actionHandler,
        final UserDisplayHelper userValidator,
        final ChatManager chatManager,
        final ConfigStrings configStore,
        final FeedAnalytics feedTracker,
        final ImageLoader imageLoader,
        final ServerClock analytics,
        final AdPool adLoader,
        final int largeLayoutId,
        final int pageSize,
        final boolean useLargeLayout,
        final boolean compactMode,
        final UserFeedViewHolder.UserFeedListener userClickListener,
        final DiscoveryHeaderViewHolder.DiscoveryListener headerClickListener
    ) {
        this.feedRepository = feedRepository;
        this.filterStore = filterStore;
        this.sessionManager = sessionManager;
        this.actionHandler = actionHandler;
        this.userValidator = userValidator;
        this.chatManager = chatManager;
        this.configStore = configStore;
        this.feedTracker = feedTracker;
        this.imageLoader = imageLoader;
        this.analytics = analytics;
        this.adLoader = adLoader;
        this.layoutDefault = -1;
        this.layoutSmall = -1;
        this.layoutMedium = -1;
        this.layoutLarge = -1;
        this.largeLayoutId = largeLayoutId;
        this.pageSize = pageSize;
        this.useLargeLayout = useLargeLayout;
        this.compactMode = compactMode;
        this.userClickListener = userClickListener;
        this.headerClickListener = headerClickListener;

        // With stable ids RecyclerView relies on getItemId, so each row id must stay distinct: 0
        // for the header, the user id for users, a negative number for ads.
        setHasStableIds(true);
        userList = new UniqueList<>(new UserIdComparator());
        headerUsers = new ArrayList<>();
    }

    /**
     * Builds an adapter that picks a user row layout by media type from four layout ids.
     */
    public UserFeedAdapter(
        final FeedBitmapCache feedRepository,
        final FilterPreferences filterStore,
        final UserRepositoryFacade sessionManager,
        final BoostTimer actionHandler,
        final UserDisplayHelper userValidator,
        final ChatManager chatManager,
        final ConfigStrings configStore,
        final FeedAnalytics feedTracker,
        final ImageLoader imageLoader,
        final ServerClock analytics,
        final AdPool adLoader,
        final int layoutDefault,
        final int layoutSmall,
        final int layoutMedium,
        final int layoutLarge,
        final int pageSize,
        final boolean useLargeLayout,
        final boolean compactMode,
        final UserFeedViewHolder.UserFeedListener userClickListener,
        final DiscoveryHeaderViewHolder.DiscoveryListener headerClickListener
    ) {
        this.feedRepository = feedRepository;
        this.filterStore = filterStore;
        this.sessionManager = sessionManager;
        this.actionHandler = actionHandler;
        this.userValidator = userValidator;
        this.chatManager = chatManager;
        this.configStore = configStore;
        this.feedTracker = feedTracker;
        this.imageLoader = imageLoader;
        this.analytics = analytics;
        this.adLoader = adLoader;
        this.layoutDefault = layoutDefault;
        this.layoutSmall = layoutSmall;
        this.layoutMedium = layoutMedium;
        this.layoutLarge = layoutLarge;
        this.pageSize = pageSize;
        this.useLargeLayout = useLargeLayout;
        this.compactMode = compactMode;
        this.userClickListener = userClickListener;
        this.headerClickListener = headerClickListener;
        this.largeLayoutId = -1;

        setHasStableIds(true);
        userList = new UniqueList<>(new UserIdComparator());
        headerUsers = new ArrayList<>();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the same position shift as toDataIndex: with a header, position 0 gives 0,
        // position 3 gives the id of userList entry 2, and an ad numbered 1 gives -1 - 1 = -2.
        long id;
        boolean hasHeaderUsers = headerUsers.size() > 0;

        if (hasHeaderUsers && position == 0) {
            id = 0;
        }
        else {
            int dataIndex = hasHeaderUsers ? position - 1 :
                            position;
            final User user = userList.get(dataIndex);
            // Ad rows take negative ids from their ad number, so none shares the header's 0 or a
            // user's id.
            id = user instanceof AdUserItem ? -1 - ((AdUserItem) user).getAdPosition() : user.getUserId();
        }

        return id;
    }

    public void refreshUsers() {
        // Sends the signed-in user through updateUser, so their row is replaced with fresh data,
        // or removed if they now have a gold badge; nothing happens while the list is empty or no
        // user is signed in.
        final CurrentUser currentUser = sessionManager.getCurrentUser();

        if (userList.size() > 0 && currentUser != null) {
            updateUser(currentUser);
        }
    }

    public void removeUser(final User user) {
        // Drops the first row and the first header entry with this user's id, whatever the badge.
        applyUserChange(user, true);
    }

    public void updateUser(final User user) {
        // Replaces the row with this user's id, unless the user has a gold badge, in which case it
        // is removed as in removeUser.
        applyUserChange(user, false);
    }

    /**
     * Matches rows by user id only, and only the first match in each list. Removal runs when the
     * user has a gold badge or forceRemove is set; if anything was removed from either list the
     * whole data set is refreshed, otherwise the first userList entry with that id is replaced and
     * only its row is redrawn. A user found in neither list changes nothing.
     */
    private void applyUserChange(final User user, final boolean forceRemove) {
        // count is read before any removal, but that loop breaks right after removing, so it never
        // reads past the shortened list.
        final int count = userList.size();
        boolean changeApplied = false;

        if (userValidator.hasGoldBadge(user) || forceRemove) {
            for (int x = 0; x < count; ++x) {
                if (user.getUserId() == userList.get(x).getUserId()) {
                    userList.remove(x);
                    notifyDataSetChanged();
                    changeApplied = true;
                    break;
                }
            }
        }

        // Header removal does not depend on the userList result, so one call can drop the user
        // from both lists.
        int headerUsersCount = headerUsers.size();

        if (userValidator.hasGoldBadge(user) || forceRemove) {
            for (int x = 0; x < headerUsersCount; ++x) {
                if (user.getUserId() == headerUsers.get(x).getUserId()) {
                    headerUsers.remove(x);
                    changeApplied = true;
                    break;
                }
            }
        }

        if (!changeApplied) {
            for (int x = 0; x < count; ++x) {
                boolean hasHeaderUsers = headerUsers.size() > 0;

                if (user.getUserId() == userList.get(x).getUserId()) {
                    userList.set(x, user);
                    // The adapter position is the index plus one while a header row exists; for
                    // example index 4 with a header is position 5.
                    notifyItemChanged(hasHeaderUsers ? x + 1 : x, user);
                    break;
                }
            }
        }
        else {
            notifyDataSetChanged();
        }
    }

    public void setUsers(final List<User> userList) {
        // Skips all work when the incoming list equals the stored one; the stored list is compared
        // as it stands, ad rows included.
        if (userList.equals(this.userList) ) {
            return;
        }

        // Clearing first makes this a full replacement rather than an append.
        this.userList.clear();
        insertUsersWithAds(userList);
    }

    public void addUsers(final List<User> userList) {
        // Appends after the current rows; ads are then laid out again across the whole list, not
        // just the new page.
        insertUsersWithAds(userList);
    }

    /**
     * @return The number of users placed between two ads.
     */
    private int getPageSize() {
        // Example: a setting of 2 puts an ad after each 12 users.
        int pageSize;

        switch (this.pageSize) {
            case 1:
                pageSize = 6;
                break;

            case 2:
                pageSize = 12;
                break;

            default:
                pageSize = 24;
        }

        return pageSize;
    }

    /**
     * Appends first, then strips any AdUserItem and re-inserts ads numbered 0, 1, 2 from the top,
     * so adding a page never leaves old ads in stale places.
     */
    private void insertUsersWithAds(final List<User> userList) {
        this.userList.addAll(userList);

        // Remove any existing ads.
        for (int x = 0; x < this.userList.size(); ++x) {
            final User user = this.userList.get(x);

            if (user instanceof AdUserItem) {
                this.userList.remove(x);
            }
        }

        // Insert new ads.
        int adCount = 0;
        int userOffset = 0;

        // An ad goes in at index x once a full page precedes it, pushing the user there down one
        // place. With a page size of 6 and 14 users, ad 0 lands at index 6, ad 1 at index 13, and
        // the last two users follow it. The loop stops at the list's end, so a trailing full page
        // gets no ad: 12 users give one ad, not two.
        for (int x = 0; x < this.userList.size(); ++x) {
            if (userOffset == getPageSize()) {
                // The ad number feeds getItemId, turning ad 0 into id -1 and ad 1 into -2.
                this.userList.add(x, new AdUserItem(adCount));
                ++adCount;
                userOffset = 0;
            }
            else {
                ++userOffset;
            }
        }

        notifyDataSetChanged();
    }

    public void setHeaderUsers(final List<FeedUser> headerUsers) {
        // An equal list returns early without a refresh. Otherwise the given list object is kept,
        // not a copy, so later removals in applyUserChange act on it; an empty list removes the
        // header row and moves every row up by one position.
        if (this.headerUsers.equals(headerUsers)) {
            return;
        }

        this.headerUsers = headerUsers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        boolean hasHeaderUsers = headerUsers.size() > 0;

        // Position 0 is the header only while header users exist. A user row takes the type of
        // its first media item, so getLayoutForType picks the matching layout; a picture (2) is
        // given as 4, since 2 marks an ad.
        if (!hasHeaderUsers || position != 0) {
            final int dataIndex = toDataIndex(position);
            final User user = userList.get(dataIndex);
            if (user instanceof AdUserItem) {
                viewType = 2;
            } else {
                final int mediaType = userValidator.getMediaTypeAt(user, 0);
                viewType = mediaType == 2 ? 4 : mediaType;
            }
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent,
            final int viewType
    ) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 0) {
            final View headerLayout = inflater.inflate(
                    R.layout.user_feed_discovery_header, parent, false);

            viewHolder = new DiscoveryHeaderViewHolder(
                headerLayout,
                imageLoader,
                configStore,
                filterStore,
                sessionManager,
                userValidator,
                actionHandler,
                headerClickListener
            );
        }
        else if (viewType == 2) {
            final View adView = inflater.inflate(
                    R.layout.user_feed_ad, parent, false);

            viewHolder = new AdViewHolder(adView, adLoader);
        }
        else {
            // With useLargeLayout set the view type is ignored and each user row inflates
            // largeLayoutId.
            if (useLargeLayout) {
                final View largeLayout = inflater.inflate(largeLayoutId, parent, false);
                // onBindViewHolder casts each user row holder to UserFeedViewHolder, so this
                // holder has to be one.
                viewHolder = new LargeUserFeedViewHolder(
                    largeLayout,
                    largeLayoutId,
                    pageSize,
                    imageLoader,
                    feedRepository,
                    filterStore,
                    sessionManager,
                    chatManager,
                    configStore,
                    feedTracker,
                    userValidator,
                    userClickListener,
                    analytics
                );
            }
            else {
                // A picture row arrives as type 4 and so gets layoutSmall.
                int layout = getLayoutForType(viewType);
                final View standardLayout = inflater.inflate(layout, parent, false);
                viewHolder = new UserFeedViewHolder(
                    standardLayout,
                    layout,
                    false,
                    compactMode,
                    pageSize,
                    imageLoader,
                    feedRepository,
                    filterStore,
                    sessionManager,
                    chatManager,
                    feedTracker,
                    userValidator,
                    userClickListener
                );
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        switch (getItemViewType(position)) {
            case 0:
                DiscoveryHeaderViewHolder headerViewHolder = (DiscoveryHeaderViewHolder) viewHolder;
                headerViewHolder.bindItems(headerUsers);
                break;

            default:
                // User holders get the userList index, not the adapter position: with a header,
                // position 3 binds entry 2 with index 2.
                final int dataIndex = toDataIndex(position);
                UserFeedViewHolder userViewHolder = (UserFeedViewHolder)viewHolder;
                userViewHolder.bind(userList.get(dataIndex), dataIndex);
                break;

            case 2:
                final AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
                // Ads are bound with the adapter position, which counts the header and earlier
                // user rows, not the ad number.
                adViewHolder.bind(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header whenever header users exist; with both lists empty the
        // count is 0.
        return headerUsers.size() > 0 ? userList.size() + 1 :
                                        userList.size();
    }

    /**
     * With a header, position 5 maps to index 4. Position 0 comes back unchanged, but callers only
     * ask for it when no header is shown.
     */
    private int toDataIndex(int position) {
        final boolean hasHeaderUsers = headerUsers.size() > 0;
        return hasHeaderUsers && position > 0 ? position - 1 :
                                                position;
    }

    /**
     * Type 4 stands for a picture and gets layoutSmall; types not listed, such as 1, fall back to
     * layoutDefault.
     */
    private int getLayoutForType(final int viewType) {
        int layout;

        switch (viewType) {
            case 5:
                layout = layoutLarge;
                break;

            case 3:
                layout = layoutMedium;
                break;

            case 2:
            case 4:
                layout = layoutSmall;
                break;

            default:
                layout = layoutDefault;
        }

        return layout;
    }
}
