/*
 * Fills the injectable fields of a ChatFragment from fourteen stored providers. The create factory
 * and the constructor only keep the providers, so nothing is fetched until injectMembers runs.
 * That method first hands five providers to BaseFragmentMembersInjector's static helpers for the
 * fields the fragment inherits. It then assigns each of the fragment's own fields from one get()
 * call. One injector instance can therefore fill many fragments, each with whatever its providers
 * return at that moment.
 */
package com.cyrabex.quickblox.chat.ui.privatechat;

import com.ad4screen.sdk.A4S;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.ad.AdDisplayPolicy;
import com.cyrabex.ad.AdPool;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.fragments.BaseFragmentMembersInjector;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.messaging.ChatMessageHelper;
import com.cyrabex.photos.image.PhotoLoader;
import com.cyrabex.quickblox.chat.manager.ChatEventDispatcher;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.model.UsersManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatFragmentMembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ConfigStrings> appConfigProvider;
  private final Provider<UserSession2> currentUserProvider;
  private final Provider<ConfigManager> configProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<A4S> pushSdkProvider;
  private final Provider<ChatManager> chatManagerProvider;
  private final Provider<UsersManager> usersManagerProvider;
  private final Provider<UserRepositoryFacade> apiProvider;
  private final Provider<PhotoLoader> photoProvider;
  private final Provider<ChatEventDispatcher> chatHelperProvider;
  private final Provider<ChatMessageHelper> messagingProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AdPool> adProvider;
  private final Provider<AdDisplayPolicy> adManagerProvider;

  public ChatFragmentMembersInjector(
      Provider<ConfigStrings> appConfigProvider,
      Provider<UserSession2> currentUserProvider,
      Provider<ConfigManager> configProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<A4S> pushSdkProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<UsersManager> usersManagerProvider,
      Provider<UserRepositoryFacade> apiProvider,
      Provider<PhotoLoader> photoProvider,
      Provider<ChatEventDispatcher> chatHelperProvider,
      Provider<ChatMessageHelper> messagingProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AdPool> adProvider,
      Provider<AdDisplayPolicy> adManagerProvider) {  
    // Each assert checks for null only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored unchecked and the constructor still completes.
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;  
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;  
    assert configProvider != null;
    this.configProvider = configProvider;  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;  
    assert pushSdkProvider != null;
    this.pushSdkProvider = pushSdkProvider;  
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;  
    assert usersManagerProvider != null;
    this.usersManagerProvider = usersManagerProvider;  
    assert apiProvider != null;
    this.apiProvider = apiProvider;  
    assert photoProvider != null;
    this.photoProvider = photoProvider;  
    assert chatHelperProvider != null;
    this.chatHelperProvider = chatHelperProvider;  
    assert messagingProvider != null;
    this.messagingProvider = messagingProvider;  
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;  
    assert adProvider != null;
    this.adProvider = adProvider;  
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
  }

  /**
   * Forwards its arguments, in the same order, to the constructor and returns the MembersInjector
   * interface type, so callers need not name this class.
   */
  public static MembersInjector<ChatFragment> create(
      Provider<ConfigStrings> appConfigProvider,
      Provider<UserSession2> currentUserProvider,
      Provider<ConfigManager> configProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<A4S> pushSdkProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<UsersManager> usersManagerProvider,
      Provider<UserRepositoryFacade> apiProvider,
      Provider<PhotoLoader> photoProvider,
      Provider<ChatEventDispatcher> chatHelperProvider,
      Provider<ChatMessageHelper> messagingProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AdPool> adProvider,
      Provider<AdDisplayPolicy> adManagerProvider) {
    return new ChatFragmentMembersInjector(
        appConfigProvider,
        currentUserProvider,
        configProvider,
        analyticsProvider,
        pushSdkProvider,
        chatManagerProvider,
        usersManagerProvider,
        apiProvider,
        photoProvider,
        chatHelperProvider,
        messagingProvider,
        imageLoaderProvider,
        adProvider,
        adManagerProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first through the shared helpers, which take the providers
    // themselves rather than fetched instances.
    BaseFragmentMembersInjector.injectStrings(instance, appConfigProvider);
    BaseFragmentMembersInjector.injectUserSession(instance, currentUserProvider);
    BaseFragmentMembersInjector.injectAppConfig(instance, configProvider);
    BaseFragmentMembersInjector.injectAnalytics(instance, analyticsProvider);
    BaseFragmentMembersInjector.injectA4s(instance, pushSdkProvider);
    // From here on, each field of ChatFragment itself receives the result of exactly one get()
    // call on its provider.
    instance.chatManager = chatManagerProvider.get();
    instance.usersManager = usersManagerProvider.get();
    // currentUserProvider also went to injectUserSession above. Whether both fields end up holding
    // one object depends on what the provider returns on each call.
    instance.currentUserManager = currentUserProvider.get();
    instance.apiService = apiProvider.get();
    // Field and provider names differ here: mediaScrollController receives the PhotoLoader, and on
    // the next line chatLifecycle receives the ChatEventDispatcher.
    instance.mediaScrollController = photoProvider.get();
    instance.chatLifecycle = chatHelperProvider.get();
    instance.messageStore = messagingProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.adPool = adProvider.get();
    instance.adManager = adManagerProvider.get();
  }
}
