/*
 * Shows the signup form and connects it to the presenter and model, which the base class obtains
 * through provideModel and providePresenter. initViews binds the inputs, loading overlay, buttons,
 * legal text and Facebook button. Leaving a field validates it, and Next submits all three values.
 * The Facebook button starts login through the injected helper, and a LoginCancelled event on the
 * bus starts login again. The presenter calls the SignupView methods here, which take their texts
 * from remote config. createModel reads injected fields, so it has to run after the inject call in
 * onCreate.
 */
package com.cyrabex.onboarding.signup.mvp;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.ProgressBar;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BaseFragment;
import com.cyrabex.common.mvp.Contract;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.k.facebook.FacebookLoginHelper;
import com.cyrabex.k.facebook.LoginCancelled;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.onboarding.signup.tracking.SignupEventTracker;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.view.ViewUtils;
import com.cyrabex.widgets.text.CyrabexButton;
import com.cyrabex.widgets.text.CyrabexTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignupFragment extends BaseFragment<SignupContract.SignupView, SignupContract.SignupModel, SignupContract.SignupPresenter> implements SignupContract.SignupView {

    SignupEventTracker signupEvents;
    AccountManager userMapper;
    RequestSender sessionManager;
    SafeEventBus eventBus;
    ConfigStrings remoteConfig;
    UserLocationHelper locationProvider;
    FacebookLoginHelper callbackManager;

    private TextInputLayout usernameLayout;
    private TextInputLayout emailLayout;
    private TextInputLayout passwordLayout;
    private View loadingBackground;
    private ProgressBar loadingSpinner;

    /**
     * Set in onAttach only when the host implements SignupNavigator and cleared in onDestroy.
     * Click handlers check it for null. createPresenter hands whatever it holds at that moment to
     * the presenter, which keeps that value.
     */
    private SignupContract.SignupNavigator navigator;

    protected SignupContract.SignupPresenter providePresenter(Contract.ViewMarker viewMarker, Contract.View2 view2) {
        // The base class passes generic types. These casts throw ClassCastException unless it
        // passes back this fragment and the model from createModel.
        return createPresenter((SignupContract.SignupView) viewMarker, (SignupContract.SignupModel) view2);
    }

    protected SignupContract.SignupModel provideModel() {
        return createModel();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the package-private fields above; createModel and all view setup read them
        // afterwards.
        AppCyrabex.getInstance().getAppComponent().inject(this);
    }

    // Registered while shown, so a LoginCancelled event reaches onEvent below.
    @Override public void onStart() {
        super.onStart();
        eventBus.registerIfNeeded(this);
    }

    @Override public void onStop() {
        // Pairs with the registration in onStart, so cancelled-login events are only handled while
        // the fragment is started.
        eventBus.unregisterIfNeeded(this);
        super.onStop();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SignupContract.SignupNavigator) {
            navigator = (SignupContract.SignupNavigator) context;
        }
    }

    @Override public void onDestroy() {
        // Only the fragment's reference is dropped here; the presenter keeps the navigator it was
        // created with.
        navigator = null;
        super.onDestroy();
    }

    @Override
    protected String getScreenName() {
        return "SignupFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signup;
    }

    /**
     * Username and password bounds come from integer resources, so changing a limit means editing
     * those resources. The email rule is the platform's EMAIL_ADDRESS regex. The API key and app
     * type id strings are passed through to every request the model builds.
     */
    protected SignupContract.SignupModel createModel() {
        Resources resources = getResources();
        int minUsernameLength = resources.getInteger(R.integer.min_username_length);
        int maxUsernameLength = resources.getInteger(R.integer.max_username_length);
        int minPasswordLength = resources.getInteger(R.integer.min_password_length);
        int maxPasswordLength = resources.getInteger(R.integer.max_password_length);
        // pattern() gives the regex source string; SignupModelImpl compiles it once and requires a
        // full match.
        String emailPattern = Patterns.EMAIL_ADDRESS.pattern();
        // Config the model
        String zipprApiKey = getString(R.string.cyrabex_api_key);
        String zipprAppTypeId = getString(R.string.cyrabex_app_type_id);
        return new SignupModelImpl(eventBus, userMapper, sessionManager, minUsernameLength,
            maxUsernameLength, emailPattern, minPasswordLength, maxPasswordLength, locationProvider,
            zipprApiKey, zipprAppTypeId);
    }

    protected SignupContract.SignupPresenter createPresenter(SignupContract.SignupView view,
            SignupContract.SignupModel model) {
        // navigator is null here if the host activity does not implement SignupNavigator.
        return new SignupPresenterImpl(view, model, navigator);
    }

    @Override protected void initViews() {
        super.initViews();

        // Relies on getView() being non-null. Each found view is cast directly, so every id must
        // exist in fragment_signup with the matching widget type, or a NullPointerException or
        // ClassCastException follows.
        View fragmentView = getView();
        CyrabexButton facebookButton = (CyrabexButton) fragmentView.findViewById(R.id.signup_facebook_button);
        usernameLayout = (TextInputLayout) fragmentView.findViewById(R.id.signup_username_input_layout);
        emailLayout = (TextInputLayout) fragmentView.findViewById(R.id.signup_email_input_layout);
        passwordLayout = (TextInputLayout) fragmentView.findViewById(R.id.signup_password_input_layout);
        loadingBackground = fragmentView.findViewById(R.id.login_loading_background);
        loadingSpinner = (ProgressBar) fragmentView.findViewById(R.id.login_loading_spinner);

        // The layouts must be assigned above before these helpers run, because they dereference
        // them.
        setupInputs();
        setupButtons();
        setupLegalText();

        // Records the tap, then starts login with the host activity.
        facebookButton.setOnClickListener((View v) -> {

            signupEvents.trackFacebookTapped();

            callbackManager.login(getActivity());
        });
    }    @Override public void hideUsernameError() {
        // Turning error mode off hides the message set by showUsernameError; the other hide
        // methods do the same for their fields.
        usernameLayout.setErrorEnabled(false);
    }

    @Override public void showUsernameError() {
        String errorText = remoteConfig.getString("Signup1UserNameAlert");

        // The text is set before error mode is enabled, so the layout shows the current
        // remote-config message.
        usernameLayout.setError(errorText);
        usernameLayout.setErrorEnabled(true);
    }

    @Override public void hideEmailError() {
        emailLayout.setErrorEnabled(false);
    }

    @Override public void showEmailError() {
        String errorText = remoteConfig.getString("Signup1EmailAlert");

        emailLayout.setError(errorText);
        emailLayout.setErrorEnabled(true);
    }

    @Override public void hidePasswordError() {
        passwordLayout.setErrorEnabled(false);
    }

    @Override public void showPasswordError() {
        String errorText = remoteConfig.getString("Signup1PasswordAlert");

        passwordLayout.setError(errorText);
        passwordLayout.setErrorEnabled(true);
    }

    @Override public void showNoInternetError() {
        showMessage(remoteConfig.getString("GeneralErrorNoInternetConnection"), -1);
    }

    @Override public void showServerError() {
        // Uses the API error text for code 10, the same code the presenter routes to this method.
        showMessage(remoteConfig.getApiError(10), -1);
    }

    @Override public void showFacebookError() {
        showMessage(remoteConfig.getString("FbLoginFailed"), -1);
    }

    @Override public void showUnknownError() {
        showMessage(remoteConfig.getString("GeneralErrorUnknown"), -1);
    }

    @Override public void showLoading() {
        // Background and spinner always change together. The presenter shows them on a valid
        // submit and when Facebook login succeeds, and hides them on each result or error.
        loadingBackground.setVisibility(View.VISIBLE);
        loadingSpinner.setVisibility(View.VISIBLE);
    }

    @Override public void hideLoading() {
        loadingBackground.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
    }

    /**
     * Starts Facebook login again each time the bus delivers LoginCancelled while the fragment is
     * started. It is delivered on the main thread because it passes the activity to the helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(LoginCancelled event) {
        callbackManager.login(getActivity());
    }

    private void setupButtons() {

        // Reuses the shared button_reset and button_save ids: reset acts as Back through the
        // navigator, and save acts as Next.
        CyrabexButton resetButton = (CyrabexButton) getView().findViewById(R.id.button_reset);
        CyrabexButton saveButton = (CyrabexButton) getView().findViewById(R.id.button_save);

        // The save label is a literal, while the reset title is resolved from the
        // GeneralBackButtonTitle reference.
        saveButton.setText("Next");
        resetButton.setTextRef("GeneralBackButtonTitle");
        resetButton.setOnClickListener(v -> {
            if (navigator != null) {
                navigator.onFiltersCancelled();
            }
        });

        // Reads all three fields at tap time and leaves validation to the presenter. Invalid input
        // only shows field errors and sends nothing.
        saveButton.setOnClickListener(v -> {
            String username = usernameLayout.getEditText().getText().toString();
            String email = emailLayout.getEditText().getText().toString();
            String password = passwordLayout.getEditText().getText().toString();
            getPresenter().submitSignup(username, email, password);
        });
    }

    /**
     * Each field is validated when it loses focus, so its error appears or clears as the user
     * moves on; the returned boolean is ignored here.
     */
    private void setupInputs() {
        // Setup username
        usernameLayout.setHint(remoteConfig.getString("Signup1HintUsername"));
        usernameLayout.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String username = usernameLayout.getEditText().getText().toString();
                getPresenter().validateUsername(username);
            }
        });

        // Setup email
        emailLayout.setHint(remoteConfig.getString("LoginHintEmail"));
        emailLayout.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String email = emailLayout.getEditText().getText().toString();
                getPresenter().validateEmail(email);
            }
        });


        // Setup password
        passwordLayout.setHint(remoteConfig.getString("LoginHintPassword"));
        passwordLayout.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String password = passwordLayout.getEditText().getText().toString();
                getPresenter().validatePassword(password);
            }
        });
    }

    /**
     * Builds one string from four remote-config parts, with the first on its own line. Parts 2 and
     * 4 become links: keyword 0 pairs with the terms listener and keyword 1 with privacy, so both
     * arrays must keep the same order. For example, "By joining", "Terms", "and" and "Privacy"
     * give "By joining\nTerms and Privacy".
     */
    private void setupLegalText() {
        View fragmentView = getView();
        CyrabexTextView legalTextView = (CyrabexTextView) fragmentView.findViewById(R.id.sign_up_legal_text);
        String legalText1 = remoteConfig.getString("SignUpTerms1");
        String legalText2 = remoteConfig.getString("SignUpTerms2");
        String legalText3 = remoteConfig.getString("SignUpTerms3");
        String legalText4 = remoteConfig.getString("SignUpTerms4");
        View.OnClickListener onClickTerms = (View v) -> {
            if (navigator != null) {
                navigator.openTerms();
            }
        };
        View.OnClickListener onClickPrivacy = (View v) -> {
            if (navigator != null) {
                navigator.openPrivacy();
            }
        };
        String text = legalText1 + "\n" + legalText2 + " " + legalText3 + " " + legalText4;
        // Fetched with the same keys as legalText2 and legalText4, so each keyword matches text
        // that is really in the string.
        String[] keywords = new String[] { remoteConfig.getString("SignUpTerms2"),
            remoteConfig.getString("SignUpTerms4") };
        int linkColor = ContextCompat.getColor(getActivity(), R.color.gray);
        View.OnClickListener[] onClickListeners = new View.OnClickListener[] { onClickTerms, onClickPrivacy };

        Spannable linkedText =
            ViewUtils.linkTexts(text, keywords, linkColor, onClickListeners);

        // The movement method is what lets the clickable spans receive taps.
        legalTextView.setMovementMethod(LinkMovementMethod.getInstance());
        legalTextView.setText(linkedText);
    }
}
