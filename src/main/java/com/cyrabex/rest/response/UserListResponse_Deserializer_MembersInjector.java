/*
 * Dagger members injector for UserListResponse.Deserializer: on each injectMembers call it stores
 * the result of its UserSession2 provider's get() in the deserializer's userManager field.
 */
package com.cyrabex.rest.response;

import dagger.MembersInjector;

import com.cyrabex.user.manager.UserSession2;

import javax.inject.Provider;

public final class UserListResponse_Deserializer_MembersInjector implements MembersInjector<UserListResponse.Deserializer> {
  private final Provider<UserSession2> userManagerProvider;

  public UserListResponse_Deserializer_MembersInjector(Provider<UserSession2> userManagerProvider) {  
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<UserListResponse.Deserializer> create(Provider<UserSession2> userManagerProvider) {
    return new UserListResponse_Deserializer_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(UserListResponse.Deserializer instance) {
    // A null instance throws NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
  }

  /**
   * Static form that sets the same field from a given provider, without the null check.
   */
  public static void injectUserManager(UserListResponse.Deserializer instance, Provider<UserSession2> userManagerProvider) {    instance.userManager = userManagerProvider.get();
  }
}
