/*
 * Dagger members injector for UserSummaryInfoUpdateResponse.Deserializer, which sets its
 * userManager field from a Provider of UserSession2. create builds an injector, injectMembers
 * fills a given deserializer and rejects null, and injectUserManager makes the same assignment
 * statically.
 */
package com.cyrabex.users.model;

import dagger.MembersInjector;

import com.cyrabex.user.manager.UserSession2;

import javax.inject.Provider;

public final class UserSummaryInfoUpdateResponse_Deserializer_MembersInjector implements MembersInjector<UserSummaryInfoUpdateResponse.Deserializer> {
  private final Provider<UserSession2> userManagerProvider;

  public UserSummaryInfoUpdateResponse_Deserializer_MembersInjector(Provider<UserSession2> userManagerProvider) {  
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<UserSummaryInfoUpdateResponse.Deserializer> create(Provider<UserSession2> userManagerProvider) {  
      return new UserSummaryInfoUpdateResponse_Deserializer_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(UserSummaryInfoUpdateResponse.Deserializer instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so its scoping decides whether instances are
    // shared.
    instance.userManager = userManagerProvider.get();
  }

  public static void injectUserManager(UserSummaryInfoUpdateResponse.Deserializer instance, Provider<UserSession2> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }
}
