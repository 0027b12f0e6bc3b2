/*
 * Fills a ChatInboxActivity's injected fields from eight providers. injectMembers first hands five
 * providers to ActivityMembersInjector for fields the activity inherits, then sets four of the
 * activity's own fields directly from provider get() calls. configProvider serves both steps, so
 * the inherited config field and stringProvider come from the same provider. The activity calls
 * inject in onCreate, and its lifecycle code expects these fields to be set by then.
 */
package com.cyrabex.inbox;

import com.cyrabex.ad.AdPool;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.inbox.chats.analytics.InboxChatsAnalytics;
import com.cyrabex.permissions.PermissionManager;
import com.cyrabex.quickblox.chat.manager.ChatEventDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatInboxActivity_MembersInjector implements MembersInjector<ChatInboxActivity> {
  private final Provider<SafeEventBus> busProvider;

  /**
   * Read twice in injectMembers: once through injectConfig and once for stringProvider.
   */
  private final Provider<ConfigStrings> configProvider;

  private final Provider<PermissionManager> permissionsProvider;

  private final Provider<AnalyticsTracker> analyticsManagerProvider;

  private final Provider<AccengageManager> analyticsTrackerProvider;

  private final Provider<ChatEventDispatcher> chatManagerProvider;

  private final Provider<InboxChatsAnalytics> chatsPresenterProvider;

  private final Provider<AdPool> adPoolProvider;

  /**
   * The assert statements run only when assertions are enabled; otherwise a null provider is
   * stored and fails later with a NullPointerException when get() is called.
   */
  public ChatInboxActivity_MembersInjector(Provider<SafeEventBus> busProvider, Provider<ConfigStrings> configProvider, Provider<PermissionManager> permissionsProvider, Provider<AnalyticsTracker> analyticsManagerProvider, Provider<AccengageManager> analyticsTrackerProvider, Provider<ChatEventDispatcher> chatManagerProvider, Provider<InboxChatsAnalytics> chatsPresenterProvider, Provider<AdPool> adPoolProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert chatsPresenterProvider != null;
    this.chatsPresenterProvider = chatsPresenterProvider;
    assert adPoolProvider != null;
    this.adPoolProvider = adPoolProvider;
  }

  /**
   * Static factory that passes all eight providers unchanged to the constructor, in the same
   * order.
   */
  public static MembersInjector<ChatInboxActivity> create(Provider<SafeEventBus> busProvider, Provider<ConfigStrings> configProvider, Provider<PermissionManager> permissionsProvider, Provider<AnalyticsTracker> analyticsManagerProvider, Provider<AccengageManager> analyticsTrackerProvider, Provider<ChatEventDispatcher> chatManagerProvider, Provider<InboxChatsAnalytics> chatsPresenterProvider, Provider<AdPool> adPoolProvider) {  
      return new ChatInboxActivity_MembersInjector(busProvider, configProvider, permissionsProvider, analyticsManagerProvider, analyticsTrackerProvider, chatManagerProvider, chatsPresenterProvider, adPoolProvider);
  }

  @Override
  public void injectMembers(ChatInboxActivity instance) {
    // A null activity is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields the activity inherits are filled first, then the activity's own fields.
    ActivityMembersInjector.injectBus(instance, busProvider);
    ActivityMembersInjector.injectConfig(instance, configProvider);
    ActivityMembersInjector.injectPermissions(instance, permissionsProvider);
    ActivityMembersInjector.injectAnalytics(instance, analyticsManagerProvider);
    ActivityMembersInjector.injectTracker(instance, analyticsTrackerProvider);
    // Each get() call runs here, at injection time, so the activity keeps these instances for its
    // whole life.
    instance.stringProvider = configProvider.get();
    instance.chatManager = chatManagerProvider.get();
    instance.chatsPresenter = chatsPresenterProvider.get();
    instance.adPool = adPoolProvider.get();
  }
}
