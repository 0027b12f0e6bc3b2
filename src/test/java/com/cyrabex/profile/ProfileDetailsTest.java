package com.cyrabex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.cyrabex.profile.report.ReportUserActivity;
import com.cyrabex.view.RadioListItem;
import org.robolectric.shadows.ShadowToast;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.main.MainActivity;
import com.cyrabex.photos.ManagePhotosTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Another user's profile opened from the main screen shows their details; flame, favourite
 * and block from the screen reach the server stand-in and the screen shows the outcome.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
public class ProfileDetailsTest {

    private ServerUser me;
    private ServerUser other;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        me = ServerUser.signUp("Alex");
        other = ServerUser.signUp("Bailey");
        AppHost.signIn(me.email, me.password);
    }

    private Activity openProfile(int userId) throws Exception {
        if (main == null) {
            // The launcher (TutorialActivity) starts MainActivity for a signed-in user once Play
            // services answer SUCCESS, which they don't under Robolectric: started as it would.
            // Its feed caches the users it lists, so a test makes the users it needs first.
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        main.openProfile(userId);
        return AppHost.follow(main);
    }

    /** Whether {@code from} has a relationship of {@code type} towards {@code to}, as the server holds it. */
    private static boolean related(ServerUser from, ServerUser to, int type) throws Exception {
        JsonArray list = from.send("GET", "users/" + from.id + "/relationships?type=" + type, null)
                .getAsJsonArray("relationships");
        for (JsonElement rel : list) {
            String text = rel.toString();
            if (text.contains("\"" + to.id + "\"") || text.contains(":" + to.id + ",") || text.contains(":" + to.id + "}")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void profileShowsTheUserAndItsActionsReachTheServer() throws Exception {
        // The screen's delayed favourite update goes to the user cached when it opened (as the feed
        // caches it): a first visit caches the user here.
        Activity first = openProfile(other.id);
        AppHost.waitUntil(() -> AppHost.visibleText(first).contains("Bailey"));
        first.finish();
        Activity profile = openProfile(other.id);
        AppHost.waitUntil(() -> AppHost.visibleText(profile).contains("Bailey"));

        shadowOf(profile).clickMenuItem(R.id.menu_flame_user);
        AppHost.waitUntil(() -> related(me, other, 200903));

        profile.findViewById(R.id.profile_details_favourite).performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        AppHost.waitUntil(() -> related(me, other, 200902));
        assertTrue(!related(me, other, 200901));

        shadowOf(profile).clickMenuItem(R.id.menu_block_user);
        AppHost.waitUntil(profile::isFinishing);
        assertTrue(related(me, other, 200901));
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertTrue(shadowOf(profile).getResultIntent().getBooleanExtra("RESULT_USER_REMOVED", false));
    }

    /** A profile with a private photo counts it on its private page. */
    @Test
    public void aPrivatePhotoIsCountedOnThePrivatePage() throws Exception {
        other.upload(false, 201201, ManagePhotosTest.jpeg(Color.WHITE));
        other.upload(false, 201203, ManagePhotosTest.jpeg(Color.WHITE));
        Activity profile = openProfile(other.id);
        ViewPager pager = profile.findViewById(R.id.profile_details_view_pager);
        AppHost.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppHost.waitUntil(() -> AppHost.visibleText(profile).contains("1 private photos"));
    }

    @Test
    public void reportFromTheProfileReachesTheServerAndIsConfirmed() throws Exception {
        Activity profile = openProfile(other.id);
        AppHost.waitUntil(() -> AppHost.visibleText(profile).contains("Bailey"));

        shadowOf(profile).clickMenuItem(R.id.menu_report_user);
        Intent next = shadowOf(profile).getNextStartedActivity();
        Activity report = Robolectric.buildActivity(ReportUserActivity.class, next).setup().get();
        ((RadioListItem) report.findViewById(R.id.report_user_spam)).setChecked(true);
        shadowOf(report).clickMenuItem(R.id.menu_report_user);
        AppHost.waitUntil(() -> "User reported".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A relationship change pushed for a user makes the app fetch that user again. */
    @Test
    public void aRelationshipChangeBroadcastRefetchesThatUser() throws Exception {
        Activity profile = openProfile(other.id);
        // The screen's own fetch has reached the server (it counts as a visit) before the change.
        AppHost.waitUntil(() -> other.send("GET", "users?relationship=200907&direction=1", null).toString()
                .contains("\"user_id\":" + me.id));
        AppHost.waitUntil(() -> AppHost.visibleText(profile).contains("Bailey"));
        other.relate(me, 200903);
        JsonObject rename = new JsonObject();
        rename.addProperty("name", "Bailey Rae");
        other.send("PUT", "users/" + other.id, rename);

        profile.sendBroadcast(new Intent("com.cyrabex.RELATIONSHIPS_CHANGED").putExtra("sender_id", other.id));
        AppHost.waitUntil(() -> AppHost.visibleText(profile).contains("Bailey Rae"));
    }

    @Test
    public void aProfileTheServerNoLongerHasShowsTheErrorState() throws Exception {
        ServerUser gone = ServerUser.signUp("Gale");
        gone.send("DELETE", "users/" + gone.id, null);
        assertDoesNotExist(openProfile(gone.id));
    }

    @Test
    public void aProfileThatBlockedMeShowsTheSameErrorState() throws Exception {
        // Made before the main screen starts; the server leaves users in a block out of its lists.
        ServerUser blocker = ServerUser.signUp("Greer");
        blocker.relate(me, 200901);
        assertDoesNotExist(openProfile(blocker.id));
    }

    private static void assertDoesNotExist(Activity profile) throws Exception {
        try {
            AppHost.waitUntil(() -> profile.findViewById(R.id.profile_details_error_container).isShown());
        } catch (AssertionError e) {
            throw new AssertionError("error state not shown; screen shows " + AppHost.visibleText(profile));
        }
        assertTrue(AppHost.visibleText(profile).contains("This profile does not exist anymore"));
    }
}
