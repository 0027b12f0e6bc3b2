/*
 * Builds UsersManager instances for Dagger. Each get() asks the three providers for a repository,
 * an executor provider and AppPreferences, constructs a new UsersManager, then runs the members
 * injector on it before returning it. Nothing is cached here, so each get() yields a separate
 * manager with its own listeners and lastUsedFilter.
 */
package com.cyrabex.users.model;

import com.cyrabex.AppPreferences;
import com.cyrabex.ExecutorProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UsersManager_Factory implements Factory<UsersManager> {
  private final MembersInjector<UsersManager> usersManagerMembersInjector;

  private final Provider<InMemoryUsersRepository> usersRepositoryProvider;

  private final Provider<ExecutorProvider> cyrabexExecutorsProvider;

  private final Provider<AppPreferences> exceptionCheckerProvider;

  public UsersManager_Factory(
      MembersInjector<UsersManager> usersManagerMembersInjector,
      Provider<InMemoryUsersRepository> usersRepositoryProvider,
      Provider<ExecutorProvider> cyrabexExecutorsProvider,
      Provider<AppPreferences> exceptionCheckerProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them, a null provider is
    // stored and fails later when get() dereferences it.
    assert usersManagerMembersInjector != null;
    this.usersManagerMembersInjector = usersManagerMembersInjector;
    assert usersRepositoryProvider != null;
    this.usersRepositoryProvider = usersRepositoryProvider;
    assert cyrabexExecutorsProvider != null;
    this.cyrabexExecutorsProvider = cyrabexExecutorsProvider;
    assert exceptionCheckerProvider != null;
    this.exceptionCheckerProvider = exceptionCheckerProvider;
  }

  /**
   * Providers are asked on every call. Member injection happens only after the constructor has
   * attached the repository observer.
   */
  @Override
  public UsersManager get() {
    return MembersInjectors.injectMembers(
        usersManagerMembersInjector,
        new UsersManager(
            usersRepositoryProvider.get(),
            cyrabexExecutorsProvider.get(),
            exceptionCheckerProvider.get()));
  }

  /**
   * Static entry point that only forwards to the constructor and adds no checks of its own.
   */
  public static Factory<UsersManager> create(
      MembersInjector<UsersManager> usersManagerMembersInjector,
      Provider<InMemoryUsersRepository> usersRepositoryProvider,
      Provider<ExecutorProvider> cyrabexExecutorsProvider,
      Provider<AppPreferences> exceptionCheckerProvider) {
    return new UsersManager_Factory(
        usersManagerMembersInjector,
        usersRepositoryProvider,
        cyrabexExecutorsProvider,
        exceptionCheckerProvider);
  }
}
