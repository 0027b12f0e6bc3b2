/*
 * Produces an AwsSessionManager by resolving a UserService and passing it to the module's
 * providePhotosRepository. Each get() repeats this because nothing is cached, and a null result
 * throws NullPointerException.
 */
package com.cyrabex.di.providers;

import com.cyrabex.photos.storage.AwsSessionManager;
import com.cyrabex.user.rest.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoRepositoryFactory implements Factory<AwsSessionManager> {
  private final AppModule module;

  private final Provider<UserService> userService;

  public PhotoRepositoryFactory(AppModule module, Provider<UserService> userService) {
    assert module != null;
    this.module = module;
    assert userService != null;
    this.userService = userService;
  }

  /**
   * The UserService is resolved before the module call on every request, so the manager always
   * receives the service current at that time.
   */
  @Override public AwsSessionManager get() {
    return Preconditions.checkNotNull(module.providePhotosRepository(userService.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AwsSessionManager> create(AppModule module, Provider<UserService> userService) {
    return new PhotoRepositoryFactory(module, userService);
  }
}
