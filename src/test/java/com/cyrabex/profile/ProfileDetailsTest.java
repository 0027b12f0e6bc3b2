package com.cyrabex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyrabex.profile.report.ReportUserActivity;
import com.cyrabex.view.RadioListItem;
import org.robolectric.shadows.ShadowToast;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * J14: another user's profile opened from the main screen shows their details; flame, favourite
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
        // The launcher (TutorialActivity) starts MainActivity for a signed-in user once Play
        // services answer SUCCESS, which they don't under Robolectric: started as it would.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Activity openProfile(int userId) throws Exception {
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

    @Test
    public void aProfileTheServerNoLongerHasShowsTheErrorState() throws Exception {
        ServerUser gone = ServerUser.signUp("Gale");
        gone.send("DELETE", "users/" + gone.id, null);

        Activity profile = openProfile(gone.id);
        AppHost.waitUntil(() -> profile.findViewById(R.id.profile_details_error_container).isShown());
        assertTrue(AppHost.visibleText(profile).contains("An unknown error occurred"));
    }
}
