/*
 * Delete-profile screen fragment: it plays the view role, builds the interactor and the presenter
 * through the base-class hooks, and forwards button clicks to the presenter. The delete button
 * leads to a confirmation dialog. Its positive choice shows the deleting state while the
 * interactor sends the request. Success routes home; failure restores the content and shows a
 * snackbar whose action reopens the confirmation. The router comes from the host context in
 * onAttach and is cleared in onDetach, and dependencies are injected in onCreate.
 */
package com.cyrabex.profile.delete.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrabex.AppCyrabex;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.R;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BaseFragment;
import com.cyrabex.common.mvp.Contract;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.dialogs.ConfirmDialog;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.profile.delete.analytics.DeleteProfileAnalytics;
import com.cyrabex.session.AppSessionManager;
import com.cyrabex.widgets.text.CyrabexButton;
import com.cyrabex.widgets.text.CyrabexTextView;

public class DeleteProfileFragment extends BaseFragment implements DeleteProfileContract.View2 {

    @BindView(R.id.delete_profile_title) CyrabexTextView titleView;
    @BindView(R.id.delete_profile_body_1) CyrabexTextView bodyViewLine1;
    @BindView(R.id.delete_profile_body_2) CyrabexTextView bodyViewLine2;
    @BindView(R.id.delete_profile_progress_bar) ProgressBar progressBar;
    @BindView(R.id.delete_profile_delete_button) CyrabexButton deleteButton;
    @BindView(R.id.delete_profile_cancel_button) CyrabexButton cancelButton;
    @BindView(R.id.delete_profile_separator_top) View topSeparatorView;
    @BindView(R.id.delete_profile_separator_bottom) View bottomSeparatorView;

    /**
     * Filled by injection in onCreate; eventBus, repository, requestBuilder and cache go to the
     * interactor, and session goes to the presenter.
     */
    SafeEventBus eventBus;
    RequestSender repository;
    AccountManager requestBuilder;
    AuthPolicy tracker;
    UserApi profileApi;
    ConnectivityChecker navigator;
    UserRepositoryFacade session;
    ConfigStrings strings;
    AppSessionManager cache;
    DeleteProfileAnalytics analytics;

    /**
     * The host must implement Router; otherwise this stays null and every router call below
     * throws.
     */
    private DeleteProfileContract.Router router;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection happens here, before onCreateView reads strings and before the presenter
        // factories read the injected fields.
        super.onCreate(savedInstanceState);
        ((AppCyrabex) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Any other host leaves router unset rather than failing at attach time.
        if (context instanceof DeleteProfileContract.Router) {
            router = (DeleteProfileContract.Router) context;
        }
    }

    @Override
    public void onDetach() {
        // Dropped so that the fragment keeps no reference to the host it has left.
        router = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Bound views are used as soon as super returns, so the base class must already have
        // inflated getLayoutId and bound them.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Initial state: content visible, progress hidden, and up navigation enabled through the
        // router.
        titleView.setText(strings.getString("DeleteAccountMessageLabel"));
        progressBar.setVisibility(View.GONE);
        router.showProgress();
        return v;
    }

    @Override
    protected Contract.Presenter createPresenter(Contract.ViewMarker marker, Contract.View2 view) {
        // The casts assume the base class passes this fragment as the marker and the
        // createModel result as the view.
        return createDeleteProfilePresenter((DeleteProfileContract.View2) marker, (DeleteProfileContract.Interactor) view);
    }

    @Override
    protected Contract.View2 createModel() {
        // A new interactor is built each time the base class asks, filling its model slot.
        return createDeleteProfileInteractor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delete_profile;
    }

    @Override
    public void showDeleteConfirmation() {
        // Restores the content state first, because this can be reached again from an error
        // snackbar.
        showContent();
        progressBar.setVisibility(View.GONE);
        router.showProgress();

        titleView.setText(strings.getString("DeleteAccountMessageLabel"));
        // The null argument is passed in the dialog's second text slot, next to the confirmation
        // message.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                strings.getString("DeleteAccountConfirmMessageLabel"),
                null,
                strings.getString("DeleteAccountConfirmYesLabel"),
                strings.getString("DeleteAccountConfirmNoLabel")
        );
        // The negative choice only records the click; the screen state is left as it is.
        confirmDialog.setOnNegativeClickListener(v -> {
            analytics.trackDeleteConfirmNo();
        });
        confirmDialog.setOnPositiveClickListener(v -> {
            // Recorded before the presenter starts deletion, so the click is tracked even if the
            // request later fails.
            analytics.trackDeleteConfirmYes();
            ((DeleteProfileContract.Presenter) getPresenter()).onDeleteConfirmed();
        });

        // Each request shows a new dialog under the same tag.
        confirmDialog.show(getFragmentManager(), "delete profile dialog tag");
    }

    @Override
    public void showDeleting() {
        // Hides both buttons and the body, so no second delete or cancel can start while the
        // request runs; up navigation is switched off as well.
        hideContent();
        progressBar.setVisibility(View.VISIBLE);

        titleView.setText(strings.getString("DeleteAccountDeletingMessageLabel"));
        router.hideProgress();
    }

    @Override
    public void showNetworkError() {
        showContent();
        progressBar.setVisibility(View.GONE);

        titleView.setText(strings.getString("DeleteAccountMessageLabel"));
        router.showProgress();

        // The snackbar action goes back to onDeleteRequested, so a retry passes through the
        // confirmation dialog again instead of resending at once.
        showSnackbar(strings.getString("GeneralErrorNoInternetConnection"),
                getString(R.string.snackbar_error_action),
                0,
                view -> {
                    ((DeleteProfileContract.Presenter) getPresenter()).onDeleteRequested();
                });
    }

    @Override
    public void showUnknownError() {
        showContent();
        progressBar.setVisibility(View.GONE);

        titleView.setText(strings.getString("DeleteAccountMessageLabel"));
        router.showProgress();

        // The same retry path as the network error, with a different message.
        showSnackbar(strings.getString("GeneralErrorUnknown"),
                getString(R.string.snackbar_error_action),
                0,
                view -> {
                    ((DeleteProfileContract.Presenter) getPresenter()).onDeleteRequested();
                });
    }

    @Override
    protected String getScreenName() {
        // Gives "DeleteProfileFragment", not the "DeleteProfileScreen" name used by the activity
        // and by the click tracking.
        return DeleteProfileFragment.class.getSimpleName();
    }

    protected DeleteProfileContract.Interactor createDeleteProfileInteractor() {
        return new DeleteProfileInteractorImpl(eventBus, repository, requestBuilder, cache);
    }

    protected DeleteProfileContract.Presenter createDeleteProfilePresenter(DeleteProfileContract.View2 marker, DeleteProfileContract.Interactor view) {
        // The presenter reads the current user id from session when it is built here.
        return new DeleteProfilePresenterImpl(marker, view, router, session);
    }

    @OnClick(R.id.delete_profile_delete_button)
    public void onDeleteProfileClick() {
        // The click is tracked before the presenter acts, the same order as in the cancel handler.
        analytics.trackDeleteMyAccount();
        ((DeleteProfileContract.Presenter) getPresenter()).onDeleteRequested();
    }

    @OnClick(R.id.delete_profile_cancel_button)
    public void onCancelDeleteClick() {
        analytics.trackCancelDelete();
        ((DeleteProfileContract.Presenter) getPresenter()).onCancelDelete();
    }

    /**
     * showContent and hideContent switch the same six views, so the two states stay mirror images.
     */
    private void showContent() {
        deleteButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        bodyViewLine1.setVisibility(View.VISIBLE);
        bodyViewLine2.setVisibility(View.VISIBLE);
        topSeparatorView.setVisibility(View.VISIBLE);
        bottomSeparatorView.setVisibility(View.VISIBLE);
    }

    private void hideContent() {
        deleteButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        bodyViewLine1.setVisibility(View.GONE);
        bodyViewLine2.setVisibility(View.GONE);
        topSeparatorView.setVisibility(View.GONE);
        bottomSeparatorView.setVisibility(View.GONE);
    }
}
