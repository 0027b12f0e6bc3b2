/*
 * Fills the dependency fields of a ProfileItemFactory.ViewHolder from seven javax.inject providers
 * through Dagger's MembersInjector interface. The providers are taken once, through the
 * constructor or create. Each later injectMembers call asks every provider for a value and assigns
 * it straight to the holder's fields, so those fields cannot be private. The mapping goes by type,
 * not by field name: sessionProvider feeds executor, usersCacheProvider feeds
 * userProfilePresenter, apiServiceProvider feeds userDisplayHelper and apiSessionProvider feeds
 * userRepositoryFacade.
 */
package com.cyrabex.main;

import dagger.MembersInjector;

import com.cyrabex.ExecutorProvider;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.profile.UserProfilePresenter;

public final class ViewHolderMembersInjector
    implements MembersInjector<ProfileItemFactory.ViewHolder> {
  private final javax.inject.Provider<FilterPreferences> filterProvider;

  private final javax.inject.Provider<ExecutorProvider> sessionProvider;

  private final javax.inject.Provider<UserSession2> userProvider;

  private final javax.inject.Provider<UserProfilePresenter> usersCacheProvider;

  private final javax.inject.Provider<ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<UserDisplayHelper> apiServiceProvider;

  private final javax.inject.Provider<UserRepositoryFacade> apiSessionProvider;

  public ViewHolderMembersInjector(
      javax.inject.Provider<FilterPreferences> filterProvider,
      javax.inject.Provider<ExecutorProvider> sessionProvider,
      javax.inject.Provider<UserSession2> userProvider,
      javax.inject.Provider<UserProfilePresenter> usersCacheProvider,
      javax.inject.Provider<ImageLoader> imageLoaderProvider,
      javax.inject.Provider<UserDisplayHelper> apiServiceProvider,
      javax.inject.Provider<UserRepositoryFacade> apiSessionProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at injection, with a NullPointerException.
    assert filterProvider != null;
    this.filterProvider = filterProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert usersCacheProvider != null;
    this.usersCacheProvider = usersCacheProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert apiSessionProvider != null;
    this.apiSessionProvider = apiSessionProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the instance typed as MembersInjector.
   */
  public static MembersInjector<ProfileItemFactory.ViewHolder> create(
      javax.inject.Provider<FilterPreferences> filterProvider,
      javax.inject.Provider<ExecutorProvider> sessionProvider,
      javax.inject.Provider<UserSession2> userProvider,
      javax.inject.Provider<UserProfilePresenter> usersCacheProvider,
      javax.inject.Provider<ImageLoader> imageLoaderProvider,
      javax.inject.Provider<UserDisplayHelper> apiServiceProvider,
      javax.inject.Provider<UserRepositoryFacade> apiSessionProvider) {
    return new ViewHolderMembersInjector(
        filterProvider,
        sessionProvider,
        userProvider,
        usersCacheProvider,
        imageLoaderProvider,
        apiServiceProvider,
        apiSessionProvider);
  }

  @Override
  public void injectMembers(ProfileItemFactory.ViewHolder instance) {
    injectFields(instance);
  }

  /**
   * Rejects a null holder before calling any provider. Otherwise it calls get on each of the seven
   * providers in field order, so whether two holders share an instance depends on each provider.
   * An exception from one provider leaves the later fields unset.
   */
  public void injectFields(ProfileItemFactory.ViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.filterPreferences = filterProvider.get();
    instance.executor = sessionProvider.get();
    instance.userSession = userProvider.get();
    instance.userProfilePresenter = usersCacheProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.userDisplayHelper = apiServiceProvider.get();
    instance.userRepositoryFacade = apiSessionProvider.get();
  }
}
