/*
 * Validates login input and performs email and Facebook sign-in requests, then reports the
 * outcomes to the presenter. A login call builds a sign-in operation stamped with the current time
 * and hands it to RequestSender, and the answer comes back on the event bus as a LoginResponse
 * handled on the main thread. A successful Facebook result turns its access token, plus the last
 * known location, into a sign-up operation sent the same way. Both routes share lastRequestTime,
 * and only a response carrying the stamp of the latest request is passed on.
 */
package com.cyrabex.onboarding.login.mvp;

import android.location.Location;

import com.facebook.AccessToken;
import com.cyrabex.api.entity.AccessTokenRequest;
import com.cyrabex.api.entity.BaseRequest;
import com.cyrabex.api.entity.SignInRequest;
import com.cyrabex.api.response.LoginResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BusView;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.AuthResponse;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.SignUpUserOperation;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.k.facebook.FacebookResult;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginInteractorImpl extends BusView<LoginContract.LoginPresenter> implements LoginContract.LoginInteractor {

    private final RequestSender authRepository;
    private final AccountManager apiService;
    private final AuthPolicy sessionManager;
    private final String apiKey;
    private final String appTypeId;
    private final int    minPasswordLength;
    private final int    maxPasswordLength;
    private final Pattern emailPattern;
    private final UserLocationHelper locationProvider;

    /**
     * Stamp of the most recent request, used to match responses; any new email or Facebook request
     * replaces it.
     */
    private long lastRequestTime;

    LoginInteractorImpl(SafeEventBus eventBus, AccountManager apiService,
                        RequestSender authRepository, AuthPolicy sessionManager, UserLocationHelper locationProvider,
                        String emailPattern, int minPasswordLength, int maxPasswordLength,
                        String appTypeId, String apiKey) {
        super(eventBus);
        this.apiService = apiService;
        this.authRepository = authRepository;
        this.sessionManager = sessionManager;
        this.locationProvider = locationProvider;
        // Compiled once here, so every validation reuses the same Pattern.
        this.emailPattern = Pattern.compile(emailPattern);
        this.minPasswordLength = minPasswordLength;
        this.maxPasswordLength = maxPasswordLength;
        this.appTypeId = appTypeId;
        this.apiKey = apiKey;
    }

    @Override
    public boolean isEmailValid(String email) {
        // Null and empty input are rejected before the regex runs. matches() requires the whole
        // string to fit the pattern, so for example trailing spaces make it fail.
        return email != null && !email.equals("") && emailPattern.matcher(email).matches();
    }

    @Override
    public boolean isPasswordValid(String password) {
        // Both bounds are inclusive: with a minimum of 6 and a maximum of 20, a 5-character
        // password fails, while 6 or 20 characters pass.
        return password != null && !password.equals("") &&
            password.length() >= minPasswordLength && password.length() <= maxPasswordLength;
    }

    @Override
    public void login(String email, String password) {
        lastRequestTime = System.currentTimeMillis();
        SignInRequest signInRequest = new SignInRequest(appTypeId, apiKey, email, password);
        // The same timestamp goes into the operation so that its response can be matched in
        // onEvent.
        AuthResponse signInOperation = apiService.createSignInOperation(signInRequest, true, "email", lastRequestTime);
        authRepository.send(signInOperation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginResponse response) {
        LoginContract.LoginPresenter presenter = getPresenter();
        // Without an attached presenter, the response is dropped.
        if (presenter != null) {
            // Stale answers are ignored. If login ran at time 1000 and a Facebook request followed
            // at 2000, a response stamped 1000 no longer equals lastRequestTime and is skipped.
            if (response.getTimestamp() == lastRequestTime) {
                if (response.isSuccess()) {
                    // The auth policy learns of the success before the presenter navigates away.
                    sessionManager.onLoginSucceeded();
                    presenter.onLoginResult(response.isNewUser());
                } else {
                    presenter.onLoginError(response.getStatus().getCode());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FacebookResult result) {
        LoginContract.LoginPresenter presenter = getPresenter();
        if (result.isSuccess()) {
            // Shows the loading overlay through the presenter before the token request is sent.
            presenter.onEmailValidationSuccess();
            loginWithFacebook(result.getToken());
        } else {
            // -3 is the code the presenter maps to showNetworkError.
            presenter.onLoginError(-3);
        }
    }

    private void loginWithFacebook(AccessToken token) {
        Location location = locationProvider.getLastLocation();
        BaseRequest signUpRequest = new AccessTokenRequest(appTypeId, apiKey, location, token.getToken());
        loginWithCredentials(signUpRequest);
    }

    private void loginWithCredentials(BaseRequest request) {
        // Restamping here makes the response to any earlier pending email login stale.
        lastRequestTime = System.currentTimeMillis();
        SignUpUserOperation signUpOperation = apiService.createSignUpOperation(request, lastRequestTime);
        authRepository.send(signUpOperation);
    }
}
