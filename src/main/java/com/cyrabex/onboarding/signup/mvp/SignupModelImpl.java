/*
 * Holds the signup rules and sends signup requests. Three validators check the length bounds and
 * the email pattern. createAccount, or a successful FacebookResult, builds a request with the last
 * known location and hands an operation to the request sender. Both paths stamp the request with
 * the current time. The LoginResponse subscriber passes only the response with that stamp on to
 * the presenter, as a result or an error code. The bus given to the constructor goes to BusView,
 * which also supplies getPresenter.
 */
package com.cyrabex.onboarding.signup.mvp;

import android.location.Location;

import com.facebook.AccessToken;
import com.cyrabex.api.entity.AccessTokenRequest;
import com.cyrabex.api.entity.BaseRequest;
import com.cyrabex.api.entity.SignUpRequest;
import com.cyrabex.api.response.LoginResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BusView;
import com.cyrabex.k.facebook.FacebookResult;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.SignUpUserOperation;

import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignupModelImpl extends BusView<SignupContract.SignupPresenter> implements SignupContract.SignupModel {

    private final AccountManager userMapper;
    private final RequestSender sessionManager;
    private final UserLocationHelper locationProvider;
    private final int minUsernameLength;
    private final int maxUsernameLength;
    private final Pattern emailPattern;
    private final int minPasswordLength;
    private final int maxPasswordLength;
    private final String apiKey;
    private final String appTypeId;

    /**
     * Millisecond time of the newest request. A response with any other timestamp is ignored, so a
     * late answer to an older request cannot replace the latest outcome.
     */
    private long requestTimestamp;

    SignupModelImpl(SafeEventBus eventBus, AccountManager userMapper,
                    RequestSender sessionManager, int minUsernameLength, int maxUsernameLength,
                    String emailPattern, int minPasswordLength, int maxPasswordLength,
                    UserLocationHelper locationProvider, String apiKey, String appTypeId) {
        super(eventBus);
        this.userMapper = userMapper;
        this.sessionManager = sessionManager;
        this.minUsernameLength = minUsernameLength;
        this.maxUsernameLength = maxUsernameLength;
        this.emailPattern = Pattern.compile(emailPattern);
        this.minPasswordLength = minPasswordLength;
        this.maxPasswordLength = maxPasswordLength;
        this.locationProvider = locationProvider;
        this.apiKey = apiKey;
        this.appTypeId = appTypeId;
    }

    @Override public boolean isValidUsername(String username) {
        // Null and empty fail; otherwise both bounds are inclusive. With bounds 3 and 20, "ab"
        // fails while "abc" and a 20-character name pass.
        return username != null && !username.equals("")
                && username.length() >= minUsernameLength
                && username.length() <= maxUsernameLength;
    }

    @Override public boolean isValidEmail(String email) {
        // matches() needs the whole string to fit the pattern, not just part of it.
        return email != null && !email.equals("") && emailPattern.matcher(email).matches();
    }

    @Override public boolean isValidPassword(String password) {
        // Same inclusive length rule as usernames, using the password bounds; the characters
        // themselves are not checked.
        return password != null && !password.equals("")
                && password.length() >= minPasswordLength
                && password.length() <= maxPasswordLength;
    }

    @Override public void createAccount(String username, String email, String password) {

        Location lastKnownLocation = locationProvider.getLastLocation();
        // The default locale's language code, for example en, is sent with the request.
        SignUpRequest request = new SignUpRequest(appTypeId, apiKey, lastKnownLocation, username, email, password,
                Locale.getDefault().getLanguage());

        handleSignupResponse(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(LoginResponse event) {
        SignupContract.SignupPresenter presenter = getPresenter();
        // Only responses to the latest request are handled
        if (presenter != null && event.getTimestamp() == requestTimestamp) {
            // On success, isNewUser lets the presenter choose the permissions route; on failure
            // the status code goes on for mapping to a message.
            if (event.isSuccess()) {
                presenter.onSignupResult(event.isNewUser());
            } else {
                presenter.onSignupError(event.getStatus().getCode());
            }
        }
    }

    /**
     * No timestamp check applies here. On success loading is shown and the token is sent; on
     * failure the model reports -3, which the presenter shows as a Facebook error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(FacebookResult event) {
        SignupContract.SignupPresenter presenter = getPresenter();
        if (event.isSuccess()) {
            presenter.onLoadingStarted();
            createAccountWithFacebook(event.getToken());
        } else {
            presenter.onSignupError(-3);
        }
    }

    private void createAccountWithFacebook(AccessToken token) {
        Location lastKnownLocation = locationProvider.getLastLocation();
        AccessTokenRequest request = new AccessTokenRequest(appTypeId, apiKey, lastKnownLocation, token.getToken());
        handleSignupResponse(request);
    }

    private void handleSignupResponse(BaseRequest request) {
        // The stamp is stored before the operation is built, so the value the operation carries
        // and the one onEvent compares are identical.
        requestTimestamp = System.currentTimeMillis();
        SignUpUserOperation operation = userMapper.createSignUpOperation(request, requestTimestamp);
        sessionManager.send(operation);
    }
}
