/*
 * Declares the forgot-password MVP contract. The presenter takes the submitted email, asks the
 * Model to validate and send it, and drives the View2 screen methods from the result.
 * ResultListener lets the hosting activity learn of success.
 */
package com.cyrabex.forgotpassword.mvp;

import com.cyrabex.common.mvp.Contract;

public interface ForgotPasswordContract {

    interface View2 extends Contract.ViewMarker {

        void clearEmailError();

        void showInvalidEmail();

        void showLoading();

        void hideLoading();

        void showSuccess();

        void showNoInternet();

        void showUnknownError();
    }

    interface Model extends Contract.View2<Presenter> {

        boolean isValidEmail(String email);

        void submitEmail(String email);
    }

    interface Presenter extends Contract.Presenter {

        void onEmailSubmitted(String email);

        void onEmailSent();

        void onRequestResult(int resultCode);
    }

    interface ResultListener {

        void onFiltersCancelled();
    }
}
