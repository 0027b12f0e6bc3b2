/*
 * Groups the four interfaces of the signup screen's MVP split. The navigator leaves the screen,
 * and the view shows field errors, messages and a loading overlay. The presenter validates input
 * and reacts to outcomes. The model checks the rules and sends requests. The model is typed as
 * Contract.View2 over the presenter so it can report back.
 */
package com.cyrabex.onboarding.signup.mvp;

import com.cyrabex.common.mvp.Contract;

public interface SignupContract {

    interface SignupNavigator {
        void onFiltersCancelled();

        void openPermissionsAfterSignup();

        void openPermissionsWithoutSignup();

        void openTerms();

        void openPrivacy();
    }

    interface SignupView extends Contract.ViewMarker {
        void hideUsernameError();

        void showUsernameError();

        void hideEmailError();

        void showEmailError();

        void hidePasswordError();

        void showPasswordError();

        void showNoInternetError();

        void showServerError();

        void showFacebookError();

        void showUnknownError();

        void showLoading();

        void hideLoading();
    }

    interface SignupPresenter extends Contract.Presenter {
        boolean validateUsername(String username);

        boolean validateEmail(String email);

        boolean validatePassword(String password);

        void submitSignup(String username, String email, String password);

        void onSignupResult(boolean isNewUser);

        /**
         * error is a status code; SignupPresenterImpl shows specific messages for -1, 10 and -3
         * and a generic one for anything else.
         */
        void onSignupError(int error);

        void onLoadingStarted();
    }

    interface SignupModel extends Contract.View2<SignupPresenter> {
        boolean isValidUsername(String username);

        boolean isValidEmail(String email);

        boolean isValidPassword(String password);

        void createAccount(String username, String email, String password);
    }

}
