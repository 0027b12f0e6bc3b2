package com.cyrabex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appsflyer.AppsFlyerLib;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.ad.AdDisplayPolicy;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.Video;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.ui.Readiness;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.deeplink.PendingDeepLinkStore;
import com.cyrabex.dialogs.ConfirmDialog;
import com.cyrabex.dialogs.ComposeBoostDialogFactory;
import com.cyrabex.feed.cache.FeedColumnPreferences;
import com.cyrabex.feed.mvp.FeedContract;
import com.cyrabex.feed.mvp.UserFeedFragment;
import com.cyrabex.feedback.FeedbackDialogs;
import com.cyrabex.filters.FiltersActivity;
import com.cyrabex.fragments.HelpFragment;
import com.cyrabex.fragments.LogoutFragment;
import com.cyrabex.fragments.SettingsFragment;
import com.cyrabex.inbox.ChatInboxActivity;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.main.badge.BadgeDrawable;
import com.cyrabex.main.navigation.NavigationMenuAnalytics;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.task.UnreadCountTask;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.profile.boost.BoostProfileTutorialActivity;
import com.cyrabex.profile.boost.BoostTutorialStore;
import com.cyrabex.profile.boost.ComposeBoostActivity;
import com.cyrabex.profile.details.ProfileDetailsActivity;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.quickblox.chat.ui.privatechat.PrivateChatActivity;
import com.cyrabex.relationships.mvp.RelationshipsContract;
import com.cyrabex.review.AppReviewPrompt;
import com.cyrabex.review.ReviewAnalytics;
import com.cyrabex.session.AppSessionManager;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.settings.UsageCounter;
import com.cyrabex.settings.notification.NotificationSettingsScreen;
import com.cyrabex.subscription.SubscriptionManager;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.user.ui.ProfileEditActivity;
import com.cyrabex.userdetails.VideoActivity;
import com.cyrabex.users.model.UsersManager;
import com.cyrabex.users.ui.BlockedUsersFragment;
import com.cyrabex.users.ui.FavoritesUsersFragment;
import com.cyrabex.visits.mvp.VisitsFragment;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's main screen: a navigation drawer over a content container. Browse, Visits,
 * Favourites, Blocklist, Settings, Help and Logout are shown in the container; the other drawer
 * items start their own screens. The feed opens first, in the column count chosen in the drawer.
 * A chat push opens the chat it tells of, and a deep link kept before sign-in is followed here.
 */
public class MainActivity extends ToolbarActivity implements FeedContract.UserFeedView, RelationshipsContract.Navigator {

    /**
     * Results of these requests go on to the fragment in the container, which reads them as its
     * own (UserFeedFragment: 9000-9003 and the filters; RelationshipsFragment: 9000).
     */
    private static final int REQUEST_PROFILE = 9000;
    private static final int REQUEST_CHAT = 9001;
    private static final int REQUEST_EDIT_PROFILE = 9002;
    private static final int REQUEST_FILTERS = 9005;
    private static final int REQUEST_BOOST = 9006;

    /**
     * Type of a chat push (PushNotificationHandler).
     */
    private static final int PUSH_TYPE_CHAT = 201104;

    private static final int[] FEED_COLUMN_ITEMS = {
            R.id.drawer_item_feed_large,
            R.id.drawer_item_feed_medium,
            R.id.drawer_item_feed_small
    };

    OperationCache operationCache;
    Gson gson;
    ChatManager chatManager;
    UserRepositoryFacade userRepositoryFacade;
    ConfigManager configManager;
    UsersManager usersManager;
    UserSession2 userSession2;
    UserDisplayHelper userDisplayHelper;
    PendingDeepLinkStore pendingDeepLinkStore;
    FeedColumnPreferences feedColumnPreferences;
    FilterPreferences filterPreferences;
    UserLocationHelper userLocationHelper;
    AppsFlyerLib appsFlyerLib;
    NavigationMenuAnalytics navigationMenuAnalytics;
    UsageCounter usageCounter;
    SubscriptionManager subscriptionManager;
    AppReviewPrompt appReviewPrompt;
    FeedbackDialogs feedbackDialogs;
    ReviewAnalytics reviewAnalytics;
    AbstractChatService abstractChatService;
    AdDisplayPolicy adDisplayPolicy;
    BoostTutorialStore boostTutorialStore;
    AuthPolicy authPolicy;
    AppSessionManager appSessionManager;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private BadgeDrawable badgeDrawable;
    private DrawerAdapter drawerAdapter;

    /**
     * The drawer's destinations by name; a deep link's host names one of them.
     */
    private final Map<String, Runnable> destinations = new HashMap<>();

    public static void start(Context context) {
        context.startActivity(prepareIntent(context, new Intent(context, MainActivity.class)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCyrabex.getInstance().getComponent().inject(this);
        // The chat session (chat login, push subscription) starts with the main screen, not only
        // with the first chat opened.
        chatManager.requestSession(session -> { });

        setContentView(R.layout.activity_main);
        setupToolbar();
        setupDrawer();

        findViewById(R.id.toolbar_filter_button).setOnClickListener(v -> openFilters());

        // After a restore the fragment manager brings the shown fragment back itself.
        if (savedInstanceState == null) {
            showFeed();
            if (!handlePush(getIntent())) {
                openPendingDeepLink();
            }
            showSummaryTutorial();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    /**
     * Push notifications reach a running main screen here (CLEAR_TOP | SINGLE_TOP).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handlePush(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        bus.registerIfNeeded(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userSession2.keepAlive2();
        // The answer comes back on the bus as an UnreadCount.
        new UnreadCountTask(abstractChatService, bus).execute();
    }

    @Override
    protected void onStop() {
        bus.unregisterIfNeeded(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        drawerAdapter.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        userSession2.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_BOOST) {
            if (resultCode == Activity.RESULT_OK) {
                ComposeBoostDialogFactory.create(configStrings).show(getSupportFragmentManager(), "boost_success");
            }
        } else if (requestCode == REQUEST_PROFILE || requestCode == REQUEST_CHAT
                || requestCode == REQUEST_EDIT_PROFILE || requestCode == REQUEST_FILTERS) {
            Fragment content = getSupportFragmentManager().findFragmentById(R.id.container);
            if (content != null) {
                content.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public String getScreenName() {
        return "HomeScreen";
    }

    /**
     * The badge on the drawer toggle shows while the user has unread chat messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadCountTask.UnreadCount unreadCount) {
        badgeDrawable.setBadgeVisible(unreadCount.getCount() > 0);
    }

    private void setupDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        badgeDrawable = new BadgeDrawable(this);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.main_drawer_open, R.string.main_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                Fragment content = getSupportFragmentManager().findFragmentById(R.id.container);
                if (content instanceof Readiness) {
                    ((Readiness) content).notifyReady();
                }
            }
        };
        drawerToggle.setDrawerArrowDrawable(badgeDrawable);
        drawerLayout.addDrawerListener(drawerToggle);

        List<DrawerAdapter.Item> items = new ArrayList<>();
        items.add(new ProfileItemFactory(v -> onDrawerItemClicked(this::openEditProfile)));
        addDrawerItem(items, R.layout.drawer_text, "browse", "NavigationBrowse", this::showFeed);
        items.add(new FeedColumnsItem());
        addDrawerItem(items, R.layout.drawer_inbox, "inbox", "NavigationInbox",
                () -> startActivity(ChatInboxActivity.createIntent(this)));
        // Relationship status 1 opens the flames tab on what the user received.
        addDrawerItem(items, R.layout.drawer_text, "interactions", "NavigationInteractions",
                () -> startActivity(ChatInboxActivity.createRelationshipIntent(this, 1)));
        addDrawerItem(items, R.layout.drawer_text, "visits", "NavigationVisits",
                () -> showContent(new VisitsFragment(), configStrings.getString("NavigationVisits")));
        addDrawerItem(items, R.layout.drawer_text, "favourites", "NavigationFavourites",
                () -> showContent(FavoritesUsersFragment.newInstance(), configStrings.getString("NavigationFavourites")));
        addDrawerItem(items, R.layout.drawer_text, "blocklist", "NavigationBlocklist",
                () -> showContent(BlockedUsersFragment.newInstance(), configStrings.getString("NavigationBlocklist")));
        addDrawerItem(items, R.layout.drawer_text, "editprofile", "NavigationEditProfile", this::openEditProfile);
        addDrawerItem(items, R.layout.drawer_text, "boost", "NavigationProfileBoost", this::showBoost);
        addDrawerItem(items, R.layout.drawer_text, "notifications", "NavigationNotifications",
                () -> startActivity(new Intent(this, NotificationSettingsScreen.class)));
        addDrawerItem(items, R.layout.drawer_text, "settings", "NavigationSettings",
                () -> showContent(new SettingsFragment(), configStrings.getString("NavigationSettings")));
        addDrawerItem(items, R.layout.drawer_text, "help", "NavigationHelp",
                () -> showContent(new HelpFragment(), configStrings.getString("NavigationHelp")));
        // LogoutFragment logs out as soon as it is created and leaves for the home screen. No link
        // may do that, so the item has no name.
        addDrawerItem(items, R.layout.drawer_text, null, "NavigationLogout",
                () -> showContent(new LogoutFragment(), configStrings.getString("NavigationLogout")));

        drawerAdapter = new DrawerAdapter(items);
        RecyclerView drawerList = (RecyclerView) findViewById(R.id.drawer_list);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        drawerList.setAdapter(drawerAdapter);
    }

    private void addDrawerItem(List<DrawerAdapter.Item> items, int layoutId, String name, String labelKey, Runnable destination) {
        if (name != null) {
            destinations.put(name, destination);
        }
        items.add(new DrawerTextItem(layoutId, configStrings.getString(labelKey), v -> onDrawerItemClicked(destination)));
    }

    private void onDrawerItemClicked(Runnable destination) {
        drawerLayout.closeDrawer(GravityCompat.START);
        destination.run();
    }

    /**
     * Shows the fragment in the container under the given title. Only the feed has filters, and
     * it shows the button again itself.
     */
    private void showContent(Fragment fragment, String title) {
        // Each page shown counts towards the interstitial's page-view rule.
        adDisplayPolicy.recordPageView();
        ToolbarButtons.with(this).setFilterVisible(false);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        setTitle(title);
    }

    private void showFeed() {
        int columns = getColumnCount(feedColumnPreferences.getSelectedColumns());
        showContent(UserFeedFragment.newInstance(columns), configStrings.getString("NavigationBrowse"));
    }

    /**
     * FeedColumnPreferences keeps the id of the chosen drawer item, not a column count.
     */
    private static int getColumnCount(int feedItemId) {
        if (feedItemId == R.id.drawer_item_feed_large) {
            return 1;
        } else if (feedItemId == R.id.drawer_item_feed_small) {
            return 4;
        }
        return 2;
    }

    private void onFeedColumnsSelected(int feedItemId) {
        feedColumnPreferences.setSelectedColumns(feedItemId);
        int columns = getColumnCount(feedItemId);
        if (columns == 1) {
            navigationMenuAnalytics.trackOneColumnSummary();
        } else if (columns == 4) {
            navigationMenuAnalytics.trackFourColumnSummary();
        } else {
            navigationMenuAnalytics.trackTwoColumnSummary();
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        showFeed();
    }

    /**
     * The first times the main screen opens, the drawer opens too, to show where the feed layouts
     * are chosen.
     */
    private void showSummaryTutorial() {
        if (!usageCounter.isSummaryTutorialDone()) {
            usageCounter.incrementSummaryTutorialCount();
            drawerLayout.openDrawer(GravityCompat.START);
        } else if (!appReviewPrompt.isAnswered()) {
            showReviewPrompt();
        }
    }

    /**
     * Once the tutorial openings are behind the user, the main screen asks whether they enjoy the
     * app, until they answer: yes leads on to the store, no to an email to the team.
     */
    private void showReviewPrompt() {
        ConfirmDialog step1 = feedbackDialogs.createStep1Dialog();
        step1.setOnPositiveClickListener(v -> {
            reviewAnalytics.logStep1Yes();
            feedbackDialogs.createPlayStoreDialog(this).show(getSupportFragmentManager(), "review_store");
        });
        step1.setOnNegativeClickListener(v -> {
            reviewAnalytics.logStep1No();
            feedbackDialogs.createEmailDialog(this).show(getSupportFragmentManager(), "review_email");
        });
        step1.show(getSupportFragmentManager(), "review_step1");
    }

    /**
     * A chat push names its sender and message when it stands for one message; a summary of
     * several messages names neither and opens the inbox. Returns false for any other intent.
     */
    private boolean handlePush(Intent intent) {
        if (intent.getIntExtra("type_id", 0) != PUSH_TYPE_CHAT) {
            return false;
        }
        String senderId = intent.getStringExtra("cyrabex_sender_user_id");
        if (senderId == null) {
            startActivity(ChatInboxActivity.createIntent(this));
        } else {
            usersManager.getUserAsync(Integer.parseInt(senderId),
                    sender -> PrivateChatActivity.start(this, sender),
                    e -> showError(e.getMessage()), false);
        }
        return true;
    }

    /**
     * A link kept by DeepLinkActivity before sign-in is followed once the user is in. Its host
     * names a drawer destination, e.g. com.cyrabex://inbox.
     */
    private void openPendingDeepLink() {
        if (pendingDeepLinkStore.hasPendingLink()) {
            Uri link = pendingDeepLinkStore.consumePendingLink();
            Runnable destination = destinations.get(link.getHost());
            if (destination != null) {
                destination.run();
            }
        }
    }

    private void openFilters() {
        startActivityForResult(new Intent(this, FiltersActivity.class), REQUEST_FILTERS);
    }

    private void openEditProfile() {
        startActivityForResult(new Intent(this, ProfileEditActivity.class), REQUEST_EDIT_PROFILE);
    }

    @Override
    public void openProfile(int userId) {
        startActivityForResult(ProfileDetailsActivity.createIntent(this, userId), REQUEST_PROFILE);
    }

    @Override
    public void openChat(User user) {
        startActivityForResult(PrivateChatActivity.createIntent(this, user), REQUEST_CHAT);
    }

    @Override
    public void openVideo(Video video) {
        VideoActivity.start(this, video);
    }

    /**
     * The boost tutorial comes first, once; it then leads on to the boost screen itself.
     */
    @Override
    public void showBoost() {
        // The stored flag reads true until markTutorialDisplayed, so true means the tutorial is
        // still to be shown.
        if (boostTutorialStore.isTutorialDisplayed()) {
            boostTutorialStore.markTutorialDisplayed();
            startActivityForResult(new Intent(this, BoostProfileTutorialActivity.class), REQUEST_BOOST);
        } else {
            startActivityForResult(new Intent(this, ComposeBoostActivity.class), REQUEST_BOOST);
        }
    }

    /**
     * A tap on a user in Visits opens the profile.
     */
    @Override
    public void onChatPositionChanged(int userId) {
        openProfile(userId);
    }

    /**
     * Drawer row with the three feed layouts; the chosen one is shown at full opacity.
     */
    private class FeedColumnsItem implements DrawerAdapter.Item {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_feed_columns, parent, false);
            showSelected(view, feedColumnPreferences.getSelectedColumns());
            for (int itemId : FEED_COLUMN_ITEMS) {
                view.findViewById(itemId).setOnClickListener(v -> {
                    showSelected(view, itemId);
                    onFeedColumnsSelected(itemId);
                });
            }
            return new RecyclerView.ViewHolder(view) {};
        }

        private void showSelected(View row, int selectedItemId) {
            for (int itemId : FEED_COLUMN_ITEMS) {
                row.findViewById(itemId).setAlpha(itemId == selectedItemId ? 1f : 0.4f);
            }
        }

        @Override
        public void release() {}
    }
}
