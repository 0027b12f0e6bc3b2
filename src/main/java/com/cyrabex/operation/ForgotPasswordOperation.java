/*
 * Requests tokens for the given credentials and saves the returned token through the auth policy,
 * but only on a successful response. No connection or an IOException gives code -1, and any other
 * exception gives -2.
 */
package com.cyrabex.operation;

import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.AuthApi;
import com.cyrabex.api.entity.ApiCredentials;
import com.cyrabex.api.response.TokenResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.session2.AuthPolicy;

import java.io.IOException;

/**
 * Forgot password operation
 */
public class ForgotPasswordOperation extends ApiRequest {

    private static final String TAG = ForgotPasswordOperation.class.getSimpleName();

    private final ApiCredentials account;
    private final AuthPolicy store;
    private final AuthApi api;
    private final ConnectivityChecker connection;

    @Override
    public Object execute() {
        return forgotPassword();
    }

    ForgotPasswordOperation(final SafeEventBus bus, final com.google.gson.Gson gson,
            final OperationCache cache, final AuthApi api,
            final ConnectivityChecker connection, final AuthPolicy store,
            final ApiCredentials account) {
        super(cache, gson, bus);

        this.api = api;
        this.connection = connection;
        this.store = store;
        this.account = account;
    }

    @Override
    protected String getKey() {
        // The key is a constant, so it is the same for every set of credentials.
        return "forgot-password";
    }

    public TokenResponse forgotPassword() {
        TokenResponse result;

        // fail early when there is no connection
        if (!connection.isConnected()) {
            result = new TokenResponse(-1, "Connection error");
        } else {
            try {
                // The token is saved only after success, so a failed request leaves any stored
                // token as it was.
                result = api.requestTokens(account);

                if (result.isSuccess()) {
                    store.saveToken(result.getToken());
                }
            } catch (IOException e) {
                result = new TokenResponse(-1, "Connection error");
            } catch (Exception e) {
                result = new TokenResponse(-2, "Unknown error");
            }
        }

        return result;
    }
}
