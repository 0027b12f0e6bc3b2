/*
 * Builds the dependency graph when the process starts and keeps it, with the application, in
 * static fields. It also connects objects whose links cannot be made through constructors. In
 * onCreate the order matters: the statics are set first, then the fields receive lazy handles,
 * then the helpers are wired, and only after that do the purchase store and analytics run. It also
 * records the resumed Activity through lifecycle callbacks and hands out a single billing client.
 */
package com.cyrabex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.AuthTokenInterceptor;
import com.cyrabex.api.EmptyServiceApi;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.billing.db.CompositePurchaseStore;
import com.cyrabex.common.storage.Preferences;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.di.AppComponentImpl;
import com.cyrabex.di.AppMembersInjector;
import com.cyrabex.di.providers.AppModule;
import com.cyrabex.feed.cache.FeedBitmapCache;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.api.quickblox.QuickBloxChatService;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.providers.ComponentProvider;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.quickblox.chat.manager.PushNotificationHandler;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.subscription.SubscriptionManager;
import com.cyrabex.user.manager.UserRepository;
import com.cyrabex.user.manager.UserSession2;
import com.google.gson.Gson;

import org.solovyev.android.checkout.Billing;

import java.lang.ref.WeakReference;

import dagger.Lazy;

/**
 * The application. onCreate builds the object graph and publishes it before anything asks it for
 * an object: several classes inject themselves from their constructors through getInstance() and
 * getComponent().
 */
public class AppCyrabex extends Application {

    /**
     * Set in onCreate and null before then, so getInstance and getContext return null if called
     * earlier.
     */
    private static AppCyrabex instance;

    /**
     * Set in onCreate before any lazy handle below is resolved, so code that reaches getComponent
     * while those handles build finds it ready.
     */
    private static AppMembersInjector component;

    /**
     * These are lazy handles filled by component.inject(this); each object is built on its first
     * get(), and that same object is returned afterwards.
     */
    Lazy<Preferences> preferences;
    Lazy<UserSession2> userSession2;
    Lazy<ConfigManager> configManager;
    Lazy<ExecutorProvider> executorProvider;
    Lazy<AuthPolicy> authPolicy;
    Lazy<UserLocationHelper> userLocationHelper;
    Lazy<AnalyticsTracker> analyticsTracker;
    Lazy<ChatRepository> chatRepository;
    Lazy<AbstractChatService> abstractChatService;
    Lazy<ChatManager> chatManager;
    Lazy<PushNotificationHandler> pushNotificationHandler;
    Lazy<AppsFlyerLib> appsFlyerLib;
    Lazy<ImageLoader> imageLoader;
    Lazy<UserDisplayHelper> userDisplayHelper;
    Lazy<FeedBitmapCache> feedBitmapCache;
    Lazy<FilterPreferences> filterPreferences;
    Lazy<AuthTokenInterceptor> authTokenInterceptor;
    Lazy<EmptyServiceApi> emptyServiceApi;
    Lazy<SubscriptionManager> subscriptionManager;
    Lazy<UserRepositoryFacade> userRepositoryFacade;
    Lazy<UserRepository> userRepository;
    Lazy<FeedFilterManager> feedFilterManager;
    Lazy<AccountManager> accountManager;
    Lazy<RequestSender> requestSender;
    Lazy<Gson> gson;
    Lazy<CompositePurchaseStore> compositePurchaseStore;

    /**
     * Held weakly so a finished Activity can still be collected; ResumedActivityTracker replaces
     * it on resume and clears it on pause.
     */
    private WeakReference<Activity> currentActivity;

    /**
     * Created and read only inside the synchronized getBilling.
     */
    private Billing billing;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the graph is built, because objects made while the handles below
        // resolve can look the application up statically.
        instance = this;
        component = AppComponentImpl.builder().module(new AppModule(this)).build();
        component.inject(this);
        // Registered during onCreate, before any Activity is resumed, so the first resume is
        // already recorded.
        registerActivityLifecycleCallbacks(new ResumedActivityTracker());

        // The Lazy handles themselves are passed on, not their objects, so these five helpers are
        // still built only when first asked for.
        ComponentProvider.INSTANCE.setProviders(imageLoader, feedBitmapCache, filterPreferences,
                feedFilterManager, configManager);

        // The interceptor receives handles rather than built objects, so wiring it here builds
        // only the interceptor itself.
        AuthTokenInterceptor interceptor = authTokenInterceptor.get();
        interceptor.setUserCache(userRepositoryFacade);
        interceptor.setSessionApi(emptyServiceApi);
        interceptor.setUserRefresher(userSession2);

        // The AccountManager singleton is built without arguments; its fields lead back to it
        // (appSessionManager -> requestSender -> accountManager), so they are filled only now that
        // the singleton exists.
        component.inject(accountManager.get());

        // The chat's REST side takes its QuickBlox credentials from the stored login and asks the
        // app server for chat partners' profiles; the push handler joins the ChatManager.
        ((QuickBloxChatService) abstractChatService.get()).setSessionProvider(authPolicy.get());
        // authPolicy.get() returns the same AuthPolicy as on the line above, because each handle
        // caches its first result.
        authPolicy.get().setUserStore(userRepository.get());
        abstractChatService.get().setSession(accountManager.get());
        // The result is discarded; the call is made only so the handler gets built during
        // start-up.
        pushNotificationHandler.get();

        // The purchase store is read from memory, filled once from the database; analytics start.
        compositePurchaseStore.get().copyFromSecondary();
        // initTagManager runs before trackAppOpened, so the open event is tracked by a tracker
        // that has already been given the user source.
        analyticsTracker.get().initTagManager(userRepositoryFacade.get());
        analyticsTracker.get().trackAppOpened();
    }

    public static AppCyrabex getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance, typed as a Context; it is null before onCreate.
     */
    public static Context getContext() {
        return instance;
    }

    public static AppMembersInjector getComponent() {
        return component;
    }

    /**
     * Returns the same injector as getComponent.
     */
    public static AppMembersInjector getAppComponent() {
        return component;
    }

    /**
     * The Activity that was resumed last and is not paused yet; null (or an empty reference)
     * otherwise.
     */
    public WeakReference<Activity> getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Returns the same reference as getCurrentActivity.
     */
    public WeakReference<Activity> getCurrentActivityReference() {
        return currentActivity;
    }

    /**
     * A plain delegate to getSystemService on the application context.
     */
    public Object getService(String name) {
        return getSystemService(name);
    }

    /**
     * One Billing for the process, made on first use. Its public key is R.string.billing_public_key.
     */
    public synchronized Billing getBilling() {
        // Because the method is synchronized, the null check and the construction happen together,
        // so concurrent callers never create two Billing objects.
        if (billing == null) {
            billing = new Billing(this, new Billing.DefaultConfiguration() {
                @Override
                public String getPublicKey() {
                    return getString(R.string.billing_public_key);
                }
            });
        }
        return billing;
    }

    private class ResumedActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            // Each resume replaces the reference, so after a switch it names the Activity that
            // resumed most recently.
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // The reference is cleared only when the paused Activity is the one recorded. If
            // another Activity has already resumed before this pause arrives, its reference is
            // kept.
            if (currentActivity != null && currentActivity.get() == activity) {
                currentActivity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
