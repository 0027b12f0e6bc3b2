/*
 * Records which summary column layout was picked from the navigation menu, sending one event per
 * choice with category NavigationMenu and an action naming one, two or four columns.
 */
package com.cyrabex.main.navigation;

import com.cyrabex.analytics.AnalyticsTracker;

public class NavigationMenuAnalytics {
  private final AnalyticsTracker analytics;

  public NavigationMenuAnalytics(AnalyticsTracker analytics) {
    this.analytics = analytics;
  }

  public void trackOneColumnSummary() {
    analytics.trackEvent("NavigationMenu", "OneColumnSummaryLayout");
  }

  public void trackTwoColumnSummary() {
    analytics.trackEvent("NavigationMenu", "TwoColumnSummaryLayout");
  }

  public void trackFourColumnSummary() {
    analytics.trackEvent("NavigationMenu", "FourColumnSummaryLayout");
  }
}
