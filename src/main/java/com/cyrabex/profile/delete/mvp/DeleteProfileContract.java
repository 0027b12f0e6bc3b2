/*
 * Declares the four roles of the delete-profile screen: the view that shows each state, the
 * interactor that sends the delete request, the presenter that takes user actions and results, and
 * the router that the host activity implements for navigation and the up button.
 */
package com.cyrabex.profile.delete.mvp;

import com.cyrabex.common.mvp.Contract;

public interface DeleteProfileContract {

    interface View2 extends Contract.ViewMarker {

        void showDeleteConfirmation();

        void showDeleting();

        void showNetworkError();

        void showUnknownError();
    }

    interface Interactor extends Contract.View2<Presenter> {

        void deleteProfile();
    }

    interface Presenter extends Contract.Presenter {

        void onCancelDelete();

        void onDeleteRequested();

        void onDeleteConfirmed();

        void onDeleteSucceeded();

        /**
         * code is the response status code; the presenter treats -1 as a missing connection and
         * any other value as an unknown error.
         */
        void onDeleteError(int code);
    }

    interface Router {

        void onFiltersCancelled();

        void openHome(int data);

        void hideProgress();

        void showProgress();
    }
}
