/*
 * Sets the five @Inject fields of ReportUserFragment from Dagger providers. create builds an
 * injector from one provider per field. injectMembers then takes a value from each provider and
 * writes it straight into the fragment's package-private fields, which this class can reach
 * because it is in the same package.
 */
package com.cyrabex.profile.report.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.profile.report.tracking.ReportAnalytics;

public final class ReportUserFragmentMembersInjector implements MembersInjector<ReportUserFragment> {
  private final Provider<ReportAnalytics> reportAnalyticsProvider;

  private final Provider<SafeEventBus> busProvider;

  private final Provider<AccountManager> requestFactoryProvider;

  private final Provider<RequestSender> requestSenderProvider;

  private final Provider<ConfigStrings> appConfigProvider;

  /**
   * The asserts check for null providers only when the JVM runs with assertions enabled; otherwise
   * a null provider fails later, inside injectMembers.
   */
  public ReportUserFragmentMembersInjector(Provider<ReportAnalytics> reportAnalyticsProvider, Provider<SafeEventBus> busProvider, Provider<AccountManager> requestFactoryProvider, Provider<RequestSender> requestSenderProvider, Provider<ConfigStrings> appConfigProvider) {  
    assert reportAnalyticsProvider != null;
    this.reportAnalyticsProvider = reportAnalyticsProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert requestFactoryProvider != null;
    this.requestFactoryProvider = requestFactoryProvider;
    assert requestSenderProvider != null;
    this.requestSenderProvider = requestSenderProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<ReportUserFragment> create(Provider<ReportAnalytics> reportAnalyticsProvider, Provider<SafeEventBus> busProvider, Provider<AccountManager> requestFactoryProvider, Provider<RequestSender> requestSenderProvider, Provider<ConfigStrings> appConfigProvider) {
      return new ReportUserFragmentMembersInjector(reportAnalyticsProvider, busProvider, requestFactoryProvider, requestSenderProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(ReportUserFragment instance) {
    // A null target is rejected up front with a clear message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per field on each injection, so whether the fragment shares an instance
    // with other objects depends on each provider's scope.
    instance.reportAnalytics = reportAnalyticsProvider.get();
    instance.bus = busProvider.get();
    instance.requestFactory = requestFactoryProvider.get();
    instance.requestSender = requestSenderProvider.get();
    instance.appConfig = appConfigProvider.get();
  }
}
