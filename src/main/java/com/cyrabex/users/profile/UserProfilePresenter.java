/*
 * Drives a user profile screen: it loads a user through UsersManager, sends every displayed field
 * to a UserActions.UserListener renderer, and keeps the view current through subscriptions and a
 * Handler-driven polling loop. The shared state is the shown user and the PrivateChatManager
 * rebuilt for that user on each showUser, which the chat, typing, location and relation actions
 * all use. Callers set the renderer, then call startUpdates or onUserReported so that user and
 * privateChat exist before the action methods run, and finally onClosed to stop polling and
 * listeners. Relation changes go through usersManager only while connected, and errors come back
 * through renderer.onTextChanged.
 */
package com.cyrabex.users.profile;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Lists;
import com.quickblox.chat.QBPrivateChat;
import com.quickblox.chat.listeners.QBIsTypingListener;
import com.cyrabex.AppPreferences;
import com.cyrabex.AppCyrabex;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.ExecutorProvider;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.DateFormatting;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.common.ValueCallback;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.location.LocationDisabledException;
import com.cyrabex.location.LocationProvider;
import com.cyrabex.location.UnableToGetLocationException;
import com.cyrabex.objects.User;
import com.cyrabex.permissions.PermissionNotGrantedException;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.quickblox.chat.entity.UserDialog;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;
import com.cyrabex.quickblox.chat.manager.ChatListener;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.quickblox.chat.manager.PrivateChatManager;
import com.cyrabex.relationships.RelationshipController;
import com.cyrabex.subscription.SubscriptionManager;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.user.entity.Settings;
import com.cyrabex.user.entity.UnitSystem;
import com.cyrabex.user.format.AgeLabelFormatter;
import com.cyrabex.user.format.Formatter;
import com.cyrabex.user.manager.UserAuthCallbacks;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.user.rest.UserService;
import com.cyrabex.users.UserActions;
import com.cyrabex.users.model.UnzipRequestStatus;
import com.cyrabex.users.model.UsersManager;

import java.io.IOException;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class UserProfilePresenter implements UserActions.ReportCallback
{
    /**
     * Optional age formatter set by setAgeSource; while it is null, showUser formats ages with a
     * new AgeLabelFormatter.MeasureAgeFormatter.
     */
    private Formatter<Integer> unitSystemSource;
    /**
     * The user currently shown; null until the first showUser, and the listeners, the refresh task
     * and the relation actions all read it.
     */
    private User user;

    /**
     * Chat with the shown user, replaced on every showUser; the chat and typing methods do nothing
     * while it is null.
     */
    private PrivateChatManager privateChat;
    /**
     * Typing listener registered before any chat existed, kept so that showUser can attach it to
     * each new PrivateChatManager.
     */
    private QBIsTypingListener<QBPrivateChat> typingListener;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the refresh task and
     * the posted location errors run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Lower bound for the polling period: 1000 * 10 = 10,000 ms.
     */
    private long minRefreshIntervalMs = 1000 * 10;
    /**
     * Current polling period; 0 means polling is off.
     */
    private long refreshDelayMs;
    private Context context;

    /**
     * These fields are package-visible so the members injector in this package can set them; the
     * second constructor assigns most of them directly.
     */
    ExecutorProvider executor;
    ConfigStrings stringResolver;
    UsersManager usersManager;
    UserSession2 currentUserStore;
    ChatManager privateChatManager;
    ConfigManager appConfig;
    LocationProvider locationProvider;
    AgeLabelFormatter ageFormatter;
    ConnectivityChecker networkMonitor;
    UserService userService;
    AppPreferences sessionStore;
    SubscriptionManager notificationSettings;
    UserRepositoryFacade currentUserProvider;
    ServerClock clock;
    RelationshipController relationships;
    SafeEventBus eventBus;

    /**
     * Non-null after construction unless setListener is given null, a case that showUser checks.
     */
    private UserActions.UserListener renderer;
    /**
     * Receives the shown user when a report is submitted; it stays null when the second
     * constructor is used.
     */
    private ValueCallback<User> userCallback;

    public UserProfilePresenter(Context context, ValueCallback<User> callback)
    {
        // The application context is kept, not the one passed in. The application object must be
        // an AppCyrabex for the injection below to work.
        this.context = context.getApplicationContext();

        ((AppCyrabex) this.context).getComponent().inject(this);

        userCallback = callback;
        // Starts with an empty listener so calls before setListener have somewhere to go instead
        // of hitting null.
        renderer = new UserActions.EmptyUserListener();
    }

    /**
     * Takes the collaborators directly instead of injecting them. executor, userService and
     * relationships are not assigned here and keep their default null, and userCallback stays
     * null, which onReportSubmitted tolerates.
     */
    public UserProfilePresenter(
            Context context,
            UserSession2 userSession,
            UsersManager usersManager,
            ChatManager privateChatManager,
            ConfigManager appConfig,
            ConfigStrings stringResolver,
            LocationProvider locationProvider,
            AgeLabelFormatter ageFormatter,
            ConnectivityChecker networkMonitor,
            AppPreferences sessionStore,
            SubscriptionManager notificationSettings,
            UserRepositoryFacade currentUserProvider,
            ServerClock clock,
            SafeEventBus eventBus)
    {
        // Used as given, without converting it to the application context as the injecting
        // constructor does.
        this.context = context;
        this.usersManager = usersManager;
        this.currentUserStore = userSession;
        this.privateChatManager = privateChatManager;
        this.stringResolver = stringResolver;
        this.appConfig = appConfig;
        this.locationProvider = locationProvider;
        this.ageFormatter = ageFormatter;
        this.networkMonitor = networkMonitor;
        this.sessionStore = sessionStore;
        this.notificationSettings = notificationSettings;
        this.currentUserProvider = currentUserProvider;
        this.clock = clock;
        this.eventBus = eventBus;

        renderer = new UserActions.EmptyUserListener();
    }

    /**
     * Replaces the renderer for later calls; listeners already handed to pending relation or
     * report requests keep the renderer that was current when they were created.
     */
    public void setListener(UserActions.UserListener renderer)
    {
        this.renderer = renderer;
    }

    /**
     * Restarts polling with the given period. Any pending run of refreshTask is removed first so
     * two loops never overlap. A positive interval is then raised to at least minRefreshIntervalMs
     * and the task is posted to run at once. For example, 3000 gives max(3000, 10000) = 10,000 ms
     * between updates, while 0 or a negative value leaves polling stopped with refreshDelayMs at
     * 0.
     */
    private void scheduleRefresh(long refreshInterval)
    {
        handler.removeCallbacks(refreshTask);
        refreshDelayMs = 0L;

        if (refreshInterval > 0L)
        {
            refreshDelayMs = Math.max(refreshInterval, minRefreshIntervalMs);
            handler.post(refreshTask);
        }
    }

    /**
     * Loads the user asynchronously. On success it shows the user and starts polling with
     * refreshInterval; on failure it shows the exception message through renderer.onTextChanged.
     * The final false is passed to getUserAsync as given.
     */
    public void startUpdates(int userId, long refreshInterval)
    {
        usersManager.getUserAsync(
                userId,
                user ->
                {
                    onUserReported(user);
                    // Runs after onUserReported, whose own scheduleRefresh uses the previous
                    // period (0 on the first load), so this call sets the period the caller asked
                    // for.
                    scheduleRefresh(refreshInterval);
                },
                e -> renderer.onTextChanged(e.getMessage()),
                false);
    }

    /**
     * Shows a pushed user and starts listening for its changes. The current user is always shown
     * from the session store's copy; any other user is shown from usersManager's cached copy when
     * one exists, and otherwise as pushed.
     */
    @Override
    public void onUserReported(User userPushed)
    {
        if (currentUserStore.isCurrentUser(userPushed))
        {
            showUser(currentUserStore.getCurrentUser());
        }
        else
        {
            int userId = userPushed.getUserId();
            showUser(usersManager.getUser(userId) != null ? usersManager.getUser(userId) : userPushed);
        }

        // Runs after showUser because showUser creates privateChat, which connect needs and which
        // would otherwise still be null on the first call.
        if (!currentUserStore.isCurrentUser(userPushed))
        {
            // For another user, user and dialog updates are watched and the chat is opened; for
            // the current user, only session updates are watched.
            usersManager.subscribe(usersListener);
            privateChatManager.addListener(dialogListener);
            privateChat.connect();
        }
        else
        {
            currentUserStore.subscribe(meListener);
        }

        // Restarts polling with the period already in effect, so each push resets the loop to an
        // immediate update; while refreshDelayMs is 0 nothing is scheduled.
        scheduleRefresh(refreshDelayMs);
    }

    /** Stops the periodic refresh and listening for user and dialog updates */
    @Override
    public void onClosed()
    {
        // Both user listeners are unsubscribed whichever one onUserReported subscribed, and the
        // chat itself is not disconnected here.
        handler.removeCallbacks(refreshTask);
        usersManager.unsubscribe(usersListener);

        currentUserStore.unsubscribe(meListener);

        privateChatManager.removeListener(dialogListener);
    }

    /**
     * Refreshes the unread count when a dialog update concerns the shown user; updates arriving
     * before any user is shown are ignored.
     */
    private ChatListener dialogListener = new ChatListener()
    {
        @Override
        public void onDialogUpdated(UserDialog dialog)
        {
            if (user != null && user.equals(dialog.getUser()))
            {
                showRelationStatus();
            }
        }
    };

    /**
     * Shows the current user's profile again when the session reloads it, but only while the shown
     * user is the current user.
     */
    private UserAuthCallbacks meListener = new UserAuthCallbacks()
    {
        @Override
        protected void onUserLoaded(MeUser me)
        {
            if (isMe())
            {
                User currentUser = me;
                showUser(currentUser);
            }
        }

        @Override
        protected void onError(Exception e)
        {
            renderer.onTextChanged(e.getMessage());
        }
    };

    /**
     * Forwards changes for the shown user only, matched by user id. It is subscribed only after
     * showUser has set user, which the id comparisons rely on.
     */
    private UsersManager.Listener usersListener = new UsersManager.Listener()
    {
        @Override
        protected void onUserUpdated(User userUpdated)
        {
            if (user.getUserId() == userUpdated.getUserId())
            {
                showUser(userUpdated);
            }
        }

        @Override
        protected void onFavoriteStatusChanged(User updated, boolean isFavorite)
        {
            if (user.getUserId() == updated.getUserId())
            {
                renderer.onSettingChanged(isFavorite);
            }
        }

        @Override
        protected void onBlockedByMeStatusChanged(User updated, boolean isBlocked)
        {
            if (user.getUserId() == updated.getUserId())
            {
                renderer.onVisibilityChanged(isBlocked);
            }
        }

        @Override
        protected void onFlamed(User updated)
        {
            if (user.getUserId() == updated.getUserId())
            {
                renderer.onEmpty();
            }
        }

    };

    /**
     * Asks usersManager to refresh the shown user, then reposts itself after refreshDelayMs. This
     * forms a loop that only scheduleRefresh and onClosed remove.
     */
    private Runnable refreshTask = new Runnable()
    {
        @Override
        public void run()
        {
            usersManager.updateUserAsync(user);
            handler.postDelayed(this, refreshDelayMs);
        }
    };

    /**
     * Stores the pushed user, rebuilds the chat for it and sends every profile field to the
     * renderer.
     */
    public void showUser(User userPushed)
    {
        // changed is true when the user differs or when either relation list differs. On the first
        // call user is null, so userPushed.equals(null) is false, the first clause is already
        // true, and the relation comparisons, which would dereference user, are skipped.
        boolean changed = !userPushed.equals(user)
                || !userPushed.getIncomingToMeRelations().equals(user.getIncomingToMeRelations())
                || !userPushed.getOutgoingFromMeRelations().equals(user.getOutgoingFromMeRelations());

        // Always true on the first call; otherwise it compares the old and new unzip status before
        // user is overwritten below.
        boolean sameUserUnzipStatus = user == null || userPushed.getUnzipStatus().equals(user.getUnzipStatus());

        user = userPushed;

        // Private chat update
        CurrentUser currentUser = currentUserProvider.getCurrentUser();
        // A new chat object is built for every shown user. A stored typing listener is attached to
        // it, but listeners added directly to the old chat are not carried over.
        privateChat = new PrivateChatManager(currentUser, user);
        if (typingListener != null)
            privateChat.addTypingListener(typingListener);

        // The chat is rebuilt before this check, so the chat actions work even without a renderer.
        if (renderer == null)
            return;

        renderer.onMessage(userPushed.getUserName());

        renderer.onEnabledChanged(userPushed.isOnline());

        // An age of 0 or below hides the age through onDismiss.
        if (userPushed.getUserProfile().getAge() > 0)
        {
            String age = ageFormatter.formatWith(unitSystemSource == null
                    ? new AgeLabelFormatter.MeasureAgeFormatter()
                    : unitSystemSource, userPushed.getUserProfile().getAge());

            renderer.onError(age);
        }
        else
        {
            renderer.onDismiss();
        }

        if (userPushed.getUserProfile().getMood() == null)
            renderer.onCancelled();
        else
        {
            // Wraps the mood in double quotes, so a mood of Hi is sent as "Hi" with the quote
            // marks included.
            String text = "\"" + userPushed.getUserProfile().getMood() + "\"";
            renderer.onSelected(text);
        }

        renderer.onCheckedChanged(userPushed.isFlamed());

        renderer.onFlagChanged(userPushed.isFavourite());

        renderer.onStateChanged(userPushed.isBlockedByMe(), userPushed.blockedMe());

        // The current user's own profile shows the MeasureRightHere string. Other users get their
        // distance formatted in the unit system from the viewing user's settings.
        String distance = currentUserStore.isCurrentUser(userPushed)
                ? stringResolver.getString("MeasureRightHere")
                : currentUser.getSettings().getUnitSystem().getDistanceFormatted(userPushed.getDistance(), stringResolver);

        renderer.onDescriptionChanged(distance);
        showLastSeen(userPushed);
        showReceivedAt(userPushed);
        // changed and sameUserUnzipStatus were computed against the previous user, so the renderer
        // can decide how much to redraw.
        renderer.openProfile(context, userPushed, changed, sameUserUnzipStatus);
        renderer.onUserLoaded(userPushed);

        showRelationStatus();

        // The incoming and outgoing unzip request statuses are both derived from the pushed user
        // and sent through separate callbacks.
        UnzipRequestStatus incoming = UnzipRequestStatus.incomingFromUser(userPushed);
        renderer.onRequestStatusChanged(incoming);

        UnzipRequestStatus outgoing = UnzipRequestStatus.outgoingToUser(userPushed);
        renderer.onRequestFailed(outgoing);

        // The helpers below read the field user, which was set to userPushed above.
        showBodyHair();
        showEthnicity();
        showWeight();
        showHeight();
        showCanHost();
        showPosition();
        showMyTypes();
        showLookingForTypes();
        showInfo();

        showUnitSystem();
    }

    /**
     * Sends the unit system from a copy of the current user's settings held by
     * currentUserProvider, whichever profile is shown.
     */
    private void showUnitSystem()
    {
        Settings settings = new Settings(currentUserProvider.getCurrentUser().getSettings());
        if (settings == null)
        {
            try
            {
                settings = userService.loadSettings(user.getUserId());
            }
            catch (IOException | CyrabexException e)
            {
                renderer.onTextChanged(sessionStore.mapError(e).getMessage());
            }
        }
        renderer.onUnitSystemChanged(settings.getUnitSystem());
    }

    /**
     * Null and empty info both take the onOpen path.
     */
    private void showInfo()
    {
        String info = user.getUserProfile().getInfo();
        if (info != null && !info.isEmpty())
            renderer.onAddressChanged(info);
        else
            renderer.onOpen();
    }

    /**
     * A code of 0 or below means unset. A positive code is looked up as a string key in the
     * locale's taxonomy, so position 3 is looked up under "3". showCanHost, showBodyHair and
     * showEthnicity follow the same pattern.
     */
    private void showPosition()
    {
        int position = user.getUserProfile().getPosition();
        if (position > 0)
        {
            String label = appConfig.getTaxonomyForCurrentLocale().position.get(String.valueOf(position));
            renderer.onUrlChanged(label);
        }
        else
        {
            renderer.onSubmit();
        }
    }

    /**
     * Maps each type code to its taxonomy label, keeping list order; a null or empty list goes to
     * onClose instead.
     */
    private void showMyTypes()
    {
        List<Integer> myTypes = user.getUserProfile().getMyTypes();
        if (myTypes != null && !myTypes.isEmpty())
        {
            List<String> labels = Lists.newArrayList();
            for (int item : myTypes)
            {
                labels.add(appConfig.getTaxonomyForCurrentLocale().my_types.get(String.valueOf(item)));
            }
            renderer.onItemsLoaded(labels);
        }
        else
        {
            renderer.onClose();
        }
    }

    /**
     * Same mapping as showMyTypes, using the looking_for_types taxonomy with onSelectionChanged
     * and onHide.
     */
    private void showLookingForTypes()
    {
        List<Integer> types = user.getUserProfile().getLookingForTypes();
        if (types != null && !types.isEmpty())
        {
            List<String> labels = Lists.newArrayList();
            for (int item : types)
            {
                labels.add(appConfig.getTaxonomyForCurrentLocale().looking_for_types.get(String.valueOf(item)));
            }
            renderer.onSelectionChanged(labels);
        }
        else
        {
            renderer.onHide();
        }
    }

    /**
     * A positive weight is formatted in the viewer's unit system from getUnitSystem, and the
     * configured maximum weight is passed to the formatter; 0 or below goes to onFinished.
     */
    private void showWeight()
    {
        int weight = user.getUserProfile().getWeight();
        if (weight > 0)
            renderer.onHintChanged(getUnitSystem().getWeightFormatted(weight, appConfig.getConfig().getConfig().getWeight().getMax(), stringResolver));
        else
            renderer.onFinished();
    }

    /**
     * Same as showWeight, using the height value and the configured maximum height; 0 or below
     * goes to onRefresh.
     */
    private void showHeight()
    {
        int height = user.getUserProfile().getHeight();
        if (height > 0)
            renderer.onLabelChanged(getUnitSystem().getHeightFormatted(height,  appConfig.getConfig().getConfig().getHeight().getMax(), stringResolver));
        else
            renderer.onRefresh();
    }

    private void showCanHost()
    {
        int hosting = user.getUserProfile().getCanHost();
        if (hosting > 0)
            renderer.onInfo(appConfig.getTaxonomyForCurrentLocale().can_host.get(String.valueOf(hosting)));
        else
            renderer.onCancel();
    }

    private void showBodyHair()
    {
        int bodyHair = user.getUserProfile().getBodyHair();
        if (bodyHair > 0)
            renderer.onWarning(appConfig.getTaxonomyForCurrentLocale().body_hair.get(String.valueOf(bodyHair)));
        else
            renderer.onDone();
    }

    private void showEthnicity()
    {
        int ethnicity = user.getUserProfile().getEthnicity();
        if (ethnicity > 0)
            renderer.onIconChanged(appConfig.getTaxonomyForCurrentLocale().ethnicity.get(String.valueOf(ethnicity)));
        else
            renderer.onReset();
    }

    /**
     * Sends the unread count that the chat manager holds for the shown user.
     */
    private void showRelationStatus()
    {
        int unreadCount = privateChatManager.getUnreadCountFor(user);
        renderer.onPositionChanged(unreadCount);
    }

    /** Shows last seen time of the user */
    private void showLastSeen(User userPushed)
    {
        // Online users show the MeasureOnline string; otherwise the lastSeen timestamp is parsed
        // and turned into a relative label by formatLastSeen.
        String lastSeen = userPushed.isOnline()
                ? stringResolver.getString("MeasureOnline")
                : formatLastSeen(DateFormatting.parseTimestamp(userPushed.getLastSeen()));
        renderer.onSubtitleChanged(lastSeen);
    }

    private void showReceivedAt(User user)
    {
        // Formats receivedAt against the server clock through DateFormatting.formatDate.
        String receivedAt = DateFormatting.formatDate(clock, user.getReceivedAt(), stringResolver);
        renderer.onTitleChanged(receivedAt);
    }

    /** Formats the time passed since the user was last seen */
    private String formatLastSeen(DateTime lastSeenDate)
    {
        DateTime now = clock.now().toDateTime();
        Duration duration = new Duration(lastSeenDate, now);

        // Picks the first matching band, using whole units truncated toward zero. Under 1 minute
        // gives MeasureNow, and 45 minutes gives MeasureMinutesAgo with 45. 90 minutes counts as 1
        // hour and gives MeasureHoursAgo with 1; 36 hours counts as 1 day and gives
        // MeasureYesterday; 50 hours gives MeasureDaysAgo with 2. A last-seen time after now
        // yields negative values and falls into MeasureNow.
        return duration.getStandardMinutes() < 1 ? stringResolver.getString("MeasureNow")
                : duration.getStandardHours() < 1 ? String.format(stringResolver.getString("MeasureMinutesAgo"), duration.getStandardMinutes())
                : duration.getStandardDays() < 1 ? String.format(stringResolver.getString("MeasureHoursAgo"), duration.getStandardHours())
                : duration.getStandardDays() == 1 ? stringResolver.getString("MeasureYesterday")
                : String.format(stringResolver.getString("MeasureDaysAgo"), duration.getStandardDays());
    }

    /**
     * The formatter is stored in unitSystemSource, is used only for the age label, and takes
     * effect on the next showUser.
     */
    public void setAgeSource(Formatter<Integer> ageSource)
    {
        unitSystemSource = ageSource;

    }

    /**
     * This method and the two that follow do nothing before the first showUser has built a chat.
     */
    public void resumeChat()
    {
        if (privateChat != null)
            privateChat.disconnect();
    }

    public void pauseChat()
    {
        if (privateChat != null)
            privateChat.sendStartTyping();
    }

    public void stopChat()
    {
        if (privateChat != null)
            privateChat.sendStopTyping();
    }

    /**
     * Without a chat, the listener is stored and attached by the next showUser. Only one stored
     * listener is kept, so a second call before then replaces the first.
     */
    public void addTypingListener(QBIsTypingListener<QBPrivateChat> listener)
    {
        if (privateChat != null)
            privateChat.addTypingListener(listener);
        else
            this.typingListener = listener;
    }

    /**
     * Always clears the stored listener, so showUser will not reattach it.
     */
    public void removeTypingListener(QBIsTypingListener<QBPrivateChat> listener)
    {
        if (privateChat != null)
            privateChat.removeTypingListener(listener);

        typingListener = null;
    }

    /**
     * Passes the shown user to the callback given at construction; that user is null if nothing
     * has been shown yet.
     */
    @Override
    public void onReportSubmitted()
    {
        if (userCallback != null)
        {
            userCallback.onResult(user);
        }
    }

    /**
     * The text is dropped without notice when no chat exists.
     */
    public void sendMessage(String text)
    {
        if (privateChat != null)
        {
            privateChat.sendText(text);
        }
    }

    /**
     * Sends the FLAME relation (key 200903) only when a user is shown and is not already flamed.
     */
    @Override
    public void onReportCancelled()
    {
        if (user != null && !user.isFlamed())
            sendRelationMessage(CyrabexMessageType.FLAME, 200903);
    }

    /**
     * Toggles relation key 200902. A favourite user is copied, refreshed in relationships and
     * posted on the event bus inside a UserHolder before the removal request is made; a
     * non-favourite user gets an add request instead.
     */
    @Override
    public void onDialogShown()
    {
        if (user != null)
        {
            if (user.isFavourite())
            {
                com.cyrabex.api.entity.User copy = new com.cyrabex.api.entity.User(user, false);
                relationships.refreshRelationship(copy);
                eventBus.post(new UserHolder(copy));

                removeRelation(200902);
            }
            else
                addRelation(200902);
        }
    }

    @Override
    public void onDialogHidden()
    {
        sendRelationMessage(CyrabexMessageType.UNZIP_REQUEST, 200904);
    }

    /**
     * Event posted on the event bus by onDialogShown, carrying the copied API user.
     */
    public static class UserHolder
    {
        com.cyrabex.api.entity.User user;

        public UserHolder(com.cyrabex.api.entity.User user)
        {
            this.user = user;
        }

        public com.cyrabex.api.entity.User getUser()
        {
            return user;
        }
    }

    /**
     * Adds relation 200905 and then sends UNZIP_ACCEPT; unzipReject below only adds relation
     * 200906, with no chat message.
     */
    public void unzipAccept()
    {
        sendRelationMessage(CyrabexMessageType.UNZIP_ACCEPT, 200905);
    }

    public void unzipReject()
    {
        addRelation(200906);
    }

    @Override
    public void onLoadStarted()
    {
        // Removes relation 200905 by its stored outgoing relation id, then sends UNZIP_REVOKE;
        // user is dereferenced here, so a user must be shown.
        removeRelationMessage(CyrabexMessageType.UNZIP_REVOKE, 200905, user.getOutgoingRelationId(200905));
    }

    @Override
    public void onLoadFinished()
    {
        sendRelationMessage(CyrabexMessageType.UNZIP_ACTION, 200905);
    }

    @Override
    public void onSaved()
    {
        // Blocks only a user not already blocked; user is dereferenced without a null check, so a
        // user must be shown.
        if (!user.isBlocked())
            sendRelationMessage(CyrabexMessageType.BLOCK, 200901);
    }

    @Override
    public void onDeleted()
    {
        // Unblocks only a shown, blocked user, using the outgoing relation id stored for key
        // 200901.
        if (user != null && user.isBlocked())
            removeRelationMessage(CyrabexMessageType.UNBLOCK, 200901, user.getOutgoingRelationId(200901));
    }

    /**
     * Looks up the location on the executor rather than the calling thread, sends it over the
     * chat, and posts each listed failure back through handler to the renderer. For disabled
     * location, the renderer gets the message, the Signup1LocationGpsSettings label and an Intent
     * that opens the system location source settings.
     */
    @Override
    public void onRefreshed()
    {
        executor.getExecutor().submit(() ->
        {
            try
            {
                Location fix = locationProvider.getLocation2(true);
                LatLng location = locationProvider.toLatLng(fix);
                // Runs on the executor thread and reads privateChat at that moment, so the chat
                // that is current when the lookup finishes receives the location.
                privateChat.sendLocation(location);
            }
            catch (UnableToGetLocationException e)
            {
                handler.post(() -> renderer.onLocationError(e));
            }
            catch (LocationDisabledException e)
            {
                handler.post(() -> renderer.onShareIntent(
                        e.getMessage(),
                        stringResolver.getString("Signup1LocationGpsSettings"),
                        new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
            }
            catch (PermissionNotGrantedException e)
            {
                handler.post(() -> renderer.onPermissionDenied(e));
            }
        });
    }

    public void sendMedia(Media media)
    {
        // Shows a short toast with the GeneralErrorUnknown string when there is no chat or no
        // media.
        if (privateChat != null && media != null)
            privateChat.sendPhoto(media);
        else
            showToast(stringResolver.getString("GeneralErrorUnknown"));
    }

    @Override
    public void onReasonChosen(String message)
    {
        // Reports the shown user with the chosen reason. The ActionRunnable lets usersManager
        // trigger renderer.onRetry, and report errors are shown through onTextChanged; both
        // capture the renderer current at this call.
        UsersManager.Listener callback = new UsersManager.Listener()
        {
            @Override
            protected void onError(String message)
            {
                renderer.onTextChanged(message);
            }
        };

        usersManager.reportUser(currentUserStore.getCurrentUser(), getUser(), message, ActionRunnable.of(renderer), callback);
    }

    /**
     * Both relation helpers check connectivity first and otherwise show the no-connection string;
     * removeRelation passes the outgoing relation id stored on user for the same key.
     */
    private void addRelation(int key)
    {
        if (networkMonitor.isConnected())
            usersManager.addRelation(currentUserStore.getCurrentUser(), user, key, new RelationAddListener(privateChatManager, usersManager, renderer));
        else
            renderer.onTextChanged(stringResolver.getString("GeneralErrorNoInternetConnection"));
    }

    private void removeRelation(int key)
    {
        if (networkMonitor.isConnected())
            usersManager.removeRelation(currentUserStore.getCurrentUser(), user, key, user.getOutgoingRelationId(key), new RelationAddListener(privateChatManager, usersManager, renderer));
        else
            renderer.onTextChanged(stringResolver.getString("GeneralErrorNoInternetConnection"));
    }

    /**
     * Like addRelation, but its listener also sends a typed chat message once the user update
     * arrives. The privateChat passed here is the one current at request time, even if showUser
     * replaces it later.
     */
    private void sendRelationMessage(CyrabexMessageType message, int key)
    {
        if (networkMonitor.isConnected())
        {
            usersManager.addRelation(currentUserStore.getCurrentUser(), user, key, new MessageSendListener(privateChatManager, privateChat, usersManager, message, renderer));
        }
        else
        {
            renderer.onTextChanged(stringResolver.getString("GeneralErrorNoInternetConnection"));
        }
    }

    /**
     * Same as sendRelationMessage, but removes relationId instead of adding a relation.
     */
    private void removeRelationMessage(CyrabexMessageType message, int key, int relationId)
    {
        if (networkMonitor.isConnected())
            usersManager.removeRelation(currentUserStore.getCurrentUser(), user, key, relationId, new MessageSendListener(privateChatManager, privateChat, usersManager, message, renderer));
        else
            renderer.onTextChanged(stringResolver.getString("GeneralErrorNoInternetConnection"));
    }

    /**
     * This method and revokeUnzip send typed messages straight over the chat without any relation
     * request, and do nothing without a chat.
     */
    public void sendUnzipAction()
    {
        if (privateChat != null)
            privateChat.sendTypedMessage(CyrabexMessageType.UNZIP_ACTION);
    }

    public void revokeUnzip()
    {
        if (privateChat != null)
            privateChat.sendTypedMessage(CyrabexMessageType.UNZIP_REVOKE);
    }

    private void showToast(String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public User getUser()
    {
        return user;
    }

    private boolean isMe()
    {
        // True when the shown user is the current user, as judged by the session store.
        return currentUserStore.isCurrentUser(user);
    }

    /**
     * Falls back to METRIC when there is no current user, no settings, or no unit system.
     */
    private UnitSystem getUnitSystem()
    {
        MeUser me = currentUserStore.getCurrentUser();
        if(me == null)
            return UnitSystem.METRIC;

        Settings settings = me.getSettings();
        if(settings == null)
            return UnitSystem.METRIC;

        UnitSystem unitSystem = settings.getUnitSystem();
        return unitSystem == null ? UnitSystem.METRIC : unitSystem;
    }

    /**
     * Allowed only on the current user's own profile; otherwise it throws a RuntimeException. It
     * builds new settings from the stored ones with the new unit system, replaces the shown user
     * with a MeUser wrapping them, and pushes those settings to the session store. It does not
     * re-render.
     */
    public void changeUnitSystem(UnitSystem unitSystem)
    {
        if(!isMe())
            throw new RuntimeException("Trying to change settings of other user");

        CurrentUser user1 = currentUserProvider.getCurrentUser();
        com.cyrabex.api.entity.Settings settings = new com.cyrabex.api.entity.Settings(user1.getSettings(), unitSystem);
        CurrentUser user2 = new CurrentUser(user1, settings);
        this.user = new MeUser(user2);
        // user here is the MeUser just built, so the new settings are the ones stored.
        currentUserStore.updateSettings2(user.getSettings());
    }

    public void setEmailSubscription(boolean selected)
    {
        notificationSettings.updateEmailSubscription(selected);
    }

    /**
     * One-shot listener. On the first user update it notifies the chat manager, sends messageType
     * over the chat captured at creation if there is one, then unsubscribes itself from
     * usersManager so later updates are ignored. Errors go to the renderer captured at creation.
     */
    private static class MessageSendListener extends UsersManager.Listener
    {
        private UsersManager usersManager;
        private CyrabexMessageType messageType;
        private ChatManager chatManager;
        private PrivateChatManager privateChat;
        private UserActions.UserListener renderer;

        public MessageSendListener(
                ChatManager chatManager,
                PrivateChatManager privateChat,
                UsersManager usersManager,
                CyrabexMessageType messageType,
                UserActions.UserListener renderer)
        {
            this.chatManager = chatManager;
            this.privateChat = privateChat;
            this.usersManager = usersManager;
            this.messageType = messageType;
            this.renderer = renderer;
        }

        @Override
        protected void onUserUpdated(User user)
        {
            chatManager.onUserUpdated(user);

            if (privateChat != null)
            {
                privateChat.sendTypedMessage(messageType);
            }

            usersManager.unsubscribe(this);
        }

        @Override
        protected void onError(String message)
        {
            renderer.onTextChanged(message);
        }
    }

    /**
     * Same one-shot pattern as MessageSendListener, without the chat message.
     */
    private static class RelationAddListener extends UsersManager.Listener
    {
        private UsersManager usersManager;
        private ChatManager chatManager;
        private UserActions.UserListener renderer;

        RelationAddListener(ChatManager chatManager, UsersManager usersManager, UserActions.UserListener renderer)
        {
            this.chatManager = chatManager;
            this.usersManager = usersManager;
            this.renderer = renderer;
        }

        @Override
        protected void onUserUpdated(User user)
        {
            chatManager.onUserUpdated(user);
            usersManager.unsubscribe(this);
        }

        @Override
        protected void onError(String message)
        {
            renderer.onTextChanged(message);
        }
    }
}
