/*
 * Hosts a list of notification toggles with Save and Reset buttons, and talks to its presenter
 * through a NotificationSettingsViewRelay. Dependencies are injected in onCreateView before the
 * base class builds anything. createModel supplies a NotificationSettingsPresenterImpl, and
 * createPresenter wraps this view and that presenter in the relay. Row toggles and the Save click
 * go to the relay. The presenter answers through renderItems and the three show* callbacks, which
 * hide the progress bar that onSaveClicked shows. onResume and onPause report to
 * userProfilePresenter in a matched pair.
 */
package com.cyrabex.settings.notification;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.settings.notification.analytics.NotificationSettingsAnalytics;
import com.cyrabex.settings.notification.mvp.NotificationSettingsContract;
import com.cyrabex.settings.notification.mvp.NotificationSettingsPresenterImpl;
import com.cyrabex.settings.notification.mvp.NotificationSettingsViewRelay;
import com.cyrabex.user.manager.UserRepository;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.profile.UserProfilePresenter;
import com.cyrabex.view.recyclerview.NotificationSetting;
import com.cyrabex.view.recyclerview.NotificationSettingsAdapter;
import com.cyrabex.view.recyclerview.NotificationSettingsViewHolder;

import java.util.List;

/**
 * Serves as the presenter's view and also as the listener every adapter row calls when a toggle
 * flips.
 */
public class NotificationSettingsFragment extends BaseFragment implements NotificationSettingsContract.NotificationSettingsView, NotificationSettingsViewHolder.OnSettingChangedListener {
    /**
     * Set by NotificationSettingsFragment_ViewBinding and set back to null by its unbind(), so
     * this is only usable between bind and unbind.
     */
    @BindView(R.id.rv_notifications_list)
    RecyclerView notificationsList;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * These fields stay package-private so NotificationSettingsFragmentMembersInjector can assign
     * them, and they are null until onCreateView runs the injection.
     */
    ConnectivityChecker connectivityChecker;
    SafeEventBus bus;
    ConfigStrings config;
    UserRepositoryFacade apiClient;
    UserRepository userSession;
    AuthPolicy localeInteractor;
    NotificationSettingsAnalytics analytics;
    RequestSender requestSender;
    UserApi userApi;
    OperationCache analyticsManager;
    AccountManager accountManager;
    UserSession2 session;
    UserProfilePresenter userProfilePresenter;
    Gson gson;

    // The base class works with the generic contract types; delegate to the typed variant.
    @Override
    protected Contract.Presenter createPresenter(Contract.ViewMarker view, Contract.View2 presenter) {
        // The casts throw ClassCastException if the base class passes objects that are not of the
        // notification-settings contract types.
        return newPresenter((NotificationSettingsContract.NotificationSettingsView) view,
                (NotificationSettingsContract.NotificationSettingsPresenter) presenter);
    }

    @Override
    protected Contract.View2 createModel() {
        // Builds a new presenter on each call from the injected fields, so it only works after
        // onCreateView has injected them.
        return buildPresenter();
    }

    @Override
    protected String getScreenName() {
        return "NotificationSettingsFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notification_settings_fragment;
    }

    protected NotificationSettingsContract.NotificationSettingsPresenter buildPresenter() {
        // Passes six of the injected fields to the presenter; any of them is null if this runs
        // before injection.
        return new NotificationSettingsPresenterImpl(bus, config, apiClient, userSession, requestSender, accountManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs before super.onCreateView(...), so anything reached from that call already sees the
        // fields set.
        AppCyrabex.getInstance().getComponent().inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onClosed() in onPause(); the presenter gets whatever getCurrentUser() returns,
        // including null.
        userProfilePresenter.onUserReported(session.getCurrentUser());
    }

    @Override
    public void onPause() {
        super.onPause();

        userProfilePresenter.onClosed();
    }

    protected NotificationSettingsContract.NotificationSettingsViewBridge newPresenter(NotificationSettingsContract.NotificationSettingsView view, NotificationSettingsContract.NotificationSettingsPresenter presenter) {
        // The returned relay is what getPresenter() is cast to in onSaveClicked and
        // onSettingChanged.
        return new NotificationSettingsViewRelay(view, presenter);
    }

    private void populateList(List<NotificationSetting> items) {
        // Each render replaces the adapter and layout manager rather than updating the old adapter
        // in place.
        NotificationSettingsAdapter adapter = new NotificationSettingsAdapter(items, this);
        // Checked before setAdapter, so only the first render sees a null adapter.
        boolean firstPopulate = notificationsList.getAdapter() == null;
        notificationsList.setAdapter(adapter);
        notificationsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Item decorations pile up on a RecyclerView, so the divider is added once; without this
        // check a third render would draw three dividers per row.
        if (firstPopulate) {
            notificationsList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        }
    }

    @OnClick(R.id.button_reset)
    void onResetClicked(View view) {
        // Logs the action and goes back without calling the presenter.
        analytics.logBackAction();

        getActivity().onBackPressed();
    }

    @OnClick(R.id.button_save)
    void onSaveClicked(View view) {
        ((NotificationSettingsContract.NotificationSettingsViewBridge) getPresenter()).onSaveClicked();
        analytics.logSaveAction();
        // Stays visible until showSettingsSaved, showSaveSuccess or showSaveError calls
        // hideProgress.
        showProgress();
    }

    @Override
    public void onSettingChanged(int setting, boolean status) {
        ((NotificationSettingsContract.NotificationSettingsViewBridge) getPresenter()).onNotificationToggled(setting, status);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSettingsSaved() {
        hideProgress();
        // Leaves the screen once the save is reported done.
        getActivity().onBackPressed();
    }

    @Override
    public void showSaveSuccess() {
        hideProgress();
        // Shows the configured text for this key with a duration argument of 0.
        showMessage(config.getString("GeneralErrorNoInternetConnection"), 0);
    }

    @Override
    public void showSaveError() {
        hideProgress();
        showMessage(config.getString("GeneralErrorUnknown"), 0);
    }

    @Override
    public void renderItems(List<NotificationSetting> items) {
        // Builds a new adapter every time, with the list passed straight through.
        populateList(items);
    }
}
