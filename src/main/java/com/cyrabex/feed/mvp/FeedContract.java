/*
 * Declares the five roles of the feed screen and the two directions in which calls run between
 * them. The screen calls the first group of Presenter methods. The presenter drives View and asks
 * Model. The model, FeedModel here, sends requests and later reports each result through the
 * second group of Presenter methods, for example onFeedLoaded, or onFeedLoadFailed with the
 * response's status code. UserFeedView stands apart and only carries navigation out to the host
 * activity.
 */
package com.cyrabex.feed.mvp;

import com.cyrabex.api.entity.FeedUser;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.UserFeedFilter;
import com.cyrabex.api.entity.Video;
import com.cyrabex.api.response.PagedUsersWrapperResponse;
import com.cyrabex.common.mvp.Contract;

import java.util.List;

/**
 * Roles of the feed screen: the host's navigation, the screen views, the presenter and the model.
 */
public interface FeedContract {

    /**
     * Implemented by the host activity. UserFeedFragment picks it up in onAttach.
     */
    interface UserFeedView {

        void openProfile(int userId);

        void openChat(User user);

        void openVideo(Video video);

        void showBoost();
    }

    /**
     * What FeedPresenter drives. FeedPresenter obtains it through getMarker().
     */
    interface View extends Contract.ViewMarker {

        void showFilterToolbar();

        void showToolbarNoFilter();

        void showFilterBar(String title);

        void hideFilterBar();

        void scrollToTop();

        void showLocationPermissionRequest();

        void openLocationSettings();

        void showFeedContent();

        void showFeedLoading();

        void hideFeedLoading();

        void showFeedPage(PagedUsersWrapperResponse users);

        void showNextPage(PagedUsersWrapperResponse users);

        void showNoInternetError();

        void showUnknownError();

        void appendUsers(PagedUsersWrapperResponse users);

        void showLoadMoreNoInternet();

        void showLoadMoreUnknownError();

        void onUserUpdated(User user);

        void onUserNoInternet(User user);

        void onUserUnknownError(User user);

        void showLocationError();

        void onUserLiked(User user);

        void onUserChatNoInternet(User user);

        void onUserChatUnknown(User user);

        void onUserRefreshed(User user);

        void onUserFlameNoInternet(User user);

        void onUserFlameUnknown(User user);

        void showVideo(Video video);

        void onVideoNoInternet(Video video);

        void showApprovalBar();

        void hideApprovalBar();

        void clearUsers();

        void showHeaderUsers(List<FeedUser> users);

        void showFullscreenAd();
    }

    /**
     * The feed screen, UserFeedFragment: the View plus the calls it answers outside the presenter.
     */
    interface View2 extends View {

        void showLocationDenied();

        void showFilterError();

        void updateUser(User user);
    }

    /**
     * What the screen calls, and what the model reports back.
     */
    interface Presenter extends Contract.Presenter {

        /* Calls from the screen */

        void toggleFlame(User user);

        void sendMessage(User user);

        void likeUser(User user);

        void sendUnziipRequest(User user);

        void openVideo(Video video);

        void onResume();

        void loadFeed();

        void loadMore();

        void applyFilter(UserFeedFilter filter);

        void reloadFilters();

        void clearFilters();

        void onLocationGranted();

        void onLocationFailed();

        void onPermissionResult(int requestCode, String[] permissions, int[] grantResults, boolean locationPermissionEnabled);

        /**
         * FeedModel answers 50, which is both the count each request asks for and the step between
         * page offsets.
         */
        int getPageSize();

        void onReady();

        /* Calls from the model */

        void onLocationUnavailable();

        void onLocationEnabledChanged(boolean enabled);

        /**
         * FeedModel calls this after a successful response to its pending request from offset 0,
         * once its user list has been replaced by that page.
         */
        void onFeedLoaded(PagedUsersWrapperResponse wrapper);

        /**
         * FeedModel passes the response status code of a failed first page here; a failed later
         * page goes to onNextPageLoadFailed.
         */
        void onFeedLoadFailed(int responseCode);

        void onNextPageLoaded(PagedUsersWrapperResponse wrapper);

        void onNextPageLoadFailed(int responseCode);

        void onUserLiked(User user);

        void onLikeUserFailed(int responseCode, User user);

        void unlikeUser(User user);

        void onUserUnliked(User user);

        void onUnlikeUserFailed(int responseCode, User user);

        void onUnziipRequestSent(User user);

        void onUnziipRequestFailed(int responseCode, User user);

        void onFlameSent(User user);

        void onFlameFailed(int responseCode, User user);

        void onFeedUsersLoaded(List<FeedUser> users);

        void onPositionChanged(int position);
    }

    /**
     * The feed data and its requests. FeedPresenter obtains it through getView().
     */
    interface Model extends Contract.View2<Presenter> {

        /**
         * In FeedModel this turns true with the first successful page and is never reset, so it
         * still answers true after a later reload fails.
         */
        boolean hasData();

        boolean hasFilter();

        String getFilterTitle();

        void setFilter(UserFeedFilter filter);

        void clearFilter();

        /**
         * After this, FeedModel ignores a response to the dropped request, and loadNextPage may
         * send again.
         */
        void clearPending();

        boolean hasLocation();

        boolean hasLocationPermission();

        boolean hasPendingApproval();

        boolean shouldShowAd();

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, boolean locationPermissionEnabled);

        /**
         * FeedModel reports onLocationEnabledChanged(false) without permission and
         * onLocationUnavailable when location services are off; otherwise it loads from offset 0.
         * In all three cases hasLocation answers true afterwards.
         */
        void updateLocation();

        void loadWithoutLocation();

        void loadFeed();

        /**
         * FeedModel does nothing while a request is pending or after a page came back empty.
         * Otherwise it asks from the last successful offset plus 50: after the first page (offset
         * 0) it asks from 50, then from 100, and a failed page leaves the offset as it was.
         */
        void loadNextPage();

        int getPageSize();

        boolean isFavourite(User user);

        void likeUser(User user);

        void unlikeUser(User user);

        boolean shouldRefreshAfterAction();

        void removeLikedUser();

        void removeUnlikedUser();

        void sendUnziipRequest(User user);

        /**
         * FeedModel sends a flame only to users without the silver badge and never takes one back.
         */
        void toggleFlame(User user);
    }
}
