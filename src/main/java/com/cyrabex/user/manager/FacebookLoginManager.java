/*
 * Runs the Facebook SDK login and turns its result into FacebookAuthData for the session's
 * AuthCallback. logInWithFacebook, on the main thread, logs out, registers facebookCallback and
 * starts a read-permission login on the current activity; that activity's result must come back
 * through onActivityResult for the callback to fire. Success refreshes the access token and hands
 * the built auth data to the AuthCallback, while errors reach the FacebookLoginListeners as text
 * plus a connection flag. The constructor triggers injection of analytics and loginSettings, which
 * the token and error paths read.
 */
package com.cyrabex.user.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.common.collect.Sets;
import com.cyrabex.AppCyrabex;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.HandlerUtils;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.strings.CyrabexError;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class FacebookLoginManager {

    /**
     * Read permissions asked for on every login attempt.
     */
    private static final List<String> facebookPermissions = Arrays.asList("public_profile", "email", "user_birthday");

    /**
     * Static, so all instances post to the same main-looper handler and SDK login and listener
     * calls run on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private CallbackManager callbackManager = CallbackManager.Factory.create();

    private Set<FacebookLoginListener> listeners = Sets.newHashSet();

    private UserSession2.AuthCallback listener;

    protected AnalyticsTracker analytics;

    ConnectivityChecker loginSettings;

    private final ConfigStrings config;

    public FacebookLoginManager(ConfigStrings config) {
        this.config = config;
        // The SDK is initialised before any LoginManager or AccessToken call; injection then fills
        // analytics and loginSettings, which fetchFacebookToken and notifyFailure need.
        FacebookSdk.sdkInitialize(AppCyrabex.getInstance());
        AppCyrabex.getInstance().getComponent().inject(this);
    }

    public void setListener(UserSession2.AuthCallback listener) {
        this.listener = listener;
    }

    private void logInWithFacebook() {
        mainHandler.post(() -> {
            LoginManager.getInstance().logOut();
            // listener is used here without a null check, so setListener must be called before a
            // login starts.
            listener.onLoggedOut();
            WeakReference<Activity> activityRef = AppCyrabex.getInstance().getCurrentActivity();
            // With no live current activity the login stops after the logout, and neither
            // facebookCallback nor the listeners hear of it.
            if (activityRef != null && activityRef.get() != null) {
                Activity activity = activityRef.get();
                LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
                LoginManager.getInstance().logInWithReadPermissions(activity, facebookPermissions);
            }
        });
    }

    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            fetchFacebookToken();
        }

        @Override
        public void onCancel() {
            //nothing to do
        }

        @Override
        public void onError(FacebookException error) {
            notifyFailure(error.getMessage());
        }
    };


    void fetchFacebookToken() {

        // The auth data is built only from the refreshed token passed to OnTokenRefreshed.
        AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
            @Override
            public void OnTokenRefreshed(AccessToken currentAccessToken) {
                analytics.trackLogin("connect_with_facebook");
                FacebookAuthData token = FacebookAuthData.create()
                        .withUserId(currentAccessToken.getUserId())
                        .withExpiresAt(currentAccessToken.getExpires().getTime())
                        .withAccessToken(currentAccessToken.getToken());

                if (listener != null) {
                    listener.onLoggedIn(token);
                }

            }

            @Override
            public void OnTokenRefreshFailed(FacebookException exception) {
                // A connection failure is reported; any other refresh failure logs out and starts
                // a new interactive login.
                if(isConnectionError(exception)) {
                    notifyFailure(exception.getMessage());
                } else {
                    LoginManager.getInstance().logOut();
                    logInWithFacebook();
                }
            }
        });
    }



    /**
     * Does nothing when there is no current token; listeners are not notified either way.
     */
    public void logOut() {
        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.setCurrentAccessToken((AccessToken) null);
        }
    }

    /**
     * The activity that was current when logInWithFacebook started must pass its results here, or
     * facebookCallback never fires.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void notifyFailure(String message) {
        // A message containing CONNECTION_FAILURE, or a device with no connection, selects the
        // server-unavailable error text, otherwise the FbLoginFailed string; message must be
        // non-null since contains is called on it.
        boolean isConnectionError = message.contains("CONNECTION_FAILURE") || !loginSettings.isConnected();
        String text = isConnectionError ? config.getError(CyrabexError.WEB_SERVER_UNAVAILABLE) : config.getString("FbLoginFailed");

        // Text and flag are computed first, then delivered through the main handler so listeners
        // run on the UI thread.
        HandlerUtils.post(mainHandler, () -> {
            for (FacebookLoginListener listener : listeners) {
                listener.onLoginError(text, isConnectionError);
            }
        });
    }

    private boolean isConnectionError(FacebookException ex) {
        // Same rule as in notifyFailure, used here to choose between reporting the failure and
        // retrying the login.
        return ex.getMessage().contains("CONNECTION_FAILURE") || !loginSettings.isConnected();
    }

    public interface FacebookLoginListener {
        void onLoginError(String message, boolean isConnectionError);
    }
}
