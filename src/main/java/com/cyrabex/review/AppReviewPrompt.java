package com.cyrabex.review;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.cyrabex.R;
import com.cyrabex.config.strings.ConfigStrings;

/**
 * Keeps the user's answer to the in-app review prompt and carries out the route they chose: an
 * email to the feedback address (R.string.feedback_email) or the app's Play Store page.
 */
public class AppReviewPrompt {
    private static final String KEY_ANSWERED = "app_review_prompt_answered";
    private static final String KEY_ACCEPTED = "app_review_prompt_accepted";

    private final SharedPreferences preferences;
    private final ConfigStrings configStrings;

    public AppReviewPrompt(SharedPreferences preferences, ConfigStrings configStrings) {
        this.preferences = preferences;
        this.configStrings = configStrings;
    }

    /**
     * True once the user answered the prompt either way; it is not asked again then.
     */
    public boolean isAnswered() {
        return preferences.getBoolean(KEY_ANSWERED, false);
    }

    public void onPromptAccepted() {
        saveAnswer(true);
    }

    public void onPromptDeclined() {
        saveAnswer(false);
    }

    private void saveAnswer(boolean accepted) {
        preferences.edit()
                .putBoolean(KEY_ANSWERED, true)
                .putBoolean(KEY_ACCEPTED, accepted)
                .apply();
    }

    public void sendFeedbackEmail(Activity activity) {
        String title = configStrings.getString("AppFeedbackTitleLabel");
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Opens the store app on this app's page, or the store's web page when no store app is there.
     */
    public void openPlayStore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
