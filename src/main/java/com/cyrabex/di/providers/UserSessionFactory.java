/*
 * Supplies the UserSession2 from the module's argument-less provideUserSession. get() calls it on
 * every request and throws NullPointerException if it returns null.
 */
package com.cyrabex.di.providers;

import com.cyrabex.user.manager.UserSession2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserSessionFactory implements Factory<UserSession2> {
  private final AppModule module;

  public UserSessionFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public UserSession2 get() {
    return Preconditions.checkNotNull(module.provideUserSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call; the factory itself holds no session.
   */
  public static Factory<UserSession2> create(AppModule module) {
    return new UserSessionFactory(module);
  }
}
