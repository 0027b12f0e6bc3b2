/*
 * Sends the delete-profile request and turns the answer from the event bus into presenter calls.
 * deleteProfile only hands a request built by AccountManager to RequestSender. The result arrives
 * later as a UserIdResponse event on the main thread. Success logs the session out before telling
 * the presenter; failure passes on the status code.
 */
package com.cyrabex.profile.delete.mvp;

import com.cyrabex.api.response.UserIdResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BusView;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.DeleteProfile;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.session.AppSessionManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeleteProfileInteractorImpl extends BusView<DeleteProfileContract.Presenter> implements DeleteProfileContract.Interactor {

    private final RequestSender repository;
    private final AccountManager requestBuilder;
    private final AppSessionManager cache;

    public DeleteProfileInteractorImpl(SafeEventBus bus,
                                       RequestSender repository,
                                       AccountManager requestBuilder,
                                       AppSessionManager cache) {
        super(bus);
        this.repository = repository;
        this.requestBuilder = requestBuilder;
        this.cache = cache;
    }

    @Override
    public void deleteProfile() {
        DeleteProfile request = requestBuilder.createDeleteProfileRequest();
        // Returns right after sending; the outcome is known only when onEventDeleteProfile fires.
        repository.send(request);
    }

    /**
     * The main thread mode lets the presenter update views directly; the subscription matches by
     * event type, so any UserIdResponse posted while subscribed lands here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteProfile(UserIdResponse response) {
        if (response.isSuccess()) {
            // Logout runs before the presenter routes home.
            cache.logout();
            getPresenter().onDeleteSucceeded();
        } else {
            // Only the numeric code is passed on; the presenter maps -1 to a network error.
            int code = response.getStatus().getCode();
                getPresenter().onDeleteError(code);
        }
    }
}
