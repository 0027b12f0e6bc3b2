/*
 * Fills the fragment's nine package-private service fields from providers: the constructor, or
 * create, stores one provider per field, and injectMembers takes a value from each provider and
 * assigns it. Each injection calls get() once per provider, so whether instances are shared
 * between fragments depends on how each provider is scoped.
 */
package com.cyrabex.profile.boost.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.cyrabex.billing.BillingHelper;
import com.cyrabex.billing.BoostTimer;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.profile.boost.analytics.ComposeBoostAnalytics;

public final class ComposeBoostFragmentMembersInjector implements MembersInjector<ComposeBoostFragment> {
  private final Provider<SafeEventBus> busProvider;

  private final Provider<BillingHelper> billingProvider;

  private final Provider<AccountManager> purchaseServiceProvider;

  private final Provider<RequestSender> navigatorProvider;

  private final Provider<UserLocationHelper> locationProvider;

  private final Provider<BoostTimer> repositoryProvider;

  private final Provider<ConfigStrings> stringsProvider;

  private final Provider<ComposeBoostAnalytics> analyticsProvider;

  private final Provider<ServerClock> dateFormatterProvider;

  public ComposeBoostFragmentMembersInjector(Provider<SafeEventBus> busProvider, Provider<BillingHelper> billingProvider, Provider<AccountManager> purchaseServiceProvider, Provider<RequestSender> navigatorProvider, Provider<UserLocationHelper> locationProvider, Provider<BoostTimer> repositoryProvider, Provider<ConfigStrings> stringsProvider, Provider<ComposeBoostAnalytics> analyticsProvider, Provider<ServerClock> dateFormatterProvider) {
    // These asserts only check anything when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails later at get().
    assert busProvider != null;
    this.busProvider = busProvider;
    assert billingProvider != null;
    this.billingProvider = billingProvider;
    assert purchaseServiceProvider != null;
    this.purchaseServiceProvider = purchaseServiceProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    // The parameter shadows the field of the same name here, so this.locationProvider is the
    // stored Provider of UserLocationHelper.
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert stringsProvider != null;
    this.stringsProvider = stringsProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  /**
   * Static factory taking the same nine providers in the same order as the constructor; it adds no
   * logic of its own.
   */
  public static MembersInjector<ComposeBoostFragment> create(Provider<SafeEventBus> busProvider, Provider<BillingHelper> billingProvider, Provider<AccountManager> purchaseServiceProvider, Provider<RequestSender> navigatorProvider, Provider<UserLocationHelper> locationProvider, Provider<BoostTimer> repositoryProvider, Provider<ConfigStrings> stringsProvider, Provider<ComposeBoostAnalytics> analyticsProvider, Provider<ServerClock> dateFormatterProvider) {
    return new ComposeBoostFragmentMembersInjector(busProvider, billingProvider, purchaseServiceProvider, navigatorProvider, locationProvider, repositoryProvider, stringsProvider, analyticsProvider, dateFormatterProvider);
  }

  @Override
  public void injectMembers(ComposeBoostFragment instance) {
    // A null fragment fails at once with an explicit message instead of at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
    // The fragment's onCreate connects this billing helper right after injection, so it must be
    // set here.
    instance.billingManager = billingProvider.get();
    instance.purchaseService = purchaseServiceProvider.get();
    instance.navigator = navigatorProvider.get();
    // The right-hand locationProvider is the injector's Provider field; the fragment's field of
    // the same name receives its UserLocationHelper.
    instance.locationProvider = locationProvider.get();
    instance.boostRepository = repositoryProvider.get();
    instance.strings = stringsProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.dateFormatter = dateFormatterProvider.get();
  }
}
