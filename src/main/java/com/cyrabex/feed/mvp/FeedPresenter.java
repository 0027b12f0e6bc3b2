package com.cyrabex.feed.mvp;

import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.FeedUser;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.UserFeedFilter;
import com.cyrabex.api.entity.Video;
import com.cyrabex.api.response.PagedUsersWrapperResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.mvp.BasePresenter;

import java.util.List;

/**
 * Presenter between the FeedContract.View returned by getMarker() and the FeedContract.Model
 * returned by getView(). The local names "marker" and "view" follow those two getters.
 */
class FeedPresenter extends BasePresenter<FeedContract.View, FeedContract.Model>
        implements FeedContract.Presenter {

    private final ConnectivityChecker connectivity;
    private final UserDisplayHelper permissionChecker;
    private final UserRepositoryFacade privacyFilter;

    /**
     * The View goes first and the Model second, in the same order BasePresenter receives them.
     */
    FeedPresenter(FeedContract.View marker, FeedContract.Model view, ConnectivityChecker connectivity, UserDisplayHelper permissionChecker,
                  UserRepositoryFacade privacyFilter) {
        super(marker, view);
        this.connectivity = connectivity;
        this.permissionChecker = permissionChecker;
        this.privacyFilter = privacyFilter;
    }

    /**
     * Every loading change drops the Model's pending work. The title follows the current filter,
     * or falls back to the default when no filter is set.
     */
    @Override
    public void onLoadingChanged(boolean loading) {
        super.onLoadingChanged(loading);
        FeedContract.View marker = getMarker();
        clearPending();
        // With no data loaded yet, the empty view is hidden, so it does not appear before anything
        // has been fetched.
        if (!getView().hasData()) {
            marker.hideEmptyView();
        }
        if (getView().hasFilter()) {
            updateTitle();
        } else {
            marker.showDefaultTitle();
        }
    }

    @Override
    public void updateDisplayMode() {
        FeedContract.View marker = getMarker();
        if (getView().isListMode()) {
            marker.showListMode();
        } else {
            marker.showGridMode();
        }
    }

    @Override
    public void updateEmptyView() {
        FeedContract.View marker = getMarker();
        if (getView().isFeedEmpty()) {
            marker.showEmptyView();
        } else {
            marker.hideEmptyView();
        }
    }

    /**
     * Both a null title and an empty title fall back to the default title.
     */
    public void updateTitle() {
        String title = getView().getFilterTitle();
        FeedContract.View marker = getMarker();
        if (title != null && title.length() > 0) {
            marker.showTitle(title);
        } else {
            marker.showDefaultTitle();
        }
    }

    /**
     * The View is reset before the Model's filter is cleared. loadFeed() then reloads unfiltered
     * and may request location.
     */
    @Override
    public void resetFilter() {
        FeedContract.View marker = getMarker();
        marker.showDefaultTitle();
        marker.resetFilterView();
        getView().clearFilter();
        loadFeed();
    }

    public void clearPending() {
        getView().clearPending();
    }

    @Override
    public void onFilterClicked() {
        getMarker().openFilter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, boolean locationPermissionEnabled) {
        getView().onRequestPermissionsResult(requestCode, permissions, grantResults, locationPermissionEnabled);
    }

    @Override
    public void onLoadingStarted() {
        getMarker().showProgress();
    }

    @Override
    public void onLocationSettingsRequested() {
        getMarker().openLocationSettings();
    }

    /**
     * Progress is hidden first, so the unavailable message is not covered by the spinner.
     */
    @Override
    public void onLocationUnavailable() {
        getMarker().hideProgress();
        getMarker().showLocationUnavailable();
    }

    @Override
    public void onRefreshRequested() {
        getMarker().showProgress();
        getView().refresh();
    }

    @Override
    public void onRetryClicked() {
        loadFeed();
    }

    /**
     * Enabling location loads only when nothing is loaded yet; existing data is just shown again.
     * Disabling also resets the title.
     */
    @Override
    public void onLocationEnabledChanged(boolean enabled) {
        FeedContract.View marker = getMarker();
        if (enabled) {
            if (!getView().hasData()) {
                loadFeed();
            } else {
                marker.showFeed();
            }
        } else {
            marker.showLocationDisabled();
            marker.showDefaultTitle();
        }
    }

    @Override
    public void onLocationPermissionGranted() {
        getMarker().showProgress();
        getView().updateLocation();
    }

    /**
     * A denied permission still loads the feed, through the Model's location-less path.
     */
    @Override
    public void onLocationPermissionDenied() {
        getMarker().showProgress();
        getView().loadWithoutLocation();
    }

    /**
     * The filter must be set before updateTitle(), because the title is read from the Model. The
     * Model's loadFeed is called directly, so no progress is shown and no location is requested.
     */
    @Override
    public void onFilterChanged(UserFeedFilter filter) {
        FeedContract.Model view = getView();
        view.setFilter(filter);
        updateTitle();
        view.loadFeed();
    }

    /**
     * Progress appears only on a first load, so reloading over existing content shows no spinner.
     * Location is requested after the load starts, so the load does not wait for it.
     */
    @Override
    public void loadFeed() {
        FeedContract.Model view = getView();
        if (!view.hasData()) {
            getMarker().showProgress();
        }
        view.loadFeed();
        if (!view.hasLocation()) {
            getMarker().requestLocation();
        }
    }

    /**
     * 75% of the page size, truncated. For example, a page size of 20 gives 15, and a page size of
     * 1 gives 0.
     */
    @Override
    public int getLoadMoreThreshold() {
        return (int) (getView().getPageSize() * 0.75);
    }

    /**
     * The empty view is updated before any page is shown. Exactly one page goes to showFirstPage;
     * any other count, including zero, refreshes the title and goes to showPage.
     */
    @Override
    public void onFeedLoaded(PagedUsersWrapperResponse wrapper) {
        FeedContract.View marker = getMarker();
        marker.hideProgress();
        updateEmptyView();
        if (wrapper.getPages().size() == 1) {
            marker.showFirstPage(wrapper);
        } else {
            updateTitle();
            marker.showPage(wrapper);
        }
    }

    @Override
    public void onFeedLoadFailed(int responseCode) {
        FeedContract.View marker = getMarker();
        marker.hideProgress();
        // A response code of -1 is shown as a connection error and every other code as a general
        // error. The next-page, like, unlike and unziip failures follow the same rule.
        if (responseCode == -1) {
            marker.showConnectionError();
        } else {
            marker.showLoadError();
        }
    }

    @Override
    public void loadNextPage() {
        getView().loadNextPage();
    }

    @Override
    public void onNextPageLoaded(PagedUsersWrapperResponse wrapper) {
        getMarker().appendPage(wrapper);
    }

    @Override
    public void onNextPageLoadFailed(int responseCode) {
        FeedContract.View marker = getMarker();
        if (responseCode == -1) {
            marker.showNextPageConnectionError();
        } else {
            marker.showNextPageLoadError();
        }
    }

    @Override
    public void likeUser(User object) {
        FeedContract.Model view = getView();
        view.likeUser(object);
        // The user is removed and the View refreshed only when the Model asks for it. The Model
        // removes the user before the View refreshes.
        if (view.shouldRefreshAfterAction()) {
            view.removeLikedUser();
            getMarker().refreshFeed();
        }
    }

    @Override
    public void onUserLiked(User object) {
        getMarker().showUserLiked(object);
    }

    @Override
    public void onLikeUserFailed(int responseCode, User object) {
        FeedContract.View marker = getMarker();
        if (responseCode == -1) {
            marker.showLikeConnectionError(object);
        } else {
            marker.showLikeError(object);
        }
    }

    @Override
    public void unlikeUser(User object) {
        FeedContract.Model view = getView();
        getView().unlikeUser(object);
        // Removal and refresh happen only when the Model asks for it.
        if (view.shouldRefreshAfterAction()) {
            getMarker().refreshFeed();
            view.removeUnlikedUser();
        }
    }

    @Override
    public void onUserUnliked(User object) {
        getMarker().showUserUnliked(object);
    }

    @Override
    public void onUnlikeUserFailed(int responseCode, User object) {
        FeedContract.View marker = getMarker();
        if (responseCode == -1) {
            marker.showUnlikeConnectionError(object);
        } else {
            marker.showUnlikeError(object);
        }
    }

    @Override
    public void sendUnziipRequest(User object) {
        getView().sendUnziipRequest(object);
    }

    @Override
    public void onUnziipRequestSent(User object) {
        getMarker().showUnziipRequestSent(object);
    }

    @Override
    public void onUnziipRequestFailed(int responseCode, User object) {
        FeedContract.View marker = getMarker();
        if (responseCode == -1) {
            marker.showUnziipConnectionError(object);
        } else {
            marker.showUnziipError(object);
        }
    }

    @Override
    public void onVideoClicked(Video url) {
        FeedContract.View marker = getMarker();
        // Playback is attempted only while connected. Otherwise the video is handed back with a
        // connection error.
        if (connectivity.isConnected()) {
            marker.playVideo(url);
        } else {
            marker.showVideoConnectionError(url);
        }
    }

    @Override
    public void onUserClicked(User object) {
        FeedContract.View marker = getMarker();
        // Clicking the current user shows a notice instead of opening a profile, and re-evaluates
        // the empty view.
        if (permissionChecker.isCurrentUser(object, privacyFilter))
        {
            marker.showOwnProfileNotice();
            updateEmptyView();
        }
        else
        {
            marker.openUserProfile(object);
        }
    }

    @Override
    public void onFeedUsersLoaded(List<FeedUser> object) {
        getMarker().showFeedUsers(object);
    }

    @Override
    public void onPositionChanged(int position) {

    }
}
