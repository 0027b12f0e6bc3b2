/*
 * Dagger members injector that fills BaseMediaDispatcher's four @Inject fields from providers. The
 * constructor stores one provider per field, and create is a static factory for the same object.
 * injectMembers pulls a fresh value from each provider on every call, so whether instances are
 * shared depends on the providers.
 */
package com.cyrabex.photos.dispatch;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;
import com.cyrabex.user.manager.UserSession2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMediaDispatcherMembersInjector implements MembersInjector<BaseMediaDispatcher> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<ConfigStrings> configProvider;

  private final Provider<UserSession2> userSessionProvider;

  public BaseMediaDispatcherMembersInjector(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<ConfigStrings> configProvider,
      Provider<UserSession2> userSessionProvider) {
    // These asserts act only when assertions are enabled. Otherwise a null provider fails later,
    // at injection.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert permissionManagerProvider != null;
    this.permissionManagerProvider = permissionManagerProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<BaseMediaDispatcher> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<ConfigStrings> configProvider,
      Provider<UserSession2> userSessionProvider) {
    return new BaseMediaDispatcherMembersInjector(
        analyticsProvider, permissionManagerProvider, configProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(BaseMediaDispatcher instance) {
    // A null target is rejected explicitly rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes work because the fields are protected and this class sits in the same
    // package.
    instance.analytics = analyticsProvider.get();
    instance.permissionManager = permissionManagerProvider.get();
    instance.config = configProvider.get();
    instance.userSession = userSessionProvider.get();
  }
}
