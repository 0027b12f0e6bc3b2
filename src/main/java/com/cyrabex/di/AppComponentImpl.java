package com.cyrabex.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.location.Geocoder;

import com.ad4screen.sdk.A4S;
import com.appsflyer.j;
import com.bumptech.glide.h_2;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.gson.Gson;
import com.cyrabex.AppAnalytics;
import com.cyrabex.AppExecutors;
import com.cyrabex.AppPreferences;
import com.cyrabex.AppStateStore;
import com.cyrabex.AppCyrabex;
import com.cyrabex.AppCyrabex_MembersInjector;
import com.cyrabex.ad.AdDisplayPolicy;
import com.cyrabex.ad.AdPool;
import com.cyrabex.adapters.PictureListAdapter;
import com.cyrabex.adapters.PictureListAdapter_MembersInjector;
import com.cyrabex.adapters.ProfileAdapter;
import com.cyrabex.adapters.ProfileAdapter_MembersInjector;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AccengageManager_Factory;
import com.cyrabex.analytics.AccengageSwitch;
import com.cyrabex.analytics.AccengageSwitch_Factory;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.analytics.AnalyticsTracker_MembersInjector;
import com.cyrabex.analytics.UpdateDeviceInfoService;
import com.cyrabex.analytics.UpdateDeviceInfoService_MembersInjector;
import com.cyrabex.api.AuthApi;
import com.cyrabex.api.AuthTokenInterceptor;
import com.cyrabex.api.AuthTokenInterceptor_MembersInjector;
import com.cyrabex.api.ConnectivityInterceptor;
import com.cyrabex.api.EmptyServiceApi;
import com.cyrabex.api.FeedbackApi;
import com.cyrabex.api.FeedsApi;
import com.cyrabex.api.ProfileFilterApi;
import com.cyrabex.api.SubscriptionApi;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.features.ServerFeatures;
import com.cyrabex.api.purchase.PurchaseClient;
import com.cyrabex.api.store.ApiClient;
import com.cyrabex.api.store.ApiErrorHandler;
import com.cyrabex.api.store.ApiFactory;
import com.cyrabex.api.store.UserTable;
import com.cyrabex.api.store.UserTable_MembersInjector;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.auth.UserSessionHolder;
import com.cyrabex.billing.BillingHelper;
import com.cyrabex.billing.BoostTimer;
import com.cyrabex.billing.db.CompositePurchaseStore;
import com.cyrabex.billing.db.PurchaseStore;
import com.cyrabex.blocked.BlockedAccountActivity;
import com.cyrabex.blocked.BlockedAccountActivity_MembersInjector;
import com.cyrabex.bus.RelationshipsChangedReceiver;
import com.cyrabex.bus.RelationshipsChangedReceiver_MembersInjector;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.chat.ChatActivity;
import com.cyrabex.chat.ChatActivity_MembersInjector;
import com.cyrabex.common.storage.CommonSerializer;
import com.cyrabex.common.storage.ConnectivityMonitor;
import com.cyrabex.common.storage.Preferences;
import com.cyrabex.common.storage.SessionHelper;
import com.cyrabex.common.ui.BaseActivity;
import com.cyrabex.common.ui.BaseActivity_MembersInjector;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.ConfigRoot;
import com.cyrabex.config.ConfigRoot_MembersInjector;
import com.cyrabex.config.rest.ConfigRestService;
import com.cyrabex.config.rest.ConfigRestServiceWrapper;
import com.cyrabex.config.rest.ConfigRestServiceWrapper_MembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.crop.CropImageActivity;
import com.cyrabex.crop.CropImageActivity_MembersInjector;
import com.cyrabex.deeplink.DeepLinkActivity;
import com.cyrabex.deeplink.DeepLinkActivity_MembersInjector;
import com.cyrabex.deeplink.PendingDeepLinkStore;
import com.cyrabex.di.providers.AppModule;
import com.cyrabex.di.providers.ProvideA4SFactory;
import com.cyrabex.di.providers.ProvideAbstractChatServiceFactory;
import com.cyrabex.di.providers.ProvideAccountManagerFactory;
import com.cyrabex.di.providers.ProvideAdDisplayPolicyFactory;
import com.cyrabex.di.providers.ProvideAdPoolFactory;
import com.cyrabex.di.providers.ProvideAgeFormatterFactory;
import com.cyrabex.di.providers.ProvideAnalyticsTrackerFactory;
import com.cyrabex.di.providers.ProvideApiClientFactory;
import com.cyrabex.di.providers.ProvideApiErrorHandlerFactory;
import com.cyrabex.di.providers.ProvideApiFactoryFactory;
import com.cyrabex.di.providers.ProvideAppAnalyticsFactory;
import com.cyrabex.di.providers.ProvideAppExecutorsFactory;
import com.cyrabex.di.providers.ProvideAppPreferencesFactory;
import com.cyrabex.di.providers.ProvideAppSessionManagerFactory;
import com.cyrabex.di.providers.ProvideAppStateStoreFactory;
import com.cyrabex.di.providers.ProvideAppCyrabexFactory;
import com.cyrabex.di.providers.ProvideAppsFlyerFactory;
import com.cyrabex.di.providers.ProvideAuthApiFactory;
import com.cyrabex.di.providers.ProvideAuthPolicyFactory;
import com.cyrabex.di.providers.ProvideAuthTokenInterceptorFactory;
import com.cyrabex.di.providers.ProvideAwsSessionManagerFactory;
import com.cyrabex.di.providers.ProvideBillingHelperFactory;
import com.cyrabex.di.providers.ProvideBoostTimerFactory;
import com.cyrabex.di.providers.ProvideBoostTutorialStoreFactory;
import com.cyrabex.di.providers.ProvideChatDialogCacheFactory;
import com.cyrabex.di.providers.ProvideChatEventDispatcherFactory;
import com.cyrabex.di.providers.ProvideChatMessageHelperFactory;
import com.cyrabex.di.providers.ProvideCommonSerializerFactory;
import com.cyrabex.di.providers.ProvideComposeBoostAnalyticsFactory;
import com.cyrabex.di.providers.ProvideCompositePurchaseStoreFactory;
import com.cyrabex.di.providers.ProvideConfigManagerFactory;
import com.cyrabex.di.providers.ProvideConfigRestServiceFactory;
import com.cyrabex.di.providers.ProvideConfigRestServiceWrapperFactory;
import com.cyrabex.di.providers.ProvideConfigRootFactory;
import com.cyrabex.di.providers.ProvideConfigStringsFactory;
import com.cyrabex.di.providers.ProvideConnectivityInterceptorFactory;
import com.cyrabex.di.providers.ProvideConnectivityMonitorFactory;
import com.cyrabex.di.providers.ProvideContextFactory;
import com.cyrabex.di.providers.ProvideEmptyServiceApiFactory;
import com.cyrabex.di.providers.ProvideEventBusFactory;
import com.cyrabex.di.providers.ProvideExecutorServiceFactory;
import com.cyrabex.di.providers.ProvideFacebookLoginHelperFactory;
import com.cyrabex.di.providers.ProvideFeedAnalyticsFactory;
import com.cyrabex.di.providers.ProvideFeedBitmapCacheFactory;
import com.cyrabex.di.providers.ProvideFeedFilterManagerFactory;
import com.cyrabex.di.providers.ProvideFeedRepositoryFactory;
import com.cyrabex.di.providers.ProvideFeedbackApiFactory;
import com.cyrabex.di.providers.ProvideFeedsApiFactory;
import com.cyrabex.di.providers.ProvideFilterPreferencesFactory;
import com.cyrabex.di.providers.ProvideFilterTrackerFactory;
import com.cyrabex.di.providers.ProvideFiltersTrackerFactory;
import com.cyrabex.di.providers.ProvideForgotPasswordTrackerFactory;
import com.cyrabex.di.providers.ProvideFusedLocationProviderClientFactory;
import com.cyrabex.di.providers.ProvideGeocoderFactory;
import com.cyrabex.di.providers.ProvideGlideFactory;
import com.cyrabex.di.providers.ProvideGlideHttpClientFactory;
import com.cyrabex.di.providers.ProvideGoogleApiClientFactory;
import com.cyrabex.di.providers.ProvideGsonFactory;
import com.cyrabex.di.providers.ProvideHomeAnalyticsFactory;
import com.cyrabex.di.providers.ProvideImageLoaderFactory;
import com.cyrabex.di.providers.ProvideInMemoryMessagingDaoFactory;
import com.cyrabex.di.providers.ProvideInMemoryUsersRepositoryFactory;
import com.cyrabex.di.providers.ProvideIntentFactoryFactory;
import com.cyrabex.di.providers.ProvideLocationProviderFactory;
import com.cyrabex.di.providers.ProvideLocationSettingsHelperFactory;
import com.cyrabex.di.providers.ProvideLoginAnalyticsFactory;
import com.cyrabex.di.providers.ProvideMandatoryPhotoAnalyticsFactory;
import com.cyrabex.di.providers.ProvideMediaUploaderFactory;
import com.cyrabex.di.providers.ProvideMemorySubscriptionStoreFactory;
import com.cyrabex.di.providers.ProvideMessageDispatcherFactory;
import com.cyrabex.di.providers.ProvideMessagingStoreFactory;
import com.cyrabex.di.providers.ProvideNavigationMenuAnalyticsFactory;
import com.cyrabex.di.providers.ProvideNotificationSettingsAnalyticsFactory;
import com.cyrabex.di.providers.ProvideOkHttpClientFactory;
import com.cyrabex.di.providers.ProvideOperationStoreFactory;
import com.cyrabex.di.providers.ProvidePendingDeepLinkStoreFactory;
import com.cyrabex.di.providers.ProvidePermissionManagerFactory;
import com.cyrabex.di.providers.ProvidePersistentMessagingDaoFactory;
import com.cyrabex.di.providers.ProvidePersistentSubscriptionStoreFactory;
import com.cyrabex.di.providers.ProvidePictureUrlSourceFactory;
import com.cyrabex.di.providers.ProvidePreferencesFactory;
import com.cyrabex.di.providers.ProvidePrimaryPurchaseStoreFactory;
import com.cyrabex.di.providers.ProvideProfileDetailsTrackerFactory;
import com.cyrabex.di.providers.ProvideProfileFilterApiFactory;
import com.cyrabex.di.providers.ProvidePurchaseClientFactory;
import com.cyrabex.di.providers.ProvidePushNotificationHandlerFactory;
import com.cyrabex.di.providers.ProvidePushNotificationsRestServiceFactory;
import com.cyrabex.di.providers.ProvidePushNotificationsRestServiceWrapperFactory;
import com.cyrabex.di.providers.ProvideQBRestServiceFactory;
import com.cyrabex.di.providers.ProvideQBRestServiceWrapperFactory;
import com.cyrabex.di.providers.ProvideQuickbloxApiTokenInterceptorFactory;
import com.cyrabex.di.providers.ProvideQuickbloxChatManagerFactory;
import com.cyrabex.di.providers.ProvideQuickbloxRetrofitFactory;
import com.cyrabex.di.providers.ProvideRelationshipsTrackerFactory;
import com.cyrabex.di.providers.ProvideReportAnalyticsFactory;
import com.cyrabex.di.providers.ProvideRequestSenderFactory;
import com.cyrabex.di.providers.ProvideResourcesFactory;
import com.cyrabex.di.providers.ProvideRetrofitFactory;
import com.cyrabex.di.providers.ProvideSafeEventBusFactory;
import com.cyrabex.di.providers.ProvideScreenSizeFactory;
import com.cyrabex.di.providers.ProvideSecondaryPurchaseStoreFactory;
import com.cyrabex.di.providers.ProvideServerFeaturesFactory;
import com.cyrabex.di.providers.ProvideSessionHelperFactory;
import com.cyrabex.di.providers.ProvideSharedPreferencesFactory;
import com.cyrabex.di.providers.ProvideSignupEventTrackerFactory;
import com.cyrabex.di.providers.ProvideSubscriptionApiFactory;
import com.cyrabex.di.providers.ProvideSubscriptionRepositoryFactory;
import com.cyrabex.di.providers.ProvideTrackerFactory;
import com.cyrabex.di.providers.ProvideTutorialTrackerFactory;
import com.cyrabex.di.providers.ProvideUnziipsTrackerFactory;
import com.cyrabex.di.providers.ProvideUsageCounterFactory;
import com.cyrabex.di.providers.ProvideUserApiFactory;
import com.cyrabex.di.providers.ProvideUserLocationHelperFactory;
import com.cyrabex.di.providers.ProvideUserPreferencesFactory;
import com.cyrabex.di.providers.ProvideUserProfilePresenterFactory;
import com.cyrabex.di.providers.ProvideUserRepositoryFactory;
import com.cyrabex.di.providers.ProvideUserRestServiceFactory;
import com.cyrabex.di.providers.ProvideUserServiceFactory;
import com.cyrabex.di.providers.ProvideUserSessionFactory;
import com.cyrabex.di.providers.ProvideUserSessionHolderFactory;
import com.cyrabex.di.providers.ProvideUserTableFactory;
import com.cyrabex.di.providers.ProvideUsersManagerFactory;
import com.cyrabex.di.providers.ProvideUsersRestServiceFactory;
import com.cyrabex.di.providers.ProvideVisitsTrackerFactory;
import com.cyrabex.dialogs.ProfileEditDialogFragment;
import com.cyrabex.dialogs.ProfileEditDialogFragment_MembersInjector;
import com.cyrabex.k.facebook.FacebookLoginHelper;
import com.cyrabex.feed.analytics.FeedAnalytics;
import com.cyrabex.feed.cache.FeedBitmapCache;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.feed.data.FeedRepository;
import com.cyrabex.feed.mvp.UserFeedFragment;
import com.cyrabex.feed.mvp.UserFeedFragment_MembersInjector;
import com.cyrabex.filters.tracking.FiltersTracker;
import com.cyrabex.filters.mvp.FiltersFragment;
import com.cyrabex.filters.mvp.FiltersFragment_MembersInjector;
import com.cyrabex.filters.ui.SliderFilterItem;
import com.cyrabex.filters.ui.SliderFilterItem_MembersInjector;
import com.cyrabex.filters.search.SearchFilterHolder;
import com.cyrabex.filters.view.SearchFilterHolder_MembersInjector;
import com.cyrabex.forgotpassword.ForgotPasswordActivity;
import com.cyrabex.forgotpassword.ForgotPasswordActivity_MembersInjector;
import com.cyrabex.forgotpassword.tracking.ForgotPasswordTracker;
import com.cyrabex.forgotpassword.mvp.ForgotPasswordFragment;
import com.cyrabex.forgotpassword.mvp.ForgotPasswordFragment_MembersInjector;
import com.cyrabex.fragments.BaseDialogFragment;
import com.cyrabex.fragments.BaseDialogFragment_MembersInjector;
import com.cyrabex.fragments.LogoutFragment;
import com.cyrabex.fragments.LogoutFragment_MembersInjector;
import com.cyrabex.fragments.SettingsFragment;
import com.cyrabex.fragments.SettingsFragment_MembersInjector;
import com.cyrabex.fragments.CyrabexFragment;
import com.cyrabex.fragments.CyrabexFragment_MembersInjector;
import com.cyrabex.gcm.GcmIntentService;
import com.cyrabex.gcm.GcmIntentService_MembersInjector;
import com.cyrabex.gcm.InAppHandler;
import com.cyrabex.gcm.InAppHandler_MembersInjector;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.images.glide.OkHttpAppGlideModule;
import com.cyrabex.images.glide.OkHttpAppGlideModule_MembersInjector;
import com.cyrabex.inbox.ChatInboxActivity;
import com.cyrabex.inbox.ChatInboxActivity_MembersInjector;
import com.cyrabex.inbox.chats.analytics.InboxChatsAnalytics;
import com.cyrabex.inbox.chats.analytics.InboxChatsAnalytics_Factory;
import com.cyrabex.inbox.chats.mvp.InboxChatsFragment;
import com.cyrabex.inbox.chats.mvp.InboxChatsFragment_MembersInjector;
import com.cyrabex.inbox.flames.FlamesFragment;
import com.cyrabex.inbox.flames.FlamesFragment_MembersInjector;
import com.cyrabex.inbox.unziips.UnziipsFragment;
import com.cyrabex.inbox.unziips.UnziipsFragment_MembersInjector;
import com.cyrabex.intent.IntentFactory;
import com.cyrabex.limited.chat.NoProfilePictureActivity;
import com.cyrabex.limited.chat.NoProfilePictureActivity_MembersInjector;
import com.cyrabex.location.LocationProvider;
import com.cyrabex.location.LocationSettingsHelper;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.main.MainActivity;
import com.cyrabex.main.MainActivity_MembersInjector;
import com.cyrabex.main.ProfileItemFactory;
import com.cyrabex.main.ProfileItemFactory_ViewHolder_MembersInjector;
import com.cyrabex.main.navigation.NavigationMenuAnalytics;
import com.cyrabex.upload.MediaUploader;
import com.cyrabex.upload.MediaUploader_MembersInjector;
import com.cyrabex.messaging.ChatMessageHelper;
import com.cyrabex.messaging.MessageDispatcher;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.storage.MessagingDao;
import com.cyrabex.messaging.storage.MessagingStore;
import com.cyrabex.onboarding.home.HomeActivity;
import com.cyrabex.onboarding.home.HomeActivity_MembersInjector;
import com.cyrabex.onboarding.home.analytics.HomeAnalytics;
import com.cyrabex.onboarding.login.LoginActivity;
import com.cyrabex.onboarding.login.LoginActivity_MembersInjector;
import com.cyrabex.onboarding.login.analytics.LoginAnalytics;
import com.cyrabex.onboarding.login.mvp.LoginFragment;
import com.cyrabex.onboarding.login.mvp.LoginFragment_MembersInjector;
import com.cyrabex.onboarding.permission.PermissionActivity;
import com.cyrabex.onboarding.permission.PermissionActivity_MembersInjector;
import com.cyrabex.onboarding.photo.MandatoryPhotoActivity;
import com.cyrabex.onboarding.photo.MandatoryPhotoActivity_MembersInjector;
import com.cyrabex.onboarding.photo.analytics.MandatoryPhotoAnalytics;
import com.cyrabex.onboarding.photo.mvp.MandatoryPhotoFragment;
import com.cyrabex.onboarding.photo.mvp.MandatoryPhotoFragment_MembersInjector;
import com.cyrabex.onboarding.signup.SignupActivity;
import com.cyrabex.onboarding.signup.SignupActivity_MembersInjector;
import com.cyrabex.onboarding.signup.tracking.SignupEventTracker;
import com.cyrabex.onboarding.signup.mvp.SignupFragment;
import com.cyrabex.onboarding.signup.mvp.SignupFragment_MembersInjector;
import com.cyrabex.onboarding.tutorial.TutorialActivity;
import com.cyrabex.onboarding.tutorial.TutorialActivity_MembersInjector;
import com.cyrabex.onboarding.tutorial.tracking.TutorialTracker;
import com.cyrabex.onboarding.yourself.AboutYourselfActivity;
import com.cyrabex.onboarding.yourself.AboutYourselfActivity_MembersInjector;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.AccountManager_MembersInjector;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.storage.OperationStore;
import com.cyrabex.permissions.PermissionManager;
import com.cyrabex.photos.image.PhotoLoader;
import com.cyrabex.photos.loading.PhotoLoader_Factory;
import com.cyrabex.photos.dispatch.BaseMediaDispatcher;
import com.cyrabex.photos.picker.BaseMediaDispatcher_MembersInjector;
import com.cyrabex.photos.storage.AwsSessionManager;
import com.cyrabex.photos.storage.PictureUrlSource;
import com.cyrabex.photos.storage.PresignedUrlProvider;
import com.cyrabex.photos.remote.PresignedUrlProvider_MembersInjector;
import com.cyrabex.photos.ui.ManagePhotosActivity;
import com.cyrabex.photos.ui.ManagePhotosActivity_MembersInjector;
import com.cyrabex.photos.ui.PhotoViewHolder;
import com.cyrabex.photos.ui.PhotoViewHolder_MembersInjector;
import com.cyrabex.photos.ui.PhotosFragment;
import com.cyrabex.photos.ui.PhotosFragment_MembersInjector;
import com.cyrabex.profile.boost.BoostTutorialStore;
import com.cyrabex.profile.boost.analytics.ComposeBoostAnalytics;
import com.cyrabex.profile.boost.mvp.ComposeBoostFragment;
import com.cyrabex.profile.boost.mvp.ComposeBoostFragment_MembersInjector;
import com.cyrabex.profile.delete.DeleteProfileActivity;
import com.cyrabex.profile.delete.DeleteProfileActivity_MembersInjector;
import com.cyrabex.profile.delete.analytics.DeleteProfileAnalytics;
import com.cyrabex.profile.delete.analytics.DeleteProfileAnalytics_Factory;
import com.cyrabex.profile.delete.mvp.DeleteProfileFragment;
import com.cyrabex.profile.delete.mvp.DeleteProfileFragment_MembersInjector;
import com.cyrabex.profile.details.tracking.ProfileDetailsTracker;
import com.cyrabex.profile.details.mvp.ProfileDetailsFragment;
import com.cyrabex.profile.details.mvp.ProfileDetailsFragment_MembersInjector;
import com.cyrabex.profile.feedback.FeedbackActivity;
import com.cyrabex.profile.feedback.FeedbackActivity_MembersInjector;
import com.cyrabex.profile.feedback.tracking.FeedbackTrackerImpl;
import com.cyrabex.profile.feedback.analytics.FeedbackTrackerImpl_Factory;
import com.cyrabex.profile.feedback.mvp.FeedbackFragment;
import com.cyrabex.profile.feedback.mvp.FeedbackFragment_MembersInjector;
import com.cyrabex.profile.filter.ProfileFiltersActivity;
import com.cyrabex.profile.filter.ProfileFiltersActivity_MembersInjector;
import com.cyrabex.profile.filter.tracking.FilterTracker;
import com.cyrabex.profile.filter.mvp.ProfileFiltersFragment;
import com.cyrabex.profile.filter.mvp.ProfileFiltersFragment_MembersInjector;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.profile.image.ProfileImageActivity;
import com.cyrabex.profile.image.ProfileImageActivity_MembersInjector;
import com.cyrabex.profile.report.ReportUserActivity;
import com.cyrabex.profile.report.ReportUserActivity_MembersInjector;
import com.cyrabex.profile.report.tracking.ReportAnalytics;
import com.cyrabex.profile.report.mvp.ReportUserFragment;
import com.cyrabex.profile.report.mvp.ReportUserFragment_MembersInjector;
import com.cyrabex.quickblox.chat.entity.DateTimeContainer;
import com.cyrabex.quickblox.chat.entity.DateTimeContainer_MembersInjector;
import com.cyrabex.quickblox.chat.manager.ChatDialogCache;
import com.cyrabex.quickblox.chat.manager.ChatEventDispatcher;
import com.cyrabex.quickblox.chat.manager.PrivateChatManager;
import com.cyrabex.quickblox.chat.manager.PrivateChatManager_MembersInjector;
import com.cyrabex.quickblox.chat.manager.PushNotificationHandler;
import com.cyrabex.quickblox.chat.manager.QuickbloxChatManager;
import com.cyrabex.quickblox.chat.rest.PushNotificationsRestService;
import com.cyrabex.quickblox.chat.rest.PushNotificationsRestServiceWrapper;
import com.cyrabex.quickblox.chat.rest.QBRestService;
import com.cyrabex.quickblox.chat.rest.QBRestServiceWrapper;
import com.cyrabex.quickblox.chat.rest.QuickbloxApiTokenInterceptor;
import com.cyrabex.quickblox.chat.ui.map.UserLocationFragment;
import com.cyrabex.quickblox.chat.ui.map.UserLocationFragment_MembersInjector;
import com.cyrabex.quickblox.chat.ui.privatechat.ChatFragment;
import com.cyrabex.chat.mvp.ChatFragment_MembersInjector;
import com.cyrabex.quickblox.chat.ui.privatechat.FullscreenImageActivity;
import com.cyrabex.quickblox.chat.ui.privatechat.FullscreenImageActivity_MembersInjector;
import com.cyrabex.quickblox.chat.ui.privatechat.PrivateChatActivity;
import com.cyrabex.quickblox.chat.ui.privatechat.PrivateChatActivity_MembersInjector;
import com.cyrabex.quickblox.chat.ui.privatechat.viewholders.BaseMessageViewHolder;
import com.cyrabex.quickblox.chat.ui.privatechat.viewholders.BaseMessageViewHolder_MembersInjector;
import com.cyrabex.quickblox.chat.ui.privatechat.viewholders.PhotoMessageViewHolder;
import com.cyrabex.quickblox.chat.ui.privatechat.viewholders.PhotoMessageViewHolder_MembersInjector;
import com.cyrabex.relationships.RelationshipController;
import com.cyrabex.relationships.RelationshipController_Factory;
import com.cyrabex.relationships.tracking.RelationshipsTracker;
import com.cyrabex.relationships.mvp.RelationshipsFragment;
import com.cyrabex.relationships.mvp.RelationshipsFragment_MembersInjector;
import com.cyrabex.rest.response.UserByRelationResponse;
import com.cyrabex.rest.response.UserByRelationResponse_Deserializer_MembersInjector;
import com.cyrabex.rest.response.UserListResponse;
import com.cyrabex.rest.response.UserListResponse_Deserializer_MembersInjector;
import com.cyrabex.review.AppReviewPrompt;
import com.cyrabex.review.AppReviewPrompt_Factory;
import com.cyrabex.review.ReviewAnalytics;
import com.cyrabex.review.analytics.ReviewAnalytics_Factory;
import com.cyrabex.feedback.FeedbackDialogs;
import com.cyrabex.review.dialogs.FeedbackDialogs_Factory;
import com.cyrabex.session.AppSessionManager;
import com.cyrabex.settings.ChangeEmailPasswordScreen;
import com.cyrabex.settings.ChangeEmailPasswordScreen_MembersInjector;
import com.cyrabex.settings.UsageCounter;
import com.cyrabex.settings.notification.NotificationSettingsFragment;
import com.cyrabex.settings.notification.NotificationSettingsFragment_MembersInjector;
import com.cyrabex.settings.notification.NotificationSettingsScreen;
import com.cyrabex.settings.notification.NotificationSettingsScreen_MembersInjector;
import com.cyrabex.settings.notification.analytics.NotificationSettingsAnalytics;
import com.cyrabex.subscription.SubscriptionManager;
import com.cyrabex.subscription.SubscriptionManager_Factory;
import com.cyrabex.subscription.store.SubscriptionRepository;
import com.cyrabex.subscription.store.SubscriptionStore;
import com.cyrabex.user.format.AgeFormatter;
import com.cyrabex.user.format.AgeFormatter_Dependencies_MembersInjector;
import com.cyrabex.user.manager.FacebookLoginManager;
import com.cyrabex.user.manager.FacebookLoginManager_Factory;
import com.cyrabex.user.manager.FacebookLoginManager_MembersInjector;
import com.cyrabex.user.manager.UserRepository;
import com.cyrabex.user.manager.UserSession;
import com.cyrabex.user.manager.UserSession_MembersInjector;
import com.cyrabex.user.rest.UserRestService;
import com.cyrabex.user.rest.UserRestServiceWrapper;
import com.cyrabex.user.rest.UserRestServiceWrapper_MembersInjector;
import com.cyrabex.user.rest.UserService;
import com.cyrabex.user.ui.BaseListSingleChoiceFragment;
import com.cyrabex.user.ui.BaseListSingleChoiceFragment_MembersInjector;
import com.cyrabex.user.ui.EditProfileMoodDialog;
import com.cyrabex.user.ui.EditProfileMoodDialog_MembersInjector;
import com.cyrabex.user.ui.ProfileAgeEditFragment;
import com.cyrabex.user.ui.ProfileAgeEditFragment_MembersInjector;
import com.cyrabex.user.ui.ProfileEditActivity;
import com.cyrabex.user.ui.ProfileEditActivity_MembersInjector;
import com.cyrabex.user.ui.ProfileEditFragment;
import com.cyrabex.user.ui.ProfileEditFragment_MembersInjector;
import com.cyrabex.users.model.InMemoryUsersRepository;
import com.cyrabex.users.model.UserSummaryInfoUpdateResponse;
import com.cyrabex.users.model.UserSummaryInfoUpdateResponse_Deserializer_MembersInjector;
import com.cyrabex.users.model.UsersManager;
import com.cyrabex.users.profile.UserProfilePresenter;
import com.cyrabex.users.profile.UserProfilePresenter_MembersInjector;
import com.cyrabex.users.rest.UsersRestService;
import com.cyrabex.users.rest.UsersRestServiceWrapper;
import com.cyrabex.users.rest.UsersRestServiceWrapper_Factory;
import com.cyrabex.users.ui.BaseUsersFragment;
import com.cyrabex.users.ui.BaseUsersFragment_MembersInjector;
import com.cyrabex.users.view.BaseUserViewHolder;
import com.cyrabex.users.view.BaseUserViewHolder_MembersInjector;
import com.cyrabex.visits.mvp.VisitsFragment;
import com.cyrabex.visits.mvp.VisitsFragment_MembersInjector;
import com.cyrabex.widgets.TotalUnreadCounterView;
import com.cyrabex.widgets.TotalUnreadCounterView_MembersInjector;
import com.cyrabex.widgets.text.FontManager;
import com.cyrabex.widgets.text.FontManager_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * The object graph for the app. A Provider field wrapped in DoubleCheck yields one instance per
 * AppComponentImpl: it is created on its first get() and reused after that, and concurrent first
 * calls still produce a single instance. The fields left unwrapped (gson, appStateStore,
 * mediaUploader, userProfilePresenter, pendingDeepLinkStore and locationSettingsHelper) call into
 * AppModule on every get(), so whether their consumers share an instance depends only on
 * AppModule. Building the component constructs no app objects; it only links providers. Objects
 * appear when a getter or inject method first needs them. A second component built from Builder
 * gets a second, separate set of every singleton.
 */
public final class AppComponentImpl implements AppMembersInjector {
  private Provider<Context> context;

  private Provider<ConfigRestServiceWrapper> configRestServiceWrapper;

  /**
   * The field is named configStore but holds a ConfigManager, which is the source for configRoot
   * and for ConfigRoot member injection.
   */
  private Provider<ConfigManager> configStore;

  private MembersInjector<ConfigRoot> configMembersInjector;

  private Provider<Gson> gson;

  private Provider<AuthTokenInterceptor> authTokenInterceptor;

  private Provider<SharedPreferences> sharedPreferences;

  private Provider<Preferences> preferences;

  private Provider<ConnectivityMonitor> connectivityMonitor;

  private Provider<ConnectivityInterceptor> connectivityInterceptor;

  private Provider<OkHttpClient> okHttpClient;

  private Provider<Retrofit> retrofit;

  private Provider<ConfigRestService> configRestService;

  private MembersInjector<ConfigRestServiceWrapper> configRestServiceWrapperInjector;

  private MembersInjector<UserTable> userTableInjector;

  private Provider<UserTable> userTable;

  private Provider<SessionHelper> sessionHelper;

  private Provider<OperationStore> operationStore;

  private Provider<EventBus> eventBus;

  /**
   * The field is named busRelay but holds a SafeEventBus that wraps eventBus; consumers receive
   * this wrapper.
   */
  private Provider<SafeEventBus> busRelay;

  private Provider<AppStateStore> appStateStore;

  private Provider<MessagingDao> inMemoryMessagingDao;

  private Provider<ApiClient> apiClient;

  private Provider<ApiErrorHandler> apiErrorHandler;

  private Provider<AccengageSwitch> accengageSwitch;

  private Provider<AppCyrabex> appCyrabex;

  private Provider<A4S> a4s;

  private Provider<AccengageManager> accengageManager;

  private Provider<ApiFactory> apiFactory;

  private Provider<MessagingDao> persistentMessagingDao;

  private Provider<MessagingStore> messagingStore;

  private Provider<ConfigRoot> configRoot;

  /**
   * The field is named configSettings but holds ConfigStrings; getConfig() returns this instance.
   */
  private Provider<ConfigStrings> configSettings;

  private Provider<ServerFeatures> serverFeatures;

  /**
   * The field is named messagingApi but holds an AbstractChatService built from messagingStore,
   * serverFeatures and connectivityMonitor.
   */
  private Provider<AbstractChatService> messagingApi;

  private Provider<UserApi> userApi;

  private Provider<ProfileFilterApi> profileFilterApi;

  private Provider<SubscriptionApi> subscriptionApi;

  private Provider<FeedbackApi> feedbackApi;

  private Provider<SubscriptionStore> memorySubscriptionStore;

  private Provider<SubscriptionStore> persistentSubscriptionStore;

  private Provider<SubscriptionRepository> subscriptionRepository;

  private Provider<MessageDispatcher> messageDispatcher;

  private Provider<FilterPreferences> filterPreferences;

  private Provider<ChatMessageHelper> chatMessageHelper;

  private Provider<FeedsApi> feedsApi;

  private Provider<AuthApi> authApi;

  private Provider<AuthPolicy> authPolicy;

  private Provider<ExecutorService> executorService;

  private Provider<AccountManager> accountManager;

  private Provider<RequestSender> requestSender;

  private Provider<Preferences> userPreferences;

  private Provider<FeedRepository> feedRepository;

  private Provider<UserSession> userSession;

  private Provider<UsersRestService> usersRestService;

  private Provider<UserRestService> userRestService;

  private Provider<UserService> userService;

  private Provider<UsersRestServiceWrapper> usersRestServiceWrapper;

  private Provider<InMemoryUsersRepository> inMemoryUsersRepository;

  private Provider<AppExecutors> appExecutors;

  private Provider<AppPreferences> appPreferences;

  private Provider<UsersManager> usersManager;

  private Provider<AnalyticsTracker> analyticsTracker;

  private MembersInjector<FacebookLoginManager> facebookLoginManagerInjector;

  private Provider<FacebookLoginManager> facebookLoginManager;

  private Provider<UserRepository> userRepository;

  private Provider<UserSessionHolder> userSessionHolder;

  private Provider<QuickbloxApiTokenInterceptor> quickbloxApiTokenInterceptor;

  private Provider<Retrofit> quickbloxRetrofit;

  private Provider<PushNotificationsRestService> pushNotificationsRestService;

  private Provider<PushNotificationsRestServiceWrapper> pushNotificationsRestServiceWrapper;

  private Provider<ChatEventDispatcher> chatEventDispatcher;

  private Provider<ChatDialogCache> chatDialogCache;

  private Provider<QBRestService> qbRestService;

  private Provider<QBRestServiceWrapper> qbRestServiceWrapper;

  private Provider<CommonSerializer> commonSerializer;

  private Provider<QuickbloxChatManager> quickbloxChatManager;

  private Provider<PushNotificationHandler> pushNotificationHandler;

  private Provider<AwsSessionManager> awsSessionManager;

  private Provider<FeedFilterManager> feedFilterManager;

  private Provider<SubscriptionManager> subscriptionManager;

  private Provider<FacebookLoginHelper> facebookLoginHelper;

  private Provider<PurchaseStore> primaryPurchaseStore;

  private Provider<PurchaseStore> secondaryPurchaseStore;

  private Provider<CompositePurchaseStore> compositePurchaseStore;

  private Provider<AppSessionManager> appSessionManager;

  private Provider<MediaUploader> mediaUploader;

  private Provider<PurchaseClient> purchaseClient;

  private MembersInjector<AccountManager> accountManagerInjector;

  private MembersInjector<AuthTokenInterceptor> authTokenInterceptorInjector;

  private Provider<PictureUrlSource> pictureUrlSource;

  private Provider<PermissionManager> permissionManager;

  private Provider<LocationProvider> locationProvider;

  private Provider<AppAnalytics> appAnalytics;

  private Provider<Geocoder> geocoder;

  private Provider<FusedLocationProviderClient> fusedLocationClient;

  /**
   * The field is named locationTracker but holds a UserLocationHelper.
   */
  private Provider<UserLocationHelper> locationTracker;

  private Provider<UsageCounter> usageCounter;

  private MembersInjector<UserSession> userSessionInjector;

  private Provider<HomeAnalytics> homeAnalytics;

  private MembersInjector<HomeActivity> homeInjector;

  private MembersInjector<SliderFilterItem> sliderInjector;

  private Provider<TutorialTracker> tutorialTracker;

  private MembersInjector<TutorialActivity> tutorialInjector;

  private Provider<LoginAnalytics> loginAnalytics;

  private MembersInjector<LoginFragment> loginFragmentInjector;

  private MembersInjector<LoginActivity> loginActivityInjector;

  private MembersInjector<ForgotPasswordActivity> forgotPasswordActivityInjector;

  private Provider<ForgotPasswordTracker> forgotPasswordTracker;

  private MembersInjector<ForgotPasswordFragment> forgotPasswordFragmentInjector;

  private MembersInjector<PermissionActivity> permissionActivityInjector;

  private MembersInjector<MandatoryPhotoActivity> mandatoryPhotoActivityInjector;

  private Provider<MandatoryPhotoAnalytics> mandatoryPhotoAnalytics;

  private Provider<IntentFactory> intentFactory;

  private Provider<h_2> glide;

  private Provider<ImageLoader> imageLoader;

  private MembersInjector<MandatoryPhotoFragment> mandatoryPhotoFragmentInjector;

  private Provider<SignupEventTracker> signupEventTracker;

  private MembersInjector<SignupFragment> signupFragmentInjector;

  private MembersInjector<SignupActivity> signupActivityInjector;

  private MembersInjector<AboutYourselfActivity> aboutYourselfInjector;

  private MembersInjector<DeepLinkActivity> deepLinkActivityInjector;

  private Provider<OkHttpClient> glideHttpClient;

  private MembersInjector<OkHttpAppGlideModule> glideModuleInjector;

  private MembersInjector<PresignedUrlProvider> presignedUrlProviderInjector;

  private Provider<j> appsFlyer;

  private Provider<FeedBitmapCache> feedBitmapCache;

  private Provider<EmptyServiceApi> emptyServiceApi;

  private MembersInjector<AppCyrabex> appInjector;

  private MembersInjector<ProfileAdapter> profileAdapterInjector;

  private MembersInjector<CyrabexFragment> cyrabexFragmentInjector;

  private Provider<AgeFormatter> ageFormatter;

  private MembersInjector<ProfileAgeEditFragment> profileAgeEditFragmentInjector;

  private Provider<UserProfilePresenter> userProfilePresenter;

  private MembersInjector<SettingsFragment> settingsFragmentInjector;

  private Provider<NotificationSettingsAnalytics> notificationAnalytics;

  private MembersInjector<NotificationSettingsFragment> notificationSettingsFragmentInjector;

  private MembersInjector<LogoutFragment> logoutFragmentInjector;

  private MembersInjector<ProfileEditFragment> profileEditFragmentInjector;

  private Provider<Point> screenSize;

  private Provider<PhotoLoader> photoLoader;

  private Provider<AdPool> adPool;

  private Provider<AdDisplayPolicy> adDisplayPolicy;

  private MembersInjector<ChatFragment> chatFragmentInjector;

  private Provider<RelationshipController> relationshipController;

  private MembersInjector<BaseUsersFragment> baseUsersFragmentInjector;

  private MembersInjector<BaseListSingleChoiceFragment> singleChoiceFragmentInjector;

  private MembersInjector<PhotosFragment> photosFragmentInjector;

  private MembersInjector<BaseMessageViewHolder> baseMessageViewHolderInjector;

  private MembersInjector<PhotoMessageViewHolder> photoMessageViewHolderInjector;

  private MembersInjector<UserListResponse.Deserializer> userListDeserializerInjector;

  private MembersInjector<UserSummaryInfoUpdateResponse.Deserializer> userSummaryDeserializerInjector;

  private MembersInjector<UserProfilePresenter> userProfilePresenterInjector;

  private MembersInjector<PrivateChatManager> privateChatManagerInjector;

  private MembersInjector<PictureListAdapter> pictureListAdapterInjector;

  private MembersInjector<PhotoViewHolder> photoViewHolderInjector;

  private MembersInjector<UserLocationFragment> userLocationFragmentInjector;

  private MembersInjector<BaseUserViewHolder> baseUserViewHolderInjector;

  private MembersInjector<GcmIntentService> gcmIntentServiceInjector;

  private MembersInjector<BaseActivity> baseActivityInjector;

  private MembersInjector<ProfileEditActivity> profileEditActivityInjector;

  private MembersInjector<CropImageActivity> cropImageActivityInjector;

  private MembersInjector<PrivateChatActivity> privateChatActivityInjector;

  private MembersInjector<FullscreenImageActivity> fullscreenImageInjector;

  private Provider<Resources> resources;

  private MembersInjector<DateTimeContainer> dateTimeContainerInjector;

  private MembersInjector<SearchFilterHolder> searchFilterHolderInjector;

  private MembersInjector<EditProfileMoodDialog> editProfileMoodDialogInjector;

  private MembersInjector<FontManager> fontManagerInjector;

  private MembersInjector<ProfileItemFactory.ViewHolder> profileItemViewHolderInjector;

  private Provider<PendingDeepLinkStore> pendingDeepLinkStore;

  private Provider<NavigationMenuAnalytics> navigationMenuAnalytics;

  private Provider<AppReviewPrompt> appReviewPrompt;

  private Provider<ReviewAnalytics> reviewAnalytics;

  private Provider<FeedbackDialogs> feedbackDialogs;

  private Provider<BoostTutorialStore> boostTutorialStore;

  private MembersInjector<MainActivity> mainActivityInjector;

  private MembersInjector<NotificationSettingsScreen> notificationSettingsScreenInjector;

  private MembersInjector<AgeFormatter.Dependencies> ageFormatterDependenciesInjector;

  private MembersInjector<ChangeEmailPasswordScreen> changeEmailPasswordInjector;

  private MembersInjector<BaseDialogFragment> baseDialogFragmentInjector;

  private Provider<Tracker> tracker;

  private MembersInjector<AnalyticsTracker> analyticsTrackerInjector;

  private MembersInjector<TotalUnreadCounterView> unreadCounterInjector;

  private MembersInjector<UserByRelationResponse.Deserializer> userByRelationDeserializerInjector;

  private MembersInjector<MediaUploader> mediaUploaderInjector;

  private MembersInjector<ManagePhotosActivity> managePhotosActivityInjector;

  private MembersInjector<BaseMediaDispatcher> baseMediaDispatcherInjector;

  private MembersInjector<UpdateDeviceInfoService> updateDeviceInfoServiceInjector;

  private Provider<GoogleApiClient> googleApiClient;

  private Provider<LocationSettingsHelper> locationSettingsHelper;

  private Provider<FeedAnalytics> feedAnalytics;

  private Provider<BoostTimer> boostTimer;

  private MembersInjector<UserFeedFragment> userFeedFragmentInjector;

  private MembersInjector<ProfileEditDialogFragment> profileEditDialogInjector;

  private MembersInjector<UserRestServiceWrapper> userRestServiceWrapperInjector;

  private MembersInjector<InAppHandler> inAppHandlerInjector;

  private Provider<InboxChatsAnalytics> inboxChatsAnalytics;

  private MembersInjector<ChatInboxActivity> chatInboxActivityInjector;

  private Provider<RelationshipsTracker> relationshipsTracker;

  private MembersInjector<FlamesFragment> flamesFragmentInjector;

  private MembersInjector<InboxChatsFragment> inboxChatsFragmentInjector;

  private MembersInjector<RelationshipsFragment> relationshipsFragmentInjector;

  private Provider<RelationshipsTracker> relationshipsTrackerVisits;

  private MembersInjector<VisitsFragment> visitsFragmentInjector;

  private Provider<RelationshipsTracker> relationshipsTrackerUnziips;

  private MembersInjector<UnziipsFragment> unziipsFragmentInjector;

  private MembersInjector<DeleteProfileActivity> deleteProfileActivityInjector;

  private Provider<DeleteProfileAnalytics> deleteProfileAnalytics;

  private MembersInjector<DeleteProfileFragment> deleteProfileFragmentInjector;

  private MembersInjector<FeedbackActivity> feedbackActivityInjector;

  private Provider<FeedbackTrackerImpl> feedbackTracker;

  private MembersInjector<FeedbackFragment> feedbackFragmentInjector;

  private MembersInjector<RelationshipsChangedReceiver> relationshipsReceiverInjector;

  private MembersInjector<ChatActivity> chatActivityInjector;

  private MembersInjector<ProfileFiltersActivity> profileFiltersActivityInjector;

  private Provider<FilterTracker> filterTracker;

  private MembersInjector<ProfileFiltersFragment> profileFiltersFragmentInjector;

  private MembersInjector<com.cyrabex.chat.mvp.ChatFragment> chatMvpFragmentInjector;

  private MembersInjector<BlockedAccountActivity> blockedAccountActivityInjector;

  private Provider<ProfileDetailsTracker> profileDetailsTracker;

  private MembersInjector<ProfileDetailsFragment> profileDetailsFragmentInjector;

  private MembersInjector<ReportUserActivity> reportUserActivityInjector;

  private Provider<ReportAnalytics> reportAnalytics;

  private MembersInjector<ReportUserFragment> reportUserFragmentInjector;

  private MembersInjector<ProfileImageActivity> profileImageActivityInjector;

  private Provider<BillingHelper> billingHelper;

  private Provider<ComposeBoostAnalytics> composeBoostAnalytics;

  private MembersInjector<ComposeBoostFragment> composeBoostFragmentInjector;

  private Provider<FiltersTracker> filtersTracker;

  private MembersInjector<FiltersFragment> filtersFragmentInjector;

  private MembersInjector<NoProfilePictureActivity> noProfilePictureInjector;

  /**
   * The three initialize calls must stay in this order. initializeSecond reads fields set in
   * initializeFirst (busRelay, configSettings, analyticsTracker, apiFactory and others), and
   * initializeThird reads relationshipsTracker, which initializeSecond sets. Java passes each
   * field's current value into create(), so a provider read before it is assigned is captured as
   * null. That failure shows up only on a later get(), far from the line that caused it.
   */
  private AppComponentImpl(Builder builder) {
    // This runs only when assertions are enabled. The constructor is private and is called only
    // from Builder.build() with this, so builder is not null on that path.
    assert builder != null;
    initializeFirst(builder);
    initializeSecond(builder);
    initializeThird(builder);
  }

  /**
   * This is the only way to create the component; the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * This method wires the network stack, storage, config, messaging and the session and user
   * services. Within it, every provider is assigned above the first line that passes it on; keep
   * that true when adding or moving a line. For example, okHttpClient must follow both
   * interceptors, and retrofit must follow okHttpClient.
   */
  private void initializeFirst(final Builder builder) {
    this.context = DoubleCheck.provider(ProvideContextFactory.create(builder.module));
    // The module builds ConfigRestServiceWrapper with no dependencies, and configStore takes it
    // from here. Its context, configRestService and gson arrive only through
    // injectConfigRestServiceWrapper, so the network path behind it is not wired by this provider.
    this.configRestServiceWrapper =
        DoubleCheck.provider(ProvideConfigRestServiceWrapperFactory.create(builder.module));
    this.configStore = DoubleCheck.provider(
        ProvideConfigManagerFactory.create(builder.module, context, configRestServiceWrapper));
    // This fills a ConfigRoot created elsewhere, from configStore. configRoot below is a separate
    // provider built from configStore, so an object passed to injectConfigRoot is not necessarily
    // the one configRoot.get() returns.
    this.configMembersInjector = ConfigRoot_MembersInjector.create(configStore);
    // Gson is not wrapped, so each get() asks the module again. Singletons that take gson
    // (sessionHelper, apiErrorHandler, commonSerializer, feedFilterManager and others) keep the
    // instance they received when they were built.
    this.gson = ProvideGsonFactory.create(builder.module);
    // The module makes the AuthTokenInterceptor with no dependencies. Its authPolicy and gson are
    // filled only through injectApiToken. okHttpClient holds this same instance, so requests sent
    // before injectApiToken runs pass through an interceptor whose injected members are not yet
    // set.
    this.authTokenInterceptor =
        DoubleCheck.provider(ProvideAuthTokenInterceptorFactory.create(builder.module));
    this.sharedPreferences =
        DoubleCheck.provider(ProvideSharedPreferencesFactory.create(builder.module));
    // preferences and userPreferences are two singletons of the same type, both built from
    // sharedPreferences. Fields of one instance are not seen through the other.
    this.preferences =
        DoubleCheck.provider(ProvidePreferencesFactory.create(builder.module, sharedPreferences));
    this.connectivityMonitor =
        DoubleCheck.provider(ProvideConnectivityMonitorFactory.create(builder.module, preferences));
    this.connectivityInterceptor = DoubleCheck.provider(
        ProvideConnectivityInterceptorFactory.create(builder.module, connectivityMonitor));
    // This is the main HTTP client, carrying authTokenInterceptor and connectivityInterceptor.
    // retrofit and quickbloxRetrofit both use this one instance. glideHttpClient is a separate
    // client and gets neither interceptor from here.
    this.okHttpClient = DoubleCheck.provider(ProvideOkHttpClientFactory.create(
        builder.module, authTokenInterceptor, connectivityInterceptor));
    // configRestService, userApi, profileFilterApi, subscriptionApi, feedbackApi, feedsApi,
    // authApi, usersRestService, userRestService, userService, purchaseClient and emptyServiceApi
    // are all built on this Retrofit, so they share okHttpClient and its interceptors.
    this.retrofit = DoubleCheck.provider(
        ProvideRetrofitFactory.create(builder.module, context, gson, okHttpClient));
    this.configRestService =
        DoubleCheck.provider(ProvideConfigRestServiceFactory.create(builder.module, retrofit));
    this.configRestServiceWrapperInjector =
        ConfigRestServiceWrapper_MembersInjector.create(context, configRestService, gson);
    this.userTableInjector = UserTable_MembersInjector.create(gson);
    // userTable comes from the module alone, and its gson is filled only through injectUserTable.
    // sessionHelper is built from this instance.
    this.userTable = DoubleCheck.provider(ProvideUserTableFactory.create(builder.module));
    // operationStore, apiErrorHandler, persistentMessagingDao, persistentSubscriptionStore,
    // secondaryPurchaseStore and commonSerializer are all built from this one SessionHelper.
    this.sessionHelper = DoubleCheck.provider(
        ProvideSessionHelperFactory.create(builder.module, userTable, gson));
    this.operationStore =
        DoubleCheck.provider(ProvideOperationStoreFactory.create(builder.module, sessionHelper));
    this.eventBus = DoubleCheck.provider(ProvideEventBusFactory.create(builder.module));
    // busRelay wraps the single eventBus. Consumers here receive busRelay, and nothing else in
    // this class reads eventBus.
    this.busRelay = DoubleCheck.provider(ProvideSafeEventBusFactory.create(builder.module, eventBus));
    // This provider is not wrapped, so each consumer gets an AppStateStore from the module at
    // injection time. Whether facebookLoginManager, facebookLoginHelper, AccountManager,
    // userProfilePresenter and the screens share state depends on that module method.
    this.appStateStore = ProvideAppStateStoreFactory.create(builder.module, context);
    // inMemoryMessagingDao and persistentMessagingDao are two MessagingDao singletons.
    // messagingStore is the only reader of either, and consumers take messagingStore.
    this.inMemoryMessagingDao =
        DoubleCheck.provider(ProvideInMemoryMessagingDaoFactory.create(builder.module));
    this.apiClient = DoubleCheck.provider(ProvideApiClientFactory.create(builder.module));
    this.apiErrorHandler = DoubleCheck.provider(ProvideApiErrorHandlerFactory.create(
        builder.module, sessionHelper, preferences, gson));
    this.accengageSwitch = DoubleCheck.provider(AccengageSwitch_Factory.create(context));
    // a4s is built from this AppCyrabex provider. AppCyrabex's own fields are filled separately,
    // through injectAppCyrabex.
    this.appCyrabex = DoubleCheck.provider(ProvideAppCyrabexFactory.create(builder.module));
    this.a4s = DoubleCheck.provider(ProvideA4SFactory.create(builder.module, appCyrabex));
    this.accengageManager =
        DoubleCheck.provider(AccengageManager_Factory.create(accengageSwitch, a4s));
    // apiFactory is the most widely shared dependency in this graph. Replacing it changes the API
    // access of nearly every service and screen below.
    this.apiFactory = DoubleCheck.provider(ProvideApiFactoryFactory.create(
        builder.module, apiClient, apiErrorHandler, accengageManager));
    this.persistentMessagingDao = DoubleCheck.provider(
        ProvidePersistentMessagingDaoFactory.create(builder.module, sessionHelper, apiFactory));
    this.messagingStore = DoubleCheck.provider(ProvideMessagingStoreFactory.create(
        builder.module, inMemoryMessagingDao, persistentMessagingDao));
    this.configRoot = DoubleCheck.provider(ProvideConfigRootFactory.create(builder.module, configStore));
    this.configSettings = DoubleCheck.provider(
        ProvideConfigStringsFactory.create(builder.module, context, configRoot));
    // ServerFeatures is built from configRoot, configSettings and connectivityMonitor, so it must
    // follow all three.
    this.serverFeatures = DoubleCheck.provider(ProvideServerFeaturesFactory.create(
        builder.module, configRoot, configSettings, connectivityMonitor));
    this.messagingApi = DoubleCheck.provider(ProvideAbstractChatServiceFactory.create(
        builder.module, context, apiFactory, messagingStore, serverFeatures, connectivityMonitor));
    this.userApi =
        DoubleCheck.provider(ProvideUserApiFactory.create(builder.module, retrofit, gson));
    this.profileFilterApi = DoubleCheck.provider(
        ProvideProfileFilterApiFactory.create(builder.module, retrofit, apiFactory));
    this.subscriptionApi =
        DoubleCheck.provider(ProvideSubscriptionApiFactory.create(builder.module, retrofit));
    this.feedbackApi =
        DoubleCheck.provider(ProvideFeedbackApiFactory.create(builder.module, retrofit));
    // memorySubscriptionStore and persistentSubscriptionStore are read only by
    // subscriptionRepository, which combines them.
    this.memorySubscriptionStore =
        DoubleCheck.provider(ProvideMemorySubscriptionStoreFactory.create(builder.module));
    this.persistentSubscriptionStore = DoubleCheck.provider(
        ProvidePersistentSubscriptionStoreFactory.create(builder.module, sessionHelper));
    this.subscriptionRepository = DoubleCheck.provider(ProvideSubscriptionRepositoryFactory.create(
        builder.module, memorySubscriptionStore, persistentSubscriptionStore));
    this.messageDispatcher =
        DoubleCheck.provider(ProvideMessageDispatcherFactory.create(builder.module));
    this.filterPreferences = DoubleCheck.provider(
        ProvideFilterPreferencesFactory.create(builder.module, sharedPreferences));
    this.chatMessageHelper = DoubleCheck.provider(
        ProvideChatMessageHelperFactory.create(builder.module, apiFactory));
    this.feedsApi =
        DoubleCheck.provider(ProvideFeedsApiFactory.create(builder.module, retrofit));
    this.authApi = DoubleCheck.provider(
        ProvideAuthApiFactory.create(builder.module, retrofit, gson));
    this.authPolicy =
        DoubleCheck.provider(ProvideAuthPolicyFactory.create(builder.module));
    this.executorService =
        DoubleCheck.provider(ProvideExecutorServiceFactory.create(builder.module));
    // AccountManager is built by the module with no dependencies and gets its fields only through
    // injectSession (accountManagerInjector). This is what keeps the graph free of a cycle:
    // accountManagerInjector needs appSessionManager, appSessionManager needs requestSender, and
    // requestSender needs accountManager. If those fields became provider parameters,
    // accountManager would depend on itself.
    this.accountManager =
        DoubleCheck.provider(ProvideAccountManagerFactory.create(builder.module));
    // requestSender, accountManager and operationStore are single instances shared by every screen
    // that sends requests. pushNotificationHandler, subscriptionManager, locationTracker and
    // relationshipController also hold this same requestSender.
    this.requestSender = DoubleCheck.provider(ProvideRequestSenderFactory.create(
        builder.module, executorService, operationStore, accountManager, busRelay));
    this.userPreferences = DoubleCheck.provider(
        ProvideUserPreferencesFactory.create(builder.module, sharedPreferences));
    this.feedRepository = DoubleCheck.provider(
        ProvideFeedRepositoryFactory.create(builder.module, sharedPreferences));
    // UserSession comes from the module with no dependencies. userService, accountManager,
    // subscriptionManager and its other fields arrive only through injectUser.
    // quickbloxChatManager, appSessionManager and most screens take this instance. Anything that
    // reads those fields before injectUser runs sees them unfilled.
    this.userSession =
        DoubleCheck.provider(ProvideUserSessionFactory.create(builder.module));
    this.usersRestService =
        DoubleCheck.provider(ProvideUsersRestServiceFactory.create(builder.module, retrofit));
    this.userRestService =
        DoubleCheck.provider(ProvideUserRestServiceFactory.create(builder.module, retrofit));
    this.userService = DoubleCheck.provider(ProvideUserServiceFactory.create(
        builder.module, context, configSettings, retrofit, userRestService));
    // This is built through UsersRestServiceWrapper_Factory rather than the module. It must follow
    // usersRestService, userService and configSettings.
    this.usersRestServiceWrapper = DoubleCheck.provider(UsersRestServiceWrapper_Factory.create(
        context, usersRestService, userService, configSettings));
    this.inMemoryUsersRepository = DoubleCheck.provider(
        ProvideInMemoryUsersRepositoryFactory.create(builder.module, usersRestServiceWrapper));
    this.appExecutors =
        DoubleCheck.provider(ProvideAppExecutorsFactory.create(builder.module));
    this.appPreferences =
        DoubleCheck.provider(ProvideAppPreferencesFactory.create(builder.module, configSettings));
    this.usersManager = DoubleCheck.provider(ProvideUsersManagerFactory.create(
        builder.module, inMemoryUsersRepository, appExecutors, appPreferences));
    // The module builds AnalyticsTracker with no dependencies. Its context, accengageManager,
    // appsFlyer and tracker fields arrive only through injectAnalyticsTracker. Almost every
    // injector and analytics provider below holds this one instance.
    this.analyticsTracker = DoubleCheck.provider(ProvideAnalyticsTrackerFactory.create(builder.module));
    // This injector is used twice. FacebookLoginManager_Factory uses it to fill the singleton it
    // constructs, and injectFacebookLoginManager uses it on instances created elsewhere. Both
    // paths get the same analyticsTracker and appStateStore wiring.
    this.facebookLoginManagerInjector =
        FacebookLoginManager_MembersInjector.create(analyticsTracker, appStateStore);
    this.facebookLoginManager = DoubleCheck.provider(
        FacebookLoginManager_Factory.create(facebookLoginManagerInjector, configSettings));
    this.userRepository = DoubleCheck.provider(
        ProvideUserRepositoryFactory.create(builder.module, context, accengageManager));
    // userSessionHolder and userSession are different types and different singletons.
    // quickbloxApiTokenInterceptor and quickbloxChatManager take userSessionHolder.
    this.userSessionHolder = DoubleCheck.provider(ProvideUserSessionHolderFactory.create(builder.module));
    this.quickbloxApiTokenInterceptor = DoubleCheck.provider(
        ProvideQuickbloxApiTokenInterceptorFactory.create(builder.module, userSessionHolder));
    // This second Retrofit uses the same okHttpClient and adds quickbloxApiTokenInterceptor, which
    // is built from userSessionHolder. Only pushNotificationsRestService and qbRestService are
    // built on it.
    this.quickbloxRetrofit =
        DoubleCheck.provider(ProvideQuickbloxRetrofitFactory.create(builder.module, context, okHttpClient, quickbloxApiTokenInterceptor));
    this.pushNotificationsRestService = DoubleCheck.provider(
        ProvidePushNotificationsRestServiceFactory.create(builder.module, quickbloxRetrofit));
    this.pushNotificationsRestServiceWrapper = DoubleCheck.provider(
        ProvidePushNotificationsRestServiceWrapperFactory.create(builder.module, context, pushNotificationsRestService));
    this.chatEventDispatcher =
        DoubleCheck.provider(ProvideChatEventDispatcherFactory.create(builder.module));
    this.chatDialogCache =
        DoubleCheck.provider(ProvideChatDialogCacheFactory.create(builder.module));
    this.qbRestService =
        DoubleCheck.provider(ProvideQBRestServiceFactory.create(builder.module, quickbloxRetrofit));
    this.qbRestServiceWrapper = DoubleCheck.provider(ProvideQBRestServiceWrapperFactory.create(
        builder.module, context, qbRestService, configSettings));
    this.commonSerializer = DoubleCheck.provider(ProvideCommonSerializerFactory.create(builder.module, sessionHelper, gson));
    // This is the single chat manager shared by AppCyrabex, the chat screens, the message view
    // holders, GcmIntentService and the unread counter. getChatManager() returns this same
    // instance.
    this.quickbloxChatManager = DoubleCheck.provider(ProvideQuickbloxChatManagerFactory.create(
        builder.module, chatDialogCache, userSession, usersManager, apiFactory,
        qbRestServiceWrapper, userSessionHolder, appExecutors, commonSerializer,
        appPreferences, analyticsTracker, accengageManager));
    // pushNotificationHandler needs requestSender, accountManager, quickbloxChatManager and
    // messagingApi, so it must follow all of them. appSessionManager, AppCyrabex and
    // InboxChatsFragment take this one instance.
    this.pushNotificationHandler = DoubleCheck.provider(ProvidePushNotificationHandlerFactory.create(
        builder.module, context, userRepository, pushNotificationsRestServiceWrapper, gson,
        configSettings, chatEventDispatcher, accengageManager, analyticsTracker, quickbloxChatManager,
        busRelay, messagingApi, appPreferences, accountManager, requestSender));
    this.awsSessionManager =
        DoubleCheck.provider(ProvideAwsSessionManagerFactory.create(builder.module, userService));
    // This must follow inMemoryUsersRepository and configRoot, which it reads. AppCyrabex,
    // UserSession, UserFeedFragment, FiltersFragment and the single-choice fragments share this
    // one filter manager.
    this.feedFilterManager =
        DoubleCheck.provider(ProvideFeedFilterManagerFactory.create(builder.module, configRoot, apiFactory, inMemoryUsersRepository, preferences, gson));
    // This is built through SubscriptionManager_Factory rather than the module, and it reads
    // sharedPreferences directly as well as subscriptionRepository.
    this.subscriptionManager =
        DoubleCheck.provider(SubscriptionManager_Factory.create(apiFactory, sharedPreferences, subscriptionRepository, requestSender, accountManager));
    this.facebookLoginHelper =
        DoubleCheck.provider(ProvideFacebookLoginHelperFactory.create(builder.module, appStateStore, analyticsTracker, configSettings, busRelay));
    // primaryPurchaseStore has no dependencies, while secondaryPurchaseStore is built from
    // sessionHelper. compositePurchaseStore is their only reader, and consumers take the composite
    // instead.
    this.primaryPurchaseStore =
        DoubleCheck.provider(ProvidePrimaryPurchaseStoreFactory.create(builder.module));
    this.secondaryPurchaseStore =
        DoubleCheck.provider(ProvideSecondaryPurchaseStoreFactory.create(builder.module, sessionHelper));
    // AccountManager, appSessionManager, AppCyrabex, boostTimer and UserFeedFragment all hold this
    // one composite. Purchase state changed through it is visible to all of them.
    this.compositePurchaseStore = DoubleCheck.provider(ProvideCompositePurchaseStoreFactory.create(
        builder.module, primaryPurchaseStore, secondaryPurchaseStore));
    // appSessionManager gathers nineteen providers, from requestSender to compositePurchaseStore.
    // Every one of them must be assigned above this line; moving any of them below hands this
    // factory a null provider. Its first get() builds everything it reaches, including
    // quickbloxChatManager and pushNotificationHandler.
    this.appSessionManager = DoubleCheck.provider(ProvideAppSessionManagerFactory.create(
        builder.module, requestSender, authPolicy, userPreferences, feedRepository, userSession,
        usersManager, facebookLoginManager, pushNotificationHandler, quickbloxChatManager,
        awsSessionManager, accengageManager, feedFilterManager, apiFactory, messagingStore,
        operationStore, subscriptionManager, analyticsTracker, facebookLoginHelper,
        compositePurchaseStore));
    // This provider is not wrapped. AccountManager receives a MediaUploader from the module each
    // time injectSession runs. MediaUploader's own fields (awsSessionManager, configSettings,
    // userSession, gson) come only through injectMediaUploader, never from this provider.
    this.mediaUploader = ProvideMediaUploaderFactory.create(builder.module);
    this.purchaseClient = DoubleCheck.provider(ProvidePurchaseClientFactory.create(builder.module, retrofit));
    this.accountManagerInjector = AccountManager_MembersInjector.create(
        context, operationStore, gson, busRelay, appStateStore, messagingStore, messagingApi,
        apiFactory, userApi, profileFilterApi, subscriptionApi, feedbackApi, subscriptionRepository,
        messageDispatcher, filterPreferences, serverFeatures, chatMessageHelper, feedsApi, authApi,
        accengageManager, authPolicy, appSessionManager, mediaUploader, purchaseClient,
        compositePurchaseStore, analyticsTracker);
    this.authTokenInterceptorInjector = AuthTokenInterceptor_MembersInjector.create(
        authPolicy, gson);
    this.pictureUrlSource =
        DoubleCheck.provider(ProvidePictureUrlSourceFactory.create(builder.module));
    this.permissionManager =
        DoubleCheck.provider(ProvidePermissionManagerFactory.create(builder.module));
    this.locationProvider = DoubleCheck.provider(
        ProvideLocationProviderFactory.create(builder.module, context, configSettings, permissionManager));
    this.appAnalytics =
        DoubleCheck.provider(ProvideAppAnalyticsFactory.create(builder.module));
    this.geocoder = DoubleCheck.provider(
        ProvideGeocoderFactory.create(builder.module, context));
    this.fusedLocationClient = DoubleCheck.provider(
        ProvideFusedLocationProviderClientFactory.create(builder.module, context));
    // The field is named locationTracker but holds a UserLocationHelper. It must follow
    // accountManager and requestSender, which it takes.
    this.locationTracker = DoubleCheck.provider(
        ProvideUserLocationHelperFactory.create(builder.module, context, appAnalytics, apiFactory,
            accountManager, requestSender, geocoder, fusedLocationClient));
    this.usageCounter = DoubleCheck.provider(ProvideUsageCounterFactory.create(builder.module, sharedPreferences));
    // All nineteen providers passed here must already be assigned. configStore and configRoot are
    // both passed, so a UserSession sees the ConfigManager and the ConfigRoot built from it as
    // separate fields.
    this.userSessionInjector = UserSession_MembersInjector.create(
        userService, userRepository, pictureUrlSource, locationProvider,
        configRoot, configStore, authPolicy, configSettings,
        facebookLoginManager, apiFactory, locationTracker, appPreferences,
        subscriptionManager, serverFeatures, accountManager, permissionManager,
        messagingApi, usageCounter, feedFilterManager);
    this.homeAnalytics = DoubleCheck.provider(
        ProvideHomeAnalyticsFactory.create(builder.module, analyticsTracker));
  }

  /**
   * This method wires screen injectors and UI singletons such as glide, imageLoader, adPool and
   * boostTimer. It reads many providers set in initializeFirst, so it must run after that method.
   */
  private void initializeSecond(final Builder builder) {
    this.homeInjector = HomeActivity_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager, homeAnalytics);
    this.sliderInjector = SliderFilterItem_MembersInjector.create(configSettings, userSession);
    this.tutorialTracker = DoubleCheck.provider(ProvideTutorialTrackerFactory.create(builder.module, analyticsTracker));
    this.tutorialInjector = TutorialActivity_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager,
        tutorialTracker, authPolicy);
    this.loginAnalytics = DoubleCheck.provider(
        ProvideLoginAnalyticsFactory.create(builder.module, analyticsTracker));
    this.loginFragmentInjector = LoginFragment_MembersInjector.create(
        loginAnalytics, accountManager, requestSender, authPolicy, locationTracker,
        busRelay, configSettings, facebookLoginHelper);
    this.loginActivityInjector = LoginActivity_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager,
        loginAnalytics, facebookLoginHelper, authPolicy);
    this.forgotPasswordActivityInjector = ForgotPasswordActivity_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager);
    this.forgotPasswordTracker = DoubleCheck.provider(ProvideForgotPasswordTrackerFactory.create(builder.module, analyticsTracker));
    this.forgotPasswordFragmentInjector = ForgotPasswordFragment_MembersInjector.create(
        forgotPasswordTracker, configSettings, busRelay, accountManager, requestSender);
    this.permissionActivityInjector = PermissionActivity_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager,
        locationTracker);
    this.mandatoryPhotoActivityInjector = MandatoryPhotoActivity_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager);
    this.mandatoryPhotoAnalytics = DoubleCheck.provider(
        ProvideMandatoryPhotoAnalyticsFactory.create(builder.module, analyticsTracker));
    this.intentFactory = DoubleCheck.provider(ProvideIntentFactoryFactory.create(builder.module, context));
    // imageLoader below takes this provider, so it must stay above it.
    this.glide = DoubleCheck.provider(
        ProvideGlideFactory.create(builder.module, context));
    this.imageLoader = DoubleCheck.provider(
        ProvideImageLoaderFactory.create(builder.module, context, filterPreferences, glide));
    this.mandatoryPhotoFragmentInjector = MandatoryPhotoFragment_MembersInjector.create(
        mandatoryPhotoAnalytics, authPolicy, intentFactory, imageLoader, configSettings,
        busRelay, accountManager, requestSender, apiFactory);
    this.signupEventTracker =
        DoubleCheck.provider(ProvideSignupEventTrackerFactory.create(builder.module, analyticsTracker));
    this.signupFragmentInjector = SignupFragment_MembersInjector.create(
        signupEventTracker, accountManager, requestSender, busRelay, configSettings, locationTracker,
        facebookLoginHelper);
    this.signupActivityInjector = SignupActivity_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager,
        signupEventTracker, authPolicy, facebookLoginHelper);
    this.aboutYourselfInjector = AboutYourselfActivity_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager,
        configRoot);
    this.deepLinkActivityInjector =
        DeepLinkActivity_MembersInjector.create(userSession);
    // This OkHttpClient is separate from okHttpClient and is built from context alone. Only
    // glideModuleInjector reads it, so changes to the main client's interceptors do not reach
    // image loading through OkHttpAppGlideModule.
    this.glideHttpClient = DoubleCheck.provider(ProvideGlideHttpClientFactory.create(builder.module, context));
    this.glideModuleInjector = OkHttpAppGlideModule_MembersInjector.create(glideHttpClient);
    this.presignedUrlProviderInjector = PresignedUrlProvider_MembersInjector.create(appExecutors, awsSessionManager);
    this.appsFlyer = DoubleCheck.provider(ProvideAppsFlyerFactory.create(builder.module));
    this.feedBitmapCache =
        DoubleCheck.provider(ProvideFeedBitmapCacheFactory.create(builder.module));
    this.emptyServiceApi = DoubleCheck.provider(ProvideEmptyServiceApiFactory.create(builder.module, retrofit));
    this.appInjector = AppCyrabex_MembersInjector.create(
        preferences, userSession, configRoot, appExecutors, authPolicy, locationTracker,
        analyticsTracker, messagingStore, messagingApi, quickbloxChatManager, pushNotificationHandler,
        appsFlyer, imageLoader, serverFeatures, feedBitmapCache, filterPreferences,
        authTokenInterceptor, emptyServiceApi, subscriptionManager, apiFactory, userRepository,
        feedFilterManager, accountManager, requestSender, gson, compositePurchaseStore);
    this.profileAdapterInjector = ProfileAdapter_MembersInjector.create(
        imageLoader, userSession, configSettings, apiFactory, serverFeatures);
    this.cyrabexFragmentInjector = CyrabexFragment_MembersInjector.create(
        configSettings, userSession, configRoot, analyticsTracker, a4s);
    this.ageFormatter = DoubleCheck.provider(ProvideAgeFormatterFactory.create(builder.module, configSettings));
    this.profileAgeEditFragmentInjector = ProfileAgeEditFragment_MembersInjector.create(
        configSettings, userSession, configRoot, analyticsTracker, a4s, ageFormatter);
    // This provider is not wrapped, so each screen injection gets its own UserProfilePresenter
    // from the module. That covers the settings, notification settings and profile edit fragments,
    // private chat, full-screen image, profile item view holders and profile details.
    // injectUserProfilePresenter uses userProfilePresenterInjector instead, with a different
    // dependency list: it adds appExecutors, userService and relationshipController and leaves out
    // context.
    this.userProfilePresenter = ProvideUserProfilePresenterFactory.create(
        builder.module, context, userSession, usersManager, quickbloxChatManager, configRoot,
        configSettings, locationProvider, ageFormatter, appStateStore, appPreferences,
        subscriptionManager, apiFactory, connectivityMonitor, busRelay);
    this.settingsFragmentInjector = SettingsFragment_MembersInjector.create(
        configSettings, userSession, configRoot, analyticsTracker, a4s, userProfilePresenter,
        apiFactory, appSessionManager, subscriptionManager, authPolicy);
    this.notificationAnalytics = DoubleCheck.provider(
        ProvideNotificationSettingsAnalyticsFactory.create(builder.module, analyticsTracker));
    this.notificationSettingsFragmentInjector =
        NotificationSettingsFragment_MembersInjector.create(configSettings, userSession,
            userProfilePresenter, busRelay, apiFactory, notificationAnalytics, authPolicy,
            appStateStore, userApi, requestSender, operationStore, gson, accountManager,
            userRepository);
    this.logoutFragmentInjector = LogoutFragment_MembersInjector.create(
        configSettings, userSession, configRoot, analyticsTracker, a4s, appSessionManager);
    this.profileEditFragmentInjector = ProfileEditFragment_MembersInjector.create(
        configSettings, userSession, configRoot, analyticsTracker, a4s,
        accengageManager, userProfilePresenter, ageFormatter, apiFactory);
    // This is one Point per component, made on its first get(). photoLoader receives that same
    // instance.
    this.screenSize = DoubleCheck.provider(ProvideScreenSizeFactory.create(builder.module, context));
    this.photoLoader = DoubleCheck.provider(PhotoLoader_Factory.create(context, pictureUrlSource,
        screenSize, appExecutors));
    // adPool and adDisplayPolicy are shared by the chat, feed, visits, profile details, inbox and
    // main screens. Ads drawn from the pool by one screen are not available to another through a
    // separate pool.
    this.adPool = DoubleCheck.provider(ProvideAdPoolFactory.create(builder.module, context));
    this.adDisplayPolicy = DoubleCheck.provider(ProvideAdDisplayPolicyFactory.create(builder.module, apiFactory, preferences));
    this.chatFragmentInjector = ChatFragment_MembersInjector.create(
        configSettings, userSession, configRoot, analyticsTracker, a4s, quickbloxChatManager,
        usersManager, apiFactory, photoLoader, chatEventDispatcher, chatMessageHelper,
        imageLoader, adPool, adDisplayPolicy);
    // This must come before userProfilePresenterInjector, baseUsersFragmentInjector and
    // profileDetailsFragmentInjector, which take it.
    this.relationshipController = DoubleCheck.provider(RelationshipController_Factory.create(
        accountManager, requestSender, apiFactory));
    this.baseUsersFragmentInjector = BaseUsersFragment_MembersInjector.create(
        configSettings, userSession, configRoot, analyticsTracker, a4s,
        usersManager, apiFactory, relationshipController);
    this.singleChoiceFragmentInjector = BaseListSingleChoiceFragment_MembersInjector.create(
        configSettings, userSession, configRoot, analyticsTracker, a4s, feedFilterManager);
    this.photosFragmentInjector =
        PhotosFragment_MembersInjector.create(pictureUrlSource, configSettings, analyticsTracker, appPreferences, userSession, apiFactory);
    this.baseMessageViewHolderInjector = BaseMessageViewHolder_MembersInjector.create(
        configSettings, userSession, usersManager, quickbloxChatManager);
    this.photoMessageViewHolderInjector = PhotoMessageViewHolder_MembersInjector.create(
        configSettings, userSession, usersManager, quickbloxChatManager, imageLoader);
    this.userListDeserializerInjector =
        UserListResponse_Deserializer_MembersInjector.create(userSession);
    this.userSummaryDeserializerInjector = UserSummaryInfoUpdateResponse_Deserializer_MembersInjector.create(
        userSession);
    this.userProfilePresenterInjector = UserProfilePresenter_MembersInjector.create(appExecutors,
        configSettings, usersManager, userSession, quickbloxChatManager, configRoot,
        locationProvider, ageFormatter, appStateStore, userService, appPreferences,
        subscriptionManager, apiFactory, connectivityMonitor, relationshipController, busRelay);
    this.privateChatManagerInjector =
        PrivateChatManager_MembersInjector.create(quickbloxChatManager, configSettings);
    this.pictureListAdapterInjector = PictureListAdapter_MembersInjector.create(appExecutors,
        configSettings, serverFeatures, imageLoader, feedBitmapCache, filterPreferences);
    this.photoViewHolderInjector = PhotoViewHolder_MembersInjector.create(imageLoader, serverFeatures,
        appExecutors);
    this.userLocationFragmentInjector = UserLocationFragment_MembersInjector.create(photoLoader,
        analyticsTracker);
    this.baseUserViewHolderInjector =
        BaseUserViewHolder_MembersInjector.create(configSettings, analyticsTracker, context, imageLoader);
    this.gcmIntentServiceInjector =
        GcmIntentService_MembersInjector.create(quickbloxChatManager, userSession);
    this.baseActivityInjector = BaseActivity_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager);
    this.profileEditActivityInjector = ProfileEditActivity_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager, apiFactory,
        userSession);
    this.cropImageActivityInjector = CropImageActivity_MembersInjector.create(busRelay,
        configSettings, permissionManager, analyticsTracker, accengageManager);
    this.privateChatActivityInjector = PrivateChatActivity_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager, imageLoader,
        appExecutors, userProfilePresenter, apiFactory, userSession, serverFeatures, accountManager,
        requestSender);
    this.fullscreenImageInjector = FullscreenImageActivity_MembersInjector.create(imageLoader,
        userProfilePresenter);
    this.resources = DoubleCheck.provider(ProvideResourcesFactory.create(builder.module, context));
    this.dateTimeContainerInjector = DateTimeContainer_MembersInjector.create(resources);
    this.searchFilterHolderInjector = SearchFilterHolder_MembersInjector.create(userSession,
        configRoot, configSettings, ageFormatter);
    this.editProfileMoodDialogInjector = EditProfileMoodDialog_MembersInjector.create(configSettings,
        userSession, configRoot, analyticsTracker);
    this.fontManagerInjector = FontManager_MembersInjector.create(configSettings);
    this.profileItemViewHolderInjector = ProfileItemFactory_ViewHolder_MembersInjector.create(filterPreferences,
        appExecutors, userSession, userProfilePresenter, imageLoader, serverFeatures, apiFactory);
    // This provider is not wrapped, so mainActivityInjector gets a fresh PendingDeepLinkStore from
    // the module for each MainActivity. State held only in one instance's fields does not carry
    // over to the next activity.
    this.pendingDeepLinkStore =
        ProvidePendingDeepLinkStoreFactory.create(builder.module, context);
    this.navigationMenuAnalytics = DoubleCheck.provider(
        ProvideNavigationMenuAnalyticsFactory.create(builder.module, analyticsTracker));
    this.appReviewPrompt = DoubleCheck.provider(
        AppReviewPrompt_Factory.create(sharedPreferences, configSettings));
    this.reviewAnalytics = DoubleCheck.provider(
        ReviewAnalytics_Factory.create(analyticsTracker));
    this.feedbackDialogs = DoubleCheck.provider(
        FeedbackDialogs_Factory.create(appReviewPrompt, reviewAnalytics, configSettings));
    this.boostTutorialStore =
        DoubleCheck.provider(ProvideBoostTutorialStoreFactory.create(builder.module, preferences));
    this.mainActivityInjector = MainActivity_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager,
        operationStore, gson, quickbloxChatManager, apiFactory, configRoot, usersManager,
        userSession, serverFeatures, pendingDeepLinkStore, feedRepository, filterPreferences,
        locationTracker, appsFlyer, navigationMenuAnalytics, usageCounter, subscriptionManager,
        appReviewPrompt, feedbackDialogs, reviewAnalytics, messagingApi, adDisplayPolicy,
        boostTutorialStore, authPolicy, appSessionManager);
    this.notificationSettingsScreenInjector = NotificationSettingsScreen_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager);
    this.ageFormatterDependenciesInjector = AgeFormatter_Dependencies_MembersInjector.create(configRoot, configSettings);
    this.changeEmailPasswordInjector = ChangeEmailPasswordScreen_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager,
        userSession, usageCounter, apiFactory);
    this.baseDialogFragmentInjector =
        BaseDialogFragment_MembersInjector.create(configSettings, userSession, configRoot);
    // This Tracker singleton is read only by analyticsTrackerInjector. It reaches AnalyticsTracker
    // only when injectAnalyticsTracker runs.
    this.tracker = DoubleCheck.provider(ProvideTrackerFactory.create(builder.module, context));
    this.analyticsTrackerInjector = AnalyticsTracker_MembersInjector.create(context,
        accengageManager, appsFlyer, tracker);
    this.unreadCounterInjector =
        TotalUnreadCounterView_MembersInjector.create(messagingStore, quickbloxChatManager);
    this.userByRelationDeserializerInjector = UserByRelationResponse_Deserializer_MembersInjector.create(
        userSession);
    this.mediaUploaderInjector = MediaUploader_MembersInjector.create(awsSessionManager, configSettings,
        userSession, gson);
    this.managePhotosActivityInjector = ManagePhotosActivity_MembersInjector.create(busRelay,
        configSettings, permissionManager, analyticsTracker, accengageManager, userSession);
    this.baseMediaDispatcherInjector = BaseMediaDispatcher_MembersInjector.create(
        analyticsTracker, permissionManager, configSettings, userSession);
    this.updateDeviceInfoServiceInjector =
        UpdateDeviceInfoService_MembersInjector.create(configRoot, userService, apiFactory,
            serverFeatures, a4s);
    this.googleApiClient =
        DoubleCheck.provider(ProvideGoogleApiClientFactory.create(builder.module));
    // This provider is not wrapped, so each UserFeedFragment injection gets its own
    // LocationSettingsHelper. All of them share the googleApiClient singleton.
    this.locationSettingsHelper = ProvideLocationSettingsHelperFactory.create(
        builder.module, appAnalytics, googleApiClient);
    this.feedAnalytics = DoubleCheck.provider(ProvideFeedAnalyticsFactory.create(builder.module, analyticsTracker));
    // boostTimer is a singleton shared by UserFeedFragment and ComposeBoostFragment, so both see
    // the same timer.
    this.boostTimer =
        DoubleCheck.provider(ProvideBoostTimerFactory.create(builder.module, compositePurchaseStore, connectivityMonitor));
    this.userFeedFragmentInjector = UserFeedFragment_MembersInjector.create(accountManager,
        userApi, busRelay, requestSender, feedBitmapCache, filterPreferences, feedFilterManager,
        apiFactory, serverFeatures, quickbloxChatManager, locationTracker,
        locationSettingsHelper, configSettings, appAnalytics, feedAnalytics, a4s,
        operationStore, gson, authPolicy, appStateStore, messageDispatcher, imageLoader,
        profileFilterApi, compositePurchaseStore, boostTimer, connectivityMonitor,
        adDisplayPolicy, adPool);
    this.profileEditDialogInjector = ProfileEditDialogFragment_MembersInjector.create(
        userSession, configSettings, analyticsTracker);
    this.userRestServiceWrapperInjector =
        UserRestServiceWrapper_MembersInjector.create(analyticsTracker, configRoot);
    this.inAppHandlerInjector =
        InAppHandler_MembersInjector.create(analyticsTracker);
    this.inboxChatsAnalytics =
        DoubleCheck.provider(InboxChatsAnalytics_Factory.create(analyticsTracker));
    this.chatInboxActivityInjector = ChatInboxActivity_MembersInjector.create(busRelay,
        configSettings, permissionManager, analyticsTracker, accengageManager, chatEventDispatcher,
        inboxChatsAnalytics, adPool);
    // This is the first of three RelationshipsTracker providers, each from a different module
    // method. FlamesFragment gets this one, VisitsFragment gets relationshipsTrackerVisits,
    // UnziipsFragment gets relationshipsTrackerUnziips, and RelationshipsFragment gets none. It is
    // set here but first read in initializeThird, which is why that method has to run last.
    this.relationshipsTracker = DoubleCheck.provider(ProvideRelationshipsTrackerFactory.create(
        builder.module, analyticsTracker, accengageManager));
  }

  /**
   * This method wires the inbox, relationship, profile, report, boost and filter screens. It reads
   * relationshipsTracker from initializeSecond, so it must run last.
   */
  private void initializeThird(final Builder builder) {
    this.flamesFragmentInjector = FlamesFragment_MembersInjector.create(accountManager,
        requestSender, busRelay, configSettings, apiFactory, serverFeatures, imageLoader, relationshipsTracker);
    this.inboxChatsFragmentInjector = InboxChatsFragment_MembersInjector.create(accountManager, busRelay,
        configSettings, serverFeatures, chatMessageHelper, apiFactory, messagingStore, requestSender,
        pushNotificationHandler, accengageManager, messagingApi, imageLoader, connectivityMonitor);
    this.relationshipsFragmentInjector = RelationshipsFragment_MembersInjector.create(accountManager,
        requestSender, busRelay, configSettings, apiFactory, serverFeatures, imageLoader);
    // This is a distinct singleton from relationshipsTracker, although it has the same type and
    // the same inputs. Only visitsFragmentInjector reads it.
    this.relationshipsTrackerVisits = DoubleCheck.provider(
        ProvideVisitsTrackerFactory.create(builder.module, analyticsTracker, accengageManager));
    this.visitsFragmentInjector = VisitsFragment_MembersInjector.create(accountManager, requestSender,
        busRelay, configSettings, apiFactory, serverFeatures, imageLoader, relationshipsTrackerVisits,
        adPool);
    // This is a third RelationshipsTracker singleton. Only unziipsFragmentInjector reads it.
    this.relationshipsTrackerUnziips = DoubleCheck.provider(
        ProvideUnziipsTrackerFactory.create(builder.module, analyticsTracker, accengageManager));
    this.unziipsFragmentInjector = UnziipsFragment_MembersInjector.create(accountManager, requestSender,
        busRelay, configSettings, apiFactory, serverFeatures, imageLoader, relationshipsTrackerUnziips);
    this.deleteProfileActivityInjector = DeleteProfileActivity_MembersInjector.create(busRelay,
        configSettings, permissionManager, analyticsTracker, accengageManager);
    this.deleteProfileAnalytics =
        DoubleCheck.provider(DeleteProfileAnalytics_Factory.create(analyticsTracker));
    this.deleteProfileFragmentInjector = DeleteProfileFragment_MembersInjector.create(busRelay,
        requestSender, accountManager, authPolicy, userApi, appStateStore, apiFactory,
        configSettings, appSessionManager, deleteProfileAnalytics);
    this.feedbackActivityInjector = FeedbackActivity_MembersInjector.create(busRelay,
        configSettings, permissionManager, analyticsTracker, accengageManager);
    this.feedbackTracker = DoubleCheck.provider(FeedbackTrackerImpl_Factory.create(analyticsTracker));
    this.feedbackFragmentInjector = FeedbackFragment_MembersInjector.create(busRelay,
        requestSender, authPolicy, userApi, accountManager, apiFactory, configSettings,
        feedbackTracker);
    this.relationshipsReceiverInjector =
        RelationshipsChangedReceiver_MembersInjector.create(accountManager, requestSender);
    this.chatActivityInjector =
        ChatActivity_MembersInjector.create(busRelay, configSettings, permissionManager, analyticsTracker, accengageManager, messagingStore, imageLoader, serverFeatures);
    this.profileFiltersActivityInjector =
        ProfileFiltersActivity_MembersInjector.create(busRelay, configSettings, permissionManager, analyticsTracker, accengageManager, apiFactory);
    this.filterTracker =
        DoubleCheck.provider(ProvideFilterTrackerFactory.create(builder.module, analyticsTracker));
    this.profileFiltersFragmentInjector = ProfileFiltersFragment_MembersInjector.create(serverFeatures, apiFactory, filterPreferences, imageLoader,
        appStateStore, requestSender, accountManager, busRelay, filterTracker, userApi, profileFilterApi, configSettings);
    // The fully qualified name keeps this ChatFragment apart from the imported ChatFragment in the
    // quickblox package. Each has its own injector and its own dependency list.
    this.chatMvpFragmentInjector = com.cyrabex.chat.mvp.ChatFragment_MembersInjector.create(busRelay, messagingApi,
        messagingStore, serverFeatures, apiFactory, configSettings, accountManager, requestSender,
        connectivityMonitor);
    this.blockedAccountActivityInjector = BlockedAccountActivity_MembersInjector.create(busRelay, configSettings, permissionManager, analyticsTracker, accengageManager);
    this.profileDetailsTracker =
        DoubleCheck.provider(ProvideProfileDetailsTrackerFactory.create(builder.module, analyticsTracker));
    this.profileDetailsFragmentInjector = ProfileDetailsFragment_MembersInjector.create(busRelay, accountManager,
        requestSender, apiFactory, filterPreferences, configSettings, serverFeatures,
        relationshipController, userProfilePresenter, imageLoader, configRoot, profileDetailsTracker,
        adDisplayPolicy, adPool);
    this.reportUserActivityInjector = ReportUserActivity_MembersInjector.create(busRelay,
        configSettings, permissionManager, analyticsTracker, accengageManager);
    this.reportAnalytics =
        DoubleCheck.provider(ProvideReportAnalyticsFactory.create(builder.module, analyticsTracker));
    this.reportUserFragmentInjector = ReportUserFragment_MembersInjector.create(reportAnalytics,
        busRelay, accountManager, requestSender, configSettings);
    this.profileImageActivityInjector = ProfileImageActivity_MembersInjector.create(busRelay,
        configSettings, permissionManager, analyticsTracker, accengageManager, imageLoader);
    // Only composeBoostFragmentInjector reads billingHelper.
    this.billingHelper =
        DoubleCheck.provider(ProvideBillingHelperFactory.create(builder.module));
    this.composeBoostAnalytics =
        DoubleCheck.provider(ProvideComposeBoostAnalyticsFactory.create(builder.module, analyticsTracker));
    this.composeBoostFragmentInjector = ComposeBoostFragment_MembersInjector.create(busRelay,
        billingHelper, accountManager, requestSender, locationTracker, boostTimer,
        configSettings, composeBoostAnalytics, connectivityMonitor);
    this.filtersTracker = DoubleCheck.provider(ProvideFiltersTrackerFactory.create(builder.module, analyticsTracker));
    this.filtersFragmentInjector = FiltersFragment_MembersInjector.create(busRelay, configSettings, configRoot,
        feedFilterManager, serverFeatures, apiFactory, filtersTracker);
    this.noProfilePictureInjector =
        NoProfilePictureActivity_MembersInjector.create(busRelay, configSettings, permissionManager, analyticsTracker, accengageManager, serverFeatures, apiFactory);
  }

  @Override
  public void injectConfigRoot(ConfigRoot configRoot) {
    configMembersInjector.injectMembers(configRoot);
  }

  @Override
  public void injectConfigRestServiceWrapper(
      ConfigRestServiceWrapper configRestServiceWrapper) {
    configRestServiceWrapperInjector.injectMembers(configRestServiceWrapper);
  }

  @Override
  public void injectUserTable(UserTable userTable) {
    userTableInjector.injectMembers(userTable);
  }

  /**
   * This is the only place that fills an AccountManager's fields. Pass the instance that
   * accountManager.get() returns, or the shared singleton stays unfilled while a different object
   * gets the dependencies.
   */
  @Override
  public void injectSession(AccountManager accountManager) {
    accountManagerInjector.injectMembers(accountManager);
  }

  /**
   * This fills the AuthTokenInterceptor that okHttpClient uses only if the caller passes that same
   * instance. A different instance leaves the interceptor in the HTTP chain without its authPolicy
   * and gson.
   */
  @Override
  public void injectApiToken(AuthTokenInterceptor authTokenInterceptor) {
    authTokenInterceptorInjector.injectMembers(authTokenInterceptor);
  }

  /**
   * This fills UserSession's nineteen injected fields. Pass the instance from userSession.get()
   * (also returned by getCurrentUser()) so that the shared session is the one that gets them.
   */
  @Override
  public void injectUser(UserSession userSession) {
    userSessionInjector.injectMembers(userSession);
  }

  /**
   * Each call returns the same singleton. The first call builds it and everything it depends on,
   * on the calling thread.
   */
  @Override
  public QuickbloxChatManager getChatManager() {
    return quickbloxChatManager.get();
  }

  /**
   * This returns the same instance that the userSession provider hands to all consumers. Its
   * fields are filled only after injectUser runs on it.
   */
  @Override
  public UserSession getCurrentUser() {
    return userSession.get();
  }

  /**
   * This returns the configSettings singleton, which holds ConfigStrings and is built from context
   * and configRoot.
   */
  @Override
  public ConfigStrings getConfig() {
    return configSettings.get();
  }

  @Override
  public void injectHomeActivity(HomeActivity arg) {
    homeInjector.injectMembers(arg);
  }

  @Override
  public void injectSliderFilterItem(SliderFilterItem arg) {
    sliderInjector.injectMembers(arg);
  }

  @Override
  public void injectTutorialActivity(TutorialActivity arg) {
    tutorialInjector.injectMembers(arg);
  }

  @Override
  public void injectLoginFragment(LoginFragment arg) {
    loginFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectLoginActivity(LoginActivity arg) {
    loginActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectForgotPasswordActivity(ForgotPasswordActivity arg) {
    forgotPasswordActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectForgotPasswordFragment(ForgotPasswordFragment arg) {
    forgotPasswordFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectPermissionActivity(PermissionActivity arg) {
    permissionActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectMandatoryPhotoFragment(MandatoryPhotoFragment arg) {
    mandatoryPhotoFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectSignupFragment(SignupFragment arg) {
    signupFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectSignupActivity(SignupActivity arg) {
    signupActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectAboutYourselfActivity(AboutYourselfActivity arg) {
    aboutYourselfInjector.injectMembers(arg);
  }

  @Override
  public void injectDeepLinkActivity(DeepLinkActivity arg) {
    deepLinkActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectGlideModule(OkHttpAppGlideModule arg) {
    glideModuleInjector.injectMembers(arg);
  }

  @Override
  public void injectPresignedUrlProvider(PresignedUrlProvider arg) {
    presignedUrlProviderInjector.injectMembers(arg);
  }

  /**
   * AppCyrabex receives twenty-six providers, so the first call here can construct a large part of
   * the graph on the calling thread for fields that are not held as Lazy or Provider.
   */
  @Override
  public void injectAppCyrabex(AppCyrabex arg) {
    appInjector.injectMembers(arg);
  }

  @Override
  public void injectAdapter(ProfileAdapter arg) {
    profileAdapterInjector.injectMembers(arg);
  }

  @Override
  public void injectFragment(CyrabexFragment arg) {
    cyrabexFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectProfileAgeEditFragment(ProfileAgeEditFragment arg) {
    profileAgeEditFragmentInjector.injectMembers(arg);
  }

  /**
   * Each call resolves every field again. Wrapped dependencies come back as the same objects, but
   * userProfilePresenter comes back as a new one from the module each time.
   */
  @Override
  public void injectSettingsFragment(SettingsFragment arg) {
    settingsFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectNotificationSettingsFragment(NotificationSettingsFragment arg) {
    notificationSettingsFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectLogoutFragment(LogoutFragment arg) {
    logoutFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectProfileEditFragment(ProfileEditFragment arg) {
    profileEditFragmentInjector.injectMembers(arg);
  }

  /**
   * This overload handles the quickblox ChatFragment. The com.cyrabex.chat.mvp.ChatFragment overload
   * below uses a different injector.
   */
  @Override
  public void injectChatFragment(ChatFragment arg) {
    chatFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectBaseUsersFragment(BaseUsersFragment arg) {
    baseUsersFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectSingleChoiceFragment(BaseListSingleChoiceFragment arg) {
    singleChoiceFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectPhotosFragment(PhotosFragment arg) {
    photosFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectBaseMessageViewHolder(BaseMessageViewHolder arg) {
    baseMessageViewHolderInjector.injectMembers(arg);
  }

  @Override
  public void injectPhotoMessageViewHolder(PhotoMessageViewHolder arg) {
    photoMessageViewHolderInjector.injectMembers(arg);
  }

  @Override
  public void injectUserListDeserializer(UserListResponse.Deserializer arg) {
    userListDeserializerInjector.injectMembers(arg);
  }

  @Override
  public void injectUserSummaryInfoUpdateDeserializer(
      UserSummaryInfoUpdateResponse.Deserializer arg) {
    userSummaryDeserializerInjector.injectMembers(arg);
  }

  @Override
  public void injectUserProfilePresenter(UserProfilePresenter arg) {
    userProfilePresenterInjector.injectMembers(arg);
  }

  @Override
  public void injectPrivateChatManager(PrivateChatManager arg) {
    privateChatManagerInjector.injectMembers(arg);
  }

  @Override
  public void injectPhotoViewHolder(PhotoViewHolder arg) {
    photoViewHolderInjector.injectMembers(arg);
  }

  @Override
  public void injectUserLocationFragment(UserLocationFragment arg) {
    userLocationFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectBaseUserViewHolder(BaseUserViewHolder arg) {
    baseUserViewHolderInjector.injectMembers(arg);
  }

  @Override
  public void injectGcmIntentService(GcmIntentService arg) {
    gcmIntentServiceInjector.injectMembers(arg);
  }

  @Override
  public void injectBaseActivity(BaseActivity arg) {
    baseActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectProfileEditActivity(ProfileEditActivity arg) {
    profileEditActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectCropImageActivity(CropImageActivity arg) {
    cropImageActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectPrivateChatActivity(PrivateChatActivity arg) {
    privateChatActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectFullscreenImageActivity(FullscreenImageActivity arg) {
    fullscreenImageInjector.injectMembers(arg);
  }

  @Override
  public void injectDateTimeContainer(DateTimeContainer arg) {
    dateTimeContainerInjector.injectMembers(arg);
  }

  @Override
  public void injectSearchFilterHolder(SearchFilterHolder arg) {
    searchFilterHolderInjector.injectMembers(arg);
  }

  @Override
  public void injectEditProfileMoodDialog(EditProfileMoodDialog arg) {
    editProfileMoodDialogInjector.injectMembers(arg);
  }

  @Override
  public void injectFontManager(FontManager arg) {
    fontManagerInjector.injectMembers(arg);
  }

  @Override
  public void injectProfileItemViewHolder(ProfileItemFactory.ViewHolder arg) {
    profileItemViewHolderInjector.injectMembers(arg);
  }

  @Override
  public void injectMainActivity(MainActivity arg) {
    mainActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectNotificationSettingsScreen(NotificationSettingsScreen arg) {
    notificationSettingsScreenInjector.injectMembers(arg);
  }

  @Override
  public void injectAgeFormatterDependencies(AgeFormatter.Dependencies arg) {
    ageFormatterDependenciesInjector.injectMembers(arg);
  }

  @Override
  public void injectChangeEmailPasswordScreen(ChangeEmailPasswordScreen arg) {
    changeEmailPasswordInjector.injectMembers(arg);
  }

  @Override
  public void injectBaseDialogFragment(BaseDialogFragment arg) {
    baseDialogFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectAnalyticsTracker(AnalyticsTracker arg) {
    analyticsTrackerInjector.injectMembers(arg);
  }

  @Override
  public void injectUnreadCounterView(TotalUnreadCounterView arg) {
    unreadCounterInjector.injectMembers(arg);
  }

  @Override
  public void injectUserByRelationDeserializer(
      UserByRelationResponse.Deserializer arg) {
    userByRelationDeserializerInjector.injectMembers(arg);
  }

  @Override
  public void injectMediaUploader(MediaUploader arg) {
    mediaUploaderInjector.injectMembers(arg);
  }

  @Override
  public void injectManagePhotosActivity(ManagePhotosActivity arg) {
    managePhotosActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectBaseMediaDispatcher(BaseMediaDispatcher arg) {
    baseMediaDispatcherInjector.injectMembers(arg);
  }

  @Override
  public void injectUpdateDeviceInfoService(UpdateDeviceInfoService arg) {
    updateDeviceInfoServiceInjector.injectMembers(arg);
  }

  @Override
  public void injectUserFeedFragment(UserFeedFragment arg) {
    userFeedFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectProfileEditDialogFragment(ProfileEditDialogFragment arg) {
    profileEditDialogInjector.injectMembers(arg);
  }

  @Override
  public void injectFacebookLoginManager(FacebookLoginManager arg) {
    facebookLoginManagerInjector.injectMembers(arg);
  }

  @Override
  public void injectUserRestServiceWrapper(UserRestServiceWrapper arg) {
    userRestServiceWrapperInjector.injectMembers(arg);
  }

  @Override
  public void injectInAppHandler(InAppHandler arg) {
    inAppHandlerInjector.injectMembers(arg);
  }

  @Override
  public void injectChatInboxActivity(ChatInboxActivity arg) {
    chatInboxActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectFlamesFragment(FlamesFragment arg) {
    flamesFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectInboxChatsFragment(InboxChatsFragment arg) {
    inboxChatsFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectRelationshipsFragment(RelationshipsFragment arg) {
    relationshipsFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectVisitsFragment(VisitsFragment arg) {
    visitsFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectUnziipsFragment(UnziipsFragment arg) {
    unziipsFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectDeleteProfileActivity(DeleteProfileActivity arg) {
    deleteProfileActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectDeleteProfileFragment(DeleteProfileFragment arg) {
    deleteProfileFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectFeedbackActivity(FeedbackActivity arg) {
    feedbackActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectFeedbackFragment(FeedbackFragment arg) {
    feedbackFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectRelationshipsReceiver(RelationshipsChangedReceiver arg) {
    relationshipsReceiverInjector.injectMembers(arg);
  }

  @Override
  public void injectChatActivity(ChatActivity arg) {
    chatActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectProfileFiltersActivity(ProfileFiltersActivity arg) {
    profileFiltersActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectProfileFiltersFragment(ProfileFiltersFragment arg) {
    profileFiltersFragmentInjector.injectMembers(arg);
  }

  /**
   * This is an overload of injectChatFragment. Java picks the overload from the argument's static
   * type: a com.cyrabex.chat.mvp.ChatFragment goes to chatMvpFragmentInjector, and the imported
   * ChatFragment goes to chatFragmentInjector.
   */
  @Override
  public void injectChatFragment(com.cyrabex.chat.mvp.ChatFragment arg) {
    chatMvpFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectBlockedAccountActivity(BlockedAccountActivity arg) {
    blockedAccountActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectProfileDetailsFragment(ProfileDetailsFragment arg) {
    profileDetailsFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectReportUserActivity(ReportUserActivity arg) {
    reportUserActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectReportUserFragment(ReportUserFragment arg) {
    reportUserFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectProfileImageActivity(ProfileImageActivity arg) {
    profileImageActivityInjector.injectMembers(arg);
  }

  @Override
  public void injectComposeBoostFragment(ComposeBoostFragment arg) {
    composeBoostFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectFiltersFragment(FiltersFragment arg) {
    filtersFragmentInjector.injectMembers(arg);
  }

  @Override
  public void injectNoProfilePictureActivity(NoProfilePictureActivity arg) {
    noProfilePictureInjector.injectMembers(arg);
  }

  /**
   * A module must be set before build(). The component takes every module-provided object from
   * this one AppModule.
   */
  public static final class Builder {
    private AppModule module;

    /**
     * This is private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {
    }

    /**
     * Each call creates a new component with its own set of singletons. Without a module this
     * throws IllegalStateException, and the message names AppModule's canonical class name.
     */
    public AppMembersInjector build() {
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    /**
     * A null module throws NullPointerException here, so build() fails on null only when module()
     * was never called. Calling this again replaces the module; the last call wins.
     */
    public Builder module(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
