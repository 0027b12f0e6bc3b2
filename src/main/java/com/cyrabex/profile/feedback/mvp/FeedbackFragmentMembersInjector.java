/*
 * Fills a FeedbackFragment's eight dependency fields with one get() call per provider. Fields are
 * matched by type rather than by field name. eventBus, resultHandler, profileService and
 * apiSession go to FeedbackModelImpl. strings labels the views, and feedbackTracker records button
 * clicks. create() and the constructor build the same injector.
 */
package com.cyrabex.profile.feedback.mvp;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.cyrabex.api.UserApi;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.profile.feedback.tracking.FeedbackTrackerImpl;

public final class FeedbackFragmentMembersInjector implements MembersInjector<FeedbackFragment> {
  private final Provider<SafeEventBus> busProvider;

  private final Provider<RequestSender> requestSenderProvider;

  private final Provider<AuthPolicy> authPolicyProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<UserRepositoryFacade> userRepositoryProvider;

  private final Provider<ConfigStrings> stringsProvider;

  private final Provider<FeedbackTrackerImpl> feedbackTrackerProvider;

  public FeedbackFragmentMembersInjector(Provider<SafeEventBus> busProvider,
      Provider<RequestSender> requestSenderProvider,
      Provider<AuthPolicy> authPolicyProvider,
      Provider<UserApi> userApiProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserRepositoryFacade> userRepositoryProvider,
      Provider<ConfigStrings> stringsProvider,
      Provider<FeedbackTrackerImpl> feedbackTrackerProvider) {  
    // These checks run only with assertions enabled. Without them, a null provider is stored and
    // the failure comes at get() in injectMembers.
    assert busProvider != null;
    this.busProvider = busProvider;  
    assert requestSenderProvider != null;
    this.requestSenderProvider = requestSenderProvider;  
    assert authPolicyProvider != null;
    this.authPolicyProvider = authPolicyProvider;  
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;  
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;  
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;  
    assert stringsProvider != null;
    this.stringsProvider = stringsProvider;  
    assert feedbackTrackerProvider != null;
    this.feedbackTrackerProvider = feedbackTrackerProvider;
  }

  public static MembersInjector<FeedbackFragment> create(Provider<SafeEventBus> busProvider, 
      Provider<RequestSender> requestSenderProvider, 
      Provider<AuthPolicy> authPolicyProvider, 
      Provider<UserApi> userApiProvider, 
      Provider<AccountManager> accountManagerProvider, 
      Provider<UserRepositoryFacade> userRepositoryProvider, 
      Provider<ConfigStrings> stringsProvider, 
      Provider<FeedbackTrackerImpl> feedbackTrackerProvider) {
    // Returns a new injector on each call; nothing is cached.
    return new FeedbackFragmentMembersInjector(busProvider, requestSenderProvider, authPolicyProvider, userApiProvider, accountManagerProvider, userRepositoryProvider, stringsProvider, feedbackTrackerProvider);
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    // A null fragment fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // The field names do not follow the types. profileTracker takes the AuthPolicy, apiService
    // takes the UserApi, profileService takes the AccountManager and apiSession takes the
    // UserRepositoryFacade.
    instance.eventBus = busProvider.get();  
    instance.resultHandler = requestSenderProvider.get();  
    instance.profileTracker = authPolicyProvider.get();  
    instance.apiService = userApiProvider.get();  
    instance.profileService = accountManagerProvider.get();  
    instance.apiSession = userRepositoryProvider.get();  
    instance.strings = stringsProvider.get();  
    instance.feedbackTracker = feedbackTrackerProvider.get();
  }
}
