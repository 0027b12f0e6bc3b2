/*
 * Model half of the forgot-password flow. It checks an email against a compiled regex and wraps a
 * valid one, with the API key and app type id, into ApiCredentials. AccountManager builds a
 * ForgotPasswordOperation from those credentials, and RequestSender sends it. The answer arrives
 * later as a TokenResponse on the event bus, and onEvent turns it into presenter calls.
 */
package com.cyrabex.forgotpassword.mvp;

import com.cyrabex.api.entity.ApiCredentials;
import com.cyrabex.api.response.TokenResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BusView;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.ForgotPasswordOperation;
import com.cyrabex.operation.RequestSender;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgotPasswordModel
        extends BusView<ForgotPasswordContract.Presenter>
        implements ForgotPasswordContract.Model {

    private final AccountManager apiCallFactory;
    private final RequestSender apiCallExecutor;
    private final Pattern emailPattern;

    private final String apiKey;
    private final String appTypeId;

    /*package*/ ForgotPasswordModel(SafeEventBus bus, AccountManager apiCallFactory, RequestSender apiCallExecutor,
            String emailPattern, String apiKey, String appTypeId) {

        super(bus);
        this.apiCallFactory = apiCallFactory;
        this.apiCallExecutor = apiCallExecutor;
        this.emailPattern = Pattern.compile(emailPattern);
        this.apiKey = apiKey;
        this.appTypeId = appTypeId;
    }

    @Override
    public boolean isValidEmail(String email) {
        return !email.equals("") && emailPattern.matcher(email).matches();
    }

    @Override
    public void submitEmail(String email) {
        ApiCredentials credentials = new ApiCredentials(email, apiKey, appTypeId);
        ForgotPasswordOperation call = apiCallFactory.createForgotPasswordOperation(credentials);
        apiCallExecutor.send(call);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TokenResponse response) {
        ForgotPasswordContract.Presenter presenter = getPresenter();
        if (response.isSuccess()) {
            presenter.onEmailSent();
        } else {
            presenter.onRequestResult(response.getStatus().getCode());
        }
    }
}
