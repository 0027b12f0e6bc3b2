/*
 * Turns user actions and interactor results into view states and navigation. It reads the current
 * user's id once, at construction, and gives it to the router on success. A delete request always
 * shows the confirmation first; only confirming shows the deleting state and calls the interactor.
 */
package com.cyrabex.profile.delete.mvp;

import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.mvp.BasePresenter;

public class DeleteProfilePresenterImpl extends BasePresenter<DeleteProfileContract.View2, DeleteProfileContract.Interactor> implements DeleteProfileContract
        .Presenter {

    private final DeleteProfileContract.Router router;
    private final int userId;

    DeleteProfilePresenterImpl(DeleteProfileContract.View2 marker, DeleteProfileContract.Interactor view, DeleteProfileContract.Router router, UserRepositoryFacade
            repository) {
        super(marker, view);
        this.router = router;
        // Read once here, so the value passed to openHome is the user present when the screen was
        // built.
        this.userId = repository.getCurrentUser().getUserId();
    }

    @Override
    public void onCancelDelete() {
        router.onFiltersCancelled();
    }

    @Override
    public void onDeleteRequested() {
        getMarker().showDeleteConfirmation();
    }

    @Override
    public void onDeleteConfirmed() {
        // The deleting state is shown before the request goes out, so the buttons are hidden
        // before any response can arrive.
        getMarker().showDeleting();
        getView().deleteProfile();
    }

    @Override
    public void onDeleteSucceeded() {
        router.openHome(userId);
    }

    @Override
    public void onDeleteError(int code) {
        // Example: code -1 gives the network snackbar, and 500 or any other value gives the
        // unknown-error snackbar.
        DeleteProfileContract.View2 marker = getMarker();
        // -1 signals a missing network connection
        if (code == -1) {
            marker.showNetworkError();
        } else {
            marker.showUnknownError();
        }
    }
}
