/*
 * Builds the settings screen. Each row is bound by the view binder, labelled from ConfigStrings
 * and wired to a click handler. Each handler logs an analytics event, then opens another screen,
 * asks the UserProfilePresenter for a change, or shows the logout dialog. The presenter gets the
 * listener in onCreate, a fresh MeUser in onResume, and is closed in onStop; it answers through
 * the listener, which shows messages and redraws the unit system row. Both account screens use one
 * request code, and onActivityResult turns their success into a saved message.
 */
package com.cyrabex.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.common.ui.listitems.CheckboxRowItem;
import com.cyrabex.common.ui.listitems.ItemWithValue;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.onboarding.home.HomeActivity;
import com.cyrabex.profile.feedback.FeedbackActivity;
import com.cyrabex.session.AppSessionManager;
import com.cyrabex.settings.ChangeEmailScreen;
import com.cyrabex.settings.ChangePasswordScreen;
import com.cyrabex.settings.notification.NotificationSettingsScreen;
import com.cyrabex.subscription.SubscriptionManager;
import com.cyrabex.users.UserActions;
import com.cyrabex.users.profile.UserProfilePresenter;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.user.entity.UnitSystem;

import java.util.List;

import javax.inject.Inject;

public class SettingsFragment extends CyrabexFragment {
    // Request code shared by the change email and change password screens
    private static final int REQUEST_ACCOUNT_CHANGE = 110;

    @BindView(R.id.unit_system)
    ItemWithValue unitSystem;
    @BindView(R.id.email_subscription)
    CheckboxRowItem emailSubscriptionView;
    /**
     * Both rows are hidden together in onCreateView when authPolicy reports a social login.
     */
    @BindViews({R.id.change_email, R.id.change_password})
    List<View> manualLoginViews;

    @Inject
    UserProfilePresenter userSettings;
    @Inject
    UserRepositoryFacade currentUserSource;
    @Inject
    AppSessionManager sessionManager;
    @Inject
    SubscriptionManager emailPreferences;
    @Inject
    AuthPolicy authPolicy;
    /**
     * Filled from the same ConfigStrings provider as the inherited configStrings. This class reads
     * all its own texts through this field.
     */
    @Inject
    ConfigStrings strings;

    /**
     * Overrides only two callbacks of the empty listener. Presenter text goes to showMessage, and
     * a new unit system redraws its row.
     */
    private UserActions.UserListener userListener = new UserActions.EmptyUserListener() {
        @Override
        public void onTextChanged(String text) {
            showMessage(text);
        }

        @Override
        public void onUnitSystemChanged(UnitSystem unitSystem) {
            showUnitSystem(unitSystem);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is injected here, so setListener must follow inject or it would run on a
        // null field.
        AppCyrabex.getInstance().getComponent().inject(this);
        userSettings.setListener(userListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_fragment, container, false);
        // Binding must come before the field uses below, since unitSystem, manualLoginViews and
        // emailSubscriptionView are null until bound.
        ButterKnife.bind(this, view);

        CurrentUser currentUser = currentUserSource.getCurrentUser();
        showUnitSystem(currentUser.getSettings().getUnitSystem());
        // One visibility value is computed once and applied to every manual login row.
        int visible = authPolicy.isSocialLogin() ? View.GONE : View.VISIBLE;
        for (int i = 0; i < manualLoginViews.size(); i++) {
            View manualLoginView = manualLoginViews.get(i);
            manualLoginView.setVisibility(visible);
        }
        // The checkbox starts from the subscription manager's state, not from the presenter.
        emailSubscriptionView.setChecked(emailPreferences.hasSubscription());

        // Each row's label is a ConfigStrings text.
        setLabel(view, R.id.change_email, "SettingsLabelChangeEmail");
        setLabel(view, R.id.change_password, "SettingsLabelChangePassword");
        setLabel(view, R.id.notifications, "SettingsLabelNotifications");
        setLabel(view, R.id.unit_system, "SettingsLabelUnitSystem");
        setLabel(view, R.id.email_subscription, "SettingsLabelEmailNotifications");
        setLabel(view, R.id.logout, "NavigationLogout");
        setLabel(view, R.id.delete_account, "DeleteAccountTitleLabel");

        return view;
    }

    private void setLabel(View root, int rowId, String key) {
        // Finds the row by its id, then the R.id.label child inside it, so every labelled row
        // layout must contain that child.
        TextView label = ButterKnife.findById(root.findViewById(rowId), R.id.label);
        label.setText(strings.getString(key));
    }

    private void showUnitSystem(UnitSystem unit) {
        // The unit's name is the key into the current locale's unit_system taxonomy, so the row
        // shows the localized text rather than the raw name.
        String key = unit.getName();
        String value = appConfig.getTaxonomyForCurrentLocale().unit_system.get(key);
        unitSystem.setValue(value);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current user is read again every time onResume() runs, so the presenter gets a fresh
        // MeUser rather than a stale copy.
        CurrentUser currentUser = currentUserSource.getCurrentUser();
        MeUser user = new MeUser(currentUser);
        userSettings.onUserReported(user);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Counterpart of the presenter work begun in onResume(); keep the two calls paired.
        userSettings.onClosed();
    }

    @OnClick(R.id.change_password)
    void onChangePasswordClicked() {
        trackEvent("ChangePasswordOption");
        ChangePasswordScreen.start(this, REQUEST_ACCOUNT_CHANGE);
    }

    @OnClick(R.id.change_email)
    void onChangeEmailClicked() {
        trackEvent("ChangeEmailAddressOption");
        ChangeEmailScreen.start(this, REQUEST_ACCOUNT_CHANGE);
    }

    @OnClick(R.id.notifications)
    void onNotificationSettingsClicked() {
        trackEvent("NotificationsOption");
        startActivity(new Intent(getActivity(), NotificationSettingsScreen.class));
    }

    @OnClick(R.id.unit_system)
    void onChangeUnitSystemClicked() {
        // Moves to the value after the user's current one. The row is not redrawn here; it changes
        // only when the presenter calls onUnitSystemChanged on the listener.
        trackEvent("UnitSystemOption");
        CurrentUser currentUser = currentUserSource.getCurrentUser();
        UnitSystem currentSystem = currentUser.getSettings().getUnitSystem();
        UnitSystem unitSystem = currentSystem.next();
        userSettings.changeUnitSystem(unitSystem);
    }

    @OnClick(R.id.email_subscription)
    void onEmailSubscriptionClicked(View row) {
        trackEvent("EmailSubscriptionOption");
        // The row is the clicked email subscription row. Its inner checkbox is flipped, the same
        // state is copied onto emailSubscriptionView, and the new value goes to the presenter. For
        // example, an unchecked box gives checked = true and setEmailSubscription(true).
        CheckBox checkbox = (CheckBox) ButterKnife.findById(row, R.id.checkbox);
        boolean checked = !checkbox.isChecked();
        checkbox.setChecked(checked);
        emailSubscriptionView.setChecked(checked);
        userSettings.setEmailSubscription(checked);
    }

    @OnClick(R.id.logout)
    void onLogoutClicked() {
        trackEvent("LogoutOption");
        showLogoutDialog();
    }

    @OnClick(R.id.delete_account)
    void onDeleteAccountClicked() {
        trackEvent("DeleteAccountOption");
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(strings.getString("LogoutDialogTitle"));
        builder.setMessage(strings.getString("LogoutDialogMessage"));
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(strings.getString("GeneralYesButtonTitle"), (dialog, which) -> {
            // Same exit as LogoutFragment: log out, open home, then finish the host so Back cannot
            // return to settings.
            sessionManager.logout();
            trackEvent("ConfirmLogout");
            startActivity(HomeActivity.newIntent(getActivity()));
            getActivity().finish();
        });
        builder.setNegativeButton(strings.getString("GeneralNoButtonTitle"), (dialog, id) -> {
            dialog.cancel();
            trackEvent("CancelLogout");
        });
        builder.show();
    }

    @Override
    public String getScreenName() {
        return "SettingsScreen";
    }

    @Override
    public String getTitle() {
        return strings.getString("NavigationSettings");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both change screens use this code, so RESULT_OK from either shows the same saved
        // message. Any other result for this code, such as a cancel, is ignored.
        if (requestCode == REQUEST_ACCOUNT_CHANGE) {
            if (resultCode == Activity.RESULT_OK) {
                showMessage(strings.getString("RequestResultSaved"));
            }
        } else {
            // Other request codes fall through to the base fragment.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
