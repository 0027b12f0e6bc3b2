/*
 * Supplies the email sign-in step to AuthenticateUser: it fixes the key and sends the stored
 * SignInRequest through the superclass's auth API, leaving session, user storage and analytics
 * handling to the superclass.
 */
package com.cyrabex.operation;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.AuthApi;
import com.cyrabex.api.entity.SignInRequest;
import com.cyrabex.api.response.LoginResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.session.AppSessionManager;
import com.cyrabex.session2.AuthPolicy;

/**
 * Email sign-in: sends the credentials to POST v1/auth; AuthenticateUser stores a successful login.
 */
public class AuthResponse extends AuthenticateUser {

    /**
     * Held as given and sent unchanged on every performRequest call.
     */
    private final SignInRequest request;

    /**
     * Package-private, so code outside the package obtains it through
     * AccountManager.createSignInOperation, whose timestamp arrives as responseDelay.
     */
    AuthResponse(OperationCache cache, Gson gson, SafeEventBus bus,
            ConnectivityChecker connectivity, AuthApi auth, SignInRequest request, AuthPolicy authPolicy,
            AppSessionManager sessionManager, UserRepositoryFacade usersDb, AnalyticsTracker tracker,
            boolean rememberSession, String sessionKey, long responseDelay) {
        super(cache, gson, bus, connectivity, auth, authPolicy, sessionManager, usersDb, tracker,
                rememberSession, sessionKey, responseDelay);
        this.request = request;
    }

    @Override protected String getKey() {
        // A constant, so every sign-in attempt counts as the same request whatever the
        // credentials.
        return "sign-in-user";
    }

    @Override
    protected LoginResponse performRequest() throws Exception {
        return getAuthApi().authenticate(request);
    }
}
