/*
 * Fills a DeepLinkActivity's userSession field from a Provider<UserSession2> given at
 * construction. The static create method wraps the same constructor. injectMembers forwards to
 * injectActivity, which rejects a null target before assigning.
 */
package com.cyrabex.deeplink;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.cyrabex.user.manager.UserSession2;

public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  private final Provider<UserSession2> userProvider;

  public DeepLinkActivity_MembersInjector(Provider<UserSession2> userProvider) {
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<DeepLinkActivity> create(Provider<UserSession2> userProvider) {
    return new DeepLinkActivity_MembersInjector(userProvider);
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(DeepLinkActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so the activity stores whatever the provider returns at
    // that moment.
    instance.userSession = userProvider.get();
  }
}
