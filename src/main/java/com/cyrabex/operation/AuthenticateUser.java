/*
 * Template for login operations: execute calls authenticate, which checks connectivity, runs the
 * subclass's performRequest, and on success saves the login through the auth policy and caches the
 * returned current user. Failures come back as LoginResponse values, never as thrown exceptions.
 * No connection or an IOException gives status -1; any other exception gives -2 and is logged.
 * Every response returned, success or failure, gets delayMs as its timestamp.
 */
package com.cyrabex.operation;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.AuthApi;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.response.LoginResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.session.AppSessionManager;

import java.io.IOException;

/**
 * Base operation class used for authenticating a user.  Subclasses perform
 * the actual authentication request.
 */
public abstract class AuthenticateUser extends ApiRequest {

    private final ConnectivityChecker connectivity;
    private final AuthApi authApi;
    private final AuthPolicy sessionStore;
    private final AppSessionManager goalTracker;
    private final UserRepositoryFacade sessionManager;
    private final AnalyticsTracker errorReporter;
    /**
     * When true, a successful login is saved under sessionKey and an app version code is recorded;
     * when false, saveLogin is called without a key.
     */
    private final boolean rememberSession;
    private final String sessionKey;
    /**
     * Copied onto every returned LoginResponse as its timestamp.
     */
    private final long delayMs;

    AuthenticateUser(
            OperationCache operationCache,
            Gson gson,
            SafeEventBus bus,
            ConnectivityChecker connectivity,
            AuthApi authApi,
            AuthPolicy sessionStore,
            AppSessionManager goalTracker,
            UserRepositoryFacade sessionManager,
            AnalyticsTracker errorReporter,
            boolean rememberSession,
            String sessionKey,
            long delayMs) {
        super(operationCache, gson, bus);

        this.connectivity = connectivity;
        this.authApi = authApi;
        this.sessionStore = sessionStore;
        this.goalTracker = goalTracker;
        this.sessionManager = sessionManager;
        this.errorReporter = errorReporter;
        this.rememberSession = rememberSession;
        this.sessionKey = sessionKey;
        this.delayMs = delayMs;
    }

    @Override public Object execute() {
        return authenticate();
    }

    /**
     * Lets subclasses reach the API from their performRequest.
     */
    AuthApi getAuthApi() {
        return authApi;
    }

    /**
     * Runs the authentication request and stores the login on success.
     *
     * @return A new {@link LoginResponse} containing the response status and timestamp info.
     */
    public LoginResponse authenticate() {
        LoginResponse login;

        // Offline, no request is attempted and the -1 response is returned directly.
        if (!connectivity.isConnected()) {
            login = new LoginResponse(-1, "Connection error");
            login.setTimestamp(delayMs);
        } else {
            try {
                login = performRequest();

                // Nothing is saved or cached for a non-success login; the response is returned as
                // received, apart from its timestamp.
                if (login.isSuccess()) {
                    if (rememberSession) {
                        goalTracker.saveAppVersionCode(11203058);
                        sessionStore.saveLogin(login, sessionKey);
                    } else {
                        sessionStore.saveLogin(login);
                    }

                    CurrentUser currentUser = login.getUser();

                    // Cache the current user
                    sessionManager.saveCurrentUser(currentUser);
                }
            } catch (IOException e) {
                // IOException is caught before Exception so network failures map to -1 instead of
                // -2; these are not logged.
                login = new LoginResponse(-1, "Connection error");
            } catch (Exception e) {
                // Only unexpected exceptions reach the error reporter.
                errorReporter.logException("AuthenticateUser", e);

                login = new LoginResponse(-2, "Unknown error");
            }

            // Set after the try/catch so the successful response and both failure responses all
            // get the timestamp.
            login.setTimestamp(delayMs);
        }

        return login;
    }

    /**
     * Subclasses send the actual login request. An IOException they throw maps to -1; any other
     * exception maps to -2 and is logged.
     */
    abstract protected LoginResponse performRequest() throws Exception;

}
