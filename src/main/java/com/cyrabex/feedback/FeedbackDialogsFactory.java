/*
 * A Dagger Factory that builds a new FeedbackDialogs on every get() and holds no instance between
 * calls. It pulls each of the three dependencies from its Provider at that moment. create and the
 * constructor only store the providers.
 */
package com.cyrabex.feedback;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.review.AppReviewPrompt;
import com.cyrabex.review.ReviewAnalytics;

public final class FeedbackDialogsFactory implements Factory<FeedbackDialogs> {
    private final Provider<AppReviewPrompt> feedbackHandlerProvider;
    private final Provider<ReviewAnalytics> reviewAnalyticsProvider;
    private final Provider<ConfigStrings> configManagerProvider;

    /**
     * get delegates to createInstance, so each injection gets a separate FeedbackDialogs.
     */
    @Override
    public FeedbackDialogs get() {
        return createInstance();
    }

    public FeedbackDialogsFactory(Provider<AppReviewPrompt> feedbackHandlerProvider,
                                  Provider<ReviewAnalytics> reviewAnalyticsProvider,
                                  Provider<ConfigStrings> configManagerProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later in createInstance.
        assert feedbackHandlerProvider != null;
        this.feedbackHandlerProvider = feedbackHandlerProvider;
        assert reviewAnalyticsProvider != null;
        this.reviewAnalyticsProvider = reviewAnalyticsProvider;
        assert configManagerProvider != null;
        this.configManagerProvider = configManagerProvider;
    }


    public FeedbackDialogs createInstance() {
        // Provider order matches the FeedbackDialogs constructor parameters.
        return new FeedbackDialogs(feedbackHandlerProvider.get(), reviewAnalyticsProvider.get(), configManagerProvider.get());
    }


    /**
     * Returns the instance typed as the Factory interface.
     */
    public static Factory<FeedbackDialogs> create(Provider<AppReviewPrompt> feedbackHandlerProvider,
                                                  Provider<ReviewAnalytics> reviewAnalyticsProvider,
                                                  Provider<ConfigStrings> configManagerProvider) {
        return new FeedbackDialogsFactory(feedbackHandlerProvider, reviewAnalyticsProvider, configManagerProvider);
    }
}
