/*
 * Presenter for the forgot-password flow: getView() yields the object offering isValidEmail and
 * submitEmail, and getMarker() yields the View2 screen. It validates before sending and maps the
 * reply onto screen states.
 */
package com.cyrabex.forgotpassword.mvp;

import com.cyrabex.common.mvp.BasePresenter;

public class ForgotPasswordPresenter
        extends BasePresenter<ForgotPasswordContract.View2, ForgotPasswordContract.Model>
        implements ForgotPasswordContract.Presenter {

    /*package*/ ForgotPasswordPresenter(ForgotPasswordContract.View2 marker, ForgotPasswordContract.Model model) {
        super(marker, model);
    }

    @Override
    public void onEmailSubmitted(String email) {
        boolean isValidEmail = getView().isValidEmail(email);
        ForgotPasswordContract.View2 view = getMarker();
        if (isValidEmail) {
            view.clearEmailError();
            // The error is cleared and loading is shown before submitEmail, so a retry after a
            // failure starts from a clean field.
            view.showLoading();
            getView().submitEmail(email);
        } else {
            view.showInvalidEmail();
        }
    }

    @Override
    public void onEmailSent() {
        // Success goes to showSuccess without hideLoading; ForgotPasswordActivity finishes on it.
        getMarker().showSuccess();
    }

    @Override
    public void onRequestResult(int resultCode) {
        ForgotPasswordContract.View2 view = getMarker();
        // For example, code -1 hides the spinner and shows the no-connection message, while 404
        // hides it and falls through to showSuccess.
        view.hideLoading();
        // -1: no connection, -2: unknown error; any other code is treated as sent
        switch (resultCode) {
            case -1:
                view.showNoInternet();
                break;
            case -2:
                view.showUnknownError();
                break;
            default:
                view.showSuccess();
                break;
        }
    }
}
