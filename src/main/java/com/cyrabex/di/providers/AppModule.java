/*
 * Builds the app's object graph by hand: each method takes its collaborators as parameters and
 * returns a configured service, so the caller decides which instance feeds which and in what
 * order. Data flows from the application and its resources, through Gson and OkHttp clients, into
 * Retrofit instances, then into REST interfaces, wrappers, repositories and managers. The only
 * state the module holds is the application, and most methods construct a new object on each call,
 * while a few return instances held by a library. Several methods return the same type (two
 * OkHttpClient, two Retrofit, two Preferences, two ChatStore, two SubscriptionStore, two
 * PurchaseStore, three RelationshipsTracker), so only the method chosen tells them apart.
 */
package com.cyrabex.di.providers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.location.Geocoder;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.WindowManager;

import com.ad4screen.sdk.A4S;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quickblox.auth.session.QBSettings;
import com.cyrabex.AppAnalytics;
import com.cyrabex.AppPreferences;
import com.cyrabex.AppCyrabex;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.ExecutorProvider;
import com.cyrabex.R;
import com.cyrabex.ad.AdDisplayPolicy;
import com.cyrabex.ad.AdPool;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.AuthApi;
import com.cyrabex.api.AuthTokenInterceptor;
import com.cyrabex.api.DateHeaderInterceptor;
import com.cyrabex.api.EmptyServiceApi;
import com.cyrabex.api.FeedbackApi;
import com.cyrabex.api.FeedsApi;
import com.cyrabex.api.ProfileFilterApi;
import com.cyrabex.api.SubscriptionApi;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.purchase.PurchaseClient;
import com.cyrabex.api.store.DbUserRepository;
import com.cyrabex.api.store.MemoryUserRepository;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.api.store.UserTable;
import com.cyrabex.session.AppSessionManager;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.storage.CacheEntity;
import com.cyrabex.common.storage.CommonSerializer;
import com.cyrabex.common.storage.DatabaseCache;
import com.cyrabex.common.storage.Preferences;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.common.cache.json.JsonObjectTable;
import com.cyrabex.config.ConfigLoader;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.rest.ConfigRestService;
import com.cyrabex.config.rest.ConfigRestServiceWrapper;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.deeplink.PendingDeepLinkStore;
import com.cyrabex.deeplink.SharedPrefsDeepLinkStore;
import com.cyrabex.k.facebook.FacebookLoginHelper;
import com.cyrabex.feed.analytics.FeedAnalytics;
import com.cyrabex.feed.cache.FeedBitmapCache;
import com.cyrabex.feed.cache.FeedColumnPreferences;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.filters.tracking.FiltersTracker;
import com.cyrabex.forgotpassword.tracking.ForgotPasswordTracker;
import com.cyrabex.billing.BoostTimer;
import com.cyrabex.billing.BillingHelper;
import com.cyrabex.billing.db.CompositePurchaseStore;
import com.cyrabex.billing.db.SqlPurchaseStore;
import com.cyrabex.billing.db.IapItemTable;
import com.cyrabex.billing.db.MemoryPurchaseStore;
import com.cyrabex.billing.db.ProductTable;
import com.cyrabex.billing.db.PurchaseStore;
import com.cyrabex.billing.db.PurchaseTable;
import com.cyrabex.images.HttpCacheFactory;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.main.navigation.NavigationMenuAnalytics;
import com.cyrabex.upload.MediaUploader;
import com.cyrabex.messaging.ChatMessageHelper;
import com.cyrabex.messaging.MessageDispatcher;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.api.quickblox.QuickBloxChatService;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.messaging.storage.ChatStore;
import com.cyrabex.messaging.storage.ChatTable;
import com.cyrabex.messaging.storage.InMemoryChatStore;
import com.cyrabex.messaging.store.SqlChatStore;
import com.cyrabex.meta.NotSerializedExclusionStrategy;
import com.cyrabex.intent.IntentFactory;
import com.cyrabex.onboarding.home.analytics.HomeAnalytics;
import com.cyrabex.onboarding.login.analytics.LoginAnalytics;
import com.cyrabex.onboarding.photo.analytics.MandatoryPhotoAnalytics;
import com.cyrabex.onboarding.signup.tracking.SignupEventTracker;
import com.cyrabex.onboarding.tutorial.tracking.TutorialTracker;
import com.cyrabex.permissions.NoOpPermissionManager;
import com.cyrabex.permissions.PermissionManager;
import com.cyrabex.permissions.RuntimePermissionManager;
import com.cyrabex.photos.entity.MediaPrivacyType;
import com.cyrabex.photos.storage.AwsSessionManager;
import com.cyrabex.photos.storage.PictureUrlSource;
import com.cyrabex.photos.storage.PresignedUrlProvider;
import com.cyrabex.profile.boost.BoostTutorialStore;
import com.cyrabex.profile.boost.analytics.ComposeBoostAnalytics;
import com.cyrabex.profile.filter.tracking.FilterTracker;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.profile.report.tracking.ReportAnalytics;
import com.cyrabex.quickblox.chat.manager.ChatDialogCache;
import com.cyrabex.quickblox.chat.manager.ChatEventDispatcher;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.quickblox.chat.manager.PushNotificationHandler;
import com.cyrabex.quickblox.chat.rest.PushNotificationsRestService;
import com.cyrabex.quickblox.chat.rest.PushNotificationsRestServiceWrapper;
import com.cyrabex.quickblox.chat.rest.QBRestService;
import com.cyrabex.quickblox.chat.rest.QBRestServiceWrapper;
import com.cyrabex.quickblox.chat.rest.QuickbloxApiTokenInterceptor;
import com.cyrabex.relationships.tracking.RelationshipsTracker;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.cache.CachedOperationsTable;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.rest.response.UserByRelationResponse;
import com.cyrabex.rest.response.UserListResponse;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.session2.SessionHolder;
import com.cyrabex.settings.UsageCounter;
import com.cyrabex.settings.notification.analytics.NotificationSettingsAnalytics;
import com.cyrabex.subscription.SubscriptionManager;
import com.cyrabex.subscription.store.DatabaseSubscriptionStore;
import com.cyrabex.subscription.store.InMemorySubscriptionStore;
import com.cyrabex.subscription.store.SubscriptionRepository;
import com.cyrabex.subscription.store.SubscriptionStore;
import com.cyrabex.subscription.store.table.SubscriptionTable;
import com.cyrabex.user.format.AgeLabelFormatter;
import com.cyrabex.user.manager.FacebookLoginManager;
import com.cyrabex.user.manager.UserRepository;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.user.rest.UserRestService;
import com.cyrabex.user.rest.UserRestServiceWrapper;
import com.cyrabex.user.rest.UserService;
import com.cyrabex.json.DateTypeAdapter;
import com.cyrabex.users.model.InMemoryUsersRepository;
import com.cyrabex.users.model.UserSummaryInfoUpdateResponse;
import com.cyrabex.users.model.UsersManager;
import com.cyrabex.users.rest.UsersRestService;
import com.cyrabex.users.rest.UsersRestServiceWrapper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppModule {
    /**
     * The one piece of module state; provideContext, getApplication, provideSharedPreferences,
     * provideDatabaseCache, provideLocationSettings and provideGoogleApiClient read it directly
     * instead of taking a Context parameter.
     */
    private final AppCyrabex application;

    /**
     * The field is final, so the application given here is the one every field-based provider uses
     * for the module's whole life.
     */
    public AppModule(AppCyrabex application) {
        this.application = application;
    }

    /**
     * Asks the window service for the default display, lets getSize fill a fresh Point, then
     * halves each side with integer division, so a 1080 by 1921 display yields 540 by 960 and the
     * odd pixel is dropped.
     */
    Point getHalfScreenSize(Context context) {
        // The cast assumes the passed context returns a WindowManager for WINDOW_SERVICE.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Half of the display size in each dimension
        size.x /= 2;
        size.y /= 2;

        return size;
    }

    /**
     * Passes all fourteen arguments to UserProfilePresenter in the same order it receives them;
     * the location and age-label arguments can come from provideLocationHelper and
     * provideAgeLabelFormatter just below.
     */
    com.cyrabex.users.profile.UserProfilePresenter provideUsersInteractor(Context context, UserSession2 userSession, UsersManager usersManager, ChatManager chatManager, ConfigManager config, ConfigStrings configStore, com.cyrabex.location.LocationProvider locationHelper, AgeLabelFormatter ageLabelFormatter, ConnectivityChecker networkMonitor, AppPreferences appSettings, SubscriptionManager subscriptionManager, UserRepositoryFacade apiFactory, ServerClock repository, com.cyrabex.bus.SafeEventBus bus) {
        return new com.cyrabex.users.profile.UserProfilePresenter(context, userSession, usersManager, chatManager, config, configStore, locationHelper, ageLabelFormatter, networkMonitor, appSettings, subscriptionManager, apiFactory, repository, bus);
    }

    AgeLabelFormatter provideAgeLabelFormatter(ConfigStrings stringsStore) {
        return new AgeLabelFormatter(stringsStore);
    }

    /**
     * The permission checker passed here is whichever class providePermissionsChecker picked for
     * the device's API level.
     */
    com.cyrabex.location.LocationProvider provideLocationHelper(Context context, ConfigStrings stringsStore, PermissionManager permissionChecker) {
        return new com.cyrabex.location.LocationProvider(context, stringsStore, permissionChecker);
    }

    /**
     * Returns the same object as provideContext, typed as the concrete application class.
     */
    AppCyrabex getApplication() {
        return application;
    }

    Context provideContext() {
        return application;
    }

    /**
     * Uses the application passed as an argument, not the module's field, so a caller could hand
     * in a different instance.
     */
    A4S provideA4S(AppCyrabex application) {
        return A4S.get(application);
    }

    /**
     * Resources come from whatever context is passed, so configuration-specific values follow that
     * context.
     */
    Resources provideResources(Context context) {
        return context.getResources();
    }

    /**
     * ConfigStrings combines the context with ConfigManager and is a dependency of many providers
     * below, including the age formatter, location provider, user REST wrapper, QuickBlox wrapper
     * and AppPreferences.
     */
    ConfigStrings provideConfigStore(Context context, ConfigManager manager) {
        return new ConfigStrings(context, manager);
    }

    /**
     * Registers the three response deserializers and DateTypeAdapter, and leaves @NotSerialized
     * fields out of what it writes. The date pattern uses
     * 24-hour HH and has no zone field, so Gson reads and writes such dates in the device's
     * default time zone.
     */
    Gson provideGson() {
        // Each call builds a new Gson. The three Deserializers are registered with
        // registerTypeAdapter, which matches those exact classes only, not subclasses. Gson
        // consults factories registered through the builder before the date adapter that
        // setDateFormat adds, so any type DateTypeAdapter handles never reaches the pattern.
        return new GsonBuilder()
                .registerTypeAdapter(UserListResponse.class, new UserListResponse.Deserializer())
                .registerTypeAdapter(UserSummaryInfoUpdateResponse.class, new UserSummaryInfoUpdateResponse.Deserializer())
                .registerTypeAdapter(UserByRelationResponse.class, new UserByRelationResponse.Deserializer())
                .registerTypeAdapterFactory(new DateTypeAdapter())
                .addSerializationExclusionStrategy(new NotSerializedExclusionStrategy())
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
    }

    Retrofit provideServerRetrofit(Context context, Gson gson, OkHttpClient httpClient) {
        // Retrofit 2 rejects a base URL whose path does not end in a slash, so the server_url
        // resource must end with one or build() throws.
        String baseUrl = context.getString(R.string.server_url);
        // The converter uses the Gson passed in, and the HTTP behaviour is that of whichever
        // OkHttpClient the caller supplies: provideHttpClient gives the cached client,
        // provideAuthHttpClient the one with the two interceptors.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Retrofit generates a proxy for the interface; its methods issue calls against the base URL
     * of the Retrofit passed in.
     */
    UserRestService provideUserRestService(Retrofit restAdapter) {
        return restAdapter.create(UserRestService.class);
    }

    /**
     * The wrapper receives both the Retrofit and the interface generated from it, plus strings and
     * context.
     */
    UserService provideUserService(Context context, ConfigStrings stringsStore, Retrofit restAdapter, UserRestService api) {
        return new UserRestServiceWrapper(context, stringsStore, restAdapter, api);
    }

    /**
     * The returned object is typed only by the UserRepository interface, so callers see none of
     * the concrete class's own members.
     */
    UserRepository provideUserRepository(Context context, AccengageManager accengageManager) {
        return new com.cyrabex.user.manager.PaperUserRepository(context, accengageManager);
    }

    UsersRestService provideUsersRestService(Retrofit restAdapter) {
        return restAdapter.create(UsersRestService.class);
    }

    /**
     * The in-memory users repository sits on top of the REST wrapper, and UsersManager below reads
     * through it.
     */
    InMemoryUsersRepository provideUsersRepository(UsersRestServiceWrapper repository) {
        return new InMemoryUsersRepository(repository);
    }

    /**
     * UsersManager combines that repository with the executor holder and app settings.
     */
    UsersManager provideUsersManager(InMemoryUsersRepository repository, ExecutorProvider stateHolder, AppPreferences appSettings) {
        return new UsersManager(repository, stateHolder, appSettings);
    }

    /**
     * The AWS session manager depends on the UserService produced by provideUserService.
     */
    AwsSessionManager providePhotosRepository(UserService userService) {
        return new AwsSessionManager(userService);
    }

    MessageDispatcher provideMessagingStore() {
        return new MessageDispatcher();
    }

    PictureUrlSource providePhotoUploader() {
        return new PresignedUrlProvider();
    }

    /**
     * Like the other REST interfaces, the QuickBlox one is generated from whichever Retrofit is
     * passed, so only provideQbRetrofit gives it the QuickBlox base URL and token interceptor.
     */
    QBRestService provideQbRestService(Retrofit restAdapter) {
        return restAdapter.create(QBRestService.class);
    }

    QBRestServiceWrapper provideQbRestServiceWrapper(Context context, QBRestService api, ConfigStrings stringsStore) {
        return new QBRestServiceWrapper(context, api, stringsStore);
    }

    ChatDialogCache provideQbSessionHelper() {
        return new ChatDialogCache();
    }

    ChatEventDispatcher provideQbUserHelper() {
        return new ChatEventDispatcher();
    }

    PushNotificationsRestService providePushNotificationsRestService(Retrofit restAdapter) {
        return restAdapter.create(PushNotificationsRestService.class);
    }

    /**
     * The push wrapper gets the generated interface and a context.
     */
    PushNotificationsRestServiceWrapper providePushNotificationsRestServiceWrapper(Context context, PushNotificationsRestService api) {
        return new PushNotificationsRestServiceWrapper(context, api);
    }

    /**
     * All eleven arguments pass straight to ChatManager in order; the SessionHolder here is also
     * read by the QuickBlox token interceptor when the same instance is given to both.
     */
    ChatManager provideQbChatManager(ChatDialogCache qbSessionHelper, UserSession2 userSession, UsersManager usersManager, UserRepositoryFacade apiFactory, QBRestServiceWrapper qbApi, SessionHolder sessionHolder, ExecutorProvider stateHolder, CommonSerializer dataSource, AppPreferences appSettings, AnalyticsTracker googleTracker, AccengageManager accengageManager) {
        return new ChatManager(qbSessionHelper, userSession, usersManager, apiFactory, qbApi, sessionHolder, stateHolder, dataSource, appSettings, googleTracker, accengageManager);
    }

    ConfigRestService provideConfigRestService(Retrofit restAdapter) {
        return restAdapter.create(ConfigRestService.class);
    }

    ConfigRestServiceWrapper provideConfigRestServiceWrapper() {
        return new ConfigRestServiceWrapper();
    }

    /**
     * Overloads the provider below by parameter list; this one returns a ConfigLoader built from
     * the context and the REST wrapper.
     */
    ConfigLoader provideConfigManager(Context context, ConfigRestServiceWrapper api) {
        return new ConfigLoader(context, api);
    }

    ConfigManager provideConfigManager(ConfigLoader configLoader) {
        return new ConfigManager();
    }

    /**
     * The choice is made on each call from the running device's SDK level: API 22 gets
     * NoOpPermissionManager, API 23 and above get RuntimePermissionManager.
     */
    PermissionManager providePermissionsChecker() {
        // Runtime permissions exist from API 23 on
        if (Build.VERSION.SDK_INT >= 23) {
            return new RuntimePermissionManager();
        }

        return new NoOpPermissionManager();
    }

    AuthPolicy provideSessionStore() {
        return new AuthPolicy();
    }

    /**
     * Each call creates a fresh holder, so provideQbTokenInterceptor and provideQbChatManager only
     * share its state when given the same instance.
     */
    SessionHolder provideQbTokenStore() {
        return new SessionHolder();
    }

    ExecutorProvider provideStateHolder() {
        return new ExecutorProvider();
    }

    /**
     * Deep links are kept through the SharedPreferences-backed implementation built from the given
     * context.
     */
    PendingDeepLinkStore provideDeepLinkHandler(Context context) {
        return new SharedPrefsDeepLinkStore(context);
    }

    ConnectivityChecker provideNetworkMonitor(Context context) {
        return new ConnectivityChecker(context);
    }

    AnalyticsTracker provideAnalyticsTracker() {
        return new AnalyticsTracker();
    }

    NavigationMenuAnalytics provideMainAnalytics(AnalyticsTracker googleAnalytics) {
        return new NavigationMenuAnalytics(googleAnalytics);
    }

    /**
     * newBuilder starts from the passed client, keeping its cache, interceptors, connection pool
     * and dispatcher, and adds the QuickBlox token interceptor after any it already has, so
     * earlier interceptors see each request first.
     */
    Retrofit provideQbRetrofit(Context context, OkHttpClient httpClient, QuickbloxApiTokenInterceptor tokenInterceptor) {
        // The QuickBlox base URL comes from its own resource, separate from server_url, and must
        // also end in a slash.
        String baseUrl = context.getString(R.string.qb_server_api_domain_with_protocol);
        OkHttpClient client = httpClient.newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(tokenInterceptor)
                .build();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(provideGson()))
                .build();
    }

    /**
     * The general client has a disk cache from HttpCacheFactory and 10-second connect and read
     * timeouts; other timeouts stay at OkHttp's defaults and no interceptors are added.
     */
    OkHttpClient provideHttpClient(Context context) {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .cache(HttpCacheFactory.createCache(context))
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The UserTable built here is meant to be passed into provideDatabaseCache, since it is the
     * only table that list takes from outside.
     */
    UserTable provideApiFactory() {
        return new UserTable();
    }

    /**
     * Collects eight tables into one list for the database; every table except the passed
     * UserTable is created fresh on each call.
     */
    DatabaseCache provideDatabaseCache(UserTable usersDb, Gson gson) {
        List<CacheEntity> databases = new ArrayList<>();
        databases.add(new JsonObjectTable());
        databases.add(new SubscriptionTable());
        databases.add(new ChatTable());
        databases.add(usersDb);
        databases.add(new CachedOperationsTable());
        databases.add(new IapItemTable());
        // The product and purchase tables receive the Gson passed in, so their stored JSON follows
        // that Gson's adapters and date pattern.
        databases.add(new ProductTable(gson));
        databases.add(new PurchaseTable(gson));
        // Uses the module's application field rather than a Context argument.
        return new DatabaseCache(application, databases);
    }

    /**
     * CommonSerializer pairs the database with Gson; ChatManager receives it as its data source.
     */
    CommonSerializer provideDataSource(DatabaseCache databaseCache, Gson gson) {
        return new CommonSerializer(databaseCache, gson);
    }

    /**
     * Returns the application's default preferences file; Android hands back the same cached
     * SharedPreferences object for a given file within a process.
     */
    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * Wraps the default SharedPreferences; ServerClock, FeedFilterManager, DbUserRepository,
     * AdDisplayPolicy and BoostTutorialStore all take a Preferences.
     */
    Preferences provideSettingsStore(SharedPreferences sharedPreferences) {
        return new Preferences(sharedPreferences);
    }

    /**
     * Same body as the provider above: two distinct wrappers over one file, so a value written
     * through either is read through the other.
     */
    Preferences provideSessionPreferences(SharedPreferences sharedPreferences) {
        return new Preferences(sharedPreferences);
    }

    /**
     * Sizes the pool at twice the core count plus one, so 4 cores give 9 threads and the minimum
     * is 3. newFixedThreadPool queues extra tasks without limit and keeps its threads until
     * shutdown.
     */
    ExecutorService provideExecutorService() {
        int threads = Runtime.getRuntime().availableProcessors() * 2 + 1;
        return Executors.newFixedThreadPool(threads);
    }

    /**
     * RequestSender runs work on that pool, with OperationCache (backed by DatabaseCache), the
     * account manager and the bus.
     */
    RequestSender provideTaskRunner(ExecutorService executorService, OperationCache operations, AccountManager accountManager, SafeEventBus bus) {
        return new RequestSender(executorService, operations, accountManager, bus);
    }

    SafeEventBus provideBus(EventBus eventBus) {
        return new SafeEventBus(eventBus);
    }

    /**
     * EventBus.getDefault returns the process-wide default bus, so every SafeEventBus built from
     * it posts to and receives from the same bus.
     */
    EventBus provideEventBusInstance() {
        return EventBus.getDefault();
    }

    /**
     * Application interceptors run in the order added: AuthTokenInterceptor handles each request
     * before DateHeaderInterceptor, which sees each response first on the way back. Unlike
     * provideHttpClient, this client has no disk cache.
     */
    OkHttpClient provideAuthHttpClient(AuthTokenInterceptor headerInterceptor, DateHeaderInterceptor authInterceptor) {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .addInterceptor(authInterceptor)
                .build();
    }

    UserApi provideApiService(Retrofit retrofit, Gson gson) {
        return new UserApi(retrofit, gson);
    }

    /**
     * The interceptor reads from the SessionHolder it is given, the same type ChatManager
     * receives.
     */
    QuickbloxApiTokenInterceptor provideQbTokenInterceptor(SessionHolder store) {
        return new QuickbloxApiTokenInterceptor(store);
    }

    AuthTokenInterceptor provideHeaderInterceptor() {
        return new AuthTokenInterceptor();
    }

    /**
     * ServerClock is built over Preferences; DateHeaderInterceptor, UserDisplayHelper,
     * QuickBloxChatService, BoostTimer and UserProfilePresenter all take it.
     */
    ServerClock provideRepository(Preferences settingsStore) {
        return new ServerClock(settingsStore);
    }

    DateHeaderInterceptor provideAuthInterceptor(ServerClock repository) {
        return new DateHeaderInterceptor(repository);
    }

    /**
     * This and the API providers below wrap whichever Retrofit is passed, so that instance sets
     * their base URL, client and converter; UserApi and AuthApi also get the Gson directly.
     */
    EmptyServiceApi provideProfileApi(Retrofit retrofit) {
        return new EmptyServiceApi(retrofit);
    }

    SubscriptionApi provideMediaApi(Retrofit retrofit) {
        return new SubscriptionApi(retrofit);
    }

    FeedbackApi provideChatApi(Retrofit retrofit) {
        return new FeedbackApi(retrofit);
    }

    /**
     * The filter API also reads through UserRepositoryFacade.
     */
    ProfileFilterApi provideFilterApi(Retrofit retrofit, UserRepositoryFacade apiFactory) {
        return new ProfileFilterApi(retrofit, apiFactory);
    }

    FeedsApi provideSearchApi(Retrofit retrofit) {
        return new FeedsApi(retrofit);
    }

    AuthApi provideUploadApi(Retrofit retrofit, Gson gson) {
        return new AuthApi(retrofit, gson);
    }

    FeedBitmapCache provideFeedCache() {
        return new FeedBitmapCache();
    }

    /**
     * FeedFilterManager draws on config, both user repositories, the Preferences wrapper and Gson.
     */
    FeedFilterManager provideFeedRepository(ConfigManager configManager, UserRepositoryFacade userRepository, InMemoryUsersRepository usersRepository, Preferences settingsStorage, Gson gson) {
        return new FeedFilterManager(configManager, userRepository, usersRepository, settingsStorage, gson);
    }

    /**
     * Each call makes a new in-memory user store, so two facades built from two calls would not
     * share it.
     */
    MemoryUserRepository provideApiEndpoints() {
        return new MemoryUserRepository();
    }

    DbUserRepository provideDbUserRepository(DatabaseCache dbCache, Preferences settingsStore, Gson gson) {
        return new DbUserRepository(dbCache, settingsStore, gson);
    }

    /**
     * Puts the memory and database repositories behind one facade; many providers in this module
     * take UserRepositoryFacade.
     */
    UserRepositoryFacade provideUserRepositoryFacade(MemoryUserRepository memoryUserRepository, DbUserRepository dbUserRepository, AccengageManager accengageManager) {
        return new UserRepositoryFacade(memoryUserRepository, dbUserRepository, accengageManager);
    }

    /**
     * Built from the module's application field; UserLocationHelper and LocationSettingsHelper
     * both take it.
     */
    AppAnalytics provideLocationSettings() {
        return new AppAnalytics(application);
    }

    /**
     * Fetches the fused location client from Play Services for the given context.
     */
    FusedLocationProviderClient provideFusedLocationClient(Context context) {
        return LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * Combines seven collaborators, including the Geocoder and fused client from the providers
     * around it and RequestSender for requests.
     */
    UserLocationHelper provideLocationTracker(Context context, AppAnalytics appAnalytics, UserRepositoryFacade userRepositoryFacade, AccountManager accountManager, RequestSender requestSender, Geocoder geocoder, FusedLocationProviderClient locationProviderClient) {
        return new UserLocationHelper(context, appAnalytics, userRepositoryFacade, accountManager, requestSender, geocoder, locationProviderClient);
    }

    Geocoder provideGeocoder(Context context) {
        // The Geocoder is fixed to Locale.UK, so address results use that locale whatever the
        // device language is.
        return new Geocoder(context, Locale.UK);
    }

    /**
     * The GoogleApiClient passed here comes unconnected from provideGoogleApiClient.
     */
    com.cyrabex.location.LocationSettingsHelper provideLocationService(AppAnalytics appAnalytics, GoogleApiClient googleApiClient) {
        return new com.cyrabex.location.LocationSettingsHelper(appAnalytics, googleApiClient);
    }

    /**
     * The operation cache stores its data in the shared DatabaseCache, and RequestSender takes it.
     */
    OperationCache provideOperationCache(DatabaseCache cache) {
        return new OperationCache(cache);
    }

    AccountManager provideAccountManager() {
        return new AccountManager();
    }

    GoogleApiClient provideGoogleApiClient() {
        // build() only configures the client with the location API; it does not connect, so
        // connect must be called before use.
        return new GoogleApiClient.Builder(application)
                .addApi(LocationServices.API)
                .build();
    }

    FeedAnalytics provideFeedAnalytics(AnalyticsTracker googleAnalyticsManager) {
        return new FeedAnalytics(googleAnalyticsManager);
    }

    /**
     * One of two ChatStore providers; this one keeps chats in memory.
     */
    ChatStore provideMessageStore() {
        return new InMemoryChatStore();
    }

    /**
     * The other ChatStore provider, backed by DatabaseCache and reading users through the facade.
     */
    ChatStore provideChatStore(DatabaseCache cache, UserRepositoryFacade userRepositoryFacade) {
        return new SqlChatStore(cache, userRepositoryFacade);
    }

    /**
     * Both arguments are typed ChatStore, so nothing in the types stops them being swapped; the
     * parameter names put the memory store first and the database store second.
     */
    ChatRepository provideChatRepository(ChatStore memoryChatStore, ChatStore dbChatStore) {
        return new ChatRepository(memoryChatStore, dbChatStore);
    }

    AbstractChatService provideQuickbloxMessaging(Context context, UserRepositoryFacade apiFactory, ChatRepository chatStore, UserDisplayHelper displayHelper, ServerClock dateTimeUtils) {
        // The QuickBlox SDK has to be initialised before the chat service is created
        QBSettings qbConfigs = QBSettings.getInstance();
        // Each call re-initialises the shared QBSettings instance with the app id, key and secret
        // from resources; the domain and bucket setters follow init, and checkInit runs last once
        // every setting is applied.
        qbConfigs.init(context, context.getString(R.string.quickblox_app_id), context.getString(R.string.quickblox_key), context.getString(R.string.quickblox_secret));
        qbConfigs.setServerApiDomain(context.getString(R.string.qb_server_api_domain));
        qbConfigs.setChatServerDomain(context.getString(R.string.qb_chat_service_domain));
        qbConfigs.setContentBucketName(context.getString(R.string.qb_content_bucket_name));
        qbConfigs.checkInit();
        return new QuickBloxChatService(apiFactory, chatStore, displayHelper, dateTimeUtils);
    }

    FeedColumnPreferences provideFeedPreferences(SharedPreferences sharedPreferences) {
        return new FeedColumnPreferences(sharedPreferences);
    }

    /**
     * Passes all fourteen arguments through in order; because it takes ChatManager and
     * AbstractChatService, the QuickBlox setup in provideQuickbloxMessaging has already run by the
     * time this handler exists.
     */
    PushNotificationHandler provideQbChatService(Context context, UserRepository usersStore, PushNotificationsRestServiceWrapper pushNotificationsApi, Gson gson, ConfigStrings stringsStore, ChatEventDispatcher qbUserHelper, AccengageManager accengageManager, AnalyticsTracker googleTracker, ChatManager qbChatManager, SafeEventBus bus, AbstractChatService chatService, AppPreferences appSettings, AccountManager accountManager, RequestSender requestSender) {
        return new PushNotificationHandler(context, usersStore, pushNotificationsApi, gson, stringsStore, qbUserHelper, accengageManager, googleTracker, qbChatManager, bus, chatService, appSettings, accountManager, requestSender);
    }

    UserSession2 provideUserSession() {
        return new UserSession2();
    }

    /**
     * Gathers nineteen services spanning requests, preferences, users, chat, feed, subscriptions,
     * analytics, Facebook login and purchases into one session manager.
     */
    AppSessionManager provideSessionManager(RequestSender requestSender, AuthPolicy store, Preferences settingsStorage, FeedColumnPreferences sharedPreferences, UserSession2 userSession, UsersManager usersManager, FacebookLoginManager facebookSession, PushNotificationHandler chatService, ChatManager qbChatManager, AwsSessionManager internalStorageManager, AccengageManager accengageManager, FeedFilterManager feedRepository, UserRepositoryFacade apiEndpoints, ChatRepository chatStore, OperationCache operationCache, SubscriptionManager subscriptionManager, AnalyticsTracker tracker, FacebookLoginHelper facebookLoginHelper, CompositePurchaseStore purchaseStore) {
        return new AppSessionManager(requestSender, store, settingsStorage, sharedPreferences, userSession, usersManager, facebookSession, chatService, qbChatManager, internalStorageManager, accengageManager, feedRepository, chatStore, operationCache, subscriptionManager, apiEndpoints, tracker, facebookLoginHelper, purchaseStore);
    }

    com.appsflyer.AppsFlyerLib provideAppsFlyer() {
        // Returns the library's process-wide instance, not a new object.
        return com.appsflyer.AppsFlyerLib.getInstance();
    }

    /**
     * Display formatting draws on config, strings and ServerClock.
     */
    UserDisplayHelper provideUserDisplayHelper(ConfigManager configManager, ConfigStrings stringsStore, ServerClock dateTimeUtils) {
        return new UserDisplayHelper(configManager, stringsStore, dateTimeUtils);
    }

    ChatMessageHelper provideMessagingHelper(UserRepositoryFacade apiFactory) {
        return new ChatMessageHelper(apiFactory);
    }

    NotificationSettingsAnalytics provideNotificationSettings(AnalyticsTracker settings) {
        return new NotificationSettingsAnalytics(settings);
    }

    FilterPreferences provideFilterPreferences(SharedPreferences sharedPreferences) {
        return new FilterPreferences(sharedPreferences);
    }

    /**
     * Given an application context, Glide ties the returned RequestManager to the application's
     * lifecycle, not to any activity.
     */
    RequestManager provideGlide(Context context) {
        return Glide.with(context);
    }

    /**
     * ImageLoader receives the RequestManager before the FilterPreferences, the reverse of this
     * method's parameter order.
     */
    ImageLoader provideImageLoader(Context context, FilterPreferences volumeSettingsStore, RequestManager glide) {
        return new ImageLoader(context, glide, volumeSettingsStore);
    }

    AppPreferences provideAppSettings(ConfigStrings stringsStore) {
        return new AppPreferences(stringsStore);
    }

    FilterTracker provideFilterAnalytics(AnalyticsTracker appSettings) {
        return new FilterTracker(appSettings);
    }

    /**
     * UsageCounter, FeedColumnPreferences and FilterPreferences all read the same default
     * preferences file.
     */
    UsageCounter provideSettingsRepository(SharedPreferences sharedPreferences) {
        return new UsageCounter(sharedPreferences);
    }

    /**
     * GoogleAnalytics.getInstance returns a shared instance, but newTracker makes a new Tracker
     * for the tracking id resource on each call.
     */
    Tracker provideGoogleTracker(Context context) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        return analytics.newTracker(context.getString(R.string.ga_trackingId));
    }

    SubscriptionStore provideStatsStore() {
        return new InMemorySubscriptionStore();
    }

    /**
     * The database-backed subscription store; the in-memory one comes from provideStatsStore
     * above.
     */
    SubscriptionStore provideStatsRepository(DatabaseCache database) {
        return new DatabaseSubscriptionStore(database);
    }

    /**
     * As with chats, the two SubscriptionStore arguments can only be told apart by position; the
     * names put memory first and database second.
     */
    SubscriptionRepository provideSubscriptionRepository(SubscriptionStore memoryCache, SubscriptionStore databaseCache) {
        return new SubscriptionRepository(memoryCache, databaseCache);
    }

    /**
     * The three RelationshipsTracker providers differ only in the fixed screen name passed as the
     * third argument.
     */
    RelationshipsTracker provideFlamesAnalytics(AnalyticsTracker appAnalytics, AccengageManager accengageManager) {
        return new RelationshipsTracker(appAnalytics, accengageManager, "FlamesScreen");
    }

    RelationshipsTracker provideUnziipsAnalytics(AnalyticsTracker appAnalytics, AccengageManager accengageManager) {
        return new RelationshipsTracker(appAnalytics, accengageManager, "UnziipsScreen");
    }

    RelationshipsTracker provideProfileVisitsAnalytics(AnalyticsTracker appAnalytics, AccengageManager accengageManager) {
        return new RelationshipsTracker(appAnalytics, accengageManager, "ProfileVisitsScreen");
    }

    ReportAnalytics provideReportAnalytics(AnalyticsTracker appAnalytics) {
        return new ReportAnalytics(appAnalytics);
    }

    com.cyrabex.profile.details.tracking.ProfileDetailsTracker provideDetailsAnalytics(AnalyticsTracker appAnalytics) {
        return new com.cyrabex.profile.details.tracking.ProfileDetailsTracker(appAnalytics);
    }

    ComposeBoostAnalytics provideBoostAnalytics(AnalyticsTracker appAnalytics) {
        return new ComposeBoostAnalytics(appAnalytics);
    }

    /**
     * The fully qualified return type names the same imported BoostTutorialStore, built over the
     * Preferences wrapper.
     */
    com.cyrabex.profile.boost.BoostTutorialStore provideBoostStore(Preferences sharedPreferences) {
        return new BoostTutorialStore(sharedPreferences);
    }

    FiltersTracker provideFiltersAnalytics(AnalyticsTracker settings) {
        return new FiltersTracker(settings);
    }

    /**
     * Ad display rules combine user data from the facade with values in Preferences.
     */
    AdDisplayPolicy provideAdManager(UserRepositoryFacade apiFactory, Preferences sharedPreferences) {
        return new AdDisplayPolicy(apiFactory, sharedPreferences);
    }

    AdPool provideAdLoader(Context context) {
        return new AdPool(context);
    }

    IntentFactory provideAdCache(Context context) {
        return new IntentFactory(context);
    }

    /**
     * Each uploader built here is fixed to MediaPrivacyType.PUBLIC.
     */
    MediaUploader provideMediaPrivacy() {
        return new MediaUploader(MediaPrivacyType.PUBLIC);
    }

    /**
     * The Facebook login helper gets connectivity, analytics, strings and the shared bus;
     * AppSessionManager takes it as well.
     */
    FacebookLoginHelper provideUserStateStore(ConnectivityChecker networkMonitor, AnalyticsTracker appAnalytics, ConfigStrings stringsStore, SafeEventBus bus) {
        return new FacebookLoginHelper(networkMonitor, appAnalytics, stringsStore, bus);
    }

    /**
     * Each analytics class from here down wraps the one AnalyticsTracker passed in.
     */
    TutorialTracker provideTutorialAnalytics(AnalyticsTracker settings) {
        return new TutorialTracker(settings);
    }

    HomeAnalytics provideHomeAnalytics(AnalyticsTracker settings) {
        return new HomeAnalytics(settings);
    }

    LoginAnalytics provideLoginAnalytics(AnalyticsTracker appSettings) {
        return new LoginAnalytics(appSettings);
    }

    ForgotPasswordTracker provideForgotPasswordAnalytics(AnalyticsTracker appAnalytics) {
        return new ForgotPasswordTracker(appAnalytics);
    }

    SignupEventTracker provideSignupAnalytics(AnalyticsTracker settings) {
        return new SignupEventTracker(settings);
    }

    MandatoryPhotoAnalytics providePhotoOnboardingAnalytics(AnalyticsTracker appAnalytics) {
        return new MandatoryPhotoAnalytics(appAnalytics);
    }

    BillingHelper provideAttachmentStore() {
        return new BillingHelper();
    }

    /**
     * Purchase calls go through whichever Retrofit is passed.
     */
    PurchaseClient provideSyncApi(Retrofit retrofit) {
        return new PurchaseClient(retrofit);
    }

    /**
     * In-memory purchase store; provideEventSender gives the database-backed one.
     */
    PurchaseStore provideEventStore() {
        return new MemoryPurchaseStore();
    }

    PurchaseStore provideEventSender(DatabaseCache cache) {
        return new SqlPurchaseStore(cache);
    }

    /**
     * Both arguments are PurchaseStore, so only their order separates them. provideEventStore
     * supplies MemoryPurchaseStore and provideEventSender supplies SqlPurchaseStore.
     */
    CompositePurchaseStore provideCompositePurchaseStore(PurchaseStore senderDb, PurchaseStore store) {
        return new CompositePurchaseStore(senderDb, store);
    }

    /**
     * BoostTimer reads purchases through the composite store and time through ServerClock.
     */
    BoostTimer provideBoostTimer(CompositePurchaseStore eventStore, ServerClock dateTimeUtils) {
        return new BoostTimer(eventStore, dateTimeUtils);
    }
}
