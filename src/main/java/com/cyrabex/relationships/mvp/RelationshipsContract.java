package com.cyrabex.relationships.mvp;

import com.cyrabex.api.entity.User;
import com.cyrabex.common.mvp.Contract;

import java.util.List;

/**
 * Contract for relationship screen, controls logic for particular relationship category
 */
public interface RelationshipsContract {

    /**
     * Implemented by the host activity. The fragment picks it up in onAttach and passes it to the
     * adapter.
     */
    interface Navigator {

        void onChatPositionChanged(int userPosition);
    }

    /**
     * The model side, which reports back to the presenter. RelationshipsPresenterImpl obtains it
     * through getView().
     */
    interface Model extends Contract.View2<Presenter> {

        /**
         * Sets the relationship filter
         * @param tabPos position of the tab
         */
        void setFilter(int tabPos);

        /**
         * Reloads data
         */
        void reload();

        /**
         * Loads more items, if any
         */
        void loadNextPage();

        /**
         * Returns number of items to load per request
         * @return page load size
         */
        int getPageSize();
    }

    /**
     * The screen view. RelationshipsPresenterImpl obtains it through getMarker().
     */
    interface View2 extends Contract.ViewMarker {

        /**
         * Called before loading starts
         */
        void showLoading();

        /**
         * Called when list should be shown to the user
         * @param users user list
         */
        void showList(List<User> users);

        /**
         * Called when empty state should be shown to the user
         */
        void showEmptyState();

        /**
         * Called when network error occurs
         */
        void showNetworkError(boolean shownAtLeastOnce);

        /**
         * Called when unknown error occurs
         */
        void showUnknownError(boolean shownAtLeastOnce);

        /**
         * Called when the last page has been loaded
         */
        void notifyListChanged();
    }

    /**
     * In practice listUpdated is true only when the last response held no users. In onError,
     * errorCode -1 selects the network-error message and any other code selects the unknown-error
     * one.
     */
    interface Presenter extends Contract.Presenter {

        /**
         * Called before loading starts
         */
        void onLoadStarted();

        /**
         * Called when list is ready to be shown to user
         * @param users user entity list
         * @param listUpdated whether the end of the list has been reached
         */
        void onItemsLoaded(List<User> users, boolean listUpdated);

        /**
         * Called when filter changes
         */
        void onFilterChanged(int filterPosition);

        /**
         * Called when error occurs
         * @param errorCode error code
         * @param shownAtLeastOnce whether list has been showed to user at least once
         */
        void onError(int errorCode, boolean shownAtLeastOnce);

        /**
         * Called to refresh list
         */
        void onRefresh();

        /**
         * Called when more items may be loaded
         */
        void onLoadMore();

        /**
         * Returns number of items to load per request
         * @return page load size
         */
        int getPageSize();
    }


}
