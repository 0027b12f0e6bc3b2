package com.cyrabex.session2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyrabex.AppCyrabex;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.response.LoginResponse;
import com.cyrabex.meta.NotSerializedExclusionStrategy;
import com.cyrabex.user.entity.UserAuthResponse;
import com.cyrabex.user.manager.UserRepository;

/**
 * The user's session and onboarding state: the server token, the last login reply and user, how
 * the user logged in, and whether the tutorial was seen and the required photo uploaded. The state
 * is kept in memory and written to the app's preferences by apply(), which every change calls.
 */
public class AuthPolicy {

    private static final String PREFS = "auth_policy";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LOGIN = "login_response";
    private static final String KEY_USER = "user";
    private static final String KEY_LOGIN_METHOD = "login_method";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_TUTORIAL_SEEN = "tutorial_seen";
    private static final String KEY_PHOTO_UPLOADED = "photo_uploaded";

    private final Gson gson = new GsonBuilder()
            .setExclusionStrategies(new NotSerializedExclusionStrategy())
            .create();

    private SharedPreferences preferences;
    private String token;
    private LoginResponse loginResponse;
    private CurrentUser user;
    private String loginMethod;
    private boolean loggedIn;
    private boolean tutorialSeen;
    private boolean photoUploaded;
    private UserRepository userStore;

    public AuthPolicy() {
    }

    /**
     * The store UserSession2 reads the logged-in user from; each saved login is handed on to it.
     */
    public void setUserStore(UserRepository userStore) {
        this.userStore = userStore;
    }

    /**
     * Reads the stored state on first use.
     */
    private synchronized SharedPreferences prefs() {
        if (preferences == null) {
            preferences = AppCyrabex.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            token = preferences.getString(KEY_TOKEN, null);
            loginResponse = gson.fromJson(preferences.getString(KEY_LOGIN, null), LoginResponse.class);
            user = gson.fromJson(preferences.getString(KEY_USER, null), CurrentUser.class);
            loginMethod = preferences.getString(KEY_LOGIN_METHOD, null);
            loggedIn = preferences.getBoolean(KEY_LOGGED_IN, false);
            tutorialSeen = preferences.getBoolean(KEY_TUTORIAL_SEEN, false);
            photoUploaded = preferences.getBoolean(KEY_PHOTO_UPLOADED, false);
        }
        return preferences;
    }

    /**
     * Writes the current state to the preferences.
     */
    public synchronized void apply() {
        prefs().edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_LOGIN, loginResponse != null ? gson.toJson(loginResponse) : null)
                .putString(KEY_USER, user != null ? gson.toJson(user) : null)
                .putString(KEY_LOGIN_METHOD, loginMethod)
                .putBoolean(KEY_LOGGED_IN, loggedIn)
                .putBoolean(KEY_TUTORIAL_SEEN, tutorialSeen)
                .putBoolean(KEY_PHOTO_UPLOADED, photoUploaded)
                .apply();
    }

    // Session

    public synchronized String getToken() {
        prefs();
        return token;
    }

    public synchronized void saveToken(String token) {
        prefs();
        this.token = token;
        apply();
    }

    /**
     * Keeps the login reply, its token and user; the session stays as logged in as it was.
     */
    public synchronized void saveLogin(LoginResponse response) {
        prefs();
        loginResponse = response;
        token = response.getToken();
        user = response.getUser();
        apply();
        // The converted user needs a location (MeUser(CurrentUser)); a reply without one (a
        // sign-up before the first fix) is read from its JSON instead, as the server sent it.
        if (userStore != null && user != null) {
            userStore.saveAuthResponse(user.getLocation() != null ? new UserAuthResponse(response)
                    : gson.fromJson(gson.toJson(response), UserAuthResponse.class));
        }
    }

    /**
     * Keeps the login reply and marks the session as logged in with the given method (e.g. "email").
     */
    public synchronized void saveLogin(LoginResponse response, String method) {
        prefs();
        loginMethod = method;
        loggedIn = true;
        saveLogin(response);
    }

    public synchronized void saveUser(CurrentUser user) {
        prefs();
        this.user = user;
        apply();
    }

    public synchronized LoginResponse getLoginResponse() {
        prefs();
        return loginResponse;
    }

    public synchronized boolean isLoggedIn() {
        prefs();
        return loggedIn && !TextUtils.isEmpty(token);
    }

    /**
     * Whether a server session is held; the same as isLoggedIn.
     */
    public boolean isConnected() {
        return isLoggedIn();
    }

    public synchronized void onLoginSucceeded() {
        prefs();
        loggedIn = !TextUtils.isEmpty(token);
        tutorialSeen = true;
        apply();
    }

    public synchronized boolean isSocialLogin() {
        prefs();
        return loginMethod != null && !"email".equals(loginMethod);
    }

    /**
     * Forgets the session (logout); the tutorial stays seen.
     */
    public synchronized void reset() {
        prefs();
        token = null;
        loginResponse = null;
        user = null;
        loginMethod = null;
        loggedIn = false;
        photoUploaded = false;
        apply();
    }

    // Onboarding

    public synchronized boolean hasSeenTutorial() {
        prefs();
        return tutorialSeen;
    }

    public synchronized void setTutorialSeen() {
        prefs();
        tutorialSeen = true;
        apply();
    }

    /**
     * Reaching the login screen means the tutorial is behind the user.
     */
    public void onLoginScreenShown() {
        setTutorialSeen();
    }

    /**
     * Called when the mandatory photo upload has completed.
     */
    public synchronized void handleFlaggedMedia() {
        prefs();
        photoUploaded = true;
        apply();
    }

    /**
     * True once the mandatory photo was uploaded or the logged-in user already has a picture.
     */
    public synchronized boolean hasRequiredPhotos() {
        prefs();
        return photoUploaded
                || (user != null && user.getPictures() != null && !user.getPictures().isEmpty());
    }
}
