/*
 * Dagger members injector that fills the two package-private fields of PresignedUrlProvider from
 * its providers; the provider's constructor needs this to run before it reads the executor.
 */
package com.cyrabex.photos.storage;

import com.cyrabex.ExecutorProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UrlProviderInjector implements MembersInjector<PresignedUrlProvider> {
  private final Provider<ExecutorProvider> settingsProvider;

  private final Provider<AwsSessionManager> sessionProvider;

  public UrlProviderInjector(
      Provider<ExecutorProvider> settingsProvider, Provider<AwsSessionManager> sessionProvider) {
    // These checks run only when Java assertions are enabled.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(PresignedUrlProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so whether instances are shared depends on their
    // bindings.
    instance.settings = settingsProvider.get();
    instance.sessionManager = sessionProvider.get();
  }

  public static MembersInjector<PresignedUrlProvider> create(
      Provider<ExecutorProvider> settingsProvider, Provider<AwsSessionManager> sessionProvider) {
    return new UrlProviderInjector(settingsProvider, sessionProvider);
  }

}
