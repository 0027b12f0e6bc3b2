/*
 * Builds the non-dismissible confirmation dialogs of an in-app feedback flow, taking every title,
 * message and button label from ConfigStrings by key. The step 1 dialog has no message and no
 * click handlers set here. The email and Play Store dialogs attach handlers that first log the
 * choice with ReviewAnalytics and then report acceptance or refusal to AppReviewPrompt. On
 * acceptance they then send a feedback email or open the Play Store with the activity given at
 * creation.
 */
package com.cyrabex.feedback;

import android.app.Activity;
import android.view.View;

import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.dialogs.ConfirmDialog;
import com.cyrabex.review.AppReviewPrompt;
import com.cyrabex.review.ReviewAnalytics;

public class FeedbackDialogs {
    private final AppReviewPrompt feedbackHandler;
    private final ReviewAnalytics reviewAnalytics;
    private final ConfigStrings configManager;

    public FeedbackDialogs(AppReviewPrompt feedbackHandler, ReviewAnalytics reviewAnalytics,
                           ConfigStrings configManager) {
        this.feedbackHandler = feedbackHandler;
        this.reviewAnalytics = reviewAnalytics;
        this.configManager = configManager;
    }

    public ConfirmDialog createStep1Dialog() {
        // The message argument is null, so step 1 has only a title and two buttons.
        ConfirmDialog dialog = ConfirmDialog.newInstance(configManager.getString("AppFeedbackStep1TitleLabel"),
                null, configManager.getString("AppFeedbackStep1ButtonPositiveLabel"),
                configManager.getString("AppFeedbackStep1ButtonNegativeLabel"));
        dialog.setDismissible(false);
        return dialog;
    }

    public ConfirmDialog createEmailDialog(Activity activity) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(configManager.getString("AppFeedbackStep2EmailTitleLabel"),
                configManager.getString("AppFeedbackStep2EmailTitleMessage"),
                configManager.getString("AppFeedbackStep2EmailButtonPositiveLabel"),
                configManager.getString("AppFeedbackStep2EmailButtonNegativeLabel"));
        dialog.setDismissible(false);
        // A refusal only logs it and marks the prompt declined; nothing else is opened.
        dialog.setOnNegativeClickListener((View.OnClickListener) view -> {
            reviewAnalytics.logEmailNo();
            feedbackHandler.onPromptDeclined();
        });
        // Order on accept: log, mark the prompt accepted, then start the email with the activity
        // captured when the dialog was created.
        dialog.setOnPositiveClickListener(view -> {
            reviewAnalytics.logEmailYes();
            feedbackHandler.onPromptAccepted();
            feedbackHandler.sendFeedbackEmail(activity);
        });
        return dialog;
    }

    /**
     * Same structure as the email dialog, but with the Play Store keys, the AppStore analytics
     * events, and openPlayStore on accept.
     */
    public ConfirmDialog createPlayStoreDialog(Activity activity) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(configManager.getString("AppFeedbackStep2PlayStoreTitleLabel"),
                configManager.getString("AppFeedbackStep2PlayStoreTitleMessage"),
                configManager.getString("AppFeedbackStep2PlayStoreButtonPositiveLabel"),
                configManager.getString("AppFeedbackStep2PlayStoreButtonNegativeLabel"));
        dialog.setDismissible(false);
        dialog.setOnNegativeClickListener((View.OnClickListener) view -> {
            reviewAnalytics.logAppStoreNo();
            feedbackHandler.onPromptDeclined();
        });
        dialog.setOnPositiveClickListener(view -> {
            reviewAnalytics.logAppStoreYes();
            feedbackHandler.onPromptAccepted();
            feedbackHandler.openPlayStore(activity);
        });
        return dialog;
    }

}
