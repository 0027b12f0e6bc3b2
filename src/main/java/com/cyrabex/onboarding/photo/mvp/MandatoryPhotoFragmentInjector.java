/*
 * Dagger members injector that fills the injectable fields of a MandatoryPhotoFragment from nine
 * providers. The providers are captured once at construction. Each injection calls every
 * provider's get() and writes the result into one fragment field, so whether instances are shared
 * is decided by the providers, not here. injectMembers, the MembersInjector entry point, simply
 * forwards to injectFragment.
 */
package com.cyrabex.onboarding.photo.mvp;

import dagger.MembersInjector;

import com.cyrabex.onboarding.photo.analytics.MandatoryPhotoAnalytics;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.intent.IntentFactory;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.session2.AuthPolicy;

import javax.inject.Provider;

public final class MandatoryPhotoFragmentInjector implements MembersInjector<MandatoryPhotoFragment> {
  /**
   * Each provider feeds exactly one fragment field in injectFragment, matched by its type
   * argument. For example, routerProvider supplies the MandatoryPhotoAnalytics written to
   * analytics.
   */
  private final Provider<MandatoryPhotoAnalytics> routerProvider;
  private final Provider<AuthPolicy> trackerProvider;
  private final Provider<IntentFactory> photoRepositoryProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<ConfigStrings> configProvider;
  private final Provider<SafeEventBus> eventBusProvider;
  private final Provider<AccountManager> pictureRequestFactoryProvider;
  private final Provider<RequestSender> uploaderProvider;
  private final Provider<UserRepositoryFacade> userSessionProvider;

  public MandatoryPhotoFragmentInjector(
      Provider<MandatoryPhotoAnalytics> routerProvider,
      Provider<AuthPolicy> trackerProvider,
      Provider<IntentFactory> photoRepositoryProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ConfigStrings> configProvider,
      Provider<SafeEventBus> eventBusProvider,
      Provider<AccountManager> pictureRequestFactoryProvider,
      Provider<RequestSender> uploaderProvider,
      Provider<UserRepositoryFacade> userSessionProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored
    // anyway and causes a NullPointerException later, when injectFragment calls get() on it.
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert photoRepositoryProvider != null;
    this.photoRepositoryProvider = photoRepositoryProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert pictureRequestFactoryProvider != null;
    this.pictureRequestFactoryProvider = pictureRequestFactoryProvider;
    assert uploaderProvider != null;
    this.uploaderProvider = uploaderProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  /**
   * Static factory taking the same nine providers, in the same order, as the constructor, and
   * returning a new injector built from them.
   */
  public static MembersInjector<MandatoryPhotoFragment> create(Provider<MandatoryPhotoAnalytics> routerProvider, Provider<AuthPolicy> trackerProvider, Provider<IntentFactory> photoRepositoryProvider, Provider<ImageLoader> imageLoaderProvider, Provider<ConfigStrings> configProvider, Provider<SafeEventBus> eventBusProvider, Provider<AccountManager> pictureRequestFactoryProvider, Provider<RequestSender> uploaderProvider, Provider<UserRepositoryFacade> userSessionProvider) {
    return new MandatoryPhotoFragmentInjector(routerProvider, trackerProvider, photoRepositoryProvider, imageLoaderProvider, configProvider, eventBusProvider, pictureRequestFactoryProvider, uploaderProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(MandatoryPhotoFragment instance) {
    injectFragment(instance);
  }

  /**
   * A null fragment fails fast with a NullPointerException before any provider is called, so no
   * provider is invoked for a bad call.
   */
  public void injectFragment(MandatoryPhotoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment fields are assigned directly, so they must stay visible to this class from the
    // same package. Every get() runs on each call, so injecting the same fragment twice can assign
    // new instances when a provider is unscoped.
    instance.analytics = routerProvider.get();
    instance.contentResolverHelper = trackerProvider.get();
    instance.contentChooser = photoRepositoryProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.remoteConfig = configProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.mediaUploader = pictureRequestFactoryProvider.get();
    instance.mediaStorage = uploaderProvider.get();
    instance.pictureApi = userSessionProvider.get();
  }
}
