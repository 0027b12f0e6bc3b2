/*
 * Fills ProfileAdapter's five @Inject fields from Providers given at construction or through the
 * static create factory. injectMembers calls get on each provider and assigns the result. Until it
 * runs, the adapter's title and header updates have no session, strings, repository or loader to
 * read.
 */
package com.cyrabex.adapters;

import dagger.MembersInjector;

import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.user.manager.UserSession2;

import javax.inject.Provider;

public final class ProfileAdapterMembersInjector implements MembersInjector<ProfileAdapter> {
  private final Provider<ImageLoader> imageLoader;
  private final Provider<UserSession2> user;
  private final Provider<ConfigStrings> config;
  private final Provider<UserRepositoryFacade> apiService;
  private final Provider<UserDisplayHelper> photoApi;

  public ProfileAdapterMembersInjector(Provider<ImageLoader> imageLoader, Provider<UserSession2> user,
      Provider<ConfigStrings> config, Provider<UserRepositoryFacade> apiService,
      Provider<UserDisplayHelper> photoApi) {  
    // These null checks hold only with assertions enabled. Otherwise a null provider shows up
    // later as a NullPointerException inside injectMembers.
    assert imageLoader != null;
    this.imageLoader = imageLoader;
    assert user != null;
    this.user = user;
    assert config != null;
    this.config = config;
    assert apiService != null;
    this.apiService = apiService;
    assert photoApi != null;
    this.photoApi = photoApi;
  }

  public static MembersInjector<ProfileAdapter> create(Provider<ImageLoader> imageLoader,
      Provider<UserSession2> user, Provider<ConfigStrings> config,
      Provider<UserRepositoryFacade> apiService, Provider<UserDisplayHelper> photoApi) {  
      return new ProfileAdapterMembersInjector(imageLoader, user, config, apiService, photoApi);
  }

  @Override
  public void injectMembers(ProfileAdapter instance) {
    // A null adapter fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, in field declaration order.
    instance.imageLoader = imageLoader.get();
    instance.user = user.get();
    instance.config = config.get();
    instance.apiService = apiService.get();
    instance.photoApi = photoApi.get();
  }
}
