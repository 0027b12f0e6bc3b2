package com.cyrabex.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.deeplink.DeepLinkActivity;
import com.cyrabex.feed.mvp.UserFeedFragment;
import com.cyrabex.fragments.HelpFragment;
import com.cyrabex.fragments.SettingsFragment;
import com.cyrabex.host.AppHost;
import com.cyrabex.inbox.ChatInboxActivity;
import com.cyrabex.onboarding.home.HomeActivity;
import com.cyrabex.onboarding.tutorial.TutorialActivity;
import com.cyrabex.profile.boost.BoostProfileTutorialActivity;
import com.cyrabex.quickblox.chat.ui.privatechat.PrivateChatActivity;
import com.cyrabex.settings.notification.NotificationSettingsScreen;
import com.cyrabex.user.ui.ProfileEditActivity;
import com.cyrabex.users.ui.BlockedUsersFragment;
import com.cyrabex.users.ui.FavoritesUsersFragment;
import com.cyrabex.visits.mvp.VisitsFragment;
import com.quickblox.chat.QBChatService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen after sign-in (drawer, badge, chat push, review prompt), favourites and
 * blocklist, help and logout and deep links, from the launcher against the
 * stand-in servers. Native graphics, so the drawer toggle's badge can be read off its pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /**
     * Relationship type codes passed to relate when adding and to relationships when checking;
     * each test uses the same code for both, so the list it adds to is the one it watches empty.
     */
    private static final int BLOCK = 200901;
    private static final int FAVOURITE = 200902;

    /**
     * The signed-in user; other is the second account, placed just beside it, that sends chat, is
     * favourited or is blocked. Both are replaced in every setUp.
     */
    private ServerUser me;
    private ServerUser other;

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        // A new account per test, so no favourite, block or unread chat from an earlier test shows
        // up here.
        me = ServerUser.signUp("Robin", 52.52, 13.40).withProfilePicture();
        other = ServerUser.signUp("Alex", 52.521, 13.401).withProfilePicture();
    }

    @After
    public void tearDown() throws Exception {
        // The app's chat connection is process-wide: a new launch starts without it.
        if (QBChatService.getInstance().isLoggedIn()) {
            // Logging out only when logged in: a test that never reached the main screen leaves
            // nothing to end.
            QBChatService.getInstance().logout();
        }
    }

    /** Signs in on the log-in screen and launches the app, which opens the main screen. */
    private MainActivity signInAndLaunch() throws Exception {
        // Started activities are kept app-wide: what came before must not pass for the log-in
        // screen's next screen, and the log-in screen's next screen is left unfollowed.
        drainStarted();
        // signIn clears the list too, but this drain also covers what setUp or the previous
        // screens started.
        AppHost.signIn(me.email, me.password);
        // Drops the log-in screen's own next screen, so follow below only sees what the launcher
        // activity starts.
        drainStarted();
        // The launcher activity reads the stored session and starts the main screen; the cast
        // fails if it went anywhere else, such as home.
        MainActivity main = (MainActivity) AppHost.follow(AppHost.launch().get());
        // The main screen starts the chat session; it is up before the test goes on, so that no
        // login of this test's user lands in the next test.
        AppHost.waitUntil(() -> QBChatService.getInstance().isLoggedIn());
        // Returned only once the chat login is up, so that a later chat check does not race the
        // login.
        return main;
    }

    /**
     * Each getNextStartedActivity call removes one intent, so the empty loop ends once the list is
     * drained.
     */
    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    @Test
    public void drawerItemsOpenWhatTheyName() throws Exception {
        MainActivity main = signInAndLaunch();
        // "1", "2" and "4" are the feed-layout choices in one drawer row; the default feed shows 2
        // columns.
        assertEquals(Arrays.asList("Robin", "Browse", "1", "2", "4", "Inbox", "Interactions", "Visits",
                "Favourites", "Blocked users", "Edit profile", "Boost profile", "Notifications", "Settings",
                "Help", "Log out"), drawerText(main));
        assertEquals(2, feedColumns(main));

        // The feed layout chosen in the drawer is kept and shown.
        drawerRow(main, "4").findViewById(R.id.drawer_item_feed_small).performClick();
        // Runs the click's posted work, which replaces the feed fragment with one built for the
        // new column count.
        ShadowLooper.idleMainLooper();
        assertEquals(4, feedColumns(main));
        // A new MainActivity from the stored session still shows 4 columns, so the choice is kept
        // beyond the running screen.
        assertEquals(4, feedColumns(relaunch()));

        // Each assertStarts consumes the intent it checks, so a later row's start is never
        // mistaken for an earlier one's.
        assertStarts(main, "Inbox", ChatInboxActivity.class);
        assertStarts(main, "Interactions", ChatInboxActivity.class);
        assertStarts(main, "Edit profile", ProfileEditActivity.class);
        assertStarts(main, "Boost profile", BoostProfileTutorialActivity.class);
        assertStarts(main, "Notifications", NotificationSettingsScreen.class);
        assertShows(main, "Visits", VisitsFragment.class);
        assertShows(main, "Favourites", FavoritesUsersFragment.class);
        assertShows(main, "Blocked users", BlockedUsersFragment.class);
        assertShows(main, "Settings", SettingsFragment.class);
        assertShows(main, "Help", HelpFragment.class);
        // Browse is last, returning the container to the feed.
        assertShows(main, "Browse", UserFeedFragment.class);
    }

    @Test
    public void theDrawerToggleShowsABadgeWhileChatMessagesAreUnread() throws Exception {
        MainActivity main = signInAndLaunch();
        // Waits for no badge first, so the badge seen below can only come from the message sent
        // after this point.
        AppHost.waitUntil(() -> !badgeShown(main));

        other.sendChatText(me, "Hi Robin");
        // The unread count is checked on a new launch of the session, not on the running screen.
        MainActivity again = relaunch();
        AppHost.waitUntil(() -> badgeShown(again));
    }

    /** Whether the drawer toggle draws the badge's red dot over its arrow. */
    private static boolean badgeShown(MainActivity main) {
        android.graphics.drawable.Drawable toggle = ((android.support.v7.widget.Toolbar) main.findViewById(R.id.toolbar)).getNavigationIcon();
        int size = toggle.getIntrinsicWidth();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        // Without bounds the drawable would draw into an empty rectangle and the bitmap would stay
        // blank.
        toggle.setBounds(0, 0, size, size);
        toggle.draw(new android.graphics.Canvas(drawn));
        int inset = main.getResources().getDimensionPixelSize(R.dimen.keyline_1);
        // The two halves of inset are divided separately, so an odd inset loses one pixel; e.g.
        // size 96 and inset 32 give 24 + 16 + 16 = 56.
        int centre = size / 4 + inset / 2 + inset / 2;
        // An exact colour match, so any tint or blending at that pixel reads as no badge.
        return drawn.getPixel(centre, centre) == 0xFFD32F2F;
    }

    /** A new launch of the stored session. */
    private static MainActivity relaunch() throws Exception {
        return (MainActivity) AppHost.follow(AppHost.launch().get());
    }

    @Test
    public void aChatPushOpensTheMainScreenOnThatChat() throws Exception {
        MainActivity main = signInAndLaunch();
        // Built as a notification tap would be: its extras name the chat message and its sender,
        // and the flags reuse an open main screen.
        Intent push = new Intent(main, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("type_id", 201104)
                .putExtra("cyrabex_msg_type", 0)
                .putExtra("cyrabex_sender_user_id", String.valueOf(other.id))
                .putExtra("cyrabex_msg_id", "m1");
        // A new MainActivity is built from the push intent; the push is not delivered to the one
        // already open.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class, push).setup();
        MainActivity fromPush = running.get();
        // peek waits without consuming, so the next line still gets the intent.
        AppHost.waitUntil(() -> shadowOf(fromPush).peekNextStartedActivity() != null);
        Intent chat = shadowOf(fromPush).getNextStartedActivity();
        assertEquals(PrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened for the sender named in the push, read back from the parcelable user
        // extra.
        assertEquals(other.id, ((com.cyrabex.objects.User) chat.getParcelableExtra("extra_user")).getUserId());

        // A summary of several messages names no sender: the running main screen opens the inbox.
        running.newIntent(new Intent(main, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("type_id", 201104)
                .putExtra("cyrabex_msg_type", 0));
        // Read at once, without waiting: the inbox start must have happened during newIntent.
        assertEquals(ChatInboxActivity.class.getName(),
                shadowOf(fromPush).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFavouriteShowsInFavouritesAndCanBeRemoved() throws Exception {
        // Added from the user's other device, through the server API.
        me.relate(other.id, FAVOURITE);
        MainActivity main = signInAndLaunch();
        clickDrawer(main, "Favourites");
        // The list is filled from a server reply on a background thread, so the name appears
        // later.
        AppHost.waitUntil(() -> AppHost.visibleText(main).contains("Alex"));

        listRow(main, "Alex").findViewById(R.id.favourite_mark).performClick();
        // Shows the confirm dialog the mark opens, so getLatestDialog below finds it.
        ShadowLooper.idleMainLooper();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The server is checked first, then the screen, so the removal has to reach the server and
        // then the list.
        AppHost.waitUntil(() -> me.relationships(FAVOURITE).getAsJsonArray("relationships").size() == 0);
        AppHost.waitUntil(() -> !AppHost.visibleText(main).contains("Alex"));
    }

    @Test
    public void aBlockedUserShowsInTheBlocklistAndCanBeUnblocked() throws Exception {
        me.relate(other.id, BLOCK);
        MainActivity main = signInAndLaunch();
        clickDrawer(main, "Blocked users");
        AppHost.waitUntil(() -> AppHost.visibleText(main).contains("Alex"));

        // The row's view with this id opens the unblock confirmation, as the favourite mark does
        // above.
        listRow(main, "Alex").findViewById(R.id.ivPreviewSummary).performClick();
        ShadowLooper.idleMainLooper();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil(() -> me.relationships(BLOCK).getAsJsonArray("relationships").size() == 0);
        AppHost.waitUntil(() -> !AppHost.visibleText(main).contains("Alex"));
    }

    @Test
    public void helpShowsItsRowsAndOpensTheirPages() throws Exception {
        MainActivity main = signInAndLaunch();
        clickDrawer(main, "Help");
        List<String> text = AppHost.visibleText(main);
        // The message lists the whole screen text, for when a row is missing.
        assertTrue(text.toString(), text.containsAll(Arrays.asList("FAQ", "Community guidelines", "Contact us", "Version")));

        main.findViewById(R.id.faq).performClick();
        // Runs the click; the FAQ row starts a browser view of the help page rather than a screen
        // of the app.
        ShadowLooper.idleMainLooper();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:8089/pages/help"), page.getData());
    }

    @Test
    public void logoutReturnsHomeAndANewLaunchShowsHome() throws Exception {
        MainActivity main = signInAndLaunch();
        clickDrawer(main, "Log out");
        // Read without waiting: logout starts home and finishes the main screen during the click.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(AppCyrabex.getComponent().getUserSession().isLoggedIn());

        // With the session cleared, the launcher now goes to home instead of the main screen.
        Activity launched = AppHost.launch().get();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(launched).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeepLinkOpenedBeforeSignInIsFollowedAfterIt() throws Exception {
        // The link as a browser opens it: the manifest's filter picks the activity.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("com.cyrabex://inbox"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolved through the manifest's intent filters, with the browsable category a browser
        // adds, not by naming the class.
        android.content.pm.ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0);
        assertEquals(DeepLinkActivity.class.getName(), handler.activityInfo.name);
        Activity link = Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();
        // Before sign-in the link leads to the tutorial; the link itself is to be kept for after
        // sign-in.
        assertEquals(TutorialActivity.class.getName(),
                shadowOf(link).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = signInAndLaunch();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The first thing the new main screen starts is the inbox the earlier link asked for.
        assertEquals(ChatInboxActivity.class.getName(), next.getComponent().getClassName());
        // Consumed: the next opening starts no inbox.
        MainActivity again = relaunch();
        // Consumes every start of the relaunched screen; an intent without a component counts as
        // null, which never equals the inbox name.
        for (Intent started; (started = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertFalse(ChatInboxActivity.class.getName().equals(
                    started.getComponent() == null ? null : started.getComponent().getClassName()));
        }
    }

    @Test
    public void aSignedInUserGoesStraightToTheLinkButNoLinkLogsOut() throws Exception {
        signInAndLaunch();
        drainStarted();
        Activity link = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("com.cyrabex://logout"))).setup().get();
        MainActivity main = (MainActivity) AppHost.follow(link);
        // The user stays signed in and on the main screen, which shows the feed.
        assertTrue(AppCyrabex.getComponent().getUserSession().isLoggedIn());
        assertFalse(main.isFinishing());
        assertEquals("Browse", main.getTitle().toString());
    }

    @Test
    public void theReviewPromptComesOnceTheTutorialOpeningsAreOver() throws Exception {
        signInAndLaunch();
        relaunch();
        relaunch();
        // Three openings so far (sign-in launch and two relaunches); either no dialog was shown or
        // the latest one is not the review prompt.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty() || !isReviewDialog(ShadowDialog.getLatestDialog()));
        MainActivity fourth = relaunch();
        // The fourth opening shows the prompt; its positive button leads to a second dialog, whose
        // positive button opens the store.
        android.app.Dialog step1 = ShadowDialog.getLatestDialog();
        assertTrue(isReviewDialog(step1));
        ((android.app.AlertDialog) step1).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog store = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) store).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent market = shadowOf(fourth).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Only the scheme is checked, so the path and package in the link may change freely.
        assertEquals("market", market.getData().getScheme());
        // Answered: not asked again.
        int shown = ShadowDialog.getShownDialogs().size();
        relaunch();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    private static boolean isReviewDialog(android.app.Dialog dialog) {
        List<String> text = new ArrayList<>();
        if (dialog != null) {
            // Reads the dialog's text with the local collect, which does not check visibility.
            collect(dialog.getWindow().getDecorView(), text);
        }
        return text.contains("Do you enjoy using the app?");
    }

    // Drawer and screens

    private static List<String> drawerText(MainActivity main) {
        List<String> out = new ArrayList<>();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.drawer_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // One holder per index, built by the adapter outside the list's layout, so rows off
            // screen or in a closed drawer are read too.
            collect(list.getAdapter().createViewHolder(list, i).itemView, out);
        }
        return out;
    }

    /**
     * The returned row is a newly built view, with whatever click listener the adapter set while
     * building it, not the row shown in the drawer.
     */
    private static View drawerRow(MainActivity main, String label) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.drawer_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getAdapter().createViewHolder(list, i).itemView;
            List<String> text = new ArrayList<>();
            collect(row, text);
            if (text.contains(label)) {
                return row;
            }
        }
        // Thrown when no row's text contains the label.
        throw new AssertionError("no drawer row " + label);
    }

    /** Taps the drawer row that shows {@code label}. */
    public static void clickDrawer(MainActivity main, String label) {
        drawerRow(main, label).performClick();
        // Runs the work the click posts, such as a fragment change or an activity start.
        ShadowLooper.idleMainLooper();
    }

    private static void assertStarts(MainActivity main, String label, Class<?> screen) {
        clickDrawer(main, label);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(label + " started nothing", next);
        assertEquals(label, screen.getName(), next.getComponent().getClassName());
    }

    private static void assertShows(MainActivity main, String label, Class<?> fragment) {
        clickDrawer(main, label);
        assertEquals(label, fragment, containerFragment(main).getClass());
        // The screen's title must equal the drawer label that opened it.
        assertEquals(label, main.getTitle().toString());
    }

    private static Fragment containerFragment(MainActivity main) {
        // Commits pending fragment transactions first, so the fragment found is the one the last
        // click chose.
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static int feedColumns(MainActivity main) {
        // The feed fragment carries its column count in its arguments; this fails if the container
        // holds no fragment or no arguments.
        return containerFragment(main).getArguments().getInt("columns");
    }

    private static View listRow(MainActivity main, String name) {
        // Unlike drawerRow, only the rows the list has laid out are searched, and the view
        // returned is the one on screen.
        RecyclerView list = (RecyclerView) containerFragment(main).getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> text = new ArrayList<>();
            collect(list.getChildAt(i), text);
            if (text.contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * No isShown check, unlike AppHost.visibleText: rows built by the adapter and dialog views may
     * be unattached and would otherwise be skipped.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
