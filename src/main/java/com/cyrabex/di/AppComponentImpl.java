/*
 * Builds and holds the application's object graph. AppComponentImpl.Builder takes an AppModule,
 * and the private constructor assigns every provider and members injector in three fixed passes:
 * initializeFirst, then initializeSecond, then initializeThird. Most providers are wrapped in
 * DoubleCheck, so each one builds its object once on first get() and hands that instance to every
 * consumer in the same component; a few are left unwrapped and go back to the module on each
 * request. Objects the module makes with no dependencies receive their fields later, when the
 * matching inject overload passes them to a MembersInjector built from the shared providers. Each
 * factory receives the provider fields' values at the moment it is created, so a field must be
 * assigned before any line that passes it on.
 */
package com.cyrabex.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.location.Geocoder;

import com.ad4screen.sdk.A4S;
import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.gson.Gson;
import com.cyrabex.AppAnalytics;
import com.cyrabex.ExecutorProvider;
import com.cyrabex.AppPreferences;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.AppCyrabex;
import com.cyrabex.AppCyrabex_MembersInjector;
import com.cyrabex.ad.AdDisplayPolicy;
import com.cyrabex.ad.AdPool;
import com.cyrabex.adapters.PictureListAdapter;
import com.cyrabex.adapters.PictureListAdapterMembersInjector;
import com.cyrabex.adapters.ProfileAdapter;
import com.cyrabex.adapters.ProfileAdapterMembersInjector;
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
import com.cyrabex.api.AuthTokenInterceptorMembersInjector;
import com.cyrabex.api.DateHeaderInterceptor;
import com.cyrabex.api.EmptyServiceApi;
import com.cyrabex.api.FeedbackApi;
import com.cyrabex.api.FeedsApi;
import com.cyrabex.api.ProfileFilterApi;
import com.cyrabex.api.SubscriptionApi;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.purchase.PurchaseClient;
import com.cyrabex.api.store.MemoryUserRepository;
import com.cyrabex.api.store.DbUserRepository;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.api.store.UserTable;
import com.cyrabex.api.store.UserTableMembersInjector;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.session2.SessionHolder;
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
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.common.storage.Preferences;
import com.cyrabex.common.storage.DatabaseCache;
import com.cyrabex.common.ui.BaseActivity;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.ConfigLoader;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.ConfigManagerMembersInjector;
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
import com.cyrabex.di.providers.ProvideA4sFactory;
import com.cyrabex.di.providers.ProvideMessagingApiServiceFactory;
import com.cyrabex.di.providers.StoreFactory;
import com.cyrabex.di.providers.ProvideAdManagerFactory;
import com.cyrabex.di.providers.ProvideAdFactory;
import com.cyrabex.di.providers.UserServiceProvider;
import com.cyrabex.di.providers.AnalyticsFactory;
import com.cyrabex.di.providers.ApiClientFactory;
import com.cyrabex.di.providers.ApiDispatcherFactory;
import com.cyrabex.di.providers.ProvideApiServiceFactory;
import com.cyrabex.di.providers.NavigatorFactory;
import com.cyrabex.di.providers.ProvideAppStateFactory;
import com.cyrabex.di.providers.PreferencesFactory2;
import com.cyrabex.di.providers.AppComponentProvider;
import com.cyrabex.di.providers.ContextBoundFactory;
import com.cyrabex.di.providers.AppFactory;
import com.cyrabex.di.providers.ProvideAppsFlyerFactory;
import com.cyrabex.di.providers.ProvideApiClientFactory;
import com.cyrabex.di.providers.JobQueueFactory;
import com.cyrabex.di.providers.ProvideApiFactory;
import com.cyrabex.di.providers.PhotoRepositoryFactory;
import com.cyrabex.di.providers.ProvideRouterFactory;
import com.cyrabex.di.providers.AuthSessionFactory;
import com.cyrabex.di.providers.BoostRepositoryFactory;
import com.cyrabex.di.providers.ChatServiceFactory;
import com.cyrabex.di.providers.ChatManagerFactory;
import com.cyrabex.di.providers.MessagingServiceFactory;
import com.cyrabex.di.providers.CommonServiceFactory;
import com.cyrabex.di.providers.BoostPresenterFactory;
import com.cyrabex.di.providers.CredentialsStoreFactory;
import com.cyrabex.di.providers.ConfigProviderFactory;
import com.cyrabex.di.providers.ConfigRestServiceFactory;
import com.cyrabex.di.providers.ConfigRestServiceWrapperFactory;
import com.cyrabex.di.providers.ConfigFactory2;
import com.cyrabex.di.providers.ConfigFactory;
import com.cyrabex.di.providers.ApiClientProvider;
import com.cyrabex.di.providers.CommonStoreFactory;
import com.cyrabex.di.providers.ContextFactory;
import com.cyrabex.di.providers.RemoteApiFactory;
import com.cyrabex.di.providers.EventBusProvider;
import com.cyrabex.di.providers.ExecutorServiceProvider;
import com.cyrabex.di.providers.ContentSyncProvider;
import com.cyrabex.di.providers.FeedRepositoryFactory2;
import com.cyrabex.di.providers.FeedFactory;
import com.cyrabex.di.providers.FeedRepositoryFactory;
import com.cyrabex.di.providers.FeedStoreProvider;
import com.cyrabex.di.providers.ApiServiceProvider;
import com.cyrabex.di.providers.ApiV2Provider;
import com.cyrabex.di.providers.ProfileFilterStoreFactory;
import com.cyrabex.di.providers.ProfileFilterFactory;
import com.cyrabex.di.providers.FiltersProvider;
import com.cyrabex.di.providers.ForgotPasswordProvider;
import com.cyrabex.di.providers.LocationClientFactory;
import com.cyrabex.di.providers.GeocoderFactory;
import com.cyrabex.di.providers.GlideProvider;
import com.cyrabex.di.providers.ProvideOkHttpClientFactory;
import com.cyrabex.di.providers.GoogleApiClientProvider;
import com.cyrabex.di.providers.GsonFactory;
import com.cyrabex.di.providers.HomeOnboardingProvider;
import com.cyrabex.di.providers.ImageLoaderProvider;
import com.cyrabex.di.providers.MessagingRepositoryProvider;
import com.cyrabex.di.providers.ProvideUsersRepositoryFactory;
import com.cyrabex.di.providers.LocationProviderFactory;
import com.cyrabex.di.providers.LocationManagerFactory;
import com.cyrabex.di.providers.LoginOnboardingProvider;
import com.cyrabex.di.providers.PhotoOnboardingProvider;
import com.cyrabex.di.providers.ProvideStoreFactory;
import com.cyrabex.di.providers.SearchConfigFactory;
import com.cyrabex.di.providers.ProvideMessagingFactory;
import com.cyrabex.di.providers.ProvideMessageStoreFactory;
import com.cyrabex.di.providers.AnalyticsProviderFactory;
import com.cyrabex.di.providers.NotificationSettingsFactory;
import com.cyrabex.di.providers.HttpClientFactory;
import com.cyrabex.di.providers.CommonHelperFactory;
import com.cyrabex.di.providers.DeepLinkFactory;
import com.cyrabex.di.providers.PermissionsManagerFactory;
import com.cyrabex.di.providers.MessagingServiceProvider;
import com.cyrabex.di.providers.LocalizationFactory;
import com.cyrabex.di.providers.PhotoLoaderFactory;
import com.cyrabex.di.providers.ProvidePreferencesFactory;
import com.cyrabex.di.providers.SessionCredentialsFactory;
import com.cyrabex.di.providers.ProfileDetailsPresenterFactory;
import com.cyrabex.di.providers.ApiServiceFactory;
import com.cyrabex.di.providers.ProvideApiCallFactory;
import com.cyrabex.di.providers.QuickbloxChatManagerFactory;
import com.cyrabex.di.providers.PushNotificationsServiceFactory;
import com.cyrabex.di.providers.PushNotificationsWrapperFactory;
import com.cyrabex.di.providers.QBRestServiceFactory;
import com.cyrabex.di.providers.QBRestServiceWrapperFactory;
import com.cyrabex.di.providers.QuickbloxTokenInterceptorFactory;
import com.cyrabex.di.providers.ChatManagerFactory2;
import com.cyrabex.di.providers.QuickbloxRetrofitFactory;
import com.cyrabex.di.providers.RelationshipsProvider;
import com.cyrabex.di.providers.ProfileReportPresenterFactory;
import com.cyrabex.di.providers.RequestExecutorFactory;
import com.cyrabex.di.providers.ResourcesFactory;
import com.cyrabex.di.providers.RetrofitFactory;
import com.cyrabex.di.providers.EventBusFactory;
import com.cyrabex.di.providers.DisplaySizeFactory;
import com.cyrabex.di.providers.ChatClientProvider;
import com.cyrabex.di.providers.ApiServiceFactory2;
import com.cyrabex.di.providers.ProvideConfigFactory;
import com.cyrabex.di.providers.PreferencesFactory;
import com.cyrabex.di.providers.SignupPresenterFactory;
import com.cyrabex.di.providers.UserApiFactory;
import com.cyrabex.di.providers.SearchPresenterFactory;
import com.cyrabex.di.providers.AnalyticsTrackerFactory;
import com.cyrabex.di.providers.TutorialPresenterFactory;
import com.cyrabex.di.providers.RelationshipGraphFactory;
import com.cyrabex.di.providers.SettingsFactory;
import com.cyrabex.di.providers.RemoteServiceFactory;
import com.cyrabex.di.providers.LocationProviderFactory2;
import com.cyrabex.di.providers.CommonStoreProvider;
import com.cyrabex.di.providers.ProvideUserSessionFactory;
import com.cyrabex.di.providers.UserManagerFactory;
import com.cyrabex.di.providers.ProvideUserRestServiceFactory;
import com.cyrabex.di.providers.ProvideUserServiceFactory;
import com.cyrabex.di.providers.UserSessionFactory;
import com.cyrabex.di.providers.JobSchedulerFactory;
import com.cyrabex.di.providers.ApiClientFactory2;
import com.cyrabex.di.providers.ProvideUsersRestServiceFactory;
import com.cyrabex.di.providers.RelationshipStoreFactory;
import com.cyrabex.dialogs.ProfileEditDialogFragment;
import com.cyrabex.dialogs.ProfileEditDialogFragment_MembersInjector;
import com.cyrabex.k.facebook.FacebookLoginHelper;
import com.cyrabex.feed.analytics.FeedAnalytics;
import com.cyrabex.feed.cache.FeedBitmapCache;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.feed.cache.FeedColumnPreferences;
import com.cyrabex.feed.mvp.UserFeedFragment;
import com.cyrabex.feed.mvp.UserFeedFragment_MembersInjector;
import com.cyrabex.filters.tracking.FiltersTracker;
import com.cyrabex.filters.mvp.FiltersFragment;
import com.cyrabex.filters.mvp.FiltersFragmentInjector;
import com.cyrabex.filters.ui.SliderFilterItem;
import com.cyrabex.filters.ui.SliderFilterItemInjector;
import com.cyrabex.filters.search.SearchFilterHolder;
import com.cyrabex.filters.search.SearchFilterHolderMembersInjector;
import com.cyrabex.forgotpassword.ForgotPasswordActivity;
import com.cyrabex.forgotpassword.ForgotPasswordActivity_MembersInjector;
import com.cyrabex.forgotpassword.tracking.ForgotPasswordTracker;
import com.cyrabex.forgotpassword.mvp.ForgotPasswordFragment;
import com.cyrabex.forgotpassword.mvp.ForgotPasswordFragment_MembersInjector;
import com.cyrabex.fragments.BaseDialogFragment;
import com.cyrabex.fragments.FragmentWithConfigMembersInjector;
import com.cyrabex.fragments.LogoutFragment;
import com.cyrabex.fragments.LogoutFragmentMembersInjector;
import com.cyrabex.fragments.SettingsFragment;
import com.cyrabex.fragments.SettingsFragmentMembersInjector;
import com.cyrabex.fragments.CyrabexFragment;
import com.cyrabex.fragments.BaseFragmentMembersInjector;
import com.cyrabex.gcm.GcmIntentService;
import com.cyrabex.gcm.GcmIntentServiceMembersInjector;
import com.cyrabex.gcm.InAppHandler;
import com.cyrabex.gcm.InAppHandlerMembersInjector;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.images.glide.OkHttpAppGlideModule;
import com.cyrabex.images.glide.OkHttpAppGlideModuleInjector;
import com.cyrabex.inbox.ChatInboxActivity;
import com.cyrabex.inbox.ChatInboxActivity_MembersInjector;
import com.cyrabex.inbox.chats.analytics.InboxChatsAnalytics;
import com.cyrabex.inbox.chats.analytics.InboxChatsAnalytics_Factory;
import com.cyrabex.inbox.chats.mvp.InboxChatsFragment;
import com.cyrabex.inbox.chats.mvp.InboxChatsFragmentInjector;
import com.cyrabex.inbox.flames.FlamesFragment;
import com.cyrabex.inbox.flames.FlamesFragment_MembersInjector;
import com.cyrabex.inbox.unziips.UnziipsFragment;
import com.cyrabex.inbox.unziips.UnziipsFragment_MembersInjector;
import com.cyrabex.intent.IntentFactory;
import com.cyrabex.limited.chat.NoProfilePictureActivity;
import com.cyrabex.limited.chat.NoProfilePictureActivityInjector;
import com.cyrabex.location.LocationProvider;
import com.cyrabex.location.LocationSettingsHelper;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.main.MainActivity;
import com.cyrabex.main.MainActivity_MembersInjector;
import com.cyrabex.main.ProfileItemFactory;
import com.cyrabex.main.ViewHolderMembersInjector;
import com.cyrabex.main.navigation.NavigationMenuAnalytics;
import com.cyrabex.upload.MediaUploader;
import com.cyrabex.upload.MediaUploader_MembersInjector;
import com.cyrabex.messaging.ChatMessageHelper;
import com.cyrabex.messaging.MessageDispatcher;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.storage.ChatStore;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.onboarding.home.HomeActivity;
import com.cyrabex.onboarding.home.HomeActivityInjector;
import com.cyrabex.onboarding.home.analytics.HomeAnalytics;
import com.cyrabex.onboarding.login.LoginActivity;
import com.cyrabex.onboarding.login.LoginActivityInjector;
import com.cyrabex.onboarding.login.analytics.LoginAnalytics;
import com.cyrabex.onboarding.login.mvp.LoginFragment;
import com.cyrabex.onboarding.login.mvp.LoginFragmentInjector;
import com.cyrabex.onboarding.permission.PermissionActivity;
import com.cyrabex.onboarding.permission.PermissionMembersInjector;
import com.cyrabex.onboarding.photo.MandatoryPhotoActivity;
import com.cyrabex.onboarding.photo.MandatoryPhotoMembersInjector;
import com.cyrabex.onboarding.photo.analytics.MandatoryPhotoAnalytics;
import com.cyrabex.onboarding.photo.mvp.MandatoryPhotoFragment;
import com.cyrabex.onboarding.photo.mvp.MandatoryPhotoFragmentInjector;
import com.cyrabex.onboarding.signup.SignupActivity;
import com.cyrabex.onboarding.signup.SignupActivity_MembersInjector;
import com.cyrabex.onboarding.signup.tracking.SignupEventTracker;
import com.cyrabex.onboarding.signup.mvp.SignupFragment;
import com.cyrabex.onboarding.signup.mvp.SignupFragment_MembersInjector;
import com.cyrabex.onboarding.tutorial.TutorialActivity;
import com.cyrabex.onboarding.tutorial.TutorialActivityMembersInjector;
import com.cyrabex.onboarding.tutorial.tracking.TutorialTracker;
import com.cyrabex.onboarding.yourself.AboutYourselfActivity;
import com.cyrabex.onboarding.yourself.AboutYourselfActivityMembersInjector;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.AccountManager_MembersInjector;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.permissions.PermissionManager;
import com.cyrabex.photos.image.PhotoLoader;
import com.cyrabex.photos.dispatch.BaseMediaDispatcher;
import com.cyrabex.photos.dispatch.BaseMediaDispatcherMembersInjector;
import com.cyrabex.photos.storage.AwsSessionManager;
import com.cyrabex.photos.storage.PictureUrlSource;
import com.cyrabex.photos.storage.PresignedUrlProvider;
import com.cyrabex.photos.storage.UrlProviderInjector;
import com.cyrabex.photos.ui.ManagePhotosActivity;
import com.cyrabex.photos.ui.ManagePhotosActivityMembersInjector;
import com.cyrabex.photos.ui.PhotoViewHolder;
import com.cyrabex.photos.ui.PhotoViewHolderMembersInjector;
import com.cyrabex.photos.ui.PhotosFragment;
import com.cyrabex.photos.ui.PhotosFragmentMembersInjector;
import com.cyrabex.profile.boost.BoostTutorialStore;
import com.cyrabex.profile.boost.analytics.ComposeBoostAnalytics;
import com.cyrabex.profile.boost.mvp.ComposeBoostFragment;
import com.cyrabex.profile.boost.mvp.ComposeBoostFragmentMembersInjector;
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
import com.cyrabex.profile.feedback.FeedbackActivityMembersInjector;
import com.cyrabex.profile.feedback.tracking.FeedbackTrackerImpl;
import com.cyrabex.profile.feedback.tracking.FeedbackTrackerImplFactory;
import com.cyrabex.profile.feedback.mvp.FeedbackFragment;
import com.cyrabex.profile.feedback.mvp.FeedbackFragmentMembersInjector;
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
import com.cyrabex.profile.report.mvp.ReportUserFragmentMembersInjector;
import com.cyrabex.quickblox.chat.entity.DateTimeContainer;
import com.cyrabex.quickblox.chat.entity.DateTimeContainer_MembersInjector;
import com.cyrabex.quickblox.chat.manager.ChatDialogCache;
import com.cyrabex.quickblox.chat.manager.ChatEventDispatcher;
import com.cyrabex.quickblox.chat.manager.PrivateChatManager;
import com.cyrabex.quickblox.chat.manager.PrivateChatMembersInjector;
import com.cyrabex.quickblox.chat.manager.PushNotificationHandler;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.quickblox.chat.rest.PushNotificationsRestService;
import com.cyrabex.quickblox.chat.rest.PushNotificationsRestServiceWrapper;
import com.cyrabex.quickblox.chat.rest.QBRestService;
import com.cyrabex.quickblox.chat.rest.QBRestServiceWrapper;
import com.cyrabex.quickblox.chat.rest.QuickbloxApiTokenInterceptor;
import com.cyrabex.quickblox.chat.ui.map.UserLocationFragment;
import com.cyrabex.quickblox.chat.ui.map.UserLocationFragment_MembersInjector;
import com.cyrabex.quickblox.chat.ui.privatechat.ChatFragment;
import com.cyrabex.quickblox.chat.ui.privatechat.ChatFragmentMembersInjector;
import com.cyrabex.quickblox.chat.ui.privatechat.FullscreenImageActivity;
import com.cyrabex.quickblox.chat.ui.privatechat.FullscreenImageActivityMembersInjector;
import com.cyrabex.quickblox.chat.ui.privatechat.PrivateChatActivity;
import com.cyrabex.quickblox.chat.ui.privatechat.PrivateChatActivityMembersInjector;
import com.cyrabex.quickblox.chat.ui.privatechat.viewholders.BaseMessageViewHolder;
import com.cyrabex.quickblox.chat.ui.privatechat.viewholders.BaseMessageViewHolder_MembersInjector;
import com.cyrabex.quickblox.chat.ui.privatechat.viewholders.PhotoMessageViewHolder;
import com.cyrabex.quickblox.chat.ui.privatechat.viewholders.PhotoMessageViewHolderMembersInjector;
import com.cyrabex.relationships.RelationshipController;
import com.cyrabex.relationships.RelationshipControllerFactory;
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
import com.cyrabex.review.ReviewAnalyticsFactory;
import com.cyrabex.feedback.FeedbackDialogs;
import com.cyrabex.feedback.FeedbackDialogsFactory;
import com.cyrabex.session.AppSessionManager;
import com.cyrabex.settings.ChangeEmailPasswordScreen;
import com.cyrabex.settings.ChangeEmailPasswordScreenMembersInjector;
import com.cyrabex.settings.UsageCounter;
import com.cyrabex.settings.notification.NotificationSettingsFragment;
import com.cyrabex.settings.notification.NotificationSettingsFragmentMembersInjector;
import com.cyrabex.settings.notification.NotificationSettingsScreen;
import com.cyrabex.settings.notification.NotificationSettingsScreenMembersInjector;
import com.cyrabex.settings.notification.analytics.NotificationSettingsAnalytics;
import com.cyrabex.subscription.SubscriptionManager;
import com.cyrabex.subscription.SubscriptionManagerFactory;
import com.cyrabex.subscription.store.SubscriptionRepository;
import com.cyrabex.subscription.store.SubscriptionStore;
import com.cyrabex.user.format.AgeLabelFormatter;
import com.cyrabex.user.format.AgeFormatterMembersInjector;
import com.cyrabex.user.manager.FacebookLoginManager;
import com.cyrabex.user.manager.FacebookLoginManagerFactory;
import com.cyrabex.user.manager.FacebookLoginManagerMembersInjector;
import com.cyrabex.user.manager.UserRepository;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.user.manager.UserMembersInjector;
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
import com.cyrabex.users.model.UsersManager_Factory;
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
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Every public method overrides AppMembersInjector. The singletons belong to one component
 * instance: two components built from the same module share the AppModule but none of the cached
 * objects.
 */
public final class AppComponentImpl implements AppMembersInjector {
  /**
   * Context singleton from the module. It feeds configStore, both Retrofit instances, the location
   * providers, glide and imageLoader, resources, screenSize, adPool and AnalyticsTracker's
   * injector, among others.
   */
  private Provider<Context> context;

  /**
   * configStore is the only provider that reads this singleton.
   */
  private Provider<ConfigRestServiceWrapper> configRestServiceWrapper;

  /**
   * The field is named configStore but holds a ConfigLoader, which is the source for configRoot
   * and for ConfigManager member injection.
   */
  private Provider<ConfigLoader> configStore;

  /**
   * Used only by inject(ConfigManager).
   */
  private MembersInjector<ConfigManager> configMembersInjector;

  /**
   * Not wrapped in DoubleCheck, so every get() from any consumer goes back to GsonFactory and the
   * module. Whether consumers share one Gson depends on that module method. Retrofit, the database
   * cache, the repositories and many injectors read it.
   */
  private Provider<Gson> gson;

  /**
   * Read by okHttpClient and by AppCyrabex's injector, and both hold the one DoubleCheck instance.
   */
  private Provider<AuthTokenInterceptor> authTokenInterceptor;

  /**
   * SharedPreferences singleton. preferences, userPreferences, filterPreferences, feedRepository,
   * usageCounter, appReviewPrompt and subscriptionManager are all built from it.
   */
  private Provider<SharedPreferences> sharedPreferences;

  /**
   * Built from sharedPreferences by ProvidePreferencesFactory. connectivityMonitor,
   * apiErrorHandler, feedFilterManager, adDisplayPolicy, boostTutorialStore and AppCyrabex read
   * it.
   */
  private Provider<Preferences> preferences;

  /**
   * Holds a ServerClock built from preferences. It feeds connectivityInterceptor and, through it,
   * okHttpClient. It is also passed to serverFeatures, messagingApi, boostTimer, both
   * UserProfilePresenter paths and several chat, feed and boost screens.
   */
  private Provider<ServerClock> connectivityMonitor;

  /**
   * Holds a DateHeaderInterceptor, and okHttpClient is its only reader.
   */
  private Provider<DateHeaderInterceptor> connectivityInterceptor;

  /**
   * retrofit and quickbloxRetrofit are both built from this one client. glideHttpClient is a
   * separate OkHttpClient built from context alone.
   */
  private Provider<OkHttpClient> okHttpClient;

  /**
   * Main Retrofit singleton. Every REST provider outside the quickblox stack is built from it,
   * from configRestService through purchaseClient and emptyServiceApi.
   */
  private Provider<Retrofit> retrofit;

  /**
   * Read only by configRestServiceWrapperInjector, so it reaches a ConfigRestServiceWrapper only
   * through inject(ConfigRestServiceWrapper).
   */
  private Provider<ConfigRestService> configRestService;

  private MembersInjector<ConfigRestServiceWrapper> configRestServiceWrapperInjector;

  private MembersInjector<UserTable> userTableInjector;

  private Provider<UserTable> userTable;

  private Provider<DatabaseCache> sessionHelper;

  /**
   * OperationCache built on sessionHelper. It is shared by requestSender, appSessionManager,
   * AccountManager's injector, NotificationSettingsFragment, MainActivity and UserFeedFragment.
   */
  private Provider<OperationCache> operationStore;

  /**
   * Raw EventBus, read only by busRelay. Consumers receive the SafeEventBus wrapper rather than
   * this object.
   */
  private Provider<EventBus> eventBus;

  /**
   * SafeEventBus singleton. It is passed to requestSender, pushNotificationHandler,
   * facebookLoginHelper, UserProfilePresenter and nearly every screen injector, so they all hold
   * one instance.
   */
  private Provider<SafeEventBus> busRelay;

  private Provider<ConnectivityChecker> appStateStore;

  private Provider<ChatStore> inMemoryMessagingDao;

  /**
   * Holds a MemoryUserRepository from the module, and apiFactory is its only reader.
   */
  private Provider<MemoryUserRepository> apiClient;

  /**
   * Holds a DbUserRepository built from sessionHelper, preferences and gson. apiFactory is its
   * only reader.
   */
  private Provider<DbUserRepository> apiErrorHandler;

  /**
   * Read only by accengageManager.
   */
  private Provider<AccengageSwitch> accengageSwitch;

  private Provider<AppCyrabex> appCyrabex;

  /**
   * A4S singleton derived from appCyrabex. It is used by accengageManager, the base fragment
   * injectors, UserFeedFragment and UpdateDeviceInfoService's injector.
   */
  private Provider<A4S> a4s;

  /**
   * Combines accengageSwitch and a4s. It goes to apiFactory, userRepository, the chat and push
   * managers, appSessionManager, AnalyticsTracker's injector, the three relationship trackers and
   * most activity injectors.
   */
  private Provider<AccengageManager> accengageManager;

  /**
   * Holds the UserRepositoryFacade built from apiClient, apiErrorHandler and accengageManager. It
   * is one of the most widely shared singletons: the messaging stack, the chat manager,
   * appSessionManager, AccountManager and most screens read it.
   */
  private Provider<UserRepositoryFacade> apiFactory;

  private Provider<ChatStore> persistentMessagingDao;

  /**
   * Also handed out directly by messagingStore().
   */
  private Provider<ChatRepository> messagingStore;

  /**
   * ConfigManager singleton built from configStore alone. configSettings, serverFeatures,
   * feedFilterManager, UserSession2, AppCyrabex and the base fragment and dialog injectors read
   * it.
   */
  private Provider<ConfigManager> configRoot;

  /**
   * The field is named configSettings but holds ConfigStrings; getConfigStrings() returns this instance.
   */
  private Provider<ConfigStrings> configSettings;

  private Provider<UserDisplayHelper> serverFeatures;

  /**
   * AbstractChatService singleton. Besides the messaging stores it depends on serverFeatures and
   * connectivityMonitor. It is passed to pushNotificationHandler, AccountManager, UserSession2,
   * AppCyrabex, MainActivity and the inbox and mvp chat screens.
   */
  private Provider<AbstractChatService> messagingApi;

  /**
   * Built from retrofit and gson. It is read by AccountManager and by the notification settings,
   * feed, delete profile, feedback and profile filter screens.
   */
  private Provider<UserApi> userApi;

  /**
   * Built from retrofit and apiFactory. It is read by AccountManager, UserFeedFragment and
   * ProfileFiltersFragment.
   */
  private Provider<ProfileFilterApi> profileFilterApi;

  /**
   * Built from retrofit; AccountManager's injector is its only reader.
   */
  private Provider<SubscriptionApi> subscriptionApi;

  /**
   * Built from retrofit; AccountManager's injector is its only reader.
   */
  private Provider<FeedbackApi> feedbackApi;

  /**
   * Has no dependencies. It is one of the two stores combined into subscriptionRepository, which
   * is the only reader of either.
   */
  private Provider<SubscriptionStore> memorySubscriptionStore;

  /**
   * Built on sessionHelper. It is the second store paired with memorySubscriptionStore inside
   * subscriptionRepository.
   */
  private Provider<SubscriptionStore> persistentSubscriptionStore;

  /**
   * Read by subscriptionManager and AccountManager's injector.
   */
  private Provider<SubscriptionRepository> subscriptionRepository;

  /**
   * Read by AccountManager's injector and UserFeedFragment.
   */
  private Provider<MessageDispatcher> messageDispatcher;

  /**
   * Built from sharedPreferences. It is shared by imageLoader, AccountManager, AppCyrabex,
   * MainActivity, PictureListAdapter, the profile item view holders and the feed, profile details
   * and profile filter screens.
   */
  private Provider<FilterPreferences> filterPreferences;

  /**
   * Built from apiFactory. It is read by AccountManager, the quickblox ChatFragment and
   * InboxChatsFragment.
   */
  private Provider<ChatMessageHelper> chatMessageHelper;

  /**
   * Read only by AccountManager's injector.
   */
  private Provider<FeedsApi> feedsApi;

  /**
   * Built from retrofit and gson; AccountManager's injector is its only reader.
   */
  private Provider<AuthApi> authApi;

  /**
   * AuthPolicy from the module with no dependencies. It reaches AuthTokenInterceptor,
   * AccountManager, UserSession2, AppCyrabex and many screens only through their injectors;
   * appSessionManager takes it as a constructor input.
   */
  private Provider<AuthPolicy> authPolicy;

  /**
   * Read only by requestSender.
   */
  private Provider<ExecutorService> executorService;

  private Provider<AccountManager> accountManager;

  /**
   * Built from executorService, operationStore, accountManager and busRelay. appSessionManager,
   * pushNotificationHandler, subscriptionManager, locationTracker, relationshipController and most
   * screens share this one instance.
   */
  private Provider<RequestSender> requestSender;

  /**
   * A second Preferences singleton, separate from preferences although both come from
   * sharedPreferences. Only appSessionManager reads this one.
   */
  private Provider<Preferences> userPreferences;

  /**
   * Holds FeedColumnPreferences built from sharedPreferences. It is read by appSessionManager and
   * MainActivity.
   */
  private Provider<FeedColumnPreferences> feedRepository;

  private Provider<UserSession2> userSession;

  /**
   * Read only by usersRestServiceWrapper.
   */
  private Provider<UsersRestService> usersRestService;

  /**
   * Read only by userService.
   */
  private Provider<UserRestService> userRestService;

  /**
   * Built from context, configSettings, retrofit and userRestService. It is read by
   * usersRestServiceWrapper, awsSessionManager, UserSession2, UserProfilePresenter's injector and
   * UpdateDeviceInfoService.
   */
  private Provider<UserService> userService;

  /**
   * Read only by inMemoryUsersRepository.
   */
  private Provider<UsersRestServiceWrapper> usersRestServiceWrapper;

  /**
   * Read by usersManager and feedFilterManager.
   */
  private Provider<InMemoryUsersRepository> inMemoryUsersRepository;

  /**
   * ExecutorProvider from the module. It is read by usersManager, the chat manager, photoLoader,
   * AppCyrabex, PresignedUrlProvider and several adapters, view holders and chat screens.
   */
  private Provider<ExecutorProvider> appExecutors;

  /**
   * AppPreferences built from configSettings. It is read by usersManager, the chat and push
   * managers, UserSession2, both UserProfilePresenter paths and PhotosFragment.
   */
  private Provider<AppPreferences> appPreferences;

  /**
   * Shared by the chat manager, appSessionManager, UserProfilePresenter, MainActivity and the user
   * list and message view holder injectors.
   */
  private Provider<UsersManager> usersManager;

  private Provider<AnalyticsTracker> analyticsTracker;

  private MembersInjector<FacebookLoginManager> facebookLoginManagerInjector;

  private Provider<FacebookLoginManager> facebookLoginManager;

  /**
   * Built from context and accengageManager. It is read by pushNotificationHandler, UserSession2,
   * AppCyrabex and NotificationSettingsFragment.
   */
  private Provider<UserRepository> userRepository;

  /**
   * SessionHolder with no dependencies. quickbloxApiTokenInterceptor and quickbloxChatManager both
   * read it, so they see the same holder.
   */
  private Provider<SessionHolder> userSessionHolder;

  /**
   * Read only by quickbloxRetrofit.
   */
  private Provider<QuickbloxApiTokenInterceptor> quickbloxApiTokenInterceptor;

  /**
   * Second Retrofit singleton, built from the shared okHttpClient and
   * quickbloxApiTokenInterceptor. Only pushNotificationsRestService and qbRestService come from
   * it.
   */
  private Provider<Retrofit> quickbloxRetrofit;

  private Provider<PushNotificationsRestService> pushNotificationsRestService;

  /**
   * Read only by pushNotificationHandler.
   */
  private Provider<PushNotificationsRestServiceWrapper> pushNotificationsRestServiceWrapper;

  /**
   * Read by pushNotificationHandler, the quickblox ChatFragment and ChatInboxActivity.
   */
  private Provider<ChatEventDispatcher> chatEventDispatcher;

  /**
   * Read only by quickbloxChatManager.
   */
  private Provider<ChatDialogCache> chatDialogCache;

  private Provider<QBRestService> qbRestService;

  /**
   * Read only by quickbloxChatManager.
   */
  private Provider<QBRestServiceWrapper> qbRestServiceWrapper;

  /**
   * Built on sessionHelper and gson; quickbloxChatManager is its only reader.
   */
  private Provider<CommonSerializer> commonSerializer;

  private Provider<ChatManager> quickbloxChatManager;

  private Provider<PushNotificationHandler> pushNotificationHandler;

  /**
   * Built from userService. It is read by appSessionManager, PresignedUrlProvider's injector and
   * MediaUploader's injector.
   */
  private Provider<AwsSessionManager> awsSessionManager;

  private Provider<FeedFilterManager> feedFilterManager;

  private Provider<SubscriptionManager> subscriptionManager;

  /**
   * Built from appStateStore, analyticsTracker, configSettings and busRelay. It is read by
   * appSessionManager and the login and signup activities and fragments.
   */
  private Provider<FacebookLoginHelper> facebookLoginHelper;

  /**
   * Read only by compositePurchaseStore.
   */
  private Provider<PurchaseStore> primaryPurchaseStore;

  /**
   * Built on sessionHelper; compositePurchaseStore is its only reader.
   */
  private Provider<PurchaseStore> secondaryPurchaseStore;

  private Provider<CompositePurchaseStore> compositePurchaseStore;

  /**
   * Read by AccountManager's injector, MainActivity and the settings, logout and delete profile
   * fragments.
   */
  private Provider<AppSessionManager> appSessionManager;

  private Provider<MediaUploader> mediaUploader;

  /**
   * Built from retrofit; AccountManager's injector is its only reader.
   */
  private Provider<PurchaseClient> purchaseClient;

  /**
   * Used only by inject(AccountManager).
   */
  private MembersInjector<AccountManager> accountManagerInjector;

  private MembersInjector<AuthTokenInterceptor> authTokenInterceptorInjector;

  /**
   * Read by UserSession2, photoLoader and PhotosFragment.
   */
  private Provider<PictureUrlSource> pictureUrlSource;

  /**
   * Read by locationProvider, UserSession2, BaseMediaDispatcher and the injectors of most
   * activities.
   */
  private Provider<PermissionManager> permissionManager;

  /**
   * Built from context, configSettings and permissionManager. It is read by UserSession2 and by
   * both UserProfilePresenter paths.
   */
  private Provider<LocationProvider> locationProvider;

  /**
   * Read by locationTracker, locationSettingsHelper and UserFeedFragment.
   */
  private Provider<AppAnalytics> appAnalytics;

  /**
   * Read only by locationTracker.
   */
  private Provider<Geocoder> geocoder;

  /**
   * Read only by locationTracker.
   */
  private Provider<FusedLocationProviderClient> fusedLocationClient;

  /**
   * Holds a UserLocationHelper. It is read by UserSession2, AppCyrabex, MainActivity,
   * UserFeedFragment, ComposeBoostFragment and the login, signup and permission screens.
   */
  private Provider<UserLocationHelper> locationTracker;

  /**
   * Built from sharedPreferences. It is read by UserSession2, MainActivity and
   * ChangeEmailPasswordScreen.
   */
  private Provider<UsageCounter> usageCounter;

  private MembersInjector<UserSession2> userSessionInjector;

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

  /**
   * Read only by MandatoryPhotoFragment's injector.
   */
  private Provider<IntentFactory> intentFactory;

  /**
   * Glide RequestManager built from context; imageLoader is its only reader.
   */
  private Provider<RequestManager> glide;

  /**
   * Built from context, filterPreferences and glide. It is shared by AppCyrabex and by most
   * adapters, view holders and screens.
   */
  private Provider<ImageLoader> imageLoader;

  private MembersInjector<MandatoryPhotoFragment> mandatoryPhotoFragmentInjector;

  private Provider<SignupEventTracker> signupEventTracker;

  private MembersInjector<SignupFragment> signupFragmentInjector;

  private MembersInjector<SignupActivity> signupActivityInjector;

  private MembersInjector<AboutYourselfActivity> aboutYourselfInjector;

  private MembersInjector<DeepLinkActivity> deepLinkActivityInjector;

  /**
   * An OkHttpClient separate from okHttpClient, built from context alone. glideModuleInjector is
   * its only reader.
   */
  private Provider<OkHttpClient> glideHttpClient;

  private MembersInjector<OkHttpAppGlideModule> glideModuleInjector;

  private MembersInjector<PresignedUrlProvider> presignedUrlProviderInjector;

  /**
   * Read by AppCyrabex, MainActivity and AnalyticsTracker's injector.
   */
  private Provider<AppsFlyerLib> appsFlyer;

  /**
   * Read by AppCyrabex, PictureListAdapter and UserFeedFragment.
   */
  private Provider<FeedBitmapCache> feedBitmapCache;

  /**
   * Built from retrofit; AppCyrabex's injector is its only reader.
   */
  private Provider<EmptyServiceApi> emptyServiceApi;

  private MembersInjector<AppCyrabex> appInjector;

  private MembersInjector<ProfileAdapter> profileAdapterInjector;

  private MembersInjector<CyrabexFragment> cyrabexFragmentInjector;

  /**
   * Holds an AgeLabelFormatter built from configSettings. It is read by ProfileAgeEditFragment,
   * ProfileEditFragment, SearchFilterHolder and both UserProfilePresenter paths.
   */
  private Provider<AgeLabelFormatter> ageFormatter;

  private MembersInjector<ProfileAgeEditFragment> profileAgeEditFragmentInjector;

  private Provider<UserProfilePresenter> userProfilePresenter;

  private MembersInjector<SettingsFragment> settingsFragmentInjector;

  private Provider<NotificationSettingsAnalytics> notificationAnalytics;

  private MembersInjector<NotificationSettingsFragment> notificationSettingsFragmentInjector;

  private MembersInjector<LogoutFragment> logoutFragmentInjector;

  private MembersInjector<ProfileEditFragment> profileEditFragmentInjector;

  /**
   * Point from the module's display size factory; photoLoader is its only reader.
   */
  private Provider<Point> screenSize;

  /**
   * Read by the quickblox ChatFragment and UserLocationFragment.
   */
  private Provider<PhotoLoader> photoLoader;

  /**
   * Read by the quickblox ChatFragment, ChatInboxActivity, UserFeedFragment, VisitsFragment and
   * ProfileDetailsFragment.
   */
  private Provider<AdPool> adPool;

  /**
   * Built from apiFactory and preferences. It is read by the quickblox ChatFragment, MainActivity,
   * UserFeedFragment and ProfileDetailsFragment.
   */
  private Provider<AdDisplayPolicy> adDisplayPolicy;

  private MembersInjector<ChatFragment> chatFragmentInjector;

  /**
   * Built from accountManager, requestSender and apiFactory. It is read by BaseUsersFragment,
   * UserProfilePresenter's injector and ProfileDetailsFragment.
   */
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

  /**
   * Read only by DateTimeContainer's injector.
   */
  private Provider<Resources> resources;

  private MembersInjector<DateTimeContainer> dateTimeContainerInjector;

  private MembersInjector<SearchFilterHolder> searchFilterHolderInjector;

  private MembersInjector<EditProfileMoodDialog> editProfileMoodDialogInjector;

  private MembersInjector<FontManager> fontManagerInjector;

  private MembersInjector<ProfileItemFactory.ViewHolder> profileItemViewHolderInjector;

  /**
   * Not wrapped, so MainActivity's injector, its only reader, gets whatever DeepLinkFactory
   * returns when it asks.
   */
  private Provider<PendingDeepLinkStore> pendingDeepLinkStore;

  private Provider<NavigationMenuAnalytics> navigationMenuAnalytics;

  private Provider<AppReviewPrompt> appReviewPrompt;

  private Provider<ReviewAnalytics> reviewAnalytics;

  private Provider<FeedbackDialogs> feedbackDialogs;

  /**
   * Built from preferences; MainActivity's injector is its only reader.
   */
  private Provider<BoostTutorialStore> boostTutorialStore;

  private MembersInjector<MainActivity> mainActivityInjector;

  private MembersInjector<NotificationSettingsScreen> notificationSettingsScreenInjector;

  private MembersInjector<AgeLabelFormatter.AgeFormatter> ageFormatterDependenciesInjector;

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

  /**
   * Read only by locationSettingsHelper.
   */
  private Provider<GoogleApiClient> googleApiClient;

  /**
   * Not wrapped, so each request goes to LocationManagerFactory; the googleApiClient behind it is
   * still a singleton. UserFeedFragment's injector is its only reader.
   */
  private Provider<LocationSettingsHelper> locationSettingsHelper;

  private Provider<FeedAnalytics> feedAnalytics;

  /**
   * Built from compositePurchaseStore and connectivityMonitor. It is read by UserFeedFragment and
   * ComposeBoostFragment.
   */
  private Provider<BoostTimer> boostTimer;

  private MembersInjector<UserFeedFragment> userFeedFragmentInjector;

  private MembersInjector<ProfileEditDialogFragment> profileEditDialogInjector;

  private MembersInjector<UserRestServiceWrapper> userRestServiceWrapperInjector;

  private MembersInjector<InAppHandler> inAppHandlerInjector;

  /**
   * Read only by ChatInboxActivity's injector.
   */
  private Provider<InboxChatsAnalytics> inboxChatsAnalytics;

  private MembersInjector<ChatInboxActivity> chatInboxActivityInjector;

  /**
   * First of three RelationshipsTracker singletons that different module methods build from the
   * same analyticsTracker and accengageManager. Only FlamesFragment reads this one.
   */
  private Provider<RelationshipsTracker> relationshipsTracker;

  private MembersInjector<FlamesFragment> flamesFragmentInjector;

  private MembersInjector<InboxChatsFragment> inboxChatsFragmentInjector;

  private MembersInjector<RelationshipsFragment> relationshipsFragmentInjector;

  /**
   * Second RelationshipsTracker singleton, read only by VisitsFragment.
   */
  private Provider<RelationshipsTracker> relationshipsTrackerVisits;

  private MembersInjector<VisitsFragment> visitsFragmentInjector;

  /**
   * Third RelationshipsTracker singleton, read only by UnziipsFragment.
   */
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

  /**
   * Read only by ComposeBoostFragment's injector.
   */
  private Provider<BillingHelper> billingHelper;

  private Provider<ComposeBoostAnalytics> composeBoostAnalytics;

  private MembersInjector<ComposeBoostFragment> composeBoostFragmentInjector;

  private Provider<FiltersTracker> filtersTracker;

  private MembersInjector<FiltersFragment> filtersFragmentInjector;

  private MembersInjector<NoProfilePictureActivity> noProfilePictureInjector;

  /**
   * The three passes run in this fixed order because later passes read fields set by earlier ones,
   * such as busRelay, configSettings and userSession from initializeFirst. Run out of order, those
   * fields would still be null when handed to a factory.
   */
  private AppComponentImpl(Builder builder) {
    // Checked only when assertions are enabled. build() is the only caller shown, and it always
    // passes its own Builder.
    assert builder != null;
    initializeFirst(builder);
    initializeSecond(builder);
    initializeThird(builder);
  }

  /**
   * The Builder constructor is private, so a component is obtained only through
   * builder().module(m).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the configuration, network, storage, messaging, session, chat and location singletons
   * in dependency order, plus the injectors for the graph's core objects. Every field passed to a
   * create call here is assigned on an earlier line.
   */
  private void initializeFirst(final Builder builder) {
    // DoubleCheck gives a per-component singleton: the first get() runs ContextFactory once, and
    // every later get() returns that cached object. Each provider wrapped this way below behaves
    // the same.
    this.context = DoubleCheck.provider(ContextFactory.create(builder.module));
    // The module builds ConfigRestServiceWrapper with no dependencies, and configStore takes it
    // from here. Its context, configRestService and gson arrive only through
    // inject(ConfigRestServiceWrapper), so the network path behind it is not wired by this provider.
    this.configRestServiceWrapper =
        DoubleCheck.provider(ConfigRestServiceWrapperFactory.create(builder.module));
    // Takes the context and configRestServiceWrapper fields assigned just above, so both must come
    // first.
    this.configStore = DoubleCheck.provider(
        ConfigProviderFactory.create(builder.module, context, configRestServiceWrapper));
    // This fills a ConfigManager created elsewhere, from configStore. configRoot below is a separate
    // provider built from configStore, so an object passed to inject(ConfigManager) is not necessarily
    // the one configRoot.get() returns.
    this.configMembersInjector = ConfigManagerMembersInjector.create(configStore);
    this.gson = GsonFactory.create(builder.module);
    // The module makes the AuthTokenInterceptor with no dependencies. Its authPolicy and gson are
    // filled only through inject(AuthTokenInterceptor). okHttpClient holds this same instance, so requests sent
    // before inject(AuthTokenInterceptor) runs pass through an interceptor whose injected members are not yet
    // set.
    this.authTokenInterceptor =
        DoubleCheck.provider(ProvideApiFactory.create(builder.module));
    this.sharedPreferences =
        DoubleCheck.provider(PreferencesFactory.create(builder.module));
    this.preferences =
        DoubleCheck.provider(ProvidePreferencesFactory.create(builder.module, sharedPreferences));
    // This chain must keep its order, because each line passes the field set by the line before:
    // sharedPreferences, preferences, connectivityMonitor, connectivityInterceptor, okHttpClient
    // and then retrofit.
    this.connectivityMonitor =
        DoubleCheck.provider(CommonStoreFactory.create(builder.module, preferences));
    this.connectivityInterceptor = DoubleCheck.provider(
        ApiClientProvider.create(builder.module, connectivityMonitor));
    // Needs authTokenInterceptor and connectivityInterceptor, both assigned above.
    this.okHttpClient = DoubleCheck.provider(HttpClientFactory.create(
        builder.module, authTokenInterceptor, connectivityInterceptor));
    // Built from context, gson and okHttpClient. Every REST provider after this line takes it, so
    // it must stay above them.
    this.retrofit = DoubleCheck.provider(
        RetrofitFactory.create(builder.module, context, gson, okHttpClient));
    this.configRestService =
        DoubleCheck.provider(ConfigRestServiceFactory.create(builder.module, retrofit));
    this.configRestServiceWrapperInjector =
        ConfigRestServiceWrapper_MembersInjector.create(context, configRestService, gson);
    this.userTableInjector = UserTableMembersInjector.create(gson);
    // userTable comes from the module alone, and its gson is filled only through inject(UserTable).
    // sessionHelper is built from this instance.
    this.userTable = DoubleCheck.provider(ApiClientFactory2.create(builder.module));
    // operationStore, apiErrorHandler, persistentMessagingDao, persistentSubscriptionStore,
    // secondaryPurchaseStore and commonSerializer are all built from this one DatabaseCache.
    this.sessionHelper = DoubleCheck.provider(
        ProvideConfigFactory.create(builder.module, userTable, gson));
    this.operationStore =
        DoubleCheck.provider(CommonHelperFactory.create(builder.module, sessionHelper));
    this.eventBus = DoubleCheck.provider(EventBusProvider.create(builder.module));
    // Wraps the eventBus field from the line above, so that field must be set first.
    this.busRelay = DoubleCheck.provider(EventBusFactory.create(builder.module, eventBus));
    // This provider is not wrapped, so each consumer gets a ConnectivityChecker from the module at
    // injection time. Whether facebookLoginManager, facebookLoginHelper, AccountManager,
    // userProfilePresenter and the screens share state depends on that module method.
    this.appStateStore = ContextBoundFactory.create(builder.module, context);
    // inMemoryMessagingDao and persistentMessagingDao are two ChatStore singletons.
    // messagingStore is the only reader of either, and consumers take messagingStore.
    this.inMemoryMessagingDao =
        DoubleCheck.provider(MessagingRepositoryProvider.create(builder.module));
    this.apiClient = DoubleCheck.provider(ApiClientFactory.create(builder.module));
    this.apiErrorHandler = DoubleCheck.provider(ApiDispatcherFactory.create(
        builder.module, sessionHelper, preferences, gson));
    this.accengageSwitch = DoubleCheck.provider(AccengageSwitch_Factory.create(context));
    // a4s is built from this AppCyrabex provider. AppCyrabex's own fields are filled separately,
    // through inject(AppCyrabex).
    this.appCyrabex = DoubleCheck.provider(AppFactory.create(builder.module));
    this.a4s = DoubleCheck.provider(ProvideA4sFactory.create(builder.module, appCyrabex));
    // Needs accengageSwitch and a4s, and a4s needs appCyrabex, so these lines keep this order.
    this.accengageManager =
        DoubleCheck.provider(AccengageManager_Factory.create(accengageSwitch, a4s));
    // Needs apiClient, apiErrorHandler and accengageManager. It must come before
    // persistentMessagingDao, messagingApi and every API and store that takes it.
    this.apiFactory = DoubleCheck.provider(ProvideApiServiceFactory.create(
        builder.module, apiClient, apiErrorHandler, accengageManager));
    this.persistentMessagingDao = DoubleCheck.provider(
        MessagingServiceProvider.create(builder.module, sessionHelper, apiFactory));
    this.messagingStore = DoubleCheck.provider(ProvideMessageStoreFactory.create(
        builder.module, inMemoryMessagingDao, persistentMessagingDao));
    // configSettings on the next line and serverFeatures both need this, so it is set here,
    // straight after the network stack.
    this.configRoot = DoubleCheck.provider(ConfigFactory2.create(builder.module, configStore));
    this.configSettings = DoubleCheck.provider(
        ConfigFactory.create(builder.module, context, configRoot));
    // UserDisplayHelper is built from configRoot, configSettings and connectivityMonitor, so it must
    // follow all three.
    this.serverFeatures = DoubleCheck.provider(ApiServiceFactory2.create(
        builder.module, configRoot, configSettings, connectivityMonitor));
    // Needs messagingStore and serverFeatures from just above, plus apiFactory and
    // connectivityMonitor.
    this.messagingApi = DoubleCheck.provider(ProvideMessagingApiServiceFactory.create(
        builder.module, context, apiFactory, messagingStore, serverFeatures, connectivityMonitor));
    // The REST APIs in this block all take retrofit. userApi and authApi also take gson, and
    // profileFilterApi also takes apiFactory.
    this.userApi =
        DoubleCheck.provider(RemoteServiceFactory.create(builder.module, retrofit, gson));
    this.profileFilterApi = DoubleCheck.provider(
        ApiServiceFactory.create(builder.module, retrofit, apiFactory));
    this.subscriptionApi =
        DoubleCheck.provider(UserApiFactory.create(builder.module, retrofit));
    this.feedbackApi =
        DoubleCheck.provider(ApiServiceProvider.create(builder.module, retrofit));
    this.memorySubscriptionStore =
        DoubleCheck.provider(SearchConfigFactory.create(builder.module));
    this.persistentSubscriptionStore = DoubleCheck.provider(
        LocalizationFactory.create(builder.module, sessionHelper));
    // Pairs the two SubscriptionStore singletons assigned on the lines above, so both must precede
    // it.
    this.subscriptionRepository = DoubleCheck.provider(SearchPresenterFactory.create(
        builder.module, memorySubscriptionStore, persistentSubscriptionStore));
    this.messageDispatcher =
        DoubleCheck.provider(ProvideMessagingFactory.create(builder.module));
    this.filterPreferences = DoubleCheck.provider(
        ProfileFilterStoreFactory.create(builder.module, sharedPreferences));
    this.chatMessageHelper = DoubleCheck.provider(
        MessagingServiceFactory.create(builder.module, apiFactory));
    this.feedsApi =
        DoubleCheck.provider(ApiV2Provider.create(builder.module, retrofit));
    this.authApi = DoubleCheck.provider(
        ProvideApiClientFactory.create(builder.module, retrofit, gson));
    this.authPolicy =
        DoubleCheck.provider(JobQueueFactory.create(builder.module));
    this.executorService =
        DoubleCheck.provider(ExecutorServiceProvider.create(builder.module));
    // AccountManager is built by the module with no dependencies and gets its fields only through
    // inject(AccountManager) (accountManagerInjector). This is what keeps the graph free of a cycle:
    // accountManagerInjector needs appSessionManager, appSessionManager needs requestSender, and
    // requestSender needs accountManager. If those fields became provider parameters,
    // accountManager would depend on itself.
    this.accountManager =
        DoubleCheck.provider(StoreFactory.create(builder.module));
    this.requestSender = DoubleCheck.provider(RequestExecutorFactory.create(
        builder.module, executorService, operationStore, accountManager, busRelay));
    this.userPreferences = DoubleCheck.provider(
        CommonStoreProvider.create(builder.module, sharedPreferences));
    this.feedRepository = DoubleCheck.provider(
        FeedStoreProvider.create(builder.module, sharedPreferences));
    // UserSession2 comes from the module with no dependencies. userService, accountManager,
    // subscriptionManager and its other fields arrive only through inject(UserSession2).
    // quickbloxChatManager, appSessionManager and most screens take this instance. Anything that
    // reads those fields before inject(UserSession2) runs sees them unfilled.
    this.userSession =
        DoubleCheck.provider(UserSessionFactory.create(builder.module));
    this.usersRestService =
        DoubleCheck.provider(ProvideUsersRestServiceFactory.create(builder.module, retrofit));
    this.userRestService =
        DoubleCheck.provider(ProvideUserRestServiceFactory.create(builder.module, retrofit));
    // Needs configSettings as well as retrofit and userRestService, so it must follow
    // configSettings near the top of this pass.
    this.userService = DoubleCheck.provider(ProvideUserServiceFactory.create(
        builder.module, context, configSettings, retrofit, userRestService));
    // Constructed through UsersRestServiceWrapper_Factory directly, without the module.
    this.usersRestServiceWrapper = DoubleCheck.provider(UsersRestServiceWrapper_Factory.create(
        context, usersRestService, userService, configSettings));
    this.inMemoryUsersRepository = DoubleCheck.provider(
        ProvideUsersRepositoryFactory.create(builder.module, usersRestServiceWrapper));
    this.appExecutors =
        DoubleCheck.provider(ProvideAppStateFactory.create(builder.module));
    this.appPreferences =
        DoubleCheck.provider(PreferencesFactory2.create(builder.module, configSettings));
    // MembersInjectors.noOp() means no field injection runs after construction, so UsersManager
    // gets only inMemoryUsersRepository, appExecutors and appPreferences.
    this.usersManager = DoubleCheck.provider(UsersManager_Factory.create(
        MembersInjectors.<UsersManager>noOp(), inMemoryUsersRepository, appExecutors, appPreferences));
    // The module builds AnalyticsTracker with no dependencies. Its context, accengageManager,
    // appsFlyer and tracker fields arrive only through inject(AnalyticsTracker). Almost every
    // injector and analytics provider below holds this one instance.
    this.analyticsTracker = DoubleCheck.provider(AnalyticsFactory.create(builder.module));
    // This injector is used twice. FacebookLoginManagerFactory uses it to fill the singleton it
    // constructs, and inject(FacebookLoginManager) uses it on instances created elsewhere. Both
    // paths get the same analyticsTracker and appStateStore wiring.
    this.facebookLoginManagerInjector =
        FacebookLoginManagerMembersInjector.create(analyticsTracker, appStateStore);
    this.facebookLoginManager = DoubleCheck.provider(
        FacebookLoginManagerFactory.create(facebookLoginManagerInjector, configSettings));
    this.userRepository = DoubleCheck.provider(
        UserManagerFactory.create(builder.module, context, accengageManager));
    this.userSessionHolder = DoubleCheck.provider(JobSchedulerFactory.create(builder.module));
    // Reads userSessionHolder from the line above. quickbloxChatManager later reads that same
    // holder.
    this.quickbloxApiTokenInterceptor = DoubleCheck.provider(
        QuickbloxTokenInterceptorFactory.create(builder.module, userSessionHolder));
    // Reuses the shared okHttpClient and adds quickbloxApiTokenInterceptor. How the two are
    // combined is decided inside QuickbloxRetrofitFactory.
    this.quickbloxRetrofit =
        DoubleCheck.provider(QuickbloxRetrofitFactory.create(builder.module, context, okHttpClient, quickbloxApiTokenInterceptor));
    this.pushNotificationsRestService = DoubleCheck.provider(
        PushNotificationsServiceFactory.create(builder.module, quickbloxRetrofit));
    this.pushNotificationsRestServiceWrapper = DoubleCheck.provider(
        PushNotificationsWrapperFactory.create(builder.module, context, pushNotificationsRestService));
    this.chatEventDispatcher =
        DoubleCheck.provider(ChatManagerFactory.create(builder.module));
    this.chatDialogCache =
        DoubleCheck.provider(ChatServiceFactory.create(builder.module));
    this.qbRestService =
        DoubleCheck.provider(QBRestServiceFactory.create(builder.module, quickbloxRetrofit));
    // Needs configSettings besides context and qbRestService.
    this.qbRestServiceWrapper = DoubleCheck.provider(QBRestServiceWrapperFactory.create(
        builder.module, context, qbRestService, configSettings));
    this.commonSerializer = DoubleCheck.provider(CommonServiceFactory.create(builder.module, sessionHelper, gson));
    // This is the single chat manager shared by AppCyrabex, the chat screens, the message view
    // holders, GcmIntentService and the unread counter. getChatManager() returns this same
    // instance.
    this.quickbloxChatManager = DoubleCheck.provider(ChatManagerFactory2.create(
        builder.module, chatDialogCache, userSession, usersManager, apiFactory,
        qbRestServiceWrapper, userSessionHolder, appExecutors, commonSerializer,
        appPreferences, analyticsTracker, accengageManager));
    // pushNotificationHandler needs requestSender, accountManager, quickbloxChatManager and
    // messagingApi, so it must follow all of them. appSessionManager, AppCyrabex and
    // InboxChatsFragment take this one instance.
    this.pushNotificationHandler = DoubleCheck.provider(QuickbloxChatManagerFactory.create(
        builder.module, context, userRepository, pushNotificationsRestServiceWrapper, gson,
        configSettings, chatEventDispatcher, accengageManager, analyticsTracker, quickbloxChatManager,
        busRelay, messagingApi, appPreferences, accountManager, requestSender));
    this.awsSessionManager =
        DoubleCheck.provider(PhotoRepositoryFactory.create(builder.module, userService));
    // This must follow inMemoryUsersRepository and configRoot, which it reads. AppCyrabex,
    // UserSession2, UserFeedFragment, FiltersFragment and the single-choice fragments share this
    // one filter manager.
    this.feedFilterManager =
        DoubleCheck.provider(FeedRepositoryFactory.create(builder.module, configRoot, apiFactory, inMemoryUsersRepository, preferences, gson));
    // This is built through SubscriptionManagerFactory rather than the module, and it reads
    // sharedPreferences directly as well as subscriptionRepository.
    this.subscriptionManager =
        DoubleCheck.provider(SubscriptionManagerFactory.create(apiFactory, sharedPreferences, subscriptionRepository, requestSender, accountManager));
    this.facebookLoginHelper =
        DoubleCheck.provider(ContentSyncProvider.create(builder.module, appStateStore, analyticsTracker, configSettings, busRelay));
    this.primaryPurchaseStore =
        DoubleCheck.provider(SessionCredentialsFactory.create(builder.module));
    this.secondaryPurchaseStore =
        DoubleCheck.provider(ChatClientProvider.create(builder.module, sessionHelper));
    // AccountManager, appSessionManager, AppCyrabex, boostTimer and UserFeedFragment all hold this
    // one composite. Purchase state changed through it is visible to all of them.
    this.compositePurchaseStore = DoubleCheck.provider(CredentialsStoreFactory.create(
        builder.module, primaryPurchaseStore, secondaryPurchaseStore));
    // Comes after every one of its inputs; pushNotificationHandler, quickbloxChatManager,
    // subscriptionManager and compositePurchaseStore are the latest of them. Moving this line
    // above any of them would pass a null provider.
    this.appSessionManager = DoubleCheck.provider(AppComponentProvider.create(
        builder.module, requestSender, authPolicy, userPreferences, feedRepository, userSession,
        usersManager, facebookLoginManager, pushNotificationHandler, quickbloxChatManager,
        awsSessionManager, accengageManager, feedFilterManager, apiFactory, messagingStore,
        operationStore, subscriptionManager, analyticsTracker, facebookLoginHelper,
        compositePurchaseStore));
    // This provider is not wrapped. AccountManager receives a MediaUploader from the module each
    // time inject(AccountManager) runs. MediaUploader's own fields (awsSessionManager, configSettings,
    // userSession, gson) come only through inject(MediaUploader), never from this provider.
    this.mediaUploader = ProvideStoreFactory.create(builder.module);
    this.purchaseClient = DoubleCheck.provider(ProvideApiCallFactory.create(builder.module, retrofit));
    // Holds twenty-six providers, including appSessionManager, so it can only be built once
    // appSessionManager exists. Nothing here applies it to the accountManager singleton; that
    // happens only when inject(AccountManager) is called on it.
    this.accountManagerInjector = AccountManager_MembersInjector.create(
        context, operationStore, gson, busRelay, appStateStore, messagingStore, messagingApi,
        apiFactory, userApi, profileFilterApi, subscriptionApi, feedbackApi, subscriptionRepository,
        messageDispatcher, filterPreferences, serverFeatures, chatMessageHelper, feedsApi, authApi,
        accengageManager, authPolicy, appSessionManager, mediaUploader, purchaseClient,
        compositePurchaseStore, analyticsTracker);
    this.authTokenInterceptorInjector = AuthTokenInterceptorMembersInjector.create(
        authPolicy, gson);
    this.pictureUrlSource =
        DoubleCheck.provider(PhotoLoaderFactory.create(builder.module));
    this.permissionManager =
        DoubleCheck.provider(PermissionsManagerFactory.create(builder.module));
    this.locationProvider = DoubleCheck.provider(
        LocationProviderFactory.create(builder.module, context, configSettings, permissionManager));
    this.appAnalytics =
        DoubleCheck.provider(NavigatorFactory.create(builder.module));
    this.geocoder = DoubleCheck.provider(
        GeocoderFactory.create(builder.module, context));
    this.fusedLocationClient = DoubleCheck.provider(
        LocationClientFactory.create(builder.module, context));
    // Needs seven providers, among them accountManager and requestSender, so it must follow both.
    this.locationTracker = DoubleCheck.provider(
        LocationProviderFactory2.create(builder.module, context, appAnalytics, apiFactory,
            accountManager, requestSender, geocoder, fusedLocationClient));
    this.usageCounter = DoubleCheck.provider(SettingsFactory.create(builder.module, sharedPreferences));
    // All nineteen providers passed here must already be assigned. configStore and configRoot are
    // both passed, so a UserSession2 sees the ConfigLoader and the ConfigManager built from it as
    // separate fields.
    this.userSessionInjector = UserMembersInjector.create(
        userService, userRepository, pictureUrlSource, locationProvider,
        configRoot, configStore, authPolicy, configSettings,
        facebookLoginManager, apiFactory, locationTracker, appPreferences,
        subscriptionManager, serverFeatures, accountManager, permissionManager,
        messagingApi, usageCounter, feedFilterManager);
    // Set at the end of this pass because homeInjector, the first line of initializeSecond, reads
    // it.
    this.homeAnalytics = DoubleCheck.provider(
        HomeOnboardingProvider.create(builder.module, analyticsTracker));
  }

  /**
   * Builds mostly screen injectors and per-screen analytics singletons. It relies on fields from
   * initializeFirst such as busRelay, configSettings, userSession and analyticsTracker, so it must
   * run after that pass.
   */
  private void initializeSecond(final Builder builder) {
    // Like most activity injectors, this one begins with busRelay, configSettings,
    // permissionManager, analyticsTracker and accengageManager. baseActivityInjector takes exactly
    // those five.
    this.homeInjector = HomeActivityInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager, homeAnalytics);
    // SliderFilterItem gets only configSettings and the shared userSession.
    this.sliderInjector = SliderFilterItemInjector.create(configSettings, userSession);
    this.tutorialTracker = DoubleCheck.provider(TutorialPresenterFactory.create(builder.module, analyticsTracker));
    // Adds tutorialTracker and authPolicy to the five activity providers. tutorialTracker is set
    // on the line above for this reason.
    this.tutorialInjector = TutorialActivityMembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager,
        tutorialTracker, authPolicy);
    // Shared by LoginFragment and LoginActivity, so both hold one instance.
    this.loginAnalytics = DoubleCheck.provider(
        LoginOnboardingProvider.create(builder.module, analyticsTracker));
    this.loginFragmentInjector = LoginFragmentInjector.create(
        loginAnalytics, accountManager, requestSender, authPolicy, locationTracker,
        busRelay, configSettings, facebookLoginHelper);
    this.loginActivityInjector = LoginActivityInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager,
        loginAnalytics, facebookLoginHelper, authPolicy);
    this.forgotPasswordActivityInjector = ForgotPasswordActivity_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager);
    this.forgotPasswordTracker = DoubleCheck.provider(ForgotPasswordProvider.create(builder.module, analyticsTracker));
    this.forgotPasswordFragmentInjector = ForgotPasswordFragment_MembersInjector.create(
        forgotPasswordTracker, configSettings, busRelay, accountManager, requestSender);
    this.permissionActivityInjector = PermissionMembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager,
        locationTracker);
    this.mandatoryPhotoActivityInjector = MandatoryPhotoMembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager);
    this.mandatoryPhotoAnalytics = DoubleCheck.provider(
        PhotoOnboardingProvider.create(builder.module, analyticsTracker));
    // The full package is needed because the simple name LocationProvider already refers to the
    // imported com.cyrabex.location.LocationProvider.
    this.intentFactory = DoubleCheck.provider(com.cyrabex.di.providers.LocationProvider.create(builder.module, context));
    this.glide = DoubleCheck.provider(
        GlideProvider.create(builder.module, context));
    // Needs filterPreferences and glide, so glide is set on the line before.
    this.imageLoader = DoubleCheck.provider(
        ImageLoaderProvider.create(builder.module, context, filterPreferences, glide));
    this.mandatoryPhotoFragmentInjector = MandatoryPhotoFragmentInjector.create(
        mandatoryPhotoAnalytics, authPolicy, intentFactory, imageLoader, configSettings,
        busRelay, accountManager, requestSender, apiFactory);
    this.signupEventTracker =
        DoubleCheck.provider(SignupPresenterFactory.create(builder.module, analyticsTracker));
    this.signupFragmentInjector = SignupFragment_MembersInjector.create(
        signupEventTracker, accountManager, requestSender, busRelay, configSettings, locationTracker,
        facebookLoginHelper);
    this.signupActivityInjector = SignupActivity_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager,
        signupEventTracker, authPolicy, facebookLoginHelper);
    this.aboutYourselfInjector = AboutYourselfActivityMembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager,
        configRoot);
    // DeepLinkActivity receives only the userSession singleton.
    this.deepLinkActivityInjector =
        DeepLinkActivity_MembersInjector.create(userSession);
    this.glideHttpClient = DoubleCheck.provider(ProvideOkHttpClientFactory.create(builder.module, context));
    // Used only by inject(OkHttpAppGlideModule), which is the only path by which glideHttpClient
    // leaves the component.
    this.glideModuleInjector = OkHttpAppGlideModuleInjector.create(glideHttpClient);
    // Used by inject(PresignedUrlProvider). It depends on awsSessionManager from initializeFirst.
    this.presignedUrlProviderInjector = UrlProviderInjector.create(appExecutors, awsSessionManager);
    this.appsFlyer = DoubleCheck.provider(ProvideAppsFlyerFactory.create(builder.module));
    this.feedBitmapCache =
        DoubleCheck.provider(FeedFactory.create(builder.module));
    this.emptyServiceApi = DoubleCheck.provider(RemoteApiFactory.create(builder.module, retrofit));
    // Its inputs span both passes. appsFlyer, feedBitmapCache and emptyServiceApi must be assigned
    // on the lines above it.
    this.appInjector = AppCyrabex_MembersInjector.create(
        preferences, userSession, configRoot, appExecutors, authPolicy, locationTracker,
        analyticsTracker, messagingStore, messagingApi, quickbloxChatManager, pushNotificationHandler,
        appsFlyer, imageLoader, serverFeatures, feedBitmapCache, filterPreferences,
        authTokenInterceptor, emptyServiceApi, subscriptionManager, apiFactory, userRepository,
        feedFilterManager, accountManager, requestSender, gson, compositePurchaseStore);
    this.profileAdapterInjector = ProfileAdapterMembersInjector.create(
        imageLoader, userSession, configSettings, apiFactory, serverFeatures);
    // Base fragment list: configSettings, userSession, configRoot, analyticsTracker and a4s. The
    // ProfileAgeEdit, Settings, Logout, ProfileEdit, quickblox ChatFragment, BaseUsers and
    // single-choice injectors pass these five first and then add their own.
    this.cyrabexFragmentInjector = BaseFragmentMembersInjector.create(
        configSettings, userSession, configRoot, analyticsTracker, a4s);
    this.ageFormatter = DoubleCheck.provider(UserServiceProvider.create(builder.module, configSettings));
    this.profileAgeEditFragmentInjector = ProfileAgeEditFragment_MembersInjector.create(
        configSettings, userSession, configRoot, analyticsTracker, a4s, ageFormatter);
    // This provider is not wrapped, so each screen injection gets its own UserProfilePresenter
    // from the module. That covers the settings, notification settings and profile edit fragments,
    // private chat, full-screen image, profile item view holders and profile details.
    // inject(UserProfilePresenter) uses userProfilePresenterInjector instead, with a different
    // dependency list: it adds appExecutors, userService and relationshipController and leaves out
    // context.
    this.userProfilePresenter = ProvideUserSessionFactory.create(
        builder.module, context, userSession, usersManager, quickbloxChatManager, configRoot,
        configSettings, locationProvider, ageFormatter, appStateStore, appPreferences,
        subscriptionManager, apiFactory, connectivityMonitor, busRelay);
    this.settingsFragmentInjector = SettingsFragmentMembersInjector.create(
        configSettings, userSession, configRoot, analyticsTracker, a4s, userProfilePresenter,
        apiFactory, appSessionManager, subscriptionManager, authPolicy);
    this.notificationAnalytics = DoubleCheck.provider(
        NotificationSettingsFactory.create(builder.module, analyticsTracker));
    // Gets userProfilePresenter along with userApi, requestSender, operationStore, accountManager,
    // appStateStore and userRepository.
    this.notificationSettingsFragmentInjector =
        NotificationSettingsFragmentMembersInjector.create(configSettings, userSession,
            userProfilePresenter, busRelay, apiFactory, notificationAnalytics, authPolicy,
            appStateStore, userApi, requestSender, operationStore, gson, accountManager,
            userRepository);
    // Adds only appSessionManager to the base fragment list.
    this.logoutFragmentInjector = LogoutFragmentMembersInjector.create(
        configSettings, userSession, configRoot, analyticsTracker, a4s, appSessionManager);
    this.profileEditFragmentInjector = ProfileEditFragment_MembersInjector.create(
        configSettings, userSession, configRoot, analyticsTracker, a4s,
        accengageManager, userProfilePresenter, ageFormatter, apiFactory);
    this.screenSize = DoubleCheck.provider(DisplaySizeFactory.create(builder.module, context));
    // This PhotoLoaderFactory carries its full package because the di.providers PhotoLoaderFactory
    // is imported and used for pictureUrlSource. Unlike most factories here, it takes no module.
    this.photoLoader = DoubleCheck.provider(com.cyrabex.photos.image.PhotoLoaderFactory.create(context, pictureUrlSource,
        screenSize, appExecutors));
    this.adPool = DoubleCheck.provider(ProvideAdFactory.create(builder.module, context));
    this.adDisplayPolicy = DoubleCheck.provider(ProvideAdManagerFactory.create(builder.module, apiFactory, preferences));
    // Needs photoLoader, adPool and adDisplayPolicy, which are set just above.
    this.chatFragmentInjector = ChatFragmentMembersInjector.create(
        configSettings, userSession, configRoot, analyticsTracker, a4s, quickbloxChatManager,
        usersManager, apiFactory, photoLoader, chatEventDispatcher, chatMessageHelper,
        imageLoader, adPool, adDisplayPolicy);
    // Created through its own factory, without the module.
    this.relationshipController = DoubleCheck.provider(RelationshipControllerFactory.create(
        accountManager, requestSender, apiFactory));
    this.baseUsersFragmentInjector = BaseUsersFragment_MembersInjector.create(
        configSettings, userSession, configRoot, analyticsTracker, a4s,
        usersManager, apiFactory, relationshipController);
    this.singleChoiceFragmentInjector = BaseListSingleChoiceFragment_MembersInjector.create(
        configSettings, userSession, configRoot, analyticsTracker, a4s, feedFilterManager);
    this.photosFragmentInjector =
        PhotosFragmentMembersInjector.create(pictureUrlSource, configSettings, analyticsTracker, appPreferences, userSession, apiFactory);
    this.baseMessageViewHolderInjector = BaseMessageViewHolder_MembersInjector.create(
        configSettings, userSession, usersManager, quickbloxChatManager);
    // PhotoMessageViewHolder gets BaseMessageViewHolder's four providers plus imageLoader.
    this.photoMessageViewHolderInjector = PhotoMessageViewHolderMembersInjector.create(
        configSettings, userSession, usersManager, quickbloxChatManager, imageLoader);
    // These response deserializers receive only userSession.
    this.userListDeserializerInjector =
        UserListResponse_Deserializer_MembersInjector.create(userSession);
    this.userSummaryDeserializerInjector = UserSummaryInfoUpdateResponse_Deserializer_MembersInjector.create(
        userSession);
    // Used only by inject(UserProfilePresenter). Nothing in this component applies it to the
    // presenters that the userProfilePresenter provider hands to screens.
    this.userProfilePresenterInjector = UserProfilePresenter_MembersInjector.create(appExecutors,
        configSettings, usersManager, userSession, quickbloxChatManager, configRoot,
        locationProvider, ageFormatter, appStateStore, userService, appPreferences,
        subscriptionManager, apiFactory, connectivityMonitor, relationshipController, busRelay);
    this.privateChatManagerInjector =
        PrivateChatMembersInjector.create(quickbloxChatManager, configSettings);
    this.pictureListAdapterInjector = PictureListAdapterMembersInjector.create(appExecutors,
        configSettings, serverFeatures, imageLoader, feedBitmapCache, filterPreferences);
    this.photoViewHolderInjector = PhotoViewHolderMembersInjector.create(imageLoader, serverFeatures,
        appExecutors);
    this.userLocationFragmentInjector = UserLocationFragment_MembersInjector.create(photoLoader,
        analyticsTracker);
    this.baseUserViewHolderInjector =
        BaseUserViewHolder_MembersInjector.create(configSettings, analyticsTracker, context, imageLoader);
    // GcmIntentService gets the shared chat manager and userSession.
    this.gcmIntentServiceInjector =
        GcmIntentServiceMembersInjector.create(quickbloxChatManager, userSession);
    // Exactly the five-provider activity list, with nothing added.
    this.baseActivityInjector = ActivityMembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager);
    this.profileEditActivityInjector = ProfileEditActivity_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager, apiFactory,
        userSession);
    this.cropImageActivityInjector = CropImageActivity_MembersInjector.create(busRelay,
        configSettings, permissionManager, analyticsTracker, accengageManager);
    this.privateChatActivityInjector = PrivateChatActivityMembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager, imageLoader,
        appExecutors, userProfilePresenter, apiFactory, userSession, serverFeatures, accountManager,
        requestSender);
    this.fullscreenImageInjector = FullscreenImageActivityMembersInjector.create(imageLoader,
        userProfilePresenter);
    this.resources = DoubleCheck.provider(ResourcesFactory.create(builder.module, context));
    this.dateTimeContainerInjector = DateTimeContainer_MembersInjector.create(resources);
    this.searchFilterHolderInjector = SearchFilterHolderMembersInjector.create(userSession,
        configRoot, configSettings, ageFormatter);
    this.editProfileMoodDialogInjector = EditProfileMoodDialog_MembersInjector.create(configSettings,
        userSession, configRoot, analyticsTracker);
    this.fontManagerInjector = FontManager_MembersInjector.create(configSettings);
    this.profileItemViewHolderInjector = ViewHolderMembersInjector.create(filterPreferences,
        appExecutors, userSession, userProfilePresenter, imageLoader, serverFeatures, apiFactory);
    this.pendingDeepLinkStore =
        DeepLinkFactory.create(builder.module, context);
    this.navigationMenuAnalytics = DoubleCheck.provider(
        AnalyticsProviderFactory.create(builder.module, analyticsTracker));
    // Built through its own factory from sharedPreferences and configSettings. feedbackDialogs,
    // set after reviewAnalytics, needs both.
    this.appReviewPrompt = DoubleCheck.provider(
        AppReviewPrompt_Factory.create(sharedPreferences, configSettings));
    this.reviewAnalytics = DoubleCheck.provider(
        ReviewAnalyticsFactory.create(analyticsTracker));
    this.feedbackDialogs = DoubleCheck.provider(
        FeedbackDialogsFactory.create(appReviewPrompt, reviewAnalytics, configSettings));
    this.boostTutorialStore =
        DoubleCheck.provider(BoostRepositoryFactory.create(builder.module, preferences));
    // Takes twenty-nine providers, so every one must be assigned first, down to boostTutorialStore
    // on the line above. appSessionManager and authPolicy come from initializeFirst.
    this.mainActivityInjector = MainActivity_MembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager,
        operationStore, gson, quickbloxChatManager, apiFactory, configRoot, usersManager,
        userSession, serverFeatures, pendingDeepLinkStore, feedRepository, filterPreferences,
        locationTracker, appsFlyer, navigationMenuAnalytics, usageCounter, subscriptionManager,
        appReviewPrompt, feedbackDialogs, reviewAnalytics, messagingApi, adDisplayPolicy,
        boostTutorialStore, authPolicy, appSessionManager);
    this.notificationSettingsScreenInjector = NotificationSettingsScreenMembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager);
    // Fills an AgeLabelFormatter.AgeFormatter from configRoot and configSettings. It is separate
    // from the ageFormatter singleton, whose type is AgeLabelFormatter.
    this.ageFormatterDependenciesInjector = AgeFormatterMembersInjector.create(configRoot, configSettings);
    this.changeEmailPasswordInjector = ChangeEmailPasswordScreenMembersInjector.create(
        busRelay, configSettings, permissionManager, analyticsTracker, accengageManager,
        userSession, usageCounter, apiFactory);
    // Only three providers: configSettings, userSession and configRoot.
    this.baseDialogFragmentInjector =
        FragmentWithConfigMembersInjector.create(configSettings, userSession, configRoot);
    // This Tracker singleton is read only by analyticsTrackerInjector. It reaches AnalyticsTracker
    // only when inject(AnalyticsTracker) runs.
    this.tracker = DoubleCheck.provider(AnalyticsTrackerFactory.create(builder.module, context));
    this.analyticsTrackerInjector = AnalyticsTracker_MembersInjector.create(context,
        accengageManager, appsFlyer, tracker);
    this.unreadCounterInjector =
        TotalUnreadCounterView_MembersInjector.create(messagingStore, quickbloxChatManager);
    this.userByRelationDeserializerInjector = UserByRelationResponse_Deserializer_MembersInjector.create(
        userSession);
    this.mediaUploaderInjector = MediaUploader_MembersInjector.create(awsSessionManager, configSettings,
        userSession, gson);
    this.managePhotosActivityInjector = ManagePhotosActivityMembersInjector.create(busRelay,
        configSettings, permissionManager, analyticsTracker, accengageManager, userSession);
    this.baseMediaDispatcherInjector = BaseMediaDispatcherMembersInjector.create(
        analyticsTracker, permissionManager, configSettings, userSession);
    this.updateDeviceInfoServiceInjector =
        UpdateDeviceInfoService_MembersInjector.create(configRoot, userService, apiFactory,
            serverFeatures, a4s);
    this.googleApiClient =
        DoubleCheck.provider(GoogleApiClientProvider.create(builder.module));
    this.locationSettingsHelper = LocationManagerFactory.create(
        builder.module, appAnalytics, googleApiClient);
    this.feedAnalytics = DoubleCheck.provider(FeedRepositoryFactory2.create(builder.module, analyticsTracker));
    this.boostTimer =
        DoubleCheck.provider(AuthSessionFactory.create(builder.module, compositePurchaseStore, connectivityMonitor));
    this.userFeedFragmentInjector = UserFeedFragment_MembersInjector.create(accountManager,
        userApi, busRelay, requestSender, feedBitmapCache, filterPreferences, feedFilterManager,
        apiFactory, serverFeatures, quickbloxChatManager, locationTracker,
        locationSettingsHelper, configSettings, appAnalytics, feedAnalytics, a4s,
        operationStore, gson, authPolicy, appStateStore, messageDispatcher, imageLoader,
        profileFilterApi, compositePurchaseStore, boostTimer, connectivityMonitor,
        adDisplayPolicy, adPool);
    this.profileEditDialogInjector = ProfileEditDialogFragment_MembersInjector.create(
        userSession, configSettings, analyticsTracker);
    // UserRestServiceWrapper gets only analyticsTracker and configRoot.
    this.userRestServiceWrapperInjector =
        UserRestServiceWrapper_MembersInjector.create(analyticsTracker, configRoot);
    this.inAppHandlerInjector =
        InAppHandlerMembersInjector.create(analyticsTracker);
    this.inboxChatsAnalytics =
        DoubleCheck.provider(InboxChatsAnalytics_Factory.create(analyticsTracker));
    // ChatInboxActivity gets chatEventDispatcher, inboxChatsAnalytics and adPool beyond the
    // activity list. InboxChatsFragment's injector in the next pass takes none of them.
    this.chatInboxActivityInjector = ChatInboxActivity_MembersInjector.create(busRelay,
        configSettings, permissionManager, analyticsTracker, accengageManager, chatEventDispatcher,
        inboxChatsAnalytics, adPool);
    // Set last in this pass because FlamesFragment's injector, the first line of initializeThird,
    // reads it.
    this.relationshipsTracker = DoubleCheck.provider(RelationshipsProvider.create(
        builder.module, analyticsTracker, accengageManager));
  }

  /**
   * Builds the remaining screen injectors and their trackers. It reads fields from both earlier
   * passes, so it must run last.
   */
  private void initializeThird(final Builder builder) {
    this.flamesFragmentInjector = FlamesFragment_MembersInjector.create(accountManager,
        requestSender, busRelay, configSettings, apiFactory, serverFeatures, imageLoader, relationshipsTracker);
    // Takes pushNotificationHandler, messagingApi and chatMessageHelper along with messagingStore
    // and connectivityMonitor.
    this.inboxChatsFragmentInjector = InboxChatsFragmentInjector.create(accountManager, busRelay,
        configSettings, serverFeatures, chatMessageHelper, apiFactory, messagingStore, requestSender,
        pushNotificationHandler, accengageManager, messagingApi, imageLoader, connectivityMonitor);
    // RelationshipsFragment gets no RelationshipsTracker, unlike the flames, visits and unziips
    // fragments.
    this.relationshipsFragmentInjector = RelationshipsFragment_MembersInjector.create(accountManager,
        requestSender, busRelay, configSettings, apiFactory, serverFeatures, imageLoader);
    this.relationshipsTrackerVisits = DoubleCheck.provider(
        RelationshipStoreFactory.create(builder.module, analyticsTracker, accengageManager));
    // VisitsFragment also gets adPool, on top of its own tracker.
    this.visitsFragmentInjector = VisitsFragment_MembersInjector.create(accountManager, requestSender,
        busRelay, configSettings, apiFactory, serverFeatures, imageLoader, relationshipsTrackerVisits,
        adPool);
    this.relationshipsTrackerUnziips = DoubleCheck.provider(
        RelationshipGraphFactory.create(builder.module, analyticsTracker, accengageManager));
    this.unziipsFragmentInjector = UnziipsFragment_MembersInjector.create(accountManager, requestSender,
        busRelay, configSettings, apiFactory, serverFeatures, imageLoader, relationshipsTrackerUnziips);
    this.deleteProfileActivityInjector = DeleteProfileActivity_MembersInjector.create(busRelay,
        configSettings, permissionManager, analyticsTracker, accengageManager);
    this.deleteProfileAnalytics =
        DoubleCheck.provider(DeleteProfileAnalytics_Factory.create(analyticsTracker));
    // Receives appSessionManager along with requestSender, accountManager, userApi and
    // appStateStore.
    this.deleteProfileFragmentInjector = DeleteProfileFragment_MembersInjector.create(busRelay,
        requestSender, accountManager, authPolicy, userApi, appStateStore, apiFactory,
        configSettings, appSessionManager, deleteProfileAnalytics);
    this.feedbackActivityInjector = FeedbackActivityMembersInjector.create(busRelay,
        configSettings, permissionManager, analyticsTracker, accengageManager);
    this.feedbackTracker = DoubleCheck.provider(FeedbackTrackerImplFactory.create(analyticsTracker));
    this.feedbackFragmentInjector = FeedbackFragmentMembersInjector.create(busRelay,
        requestSender, authPolicy, userApi, accountManager, apiFactory, configSettings,
        feedbackTracker);
    // RelationshipsChangedReceiver gets only accountManager and requestSender.
    this.relationshipsReceiverInjector =
        RelationshipsChangedReceiver_MembersInjector.create(accountManager, requestSender);
    this.chatActivityInjector =
        ChatActivity_MembersInjector.create(busRelay, configSettings, permissionManager, analyticsTracker, accengageManager, messagingStore, imageLoader, serverFeatures);
    this.profileFiltersActivityInjector =
        ProfileFiltersActivity_MembersInjector.create(busRelay, configSettings, permissionManager, analyticsTracker, accengageManager, apiFactory);
    this.filterTracker =
        DoubleCheck.provider(ProfileFilterFactory.create(builder.module, analyticsTracker));
    // Twelve providers, including filterTracker from the line above and both the profileFilterApi
    // and userApi singletons.
    this.profileFiltersFragmentInjector = ProfileFiltersFragment_MembersInjector.create(serverFeatures, apiFactory, filterPreferences, imageLoader,
        appStateStore, requestSender, accountManager, busRelay, filterTracker, userApi, profileFilterApi, configSettings);
    // The full package keeps this injector apart from the imported quickblox ChatFragment types.
    this.chatMvpFragmentInjector = com.cyrabex.chat.mvp.ChatFragment_MembersInjector.create(busRelay, messagingApi,
        messagingStore, serverFeatures, apiFactory, configSettings, accountManager, requestSender,
        connectivityMonitor);
    this.blockedAccountActivityInjector = BlockedAccountActivity_MembersInjector.create(busRelay, configSettings, permissionManager, analyticsTracker, accengageManager);
    this.profileDetailsTracker =
        DoubleCheck.provider(ProfileDetailsPresenterFactory.create(builder.module, analyticsTracker));
    // Takes userProfilePresenter and relationshipController along with both ad providers.
    this.profileDetailsFragmentInjector = ProfileDetailsFragment_MembersInjector.create(busRelay, accountManager,
        requestSender, apiFactory, filterPreferences, configSettings, serverFeatures,
        relationshipController, userProfilePresenter, imageLoader, configRoot, profileDetailsTracker,
        adDisplayPolicy, adPool);
    this.reportUserActivityInjector = ReportUserActivity_MembersInjector.create(busRelay,
        configSettings, permissionManager, analyticsTracker, accengageManager);
    this.reportAnalytics =
        DoubleCheck.provider(ProfileReportPresenterFactory.create(builder.module, analyticsTracker));
    this.reportUserFragmentInjector = ReportUserFragmentMembersInjector.create(reportAnalytics,
        busRelay, accountManager, requestSender, configSettings);
    this.profileImageActivityInjector = ProfileImageActivity_MembersInjector.create(busRelay,
        configSettings, permissionManager, analyticsTracker, accengageManager, imageLoader);
    this.billingHelper =
        DoubleCheck.provider(ProvideRouterFactory.create(builder.module));
    this.composeBoostAnalytics =
        DoubleCheck.provider(BoostPresenterFactory.create(builder.module, analyticsTracker));
    // Needs billingHelper, boostTimer and composeBoostAnalytics, so all three are set before this
    // line.
    this.composeBoostFragmentInjector = ComposeBoostFragmentMembersInjector.create(busRelay,
        billingHelper, accountManager, requestSender, locationTracker, boostTimer,
        configSettings, composeBoostAnalytics, connectivityMonitor);
    this.filtersTracker = DoubleCheck.provider(FiltersProvider.create(builder.module, analyticsTracker));
    // Reads both configRoot and configSettings, and the filtersTracker set on the line above.
    this.filtersFragmentInjector = FiltersFragmentInjector.create(busRelay, configSettings, configRoot,
        feedFilterManager, serverFeatures, apiFactory, filtersTracker);
    this.noProfilePictureInjector =
        NoProfilePictureActivityInjector.create(busRelay, configSettings, permissionManager, analyticsTracker, accengageManager, serverFeatures, apiFactory);
  }

  /**
   * The parameter shadows the configRoot field inside this method; only the argument is filled.
   */
  @Override
  public void inject(ConfigManager configRoot) {
    configMembersInjector.injectMembers(configRoot);
  }

  /**
   * Call this on the instance that configRestServiceWrapper.get() returns, so that the wrapper
   * configStore uses receives its members.
   */
  @Override
  public void inject(
      ConfigRestServiceWrapper configRestServiceWrapper) {
    configRestServiceWrapperInjector.injectMembers(configRestServiceWrapper);
  }

  /**
   * Only a call on the instance from userTable.get() reaches the table that sessionHelper was
   * built from.
   */
  @Override
  public void inject(UserTable userTable) {
    userTableInjector.injectMembers(userTable);
  }

  /**
   * For fields held directly rather than as Provider or Lazy, this can build appSessionManager
   * and, through it, requestSender. requestSender then takes the finished accountManager singleton
   * from its DoubleCheck rather than building another.
   */
  @Override
  public void inject(AccountManager accountManager) {
    accountManagerInjector.injectMembers(accountManager);
  }

  /**
   * okHttpClient and AppCyrabex hold the authTokenInterceptor singleton, so that instance is the
   * one to pass here.
   */
  @Override
  public void inject(AuthTokenInterceptor authTokenInterceptor) {
    authTokenInterceptorInjector.injectMembers(authTokenInterceptor);
  }

  /**
   * This fills UserSession2's nineteen injected fields. Pass the instance from userSession.get()
   * (also returned by getUserSession()) so that the shared session is the one that gets them.
   */
  @Override
  public void inject(UserSession2 userSession) {
    userSessionInjector.injectMembers(userSession);
  }

  @Override
  public ChatManager getChatManager() {
    return quickbloxChatManager.get();
  }

  /**
   * This returns the same instance that the userSession provider hands to all consumers. Its
   * fields are filled only after inject(UserSession2) runs on it.
   */
  @Override
  public UserSession2 getUserSession() {
    return userSession.get();
  }

  @Override
  public ConfigStrings getConfigStrings() {
    return configSettings.get();
  }

  /**
   * Returns the ChatRepository singleton that combines the two ChatStore providers. The method can
   * share the field's name because Java keeps field and method names apart.
   */
  @Override
  public ChatRepository messagingStore() {
    return messagingStore.get();
  }

  /**
   * The screen, feed and injector views of the graph are this component itself.
   */
  @Override
  public AppMembersInjector getScreenComponent() {
    return this;
  }

  @Override
  public AppMembersInjector getFeedComponent() {
    return this;
  }

  @Override
  public AppMembersInjector getInjector() {
    return this;
  }

  /**
   * Each inject overload forwards its argument to one injector from the passes above. Java picks
   * the overload from the argument's static type, not its runtime class.
   */
  @Override
  public void inject(HomeActivity arg) {
    homeInjector.injectMembers(arg);
  }

  @Override
  public void inject(SliderFilterItem arg) {
    sliderInjector.injectMembers(arg);
  }

  @Override
  public void inject(TutorialActivity arg) {
    tutorialInjector.injectMembers(arg);
  }

  @Override
  public void inject(LoginFragment arg) {
    loginFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(LoginActivity arg) {
    loginActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(ForgotPasswordActivity arg) {
    forgotPasswordActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(ForgotPasswordFragment arg) {
    forgotPasswordFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(PermissionActivity arg) {
    permissionActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(MandatoryPhotoFragment arg) {
    mandatoryPhotoFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(SignupFragment arg) {
    signupFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(SignupActivity arg) {
    signupActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(AboutYourselfActivity arg) {
    aboutYourselfInjector.injectMembers(arg);
  }

  @Override
  public void inject(DeepLinkActivity arg) {
    deepLinkActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(OkHttpAppGlideModule arg) {
    glideModuleInjector.injectMembers(arg);
  }

  @Override
  public void inject(PresignedUrlProvider arg) {
    presignedUrlProviderInjector.injectMembers(arg);
  }

  /**
   * AppCyrabex receives twenty-six providers, so the first call here can construct a large part of
   * the graph on the calling thread for fields that are not held as Lazy or Provider.
   */
  @Override
  public void inject(AppCyrabex arg) {
    appInjector.injectMembers(arg);
  }

  @Override
  public void inject(ProfileAdapter arg) {
    profileAdapterInjector.injectMembers(arg);
  }

  @Override
  public void inject(CyrabexFragment arg) {
    cyrabexFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(ProfileAgeEditFragment arg) {
    profileAgeEditFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(SettingsFragment arg) {
    settingsFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(NotificationSettingsFragment arg) {
    notificationSettingsFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(LogoutFragment arg) {
    logoutFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(ProfileEditFragment arg) {
    profileEditFragmentInjector.injectMembers(arg);
  }

  /**
   * This overload handles the quickblox ChatFragment. The com.cyrabex.chat.mvp.ChatFragment overload
   * below uses a different injector.
   */
  @Override
  public void inject(ChatFragment arg) {
    chatFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(BaseUsersFragment arg) {
    baseUsersFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(BaseListSingleChoiceFragment arg) {
    singleChoiceFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(PhotosFragment arg) {
    photosFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(BaseMessageViewHolder arg) {
    baseMessageViewHolderInjector.injectMembers(arg);
  }

  @Override
  public void inject(PhotoMessageViewHolder arg) {
    photoMessageViewHolderInjector.injectMembers(arg);
  }

  @Override
  public void inject(UserListResponse.Deserializer arg) {
    userListDeserializerInjector.injectMembers(arg);
  }

  @Override
  public void inject(
      UserSummaryInfoUpdateResponse.Deserializer arg) {
    userSummaryDeserializerInjector.injectMembers(arg);
  }

  @Override
  public void inject(UserProfilePresenter arg) {
    userProfilePresenterInjector.injectMembers(arg);
  }

  @Override
  public void inject(PrivateChatManager arg) {
    privateChatManagerInjector.injectMembers(arg);
  }

  @Override
  public void inject(PhotoViewHolder arg) {
    photoViewHolderInjector.injectMembers(arg);
  }

  @Override
  public void inject(UserLocationFragment arg) {
    userLocationFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(BaseUserViewHolder arg) {
    baseUserViewHolderInjector.injectMembers(arg);
  }

  @Override
  public void inject(GcmIntentService arg) {
    gcmIntentServiceInjector.injectMembers(arg);
  }

  /**
   * A subclass passed while typed as BaseActivity gets only the five base providers, because the
   * overload is fixed when the call is compiled.
   */
  @Override
  public void inject(BaseActivity arg) {
    baseActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(ProfileEditActivity arg) {
    profileEditActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(CropImageActivity arg) {
    cropImageActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(PrivateChatActivity arg) {
    privateChatActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(FullscreenImageActivity arg) {
    fullscreenImageInjector.injectMembers(arg);
  }

  @Override
  public void inject(DateTimeContainer arg) {
    dateTimeContainerInjector.injectMembers(arg);
  }

  @Override
  public void inject(SearchFilterHolder arg) {
    searchFilterHolderInjector.injectMembers(arg);
  }

  @Override
  public void inject(EditProfileMoodDialog arg) {
    editProfileMoodDialogInjector.injectMembers(arg);
  }

  @Override
  public void inject(FontManager arg) {
    fontManagerInjector.injectMembers(arg);
  }

  @Override
  public void inject(ProfileItemFactory.ViewHolder arg) {
    profileItemViewHolderInjector.injectMembers(arg);
  }

  @Override
  public void inject(MainActivity arg) {
    mainActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(NotificationSettingsScreen arg) {
    notificationSettingsScreenInjector.injectMembers(arg);
  }

  @Override
  public void inject(AgeLabelFormatter.AgeFormatter arg) {
    ageFormatterDependenciesInjector.injectMembers(arg);
  }

  @Override
  public void inject(ChangeEmailPasswordScreen arg) {
    changeEmailPasswordInjector.injectMembers(arg);
  }

  @Override
  public void inject(BaseDialogFragment arg) {
    baseDialogFragmentInjector.injectMembers(arg);
  }

  /**
   * Pass analyticsTracker.get() here. The many injectors and analytics providers above hold that
   * instance, so filling a different one leaves theirs unset.
   */
  @Override
  public void inject(AnalyticsTracker arg) {
    analyticsTrackerInjector.injectMembers(arg);
  }

  @Override
  public void inject(TotalUnreadCounterView arg) {
    unreadCounterInjector.injectMembers(arg);
  }

  @Override
  public void inject(
      UserByRelationResponse.Deserializer arg) {
    userByRelationDeserializerInjector.injectMembers(arg);
  }

  /**
   * Because mediaUploader is not wrapped, an instance handed to AccountManager and one passed here
   * are not necessarily the same object.
   */
  @Override
  public void inject(MediaUploader arg) {
    mediaUploaderInjector.injectMembers(arg);
  }

  @Override
  public void inject(ManagePhotosActivity arg) {
    managePhotosActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(BaseMediaDispatcher arg) {
    baseMediaDispatcherInjector.injectMembers(arg);
  }

  @Override
  public void inject(UpdateDeviceInfoService arg) {
    updateDeviceInfoServiceInjector.injectMembers(arg);
  }

  @Override
  public void inject(UserFeedFragment arg) {
    userFeedFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(ProfileEditDialogFragment arg) {
    profileEditDialogInjector.injectMembers(arg);
  }

  @Override
  public void inject(FacebookLoginManager arg) {
    facebookLoginManagerInjector.injectMembers(arg);
  }

  @Override
  public void inject(UserRestServiceWrapper arg) {
    userRestServiceWrapperInjector.injectMembers(arg);
  }

  @Override
  public void inject(InAppHandler arg) {
    inAppHandlerInjector.injectMembers(arg);
  }

  @Override
  public void inject(ChatInboxActivity arg) {
    chatInboxActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(FlamesFragment arg) {
    flamesFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(InboxChatsFragment arg) {
    inboxChatsFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(RelationshipsFragment arg) {
    relationshipsFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(VisitsFragment arg) {
    visitsFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(UnziipsFragment arg) {
    unziipsFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(DeleteProfileActivity arg) {
    deleteProfileActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(DeleteProfileFragment arg) {
    deleteProfileFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(FeedbackActivity arg) {
    feedbackActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(FeedbackFragment arg) {
    feedbackFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(RelationshipsChangedReceiver arg) {
    relationshipsReceiverInjector.injectMembers(arg);
  }

  @Override
  public void inject(ChatActivity arg) {
    chatActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(ProfileFiltersActivity arg) {
    profileFiltersActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(ProfileFiltersFragment arg) {
    profileFiltersFragmentInjector.injectMembers(arg);
  }

  /**
   * This is an overload of inject(ChatFragment). Java picks the overload from the argument's static
   * type: a com.cyrabex.chat.mvp.ChatFragment goes to chatMvpFragmentInjector, and the imported
   * ChatFragment goes to chatFragmentInjector.
   */
  @Override
  public void inject(com.cyrabex.chat.mvp.ChatFragment arg) {
    chatMvpFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(BlockedAccountActivity arg) {
    blockedAccountActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(ProfileDetailsFragment arg) {
    profileDetailsFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(ReportUserActivity arg) {
    reportUserActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(ReportUserFragment arg) {
    reportUserFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(ProfileImageActivity arg) {
    profileImageActivityInjector.injectMembers(arg);
  }

  @Override
  public void inject(ComposeBoostFragment arg) {
    composeBoostFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(FiltersFragment arg) {
    filtersFragmentInjector.injectMembers(arg);
  }

  @Override
  public void inject(NoProfilePictureActivity arg) {
    noProfilePictureInjector.injectMembers(arg);
  }

  /**
   * Holds the one AppModule that every module-based factory in the component receives.
   */
  public static final class Builder {
    private AppModule module;

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {
    }

    /**
     * Throws IllegalStateException if module(...) was never called. Each call builds a new
     * component with its own singletons around the same module.
     */
    public AppMembersInjector build() {
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module is rejected
     * here rather than in build(). A second call replaces the earlier module, and returning this
     * allows chaining.
     */
    public Builder module(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
