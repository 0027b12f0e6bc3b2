package com.cyrabex.fragments;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;

import com.ad4screen.sdk.A4S;
import com.cyrabex.AppCyrabex;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.common.ServerUnavailableException;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.strings.CyrabexError;
import com.cyrabex.user.manager.UserSession2;

import java.io.IOException;

/**
 * Base of the app's plain (non-MVP) fragments. It injects its five fields in onCreate, tracks the
 * screen while resumed and offers the tracking and message helpers its subclasses use.
 */
public abstract class CyrabexFragment extends Fragment {
    protected ConfigStrings configStrings;
    protected UserSession2 userSession;
    protected ConfigManager appConfig;
    protected AnalyticsTracker analytics;
    protected A4S a4s;

    /**
     * Name under which the screen and its actions are tracked.
     */
    public abstract String getScreenName();

    /**
     * Title for the host's toolbar; null when the fragment has none.
     */
    public String getTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCyrabex.getInstance().getComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackScreen(getScreenName());
        a4s.setView(getScreenName());
    }

    protected void trackAction(String action) {
        analytics.trackButtonClick(getScreenName(), action);
    }

    protected void trackOptionClick(String option) {
        trackAction(option);
    }

    protected void trackEvent(String event) {
        analytics.trackInteraction(getScreenName(), event);
    }

    /**
     * Shown on this fragment's view; dropped once the view is gone.
     */
    protected void showMessage(String message) {
        if (getView() != null) {
            Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).show();
        }
    }

    protected void showError(String error) {
        showMessage(error);
    }

    protected void handleError(Exception e) {
        showError(isServerUnavailable(e) ? configStrings.getError(CyrabexError.WEB_SERVER_UNAVAILABLE) : e.getMessage());
    }

    /**
     * True for a failure to reach the server: a ServerUnavailableException or an I/O error, itself
     * or as the cause.
     */
    protected boolean isServerUnavailable(Exception e) {
        Throwable cause = e.getCause();
        return e instanceof ServerUnavailableException || e instanceof IOException
                || cause instanceof ServerUnavailableException || cause instanceof IOException;
    }
}
