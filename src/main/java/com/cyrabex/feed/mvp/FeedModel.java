package com.cyrabex.feed.mvp;

import android.location.Location;

import com.cyrabex.ad.AdDisplayPolicy;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.entity.FeedQuery;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.UserFeedFilter;
import com.cyrabex.api.response.FeedResponse;
import com.cyrabex.api.response.PagedUsersWrapperResponse;
import com.cyrabex.api.response.RelationshipResponse;
import com.cyrabex.api.response.UserInfoResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BusView;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.relationships.RelationshipController;
import com.fonfon.geohash.GeoHash;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Model of the feed: pages of nearby users filtered by the saved feed filter, the discovery header
 * and the card actions. Requests go through the RequestSender and their responses come back on the
 * bus; only responses to this model's own requests are taken.
 */
public class FeedModel extends BusView<FeedContract.Presenter> implements FeedContract.Model {

    /**
     * Users per request. Each next page starts this many after the last page's offset.
     */
    private static final int LOAD_LIMIT = 50;

    /**
     * Counts sent with the relationship requests, which come back as the response count. Deletes
     * come back with the relationship type instead.
     */
    private static final int ACTION_FLAME = 1;
    private static final int ACTION_FAVOURITE = 2;
    private static final int ACTION_UNZIIP = 3;

    private final AccountManager accountManager;
    private final RequestSender requestSender;
    private final FeedFilterManager feedFilterManager;
    private final UserRepositoryFacade userRepository;
    private final UserDisplayHelper userDisplayHelper;
    private final UserLocationHelper userLocationHelper;
    private final ConfigStrings configStrings;
    private final AdDisplayPolicy adDisplayPolicy;
    private final RelationshipController relationshipController;

    private final List<User> users = new ArrayList<>();
    private FeedQuery pendingQuery;
    private boolean loaded;
    private boolean locationChecked;
    private boolean endReached;
    private int offset;
    private User lastActionUser;

    FeedModel(SafeEventBus bus, AccountManager accountManager, RequestSender requestSender,
              FeedFilterManager feedFilterManager, UserRepositoryFacade userRepository,
              UserDisplayHelper userDisplayHelper, UserLocationHelper userLocationHelper,
              ConfigStrings configStrings, AdDisplayPolicy adDisplayPolicy) {
        super(bus);
        this.accountManager = accountManager;
        this.requestSender = requestSender;
        this.feedFilterManager = feedFilterManager;
        this.userRepository = userRepository;
        this.userDisplayHelper = userDisplayHelper;
        this.userLocationHelper = userLocationHelper;
        this.configStrings = configStrings;
        this.adDisplayPolicy = adDisplayPolicy;
        this.relationshipController = new RelationshipController(accountManager, requestSender, userRepository);
    }

    @Override
    public boolean hasData() {
        return loaded;
    }

    /**
     * A filter counts as set when it differs from its own reset copy.
     */
    @Override
    public boolean hasFilter() {
        UserFeedFilter filter = feedFilterManager.getUserFeedFilter();
        UserFeedFilter defaults = new UserFeedFilter(filter);
        defaults.reset();
        return !defaults.equals(filter);
    }

    @Override
    public String getFilterTitle() {
        return configStrings.getString("FiltersBarTitle");
    }

    @Override
    public void setFilter(UserFeedFilter filter) {
        feedFilterManager.saveUserFeedFilter(filter);
    }

    @Override
    public void clearFilter() {
        feedFilterManager.clearFilters();
    }

    /**
     * Forgets the request in flight, so its response is no longer taken.
     */
    @Override
    public void clearPending() {
        pendingQuery = null;
    }

    /**
     * True once a fix is held, or once the location was dealt with for this screen, so the
     * settings check is not asked for again on every load.
     */
    @Override
    public boolean hasLocation() {
        return userLocationHelper.getLastLocation() != null || locationChecked;
    }

    @Override
    public boolean hasLocationPermission() {
        return userLocationHelper.hasLocationPermission();
    }

    @Override
    public boolean hasPendingApproval() {
        CurrentUser currentUser = userRepository.getCurrentUser();
        return currentUser != null && currentUser.hasPendingMedia();
    }

    /**
     * A due ad is taken once: the flame and unziip counters start again after it.
     */
    @Override
    public boolean shouldShowAd() {
        boolean show = adDisplayPolicy.shouldShowAd();
        if (show) {
            adDisplayPolicy.resetFlameAd();
            adDisplayPolicy.resetUnziipAd();
        }
        return show;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, boolean locationPermissionEnabled) {
        if (userLocationHelper.handlePermissionResult(permissions, grantResults, requestCode)) {
            getPresenter().onLocationEnabledChanged(true);
        } else if (!userLocationHelper.hasLocationPermission()) {
            getPresenter().onLocationEnabledChanged(false);
        }
    }

    /**
     * Without permission the screen asks for it; with location services off the screen offers the
     * settings again. Otherwise the fix is refreshed, sent to the server when the user moved, and
     * the feed is loaded.
     */
    @Override
    public void updateLocation() {
        locationChecked = true;
        if (!userLocationHelper.hasLocationPermission()) {
            getPresenter().onLocationEnabledChanged(false);
        } else if (!userLocationHelper.isLocationServiceEnabled()) {
            getPresenter().onLocationUnavailable();
        } else {
            userLocationHelper.refreshLastLocation();
            userLocationHelper.updateUserLocation();
            loadPage(0);
        }
    }

    @Override
    public void loadWithoutLocation() {
        locationChecked = true;
        loadPage(0);
    }

    @Override
    public void loadFeed() {
        loadPage(0);
    }

    @Override
    public void loadNextPage() {
        if (!endReached && pendingQuery == null) {
            loadPage(offset + LOAD_LIMIT);
        }
    }

    @Override
    public int getPageSize() {
        return LOAD_LIMIT;
    }

    /**
     * The feed asks for no relationship type: an empty list rather than none, since every screen
     * that takes users pages sorts the types of each query it receives.
     */
    private void loadPage(int from) {
        pendingQuery = new FeedQuery.FeedQueryBuilder()
                .setFrom(from)
                .setLimit(LOAD_LIMIT)
                .setRelationship(new int[0], 0)
                .setFilter(feedFilterManager.getUserFeedFilter())
                .build();
        requestSender.send(accountManager.createUsersPageOperation(pendingQuery));
        if (from == 0) {
            loadHeader();
        }
    }

    /**
     * The discovery header is asked for around the last known fix, in the device's locale.
     */
    private void loadHeader() {
        Location location = userLocationHelper.getLastLocation();
        String geohash = location != null ? GeoHash.fromLocation(location, 12).toString() : "";
        String locale = Locale.getDefault().toString().toLowerCase();
        requestSender.send(accountManager.createGetFeedsOperation(geohash, locale));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PagedUsersWrapperResponse response) {
        // Responses of other screens, and of requests dropped by clearPending, carry another query.
        if (response.getQuery() == null || response.getQuery() != pendingQuery) {
            return;
        }
        pendingQuery = null;
        boolean firstPage = response.getQuery().getFrom() == 0;
        if (response.isSuccess()) {
            offset = response.getQuery().getFrom();
            endReached = response.getUsers().isEmpty();
            if (firstPage) {
                users.clear();
            }
            users.addAll(response.getUsers());
            loaded = true;
            if (firstPage) {
                getPresenter().onFeedLoaded(response);
            } else {
                getPresenter().onNextPageLoaded(response);
            }
        } else if (firstPage) {
            getPresenter().onFeedLoadFailed(response.getStatus().getCode());
        } else {
            getPresenter().onNextPageLoadFailed(response.getStatus().getCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedResponse response) {
        if (response.isSuccess() && response.getFeed() != null) {
            getPresenter().onFeedUsersLoaded(response.getFeed());
        }
    }

    @Override
    public boolean isFavourite(User user) {
        return userDisplayHelper.hasPremiumBadge(user);
    }

    @Override
    public void likeUser(User user) {
        lastActionUser = user;
        relationshipController.sendRelationshipRequest(user, 200902, ACTION_FAVOURITE);
    }

    @Override
    public void unlikeUser(User user) {
        lastActionUser = user;
        relationshipController.refreshRelationshipForced(user, false);
    }

    /**
     * A user the action left blocked no longer belongs in the feed.
     */
    @Override
    public boolean shouldRefreshAfterAction() {
        return lastActionUser != null && userDisplayHelper.hasGoldBadge(lastActionUser);
    }

    @Override
    public void removeLikedUser() {
        users.remove(lastActionUser);
    }

    @Override
    public void removeUnlikedUser() {
        users.remove(lastActionUser);
    }

    @Override
    public void sendUnziipRequest(User user) {
        relationshipController.sendRelationshipRequestSilently(user, 200904, ACTION_UNZIIP);
        adDisplayPolicy.recordUnziipAd();
    }

    /**
     * A flame is sent once; a user already flamed stays so.
     */
    @Override
    public void toggleFlame(User user) {
        if (!userDisplayHelper.hasSilverBadge(user)) {
            relationshipController.sendRelationshipRequest(user, 200903, ACTION_FLAME);
            adDisplayPolicy.recordFlameAd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RelationshipResponse response) {
        User user = response.getUser();
        int code = response.getStatus() != null ? response.getStatus().getCode() : -2;
        switch (response.getCount()) {
            case ACTION_FLAME:
                if (response.isSuccess()) {
                    getPresenter().onFlameSent(user);
                } else {
                    user.removeToRelationship(200903);
                    getPresenter().onFlameFailed(code, user);
                }
                break;
            case ACTION_FAVOURITE:
                if (response.isSuccess()) {
                    getPresenter().onUserLiked(user);
                } else {
                    user.removeToRelationship(200902);
                    getPresenter().onLikeUserFailed(code, user);
                }
                break;
            case ACTION_UNZIIP:
                if (response.isSuccess()) {
                    getPresenter().onUnziipRequestSent(user);
                } else {
                    user.removeToRelationship(200904);
                    getPresenter().onUnziipRequestFailed(code, user);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoResponse response) {
        // Only favourite removals of users this feed acted on are taken.
        if (response.getCount() == 200902 && response.getUser() != null && response.getUser() == lastActionUser) {
            if (response.isSuccess()) {
                getPresenter().onUserUnliked(response.getUser());
            } else {
                getPresenter().onUnlikeUserFailed(response.getStatus().getCode(), response.getUser());
            }
        }
    }
}
