/*
 * Declares the four roles of the login screen and the calls between them. The fragment, as
 * LoginView, forwards user input to the LoginPresenter, and the presenter asks the LoginInteractor
 * to validate input and to log in. The interactor reports results back to the presenter, which
 * then updates the view or moves the user on through the LoginNavigator that the hosting activity
 * implements.
 */
package com.cyrabex.onboarding.login.mvp;

import com.cyrabex.common.mvp.Contract;

public interface LoginContract {

    interface LoginNavigator {

        /**
         * Called for the back action; LoginActivity answers by returning to the home screen.
         */
        void onFiltersCancelled();

        void navigateForgotPassword();

        void navigatePermissionsFromLogin();

        void navigatePermissions();

        void navigateBlocked();
    }

    interface LoginPresenter extends Contract.Presenter {

        boolean onEmailFocusLost(String email);

        boolean onPasswordFocusLost(String password);

        void onLoginClicked(String email, String password);

        /**
         * isNew decides which of the two permission routes the navigator takes.
         */
        void onLoginResult(boolean isNew);

        void onLoginError(int errorCode);

        void onEmailValidationSuccess();
    }

    interface LoginView extends Contract.ViewMarker {

        void hideEmailError();

        void showLoading();

        void showEmailError();

        void hidePasswordError();

        void showPasswordError();

        void showLoginError();

        void showNoInternetError();

        void showUnknownError();

        void showLoginSuccessError();

        void hideLoading();

        void showNetworkError();
    }

    interface LoginInteractor extends Contract.View2<LoginPresenter> {

        boolean isEmailValid(String email);

        boolean isPasswordValid(String password);

        void login(String email, String password);
    }
}
