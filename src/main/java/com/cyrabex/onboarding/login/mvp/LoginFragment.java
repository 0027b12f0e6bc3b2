/*
 * Presents the email and password form and the Facebook button, acting as the LoginView. Through
 * the base class it builds a LoginInteractorImpl from injected services and resource values, and a
 * LoginPresenterImpl that links the view, the interactor and the hosting activity as navigator.
 * Button clicks and focus loss send the field text to the presenter, which answers through the
 * show and hide methods here. While started, the fragment is registered on the event bus, so a
 * cancelled Facebook login restarts the Facebook flow.
 */
package com.cyrabex.onboarding.login.mvp;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Patterns;
import android.view.View;
import android.widget.ProgressBar;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BaseFragment;
import com.cyrabex.common.mvp.Contract;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.onboarding.login.analytics.LoginAnalytics;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.k.facebook.FacebookLoginHelper;
import com.cyrabex.k.facebook.LoginCancelled;
import com.cyrabex.widgets.text.CyrabexButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseFragment implements LoginContract.LoginView {

    /**
     * Package-private so that LoginFragmentInjector can assign them directly.
     */
    LoginAnalytics analytics;
    AccountManager apiService;
    RequestSender authRepository;
    AuthPolicy sessionManager;
    UserLocationHelper locationProvider;
    SafeEventBus eventBus;
    ConfigStrings appConfig;
    FacebookLoginHelper facebookHelper;

    private TextInputLayout emailLayout;
    private TextInputLayout passwordLayout;
    private CyrabexButton saveButton;
    private CyrabexButton resetButton;
    private CyrabexButton forgotPasswordButton;
    private View loadingBackground;
    private ProgressBar loadingSpinner;

    /**
     * Holds the hosting activity when it implements LoginNavigator, and is null otherwise or after
     * detach, so the click handlers and showLoginSuccessError check it before use.
     */
    private LoginContract.LoginNavigator mListener;

    @Override
    protected String getScreenName() {
        return "LoginFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCyrabex.getInstance().getComponent().inject(this);
    }

    /**
     * Registered while shown, so a LoginCancelled event reaches onEvent below.
     */
    @Override
    public void onStart() {
        super.onStart();
        eventBus.registerIfNeeded(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop mirrors the order in onStart, so no event is delivered
        // while the fragment is stopped.
        eventBus.unregisterIfNeeded(this);
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a LoginNavigator leaves mListener null, which turns off
        // forgot-password, back and blocked navigation from this fragment.
        if (context instanceof LoginContract.LoginNavigator) {
            mListener = (LoginContract.LoginNavigator) context;
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    protected LoginContract.LoginInteractor createInteractor() {
        Resources res = getResources();
        // The password length bounds come from integer resources, and
        // LoginInteractorImpl.isPasswordValid treats both as inclusive.
        int minLength = res.getInteger(R.integer.min_password_length);
        int maxLength = res.getInteger(R.integer.max_password_length);
        String key = getString(R.string.cyrabex_api_key);
        String appTypeId = getString(R.string.cyrabex_app_type_id);
        // The email rule is Android's Patterns.EMAIL_ADDRESS passed as a regex string, which the
        // interactor compiles again.
        return new LoginInteractorImpl(eventBus,
            apiService, authRepository, sessionManager, locationProvider, Patterns.EMAIL_ADDRESS.pattern(),
            minLength, maxLength, appTypeId, key);
    }

    protected LoginContract.LoginPresenter createPresenter(LoginContract.LoginView view, LoginContract.LoginInteractor interactor) {
        // The navigator is captured at this moment, so if mListener is null now the presenter
        // keeps a null navigator.
        return new LoginPresenterImpl(view, interactor, mListener);
    }

    @Override
    protected Contract.Presenter createPresenter(Contract.ViewMarker view, Contract.View2 interactor) {
        // Bridges the base class's generic factory to the typed one. The casts assume the base
        // passes this fragment and the interactor from createModel.
        return createPresenter((LoginContract.LoginView) view, (LoginContract.LoginInteractor) interactor);
    }

    @Override
    protected Contract.View2 createModel() {
        return createInteractor();
    }

    @Override
    protected void initViews() {
        View v = getRootView();

        CyrabexButton loginButton = (CyrabexButton) v.findViewById(R.id.login_facebook_button);
        emailLayout = (TextInputLayout) v.findViewById(R.id.login_email_input_layout);
        passwordLayout = (TextInputLayout) v.findViewById(R.id.login_password_input_layout);
        resetButton = (CyrabexButton) v.findViewById(R.id.button_reset);
        saveButton = (CyrabexButton) v.findViewById(R.id.button_save);
        forgotPasswordButton = (CyrabexButton) v.findViewById(R.id.login_forgot_password_button);
        loadingBackground = v.findViewById(R.id.login_loading_background);
        loadingSpinner = (ProgressBar) v.findViewById(R.id.login_loading_spinner);

        // Records the click and starts Facebook login; the outcome arrives later as a
        // FacebookResult event, which LoginInteractorImpl handles.
        loginButton.setOnClickListener(view -> {
            analytics.trackFacebookClick();

            facebookHelper.login(getActivity());
        });

        forgotPasswordButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.navigateForgotPassword();
            }
        });

        // The back button gets its label from config strings and acts only when a navigator is
        // attached.
        resetButton.setText(appConfig.getString("GeneralBackButtonTitle"));
        resetButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onFiltersCancelled();
            }
        });
        saveButton.setText(appConfig.getString("TutorialNextButton"));
        // Submits the current text of both fields, and the presenter validates both before any
        // request is sent.
        saveButton.setOnClickListener(view -> ((LoginContract.LoginPresenter) getPresenter())
            .onLoginClicked(emailLayout.getEditText().getText().toString(), passwordLayout.getEditText().getText().toString()));

        emailLayout.setHint(appConfig.getString("LoginHintEmail"));
        // Validation runs only when focus leaves the field (boolean1 false), not while the user
        // types.
        emailLayout.getEditText().setOnFocusChangeListener((view, boolean1) -> {
            if (!boolean1) {
                String email = emailLayout.getEditText().getText().toString();
                ((LoginContract.LoginPresenter) getPresenter()).onEmailFocusLost(email);
            }
        });
        passwordLayout.setHint(appConfig.getString("LoginHintPassword"));
        passwordLayout.getEditText().setOnFocusChangeListener((view, boolean1) -> {
            if (!boolean1) {
                String password = passwordLayout.getEditText().getText().toString();
                ((LoginContract.LoginPresenter) getPresenter()).onPasswordFocusLost(password);
            }
        });


        // Called last, after every view is bound and wired.
        super.initViews();
    }

    @Override
    public void hideEmailError() {
        // Turning the error off hides the message. showEmailError sets the text before turning it
        // on.
        emailLayout.setErrorEnabled(false);
    }

    @Override
    public void showEmailError() {
        String error = appConfig.getString("Signup1EmailAlert");
        emailLayout.setError(error);
        emailLayout.setErrorEnabled(true);
    }

    @Override
    public void hidePasswordError() {
        passwordLayout.setErrorEnabled(false);
    }

    @Override
    public void showPasswordError() {
        String error = appConfig.getString("Signup1PasswordAlert");
        passwordLayout.setError(error);
        passwordLayout.setErrorEnabled(true);
    }

    @Override
    public void showLoginError() {
        showMessage(appConfig.getString("LoginAlert"), -1);
    }

    @Override
    public void showNoInternetError() {
        showMessage(appConfig.getString("GeneralErrorNoInternetConnection"), -1);
    }

    @Override
    public void showUnknownError() {
        showMessage(appConfig.getString("GeneralErrorUnknown"), -1);
    }

    /**
     * Despite the name, this sends the user to the blocked-account screen; the presenter calls it
     * for error code 15.
     */
    @Override
    public void showLoginSuccessError() {
        if (mListener != null) {
            mListener.navigateBlocked();
        }
    }

    /**
     * Shows an overlay and a spinner. hideLoading uses GONE, so when hidden they take no layout
     * space.
     */
    @Override
    public void showLoading() {
        loadingBackground.setVisibility(View.VISIBLE);
        loadingSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingBackground.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        showMessage(appConfig.getString("GeneralErrorNoInternetConnection"), -1);
    }

    /**
     * Runs on the main thread while the fragment is started, and answers a cancelled Facebook
     * login by starting Facebook login again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginCancelled event) {
        facebookHelper.login(getActivity());
    }
}
