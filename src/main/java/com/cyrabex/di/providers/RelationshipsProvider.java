package com.cyrabex.di.providers;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.relationships.tracking.RelationshipsTracker;

public final class RelationshipsProvider implements a.a.b_2 {
  private final AppModule module;

  private final javax.a.a_2<AnalyticsTracker> analyticsProvider;

  private final javax.a.a_2<AccengageManager> analyticsStoreProvider;

  public RelationshipsProvider(
      AppModule module,
      javax.a.a_2<AnalyticsTracker> analyticsProvider,
      javax.a.a_2<AccengageManager> analyticsStoreProvider) {
    // Checked only with assertions enabled; a null otherwise surfaces as NullPointerException in
    // provide().
    assert module != null;
    this.module = module;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert analyticsStoreProvider != null;
    this.analyticsStoreProvider = analyticsStoreProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Nothing is cached. Java evaluates arguments left to right, so each call reads
   * analyticsProvider first and then analyticsStoreProvider, and hands both to module.
   */
  public RelationshipsTracker provide() {
    return a.a.d.a(
        module.provideFlamesAnalytics(analyticsProvider.get(), analyticsStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<RelationshipsTracker> create(
      AppModule module,
      javax.a.a_2<AnalyticsTracker> analyticsProvider,
      javax.a.a_2<AccengageManager> analyticsStoreProvider) {
    return new RelationshipsProvider(module, analyticsProvider, analyticsStoreProvider);
  }
}
