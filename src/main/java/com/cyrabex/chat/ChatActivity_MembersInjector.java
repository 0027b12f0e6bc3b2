/*
 * Injects a ChatActivity from eight providers: the first five go through ActivityMembersInjector's
 * static helpers for fields common to activities, and the last three set the activity's
 * chatLoader, imageLoader and pictureResolver directly. Construction, via the constructor or
 * create, only stores providers; values are fetched when injectMembers or injectFields runs, one
 * get() per field each time.
 */
package com.cyrabex.chat;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.permissions.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<SafeEventBus> busProvider;

  private final Provider<ConfigStrings> configProvider;

  private final Provider<PermissionManager> permissionsProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<AccengageManager> analyticsTrackerProvider;

  /**
   * This and the next two providers serve fields declared in ChatActivity itself; the five above
   * go to ActivityMembersInjector.
   */
  private final Provider<ChatRepository> chatLoaderProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UserDisplayHelper> pictureResolverProvider;

  public ChatActivity_MembersInjector(
      Provider<SafeEventBus> busProvider,
      Provider<ConfigStrings> configProvider,
      Provider<PermissionManager> permissionsProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<AccengageManager> analyticsTrackerProvider,
      Provider<ChatRepository> chatLoaderProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UserDisplayHelper> pictureResolverProvider) {
    // These asserts only run when assertions are enabled; without them a null provider is kept and
    // surfaces later during injection.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert chatLoaderProvider != null;
    this.chatLoaderProvider = chatLoaderProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert pictureResolverProvider != null;
    this.pictureResolverProvider = pictureResolverProvider;
  }

  /**
   * Static factory that passes its arguments to the constructor in the same order.
   */
  public static MembersInjector<ChatActivity> create(
      Provider<SafeEventBus> busProvider,
      Provider<ConfigStrings> configProvider,
      Provider<PermissionManager> permissionsProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<AccengageManager> analyticsTrackerProvider,
      Provider<ChatRepository> chatLoaderProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UserDisplayHelper> pictureResolverProvider) {
    return new ChatActivity_MembersInjector(
        busProvider,
        configProvider,
        permissionsProvider,
        analyticsProvider,
        analyticsTrackerProvider,
        chatLoaderProvider,
        imageLoaderProvider,
        pictureResolverProvider);
  }

  /**
   * Required by the MembersInjector interface; it simply delegates to injectFields.
   */
  @Override
  public void injectMembers(ChatActivity instance) {
    injectFields(instance);
  }

  /**
   * Rejects null before any provider is called, so no field is set on that path.
   */
  public void injectFields(ChatActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider itself rather than a value, so when get() is called is up
    // to the helper.
    ActivityMembersInjector.injectBus(instance, busProvider);
    ActivityMembersInjector.injectConfig(instance, configProvider);
    ActivityMembersInjector.injectPermissions(instance, permissionsProvider);
    ActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    ActivityMembersInjector.injectTracker(instance, analyticsTrackerProvider);
    // onCreate reads chatLoader immediately after its inject call, so these assignments must be
    // done within that call.
    instance.chatLoader = chatLoaderProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.pictureResolver = pictureResolverProvider.get();
  }
}
