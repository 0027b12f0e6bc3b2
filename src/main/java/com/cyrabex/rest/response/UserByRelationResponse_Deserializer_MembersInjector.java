/*
 * Dagger members injector for UserByRelationResponse.Deserializer: it holds a UserSession2
 * provider and, on each injectMembers call, stores the result of provider.get() in the
 * deserializer's userManager field.
 */
package com.cyrabex.rest.response;

import dagger.MembersInjector;

import com.cyrabex.user.manager.UserSession2;

import javax.inject.Provider;

public final class UserByRelationResponse_Deserializer_MembersInjector implements MembersInjector<UserByRelationResponse.Deserializer> {
  private final Provider<UserSession2> userManagerProvider;

  public UserByRelationResponse_Deserializer_MembersInjector(Provider<UserSession2> userManagerProvider) {  
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<UserByRelationResponse.Deserializer> create(Provider<UserSession2> userManagerProvider) {
    return new UserByRelationResponse_Deserializer_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(UserByRelationResponse.Deserializer instance) {
    // A null instance throws NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
  }

  /**
   * Static form that sets the same field from a given provider, without the null check.
   */
  public static void injectUserManager(UserByRelationResponse.Deserializer instance, Provider<UserSession2> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }
}
