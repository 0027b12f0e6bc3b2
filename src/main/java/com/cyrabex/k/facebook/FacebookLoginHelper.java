/*
 * Runs Facebook login. login logs out any previous session, registers loginCallback and starts a
 * read-permission login. The host activity must pass its onActivityResult to this helper so the
 * SDK result reaches loginCallback. On success the current token is refreshed asynchronously, and
 * the outcome is posted on the event bus: a FacebookResult with a token, a FacebookResult with an
 * error, or LoginCancelled. A user cancel posts nothing.
 */
package com.cyrabex.k.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.cyrabex.AppCyrabex;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.strings.ConfigStrings;

import java.util.Arrays;
import java.util.List;

/**
 * Facebook authentication support
 */
public class FacebookLoginHelper {

    /**
     * Permissions requested on every login call.
     */
    private final static List<String> READ_PERMISSIONS =
            Arrays.asList("public_profile", "email", "user_birthday");

    private final CallbackManager callbackManager;

    private final ConnectivityChecker networkStatus;
    private final AnalyticsTracker analytics;
    private final ConfigStrings config;
    private final SafeEventBus eventBus;

    public FacebookLoginHelper(ConnectivityChecker networkStatus,
                               AnalyticsTracker analytics,
                               ConfigStrings config,
                               SafeEventBus eventBus) {
        // The SDK reads its application id from the manifest; LoginManager and AccessToken need it.
        FacebookSdk.sdkInitialize(AppCyrabex.getContext());
        // One callback manager per helper; results must be fed to this same instance through
        // onActivityResult.
        this.callbackManager = CallbackManager.Factory.create();
        this.networkStatus = networkStatus;
        this.analytics = analytics;
        this.config = config;
        this.eventBus = eventBus;
    }

    public void login(Activity activity) {
        LoginManager manager = LoginManager.getInstance();
        // Logging out first makes each login start a fresh session instead of reusing a cached
        // one.
        manager.logOut();
        // LoginManager is a shared singleton, so the callback is registered again on every login.
        manager.registerCallback(callbackManager, loginCallback);
        manager.logInWithReadPermissions(activity, READ_PERMISSIONS);
    }

    public void logout() {
        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.setCurrentAccessToken(null);
        }
    }

    /**
     * Must be called from the host activity's onActivityResult, or loginCallback never fires.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void fetchCurrentAccessToken() {
        // The analytics event is tracked only once a refreshed token arrives, and just before the
        // token is posted.
        AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
            @Override
            public void OnTokenRefreshed(AccessToken accessToken) {
                analytics.trackLogin("connect_with_facebook");
                eventBus.post(new FacebookResult(accessToken));
            }

            @Override
            public void OnTokenRefreshFailed(FacebookException e) {
                // A recoverable failure posts the exception itself; any other failure logs out and
                // reports the login as cancelled.
                if (isRecoverable(e)) {
                    eventBus.post(new FacebookResult(e));
                } else {
                    LoginManager.getInstance().logOut();
                    eventBus.post(new LoginCancelled());
                }
            }
        });
    }

    private final FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            fetchCurrentAccessToken();
        }

        @Override
        public void onCancel() {
            //do not handle cancel case explicitly
        }

        @Override
        public void onError(FacebookException e) {
            // The SDK error is replaced by the configured message before it is posted.
            reportError(e);
        }
    };

    /**
     * Posted as a failed FacebookResult, the event the login and sign-up models receive; it
     * carries the configured "FbLoginFailed" text.
     */
    private void reportError(Exception e) {
        String error = config.getString("FbLoginFailed");
        eventBus.post(new FacebookResult(new FacebookException(error)));
    }

    private boolean isRecoverable(Exception e) {
        // Recoverable means the message names a connection failure or the device has no network,
        // e.g. a refresh that fails while offline.
        return e.getMessage().contains("CONNECTION_FAILURE")
                || !networkStatus.isConnected();
    }
}
