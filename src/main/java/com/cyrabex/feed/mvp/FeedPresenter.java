/*
 * Runs a paged user-feed screen by taking user actions and lifecycle calls, forwarding the work to
 * the FeedContract.Model returned by getView(), and turning the Model's result callbacks into
 * updates on the FeedContract.View returned by getMarker(). A full load shows the loading
 * indicator only while the Model has no data, and onFeedLoaded, onFeedLoadFailed and
 * onLocationUnavailable hide it again. Filter changes keep the filter bar in step through
 * updateTitle. Like, unlike, unziip and flame requests each have a matching success callback and a
 * failure callback that separates code -1 from other codes. Location results decide whether the
 * feed is loaded with a location, without one, or replaced by a permission request.
 */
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

class FeedPresenter extends BasePresenter<FeedContract.View, FeedContract.Model>
        implements FeedContract.Presenter {

    /**
     * Checked only by openVideo, so a video is never opened while offline.
     */
    private final ConnectivityChecker connectivity;
    private final UserDisplayHelper permissionChecker;
    private final UserRepositoryFacade privacyFilter;

    /**
     * marker is the FeedContract.View and view is the FeedContract.Model; the rest of the class
     * reads them back through getMarker() and getView().
     */
    FeedPresenter(FeedContract.View marker, FeedContract.Model view, ConnectivityChecker connectivity, UserDisplayHelper permissionChecker,
                  UserRepositoryFacade privacyFilter) {
        super(marker, view);
        this.connectivity = connectivity;
        this.permissionChecker = permissionChecker;
        this.privacyFilter = privacyFilter;
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        super.onLoadingChanged(loading);
        FeedContract.View marker = getMarker();
        // Pending state in the Model is cleared on every loading change, whether loading starts or
        // stops.
        clearPending();
        // The filter bar reappears only when the Model holds a filter, and then only if that
        // filter gives a non-empty title.
        if (getView().hasFilter()) {
            updateTitle();
        } else {
            marker.hideFilterBar();
        }
    }

    /**
     * A null or empty title hides the bar rather than showing an empty one. This is called after a
     * filter is applied, on loading changes and when a later page arrives.
     */
    public void updateTitle() {
        String title = getView().getFilterTitle();
        FeedContract.View marker = getMarker();
        if (title != null && title.length() > 0) {
            marker.showFilterBar(title);
        } else {
            marker.hideFilterBar();
        }
    }

    @Override
    public void clearFilters() {
        FeedContract.View marker = getMarker();
        // The View is reset and scrolled to the top before the filter is dropped, so the
        // unfiltered reload starts from the first item.
        marker.hideFilterBar();
        marker.scrollToTop();
        getView().clearFilter();
        loadFeed();
    }

    public void clearPending() {
        getView().clearPending();
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults, boolean locationPermissionEnabled) {
        // Permission results go straight to the Model, which decides what the grant means.
        getView().onRequestPermissionsResult(requestCode, permissions, grantResults, locationPermissionEnabled);
    }

    @Override
    public void onLocationUnavailable() {
        // Loading is hidden first so the location error does not show under a spinner.
        getMarker().hideFeedLoading();
        getMarker().showLocationError();
    }

    @Override
    public void reloadFilters() {
        loadFeed();
    }

    @Override
    public void onLocationEnabledChanged(boolean enabled) {
        FeedContract.View marker = getMarker();
        if (enabled) {
            // With location on, an empty feed is loaded; a feed that already has data is only
            // shown again, with no new request.
            if (!getView().hasData()) {
                loadFeed();
            } else {
                marker.showFeedContent();
            }
        } else {
            // With location off, the permission request replaces the feed and the filter bar is
            // hidden as well.
            marker.showLocationPermissionRequest();
            marker.hideFilterBar();
        }
    }

    @Override
    public void onLocationGranted() {
        // Both location outcomes show loading; a granted location asks the Model to refresh it,
        // and a failure loads without it.
        getMarker().showFeedLoading();
        getView().updateLocation();
    }

    @Override
    public void onLocationFailed() {
        getMarker().showFeedLoading();
        getView().loadWithoutLocation();
    }

    @Override
    public void applyFilter(UserFeedFilter filter) {
        FeedContract.Model view = getView();
        view.setFilter(filter);
        // The title is set before the request, so the bar shows the new filter while it loads.
        // Because this calls the Model's loadFeed directly, it does not show the loading indicator
        // or check for a location.
        updateTitle();
        view.loadFeed();
    }

    @Override
    public void loadFeed() {
        FeedContract.Model view = getView();
        if (!view.hasData()) {
            // The indicator appears only on a first load, so a refresh does not cover a list that
            // is already showing.
            getMarker().showFeedLoading();
        }
        view.loadFeed();
        // The request has already started; a missing location only opens the location settings as
        // well.
        if (!view.hasLocation()) {
            getMarker().openLocationSettings();
        }
    }

    @Override
    public int getPageSize() {
        // Three quarters of the Model's page size, truncated toward zero: 20 gives 15, and 10
        // gives 7 (7.5 truncated).
        return (int) (getView().getPageSize() * 0.75);
    }

    /**
     * The first page goes to showFeedPage; a page from any other offset refreshes the title and
     * goes to showNextPage.
     */
    @Override
    public void onFeedLoaded(PagedUsersWrapperResponse wrapper) {
        FeedContract.View marker = getMarker();
        marker.hideFeedLoading();
        if (wrapper.getQuery().getFrom() == 0) {
            marker.showFeedPage(wrapper);
        } else {
            updateTitle();
            marker.showNextPage(wrapper);
        }
    }

    @Override
    public void onFeedLoadFailed(int responseCode) {
        FeedContract.View marker = getMarker();
        marker.hideFeedLoading();
        // A response code of -1 is shown as a connection error and every other code as a general
        // error. The next-page, like, unlike, unziip and flame failures follow the same rule.
        if (responseCode == -1) {
            marker.showNoInternetError();
        } else {
            marker.showUnknownError();
        }
    }

    @Override
    public void loadMore() {
        // No loading indicator is shown for later pages, and the next-page handlers below never
        // hide one.
        getView().loadNextPage();
    }

    @Override
    public void onNextPageLoaded(PagedUsersWrapperResponse wrapper) {
        // Unlike onFeedLoaded, appending neither hides loading nor refreshes the title.
        getMarker().appendUsers(wrapper);
    }

    @Override
    public void onNextPageLoadFailed(int responseCode) {
        FeedContract.View marker = getMarker();
        if (responseCode == -1) {
            marker.showLoadMoreNoInternet();
        } else {
            marker.showLoadMoreUnknownError();
        }
    }

    @Override
    public void likeUser(User object) {
        FeedContract.Model view = getView();
        view.likeUser(object);
        // When the Model asks for a refresh after the action, the liked user is removed from the
        // Model first and the View's list is cleared afterwards.
        if (view.shouldRefreshAfterAction()) {
            view.removeLikedUser();
            getMarker().clearUsers();
        }
    }

    @Override
    public void onUserLiked(User object) {
        getMarker().onUserLiked(object);
    }

    @Override
    public void onLikeUserFailed(int responseCode, User object) {
        FeedContract.View marker = getMarker();
        // Like failures are reported through the chat variants, the same ones unlike failures use.
        if (responseCode == -1) {
            marker.onUserChatNoInternet(object);
        } else {
            marker.onUserChatUnknown(object);
        }
    }

    @Override
    public void unlikeUser(User object) {
        FeedContract.Model view = getView();
        getView().unlikeUser(object);
        // Same as likeUser, except the View is cleared before the Model drops the unliked user.
        if (view.shouldRefreshAfterAction()) {
            getMarker().clearUsers();
            view.removeUnlikedUser();
        }
    }

    @Override
    public void onUserUnliked(User object) {
        // An unlike is shown as a plain item update, while a like has its own onUserLiked.
        getMarker().onUserUpdated(object);
    }

    @Override
    public void onUnlikeUserFailed(int responseCode, User object) {
        FeedContract.View marker = getMarker();
        if (responseCode == -1) {
            marker.onUserChatNoInternet(object);
        } else {
            marker.onUserChatUnknown(object);
        }
    }

    @Override
    public void sendUnziipRequest(User object) {
        getView().sendUnziipRequest(object);
    }

    @Override
    public void onUnziipRequestSent(User object) {
        // A sent request refreshes the user's item, and failures use the generic user error
        // methods.
        getMarker().onUserRefreshed(object);
    }

    @Override
    public void onUnziipRequestFailed(int responseCode, User object) {
        FeedContract.View marker = getMarker();
        if (responseCode == -1) {
            marker.onUserNoInternet(object);
        } else {
            marker.onUserUnknownError(object);
        }
    }

    @Override
    public void openVideo(Video url) {
        FeedContract.View marker = getMarker();
        // Connectivity is checked before the video is shown; offline, the video goes to the
        // no-internet handler and nothing is opened.
        if (connectivity.isConnected()) {
            marker.showVideo(url);
        } else {
            marker.onVideoNoInternet(url);
        }
    }

    @Override
    public void onFeedUsersLoaded(List<FeedUser> object) {
        getMarker().showHeaderUsers(object);
    }

    /**
     * The star toggles the favourite: a favourite is removed, any other user is liked.
     */
    @Override
    public void sendMessage(User object) {
        if (getView().isFavourite(object)) {
            unlikeUser(object);
        } else {
            likeUser(object);
        }
    }

    @Override
    public void toggleFlame(User object) {
        getView().toggleFlame(object);
    }

    @Override
    public void onFlameSent(User object) {
        getMarker().onUserUpdated(object);
    }

    @Override
    public void onFlameFailed(int responseCode, User object) {
        FeedContract.View marker = getMarker();
        if (responseCode == -1) {
            marker.onUserFlameNoInternet(object);
        } else {
            marker.onUserFlameUnknown(object);
        }
    }

    /**
     * Each return to the screen loads a feed that has nothing yet, sets the toolbar by the location
     * permission, shows the approval bar while the signed-in user has media waiting for
     * moderation, and shows a due interstitial.
     */
    @Override
    public void onResume() {
        FeedContract.View marker = getMarker();
        FeedContract.Model view = getView();
        if (!view.hasData()) {
            loadFeed();
        }
        if (view.hasLocationPermission()) {
            marker.showFilterToolbar();
        } else {
            marker.showToolbarNoFilter();
        }
        if (view.hasPendingApproval()) {
            marker.showApprovalBar();
        } else {
            marker.hideApprovalBar();
        }
        if (view.shouldShowAd()) {
            marker.showFullscreenAd();
        }
    }

    /**
     * When the host is ready, a feed that has nothing yet is loaded.
     */
    @Override
    public void onReady() {
        if (!getView().hasData()) {
            loadFeed();
        }
    }

    @Override
    public void onPositionChanged(int position) {

    }
}
