/*
 * Supplies FeedbackTrackerImpl instances for injection, such as the feedbackTracker field that
 * FeedbackFragmentMembersInjector fills.
 */
package com.cyrabex.profile.feedback.tracking;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.cyrabex.analytics.AnalyticsTracker;

public final class FeedbackTrackerImplFactory implements Factory<FeedbackTrackerImpl> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public FeedbackTrackerImplFactory(Provider<AnalyticsTracker> analyticsTrackerProvider) {  
    // Checked only with assertions enabled; otherwise a null provider fails later in get().
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public FeedbackTrackerImpl get() {  
    // Each get() builds a new tracker and asks the provider for its AnalyticsTracker at that
    // moment; nothing is cached here.
    return new FeedbackTrackerImpl(analyticsTrackerProvider.get());
  }

  public static Factory<FeedbackTrackerImpl> create(Provider<AnalyticsTracker> analyticsTrackerProvider) {    return new FeedbackTrackerImplFactory(analyticsTrackerProvider);
  }
}
