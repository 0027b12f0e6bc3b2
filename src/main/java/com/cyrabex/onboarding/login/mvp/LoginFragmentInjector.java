/*
 * Fills the eight injectable fields of a LoginFragment from Dagger providers. Unlike the activity
 * injectors, it has no base-class members to set, so every field is written directly. The fragment
 * requests injection in onCreate, and its event bus, config strings and the services later passed
 * to LoginInteractorImpl are read after that.
 */
package com.cyrabex.onboarding.login.mvp;

import dagger.MembersInjector;

import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.onboarding.login.analytics.LoginAnalytics;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.k.facebook.FacebookLoginHelper;

import javax.inject.Provider;

public final class LoginFragmentInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginAnalytics> loginAnalytics;
  private final Provider<AccountManager> apiService;
  private final Provider<RequestSender> authRepository;
  private final Provider<AuthPolicy> sessionManager;
  private final Provider<UserLocationHelper> locationProvider;
  private final Provider<SafeEventBus> eventBus;
  private final Provider<ConfigStrings> appConfig;
  private final Provider<FacebookLoginHelper> facebookHelper;
  
  public LoginFragmentInjector(Provider<LoginAnalytics> loginAnalytics, Provider<AccountManager> apiService, Provider<RequestSender> authRepository, Provider<AuthPolicy> sessionManager, Provider<UserLocationHelper> locationProvider, Provider<SafeEventBus> eventBus, Provider<ConfigStrings> appConfig, Provider<FacebookLoginHelper> facebookHelper) {  
    // Checked only when Java assertions are enabled; otherwise a null provider first fails when
    // injectMembers calls get.
    assert loginAnalytics != null;
    this.loginAnalytics = loginAnalytics;
    assert apiService != null;
    this.apiService = apiService;
    assert authRepository != null;
    this.authRepository = authRepository;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert appConfig != null;
    this.appConfig = appConfig;
    assert facebookHelper != null;
    this.facebookHelper = facebookHelper;
  }

  /**
   * Factory that just calls the constructor.
   */
  public static MembersInjector<LoginFragment> create(Provider<LoginAnalytics> loginAnalytics, Provider<AccountManager> apiService, Provider<RequestSender> authRepository, Provider<AuthPolicy> sessionManager, Provider<UserLocationHelper> locationProvider, Provider<SafeEventBus> eventBus, Provider<ConfigStrings> appConfig, Provider<FacebookLoginHelper> facebookHelper) {  
      return new LoginFragmentInjector(loginAnalytics, apiService, authRepository, sessionManager, locationProvider, eventBus, appConfig, facebookHelper);
  }

  @Override
  public void injectMembers(LoginFragment arg) {  
    // A null fragment is refused before any provider is touched.
    if (arg == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns on this call. The fields are package-private
    // in the same package, which allows these direct writes.
    arg.analytics = loginAnalytics.get();
    arg.apiService = apiService.get();
    arg.authRepository = authRepository.get();
    arg.sessionManager = sessionManager.get();
    arg.locationProvider = locationProvider.get();
    arg.eventBus = eventBus.get();
    arg.appConfig = appConfig.get();
    arg.facebookHelper = facebookHelper.get();
  }

}
