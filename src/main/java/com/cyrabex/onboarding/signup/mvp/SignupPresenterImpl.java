/*
 * Drives the signup form. It validates each field through the model and toggles that field's error
 * on the view. Only when all three fields pass does it show loading and ask the model to create
 * the account. Outcomes return as onSignupResult, which chooses the permissions route from
 * isNewUser, or as onSignupError, which maps a status code to a message. getMarker returns the
 * SignupView, and getView returns the model.
 */
package com.cyrabex.onboarding.signup.mvp;

import com.cyrabex.common.mvp.BasePresenter;

public class SignupPresenterImpl extends BasePresenter<SignupContract.SignupView, SignupContract.SignupModel>
    implements SignupContract.SignupPresenter {

    private final SignupContract.SignupNavigator navigator;

    public SignupPresenterImpl(SignupContract.SignupView signupView,
                               SignupContract.SignupModel model, SignupContract.SignupNavigator navigator) {
        super(signupView, model);
        this.navigator = navigator;
    }

    @Override public void onLoadingChanged(boolean loading) {
        super.onLoadingChanged(loading);
        getMarker().hideLoading();
    }

    @Override public boolean validateUsername(String username) {
        SignupContract.SignupView view = getMarker();
        boolean valid = getView().isValidUsername(username);
        if (valid) {
            view.hideUsernameError();
        } else {
            view.showUsernameError();
        }
        return valid;
    }

    @Override public boolean validateEmail(String email) {
        SignupContract.SignupView view = getMarker();
        boolean valid = getView().isValidEmail(email);
        if (valid) {
            view.hideEmailError();
        } else {
            view.showEmailError();
        }
        return valid;
    }

    @Override public boolean validatePassword(String password) {
        SignupContract.SignupView view = getMarker();
        boolean valid = getView().isValidPassword(password);
        if (valid) {
            view.hidePasswordError();
        } else {
            view.showPasswordError();
        }
        return valid;
    }

    @Override public void submitSignup(String username, String email, String password) {
        // All three validators run before the combined check, with no short-circuit, so every
        // invalid field shows its error at once. A bad email and a short password show both
        // messages.
        boolean isUsernameValid = validateUsername(username);
        boolean isEmailValid = validateEmail(email);
        boolean isPasswordValid = validatePassword(password);
        if (isEmailValid && isPasswordValid && isUsernameValid) {
            getMarker().showLoading();
            getView().createAccount(username, email, password);
        }
    }

    @Override public void onSignupResult(boolean isNewUser) {
        getMarker().hideLoading();
        if (isNewUser) {
            // navigator is used without a null check, so a SignupNavigator must have been attached
            // before this presenter was created.
            navigator.openPermissionsAfterSignup();
        } else {
            navigator.openPermissionsWithoutSignup();
        }
    }

    @Override public void onSignupError(int status) {
        SignupContract.SignupView marker = getMarker();
        // Does nothing if the view is gone. Otherwise it hides loading first and then shows one
        // message: -1 no internet, 10 server error, -3 Facebook failure from the model, and any
        // other code the unknown error.
        if (marker != null) {
            marker.hideLoading();
            switch (status) {
                case -1:
                    marker.showNoInternetError();
                    break;
                case 10:
                    marker.showServerError();
                    break;
                case -3:
                    marker.showFacebookError();
                    break;
                default:
                    marker.showUnknownError();
                    break;
            }
        }
    }

    @Override public void onLoadingStarted() {
        getMarker().showLoading();
    }
}
