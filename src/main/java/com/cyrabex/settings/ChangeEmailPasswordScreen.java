/*
 * Base activity for screens that change an account credential from two text fields. On save it
 * shows a loading overlay and passes both field values to the subclass's submitChange, which
 * starts the request on the shared UserSession2. The outcome comes back through userCallback,
 * which is subscribed in onCreate and unsubscribed in onDestroy. On success the screen returns
 * RESULT_OK and finishes; on failure it hides the overlay and shows the exception message in a red
 * snackbar. Subclasses decide what each field means, along with its hint and input type.
 */
package com.cyrabex.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.forgotpassword.ForgotPasswordActivity;
import com.cyrabex.user.manager.UserAuthCallbacks;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.widgets.text.CyrabexButton;
import com.cyrabex.widgets.text.CyrabexEditText;

public abstract class ChangeEmailPasswordScreen extends ToolbarActivity {

	@BindView(R.id.first_text)
	protected CyrabexEditText firstText;
	@BindView(R.id.second_text)
	protected CyrabexEditText secondText;
	@BindView(R.id.your_account)
	TextView yourAccount;
	@BindView(R.id.loading_background)
	View loadingBackground;
	@BindView(R.id.loading_progress_bar)
	ProgressBar loadingProgressBar;

	UserSession2 userManager;
	UserRepositoryFacade session;
	UsageCounter usageCounter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must run before the reads of session and userManager below, because both fields are
		// null until injection.
		AppCyrabex.getInstance().getAppComponent().inject(this);

		setContentView(R.layout.change_password_layout);

		// Binding has to come before setLoading(false), which touches the overlay views and both
		// text fields.
		ButterKnife.bind(this);
		setLoading(false);

		CurrentUser currentUser = session.getCurrentUser();
		String email = currentUser.getEmail();
		yourAccount.setText(String.format(configStrings.getString("SettingsChangeEmailYourAccount"), email));

		// userCallback is set by a field initializer, so it already exists here; results reach the
		// screen only after this subscription.
		userManager.subscribe(userCallback);

		setupToolbar();
		CyrabexButton cancelButton = ButterKnife.findById(this, R.id.button_reset);
		cancelButton.setTextRef("GeneralCancelButtonTitle");
	}

	@Override
	protected void onDestroy() {
		// Paired with the subscribe in onCreate, so a finished screen gets no more callbacks.
		userManager.unsubscribe(userCallback);
		super.onDestroy();
	}

	@OnClick(R.id.forgot_password)
	public void startForgotPasswordFlow() {
		startActivity(new Intent(this, ForgotPasswordActivity.class));
	}

	@SuppressWarnings("WeakerAccess")
	@Override
	@OnClick(R.id.button_reset)
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressWarnings("WeakerAccess")
	@OnClick(R.id.button_save)
	public void save() {
		// The overlay stays visible and both fields stay disabled until userCallback's
		// onUserLoaded or onError turns loading off.
		setLoading(true);
		submitChange(userManager, firstText.getText().toString(), secondText.getText().toString());
	}

	public abstract void submitChange(UserSession2 manager, String firstValue, String secondValue);

	protected void showError(String message) {
		// Anchoring to firstText lets Snackbar find its parent from the activity's content view.
		Snackbar snackbar = Snackbar.make(firstText, message, Snackbar.LENGTH_LONG);
		snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.default_error_color));
		snackbar.show();
	}


	private void setLoading(boolean loading) {
		int state = loading ? View.VISIBLE : View.GONE;
		loadingBackground.setVisibility(state);
		loadingProgressBar.setVisibility(state);

		firstText.setEnabled(!loading);
		secondText.setEnabled(!loading);
	}

	private UserAuthCallbacks userCallback = new UserAuthCallbacks() {
		@Override
		protected void onUserLoaded(MeUser user) {
			setLoading(false);
			// Subclasses start this screen with startActivityForResult, so the calling fragment
			// receives RESULT_OK with its request code.
			setResult(RESULT_OK);
			finish();
		}

		@Override
		protected void onError(Exception e) {
			setLoading(false);
			showError(e.getMessage());
		}
	};
}
