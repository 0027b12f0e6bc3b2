/*
 * Screen half of the forgot-password flow: it builds its Model and Presenter, binds the email
 * field, progress bar and submit button, and turns presenter calls into visible state. A button
 * click logs through the tracker and passes the typed text to onEmailSubmitted. showLoading and
 * hideLoading swap the button for the spinner while a request runs. showSuccess hands completion
 * to the host activity if that activity implements ResultListener. The injected fields must be set
 * before createModel and initViews read them.
 */
package com.cyrabex.forgotpassword.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Patterns;
import android.view.View;
import android.widget.ProgressBar;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BaseFragment;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.forgotpassword.tracking.ForgotPasswordTracker;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.widgets.text.CyrabexButton;

public class ForgotPasswordFragment
        extends BaseFragment<ForgotPasswordContract.View2, ForgotPasswordContract.Model, ForgotPasswordContract.Presenter>
        implements ForgotPasswordContract.View2 {

    /**
     * These five fields are package-private so that ForgotPasswordFragment_MembersInjector can
     * assign them directly.
     */
    ForgotPasswordTracker tracker;

    ConfigStrings strings;

    SafeEventBus bus;

    AccountManager apiCallFactory;

    RequestSender apiCallExecutor;

    private TextInputLayout emailInputLayout;
    private ProgressBar progressBar;
    private CyrabexButton submitButton;
    /**
     * Set only when the attached context implements ResultListener and cleared on detach, so
     * showSuccess does nothing while no listener is attached.
     */
    private ForgotPasswordContract.ResultListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCyrabex.getInstance().getComponent().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ForgotPasswordContract.ResultListener) {
            listener = (ForgotPasswordContract.ResultListener) context;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    protected String getScreenName() {
        return "ForgotPasswordFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    protected ForgotPasswordContract.Model createModel() {
        // The API key and app type id come from string resources and travel with every request
        // inside ApiCredentials.
        String apiKey = getString(R.string.cyrabex_api_key);
        String appTypeId = getString(R.string.cyrabex_app_type_id);
        // Passes the platform email regex as its source text; the Model compiles it again.
        return new ForgotPasswordModel(bus, apiCallFactory, apiCallExecutor, Patterns.EMAIL_ADDRESS.pattern(),
                apiKey, appTypeId);
    }

    @Override
    protected ForgotPasswordContract.Presenter createPresenter(ForgotPasswordContract.View2 view,
            ForgotPasswordContract.Model model) {
        return new ForgotPasswordPresenter(view, model);
    }

    @Override
    protected void initViews() {
        super.initViews();
        View rootView = getContentView();

        emailInputLayout = rootView.findViewById(R.id.forgot_password_email_input_layout);
        emailInputLayout.setHint(strings.getString("LoginHintEmail"));

        progressBar = rootView.findViewById(R.id.forgot_password_progress_bar);
        progressBar.setVisibility(View.GONE);

        submitButton = rootView.findViewById(R.id.forgot_password_button);
        // Tracking happens before validation, so clicks with an invalid email are still logged.
        submitButton.setOnClickListener(v -> {
            tracker.trackSendMailClick();
            // Sends the raw field text without trimming; an empty field yields an empty string,
            // which the Model rejects.
            getPresenter().onEmailSubmitted(emailInputLayout.getEditText().getText().toString());
        });
    }

    @Override
    public void clearEmailError() {
        emailInputLayout.setErrorEnabled(false);
    }

    @Override
    public void showInvalidEmail() {
        String errorText = strings.getString("Signup1EmailAlert");
        emailInputLayout.setError(errorText);
        emailInputLayout.setErrorEnabled(true);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);
        // Disabling the input and hiding the button keeps a second submit from starting while a
        // request is pending.
        emailInputLayout.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        emailInputLayout.setEnabled(true);
    }

    @Override
    public void showSuccess() {
        // With ForgotPasswordActivity as host, this sets RESULT_OK and finishes the activity.
        if (listener != null) {
            listener.onFiltersCancelled();
        }
    }

    @Override
    public void showNoInternet() {
        showMessage(strings.getString("GeneralErrorNoInternetConnection"), -1);
    }

    @Override
    public void showUnknownError() {
        showMessage(strings.getString("GeneralErrorUnknown"), -1);
    }
}
