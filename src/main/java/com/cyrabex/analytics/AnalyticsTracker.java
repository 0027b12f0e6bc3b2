/*
 * Central analytics facade. Screen, button, login, notification and interaction events are built
 * as Google Tag Manager data-layer maps, while signup, login and app-open milestones go to
 * AppsFlyer, and referral hits go to Google Analytics. Data-layer events sent before the container
 * loads are queued in pendingEvents. initTagManager's success callback flushes that queue and then
 * pushes the user id and the AppsFlyer device id. Dependencies are field-injected in the
 * constructor, and the SDK clients are wrapped in Lazy so each is created on first use.
 */
package com.cyrabex.analytics;

import android.content.Context;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;
import com.google.common.collect.Lists;
import com.newrelic.agent.android.NewRelic;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;
import com.cyrabex.user.entity.AuthMethod;
import com.cyrabex.user.entity.UserAuthResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.Lazy;

public class AnalyticsTracker {

    private static final String TAG = AnalyticsTracker.class.getSimpleName();

    @Inject
    Context context;
    @Inject
    Lazy<AccengageManager> accengageManager;
    @Inject
    Lazy<com.appsflyer.AppsFlyerLib> appsFlyer;
    @Inject
    Lazy<Tracker> tracker;


    private enum AppsFlyerEvent {
        SIGNED_UP("userSignedup"),
        SIGNED_UP_FACEBOOK("userSignedupFB"),
        LOGGED_IN("registereduseractivatedtheapp"),
        APP_OPENED("af_app_opened");

        final String eventName;

        AppsFlyerEvent(final String eventName) {
            this.eventName = eventName;
        }
    }

    /**
     * Holds events while containerLoaded is false; it is emptied after the flush.
     */
    private List<Map<String, Object>> pendingEvents;
    /**
     * Decides whether sendEvent pushes to the data layer or queues; reset to false each time
     * initTagManager starts.
     */
    private boolean containerLoaded;

    private enum GtmEvent {
        BUTTON_CLICK("buttonClick", "buttonName"),
        BUTTON_CLICK_WITH_LABEL("buttonClick", "buttonName", "buttonLabel"),
        OPEN_SCREEN("openScreen", "screenName"),
        NOTIFICATION("notification", "eventAction", "eventLabel"),
        APPSFLYER_EVENT("appsFlyer", "eventAction", "eventLabel"),
        LOGIN("login", "eventAction"),
        REGISTRATION("registration","eventAction"),
        INTERACTIONS("interactions", "eventAction", "eventLabel"),
        USER_ID("userID","userID");

        private final String eventName;
        private final String[] eventParamNames;

        /**
         * Parameter names are positional: the nth value passed to buildParams is stored under the
         * nth name.
         */
        GtmEvent(final String eventName, final String... eventParamNames) {
            this.eventName = eventName;
            this.eventParamNames = eventParamNames;
        }

        /**
         * The map always holds event; e.g. BUTTON_CLICK_WITH_LABEL.buildParams("Home.Save", "x")
         * gives {event=buttonClick, buttonName=Home.Save, buttonLabel=x}. Fewer values than names
         * leave the rest out, and more values throw IllegalArgumentException.
         */
        public Map<String, Object> buildParams(final Object... values) {
            final Map<String, Object> result = new HashMap<>();
            result.put("event", eventName);
            if (values != null) {
                if (values.length > eventParamNames.length) {
                    throw new IllegalArgumentException("Too many arguments");
                }
                for (int i = 0; i < values.length; i++) {
                    result.put(eventParamNames[i], values[i]);
                }
            }
            return result;
        }
    }

    public AnalyticsTracker() {
        this.pendingEvents = Lists.newArrayList();
        this.containerLoaded = false;
        // Fields are injected through the app component, so the tracker can be built with a plain
        // constructor call.
        AppCyrabex.getInstance().getAppComponent().inject(this);
    }

    public void initTagManager(final UserRepositoryFacade repository) {
        // From here until the callback succeeds, every event is queued, even if an earlier load
        // had succeeded.
        containerLoaded = false;
        String containerId = AppCyrabex.getInstance().getResources().getString(R.string.gtm_container_id);
        // Loads the container by id, using the bundled binary resource as the default.
        PendingResult<ContainerHolder> container = TagManager.getInstance(context).loadContainerPreferNonDefault(containerId, R.raw.google_tag_manager_bin);
        TagManager.getInstance(context).setVerboseLoggingEnabled(true);
        container.setResultCallback(cHolder -> {
            Container container1 = cHolder.getContainer();
            if (cHolder.getStatus().isSuccess()) {
                cHolder.refresh();
                ContainerLoadedCallback.registerCallbacksForContainer(container1);
                cHolder.setContainerAvailableListener(new ContainerLoadedCallback());
                // Set before the flush so that replayed events, which go through sendEvent, are
                // pushed instead of being re-added to the list being iterated.
                containerLoaded = true;
                // events queued before the container was available
                for (final Map<String, Object> map : pendingEvents) {
                    sendEvent(map);
                }
                pendingEvents.clear();

                String appsFlyerDeviceId = appsFlyer.get().getAppsFlyerUID(context);

                User currentUser = repository.getCurrentUser();
                if (currentUser != null) {
                    // The user id and the AppsFlyer id are pushed after the queued events, so they
                    // follow them in the data layer.
                    sendEvent(GtmEvent.USER_ID.buildParams(currentUser.getUserId()));
                }

                sendEvent(GtmEvent.APPSFLYER_EVENT.buildParams("appsFlyerDeviceId", appsFlyerDeviceId));

            } else {
                // On failure the queue is kept and holds events until a later initTagManager call
                // succeeds.
                containerLoaded = false;
            }
        });
    }

    public void logException(final String message, final Exception e) {
        NewRelic.recordHandledException(e);
        Crashlytics.logException(e);
    }

    public void trackScreen(final String screenName) {
        sendEvent(GtmEvent.OPEN_SCREEN.buildParams(screenName));
    }

    public void trackLogin(final String eventAction) {
        sendEvent(GtmEvent.LOGIN.buildParams(eventAction));
    }

    /**
     * category is stored as eventAction and eventAction as eventLabel, following INTERACTIONS'
     * parameter order.
     */
    public void trackInteraction(final String category, final String eventAction) {
        sendEvent(GtmEvent.INTERACTIONS.buildParams(category, eventAction));
    }

    /**
     * Joins category and name with a dot, e.g. ("Home", "Save") becomes Home.Save.
     */
    public void trackButtonClick(final String category, final String name) {
        final String buttonName = category + "." + name;
        sendEvent(GtmEvent.BUTTON_CLICK.buildParams(buttonName));
    }

    public void trackButtonClickWithLabel(final String category, final String name, final String label) {
        final String buttonName = category + "." + name;
        sendEvent(GtmEvent.BUTTON_CLICK_WITH_LABEL.buildParams(buttonName, label));
    }

    /**
     * Produces the same buttonClick event as trackButtonClick.
     */
    public void trackEvent(final String category, final String name) {
        final String buttonName = category + "." + name;
        sendEvent(GtmEvent.BUTTON_CLICK.buildParams(buttonName));
    }

    public void trackNotification(final CyrabexMessageType type) {
        String event = notificationEventName(type);

        // eventAction is always auto-notification; the message type only chooses the label.
        sendEvent(GtmEvent.NOTIFICATION.buildParams("auto-notification", event));

        //for quickblox push notifications source: Quickblox medium: Push Notification campaign: Quickblox
        trackStoreReferral("Quickblox", "Push Notification", "Quickblox");
    }

    public void trackNotification(final String event) {
        sendEvent(GtmEvent.NOTIFICATION.buildParams("auto-notification", event));

        //for quickblox push notifications source: Quickblox medium: Push Notification campaign: Quickblox
        trackStoreReferral("Quickblox", "Push Notification", "Quickblox");
    }

    public void trackAuthentication(final AuthMethod authMethod, final UserAuthResponse authResponse) {
        // When the server does not decide, every call here counts as a signup;
        // trackAuthenticationResult tracks the same case as a login.
        trackAuthenticationFlow(authMethod, authResponse, () -> trackSignup());
    }

    public void trackAuthenticationResult(final AuthMethod authMethod, final UserAuthResponse authResponse) {
        trackAuthenticationFlow(authMethod, authResponse, () -> trackLoggedIn());
    }

    /**
     * For server-decided methods, the response picks Facebook signup, other signup, or login, and
     * a null response counts as login; for other methods, the given fallback runs.
     */
    private void trackAuthenticationFlow(final AuthMethod authMethod, final UserAuthResponse authResponse, final Runnable nonServerDecided) {
        if (authMethod.serverDecidesLoginOrSignup()) {
            if (authResponse != null && authResponse.isNewUserSignup()) {
                if (authMethod.equals(AuthMethod.FACEBOOK)) {
                    trackFacebookSignup();
                } else {
                    trackSignup();
                }
            } else {
                trackLoggedIn();
            }
        } else {
            nonServerDecided.run();
        }
    }

    private void trackFacebookSignup() {
        // Signups also report a lead to A4S; logins do not.
        accengageManager.get().trackLead();
        appsFlyer.get().trackEvent(context.getApplicationContext(), AppsFlyerEvent.SIGNED_UP_FACEBOOK.eventName, null);
    }

    private void trackSignup() {
        accengageManager.get().trackLead();
        appsFlyer.get().trackEvent(context.getApplicationContext(), AppsFlyerEvent.SIGNED_UP.eventName, null);
    }

    private void trackLoggedIn() {
        appsFlyer.get().trackEvent(context.getApplicationContext(), AppsFlyerEvent.LOGGED_IN.eventName, null);
    }

    public void trackAppOpened() {
        appsFlyer.get().trackEvent(context.getApplicationContext(), AppsFlyerEvent.APP_OPENED.eventName, null);
    }

    /**
     * Entry point for any prebuilt map; before the container loads, maps are kept in arrival order
     * and replayed by initTagManager.
     */
    public void sendEvent(final Map<String, Object> map) {
        if (containerLoaded) {
            TagManager.getInstance(context).getDataLayer().push(map);
        } else {
            pendingEvents.add(map);
        }
    }


    /**
     * Builds a Play Store URL carrying utm parameters, e.g. source Quickblox gives
     * utm_source=Quickblox, then sends a screen view whose campaign fields are parsed from it. The
     * screen name is set on the shared Tracker, so it also applies to later hits from that
     * Tracker.
     */
    public void trackStoreReferral(String source, String medium, String campaign) {

        Uri uri = Uri.parse("https://play.google.com/store/apps/details")
                .buildUpon()
                .appendQueryParameter("id", "com.cyrabex")
                .appendQueryParameter("utm_source", source)
                .appendQueryParameter("utm_medium", medium)
                .appendQueryParameter("utm_campaign", campaign)
                .build();

        tracker.get().setScreenName("HomeScreen");

        Map<String, String> event = new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(uri.toString()).build();

        tracker.get().send(event);

    }

    /**
     * Maps message types to data-layer labels; any type not listed gives not-specified.
     */
    private String notificationEventName(final CyrabexMessageType type) {
        final String event;
        switch (type) {
            case TEXT:
                event = "message-received";
                break;
            case FLAME:
                event = "flame-received";
                break;
            case LOCATION:
                event = "location-share";
                break;
            case UNZIP_ACCEPT:
                event = "unziip-request-accept";
                break;

            case UNZIP_REQUEST:
                event = "unziip-request";
                break;

            case UNZIP_ACTION:
                event = "auto-unziip";
                break;

            default:
                event = "not-specified";
                break;
        }
        return event;
    }


}
