/*
 * Connects the login view, interactor and navigator. Field checks go to the interactor (getView
 * here), and their results set or clear the errors on the LoginView (getMarker). A click runs both
 * checks and, only if both pass, shows loading and starts the login. Results coming back from the
 * interactor hide the loading state, then either navigate or show an error chosen by its code.
 */
package com.cyrabex.onboarding.login.mvp;

import com.cyrabex.common.mvp.BasePresenter;

public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView, LoginContract.LoginInteractor>
        implements LoginContract.LoginPresenter {

    private final LoginContract.LoginNavigator navigator;

    LoginPresenterImpl(LoginContract.LoginView view, LoginContract.LoginInteractor interactor, LoginContract.LoginNavigator navigator) {
        super(view, interactor);
        this.navigator = navigator;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);

        // Hides the overlay whatever the value of isLoading.
        getMarker().hideLoading();
    }

    @Override
    public boolean onEmailFocusLost(String email) {
        LoginContract.LoginView view = getMarker();
        boolean isValid = getView().isEmailValid(email);
        if (isValid) {
            view.hideEmailError();
        } else {
            view.showEmailError();
        }
        return isValid;
    }

    @Override
    public boolean onPasswordFocusLost(String password) {
        LoginContract.LoginView view = getMarker();
        boolean isValid = getView().isPasswordValid(password);
        if (isValid) {
            view.hidePasswordError();
        } else {
            view.showPasswordError();
        }
        return isValid;
    }

    @Override
    public void onLoginClicked(String email, String password) {
        // Both checks run one after the other, so each field's error updates even when the first
        // check fails.
        boolean emailValid = onEmailFocusLost(email);
        boolean passwordValid = onPasswordFocusLost(password);
        if (emailValid && passwordValid) {
            getMarker().showLoading();
            getView().login(email, password);
        }
    }

    @Override
    public void onLoginResult(boolean isNew) {
        getMarker().hideLoading();

        // New users go through navigatePermissions, which also records a login click, and
        // returning users through navigatePermissionsFromLogin. Both routes clear the task.
        if (isNew)
            navigator.navigatePermissions();
        else
            navigator.navigatePermissionsFromLogin();
    }

    @Override
    public void onLoginError(int errorCode) {
        LoginContract.LoginView view = getMarker();
        // Unlike the other handlers, this one tolerates a detached view.
        if (view != null) {
            view.hideLoading();

            // Cases match by value regardless of their order, so default covers only codes other
            // than -3, -1, 2 and 15; code 7, for example, shows the unknown error.
            switch (errorCode) {
                case -3:
                    view.showNetworkError();
                    break;
                default: {
                    view.showUnknownError();
                    break;
                }
                case -1: {
                    view.showNoInternetError();
                    break;
                }
                case 2: {
                    view.showLoginError();
                    break;
                }
                case 15: {
                    view.showLoginSuccessError();
                    break;
                }
            }
        }
    }

    @Override
    public void onEmailValidationSuccess() {
        // Called when Facebook login succeeds, before the token request is sent.
        getMarker().showLoading();
    }
}
