/*
 * Robolectric tests of the settings screens reached from the main screen's drawer, run against
 * servers that AppHost starts and a user signed in to MainActivity. Each test clicks views, then
 * polls with AppHost.waitUntil until the screen, the server's JSON or the cached user shows the
 * change, because none of these update at the moment of the click. One test checks the unit and
 * email-subscription rows on the server and in the session. The other compares the server's
 * ntf_mask and a reopened screen with the checkbox states that were saved.
 */
package com.cyrabex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.main.MainActivity;
import com.cyrabex.host.PlayServicesDevice;
import com.cyrabex.user.entity.UnitSystem;
import com.cyrabex.user.manager.UserSession2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Settings from the main screen's drawer: settings and notification settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlayServicesDevice.class)
public class SettingsJobsTest {

    private Me me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Servers start before sign-in, and Settings is tapped last so every test finds its rows
        // on main by id.
        AppHost.startServers();
        me = Me.create("Sam");
        main = me.signInAndStart();
        Me.tapText(main, "Settings");
    }

    /** The unit row switches metric → imperial; the email subscription switch reaches the server. */
    @Test
    public void unitSystemAndEmailSubscription() throws Exception {
        // Metric is confirmed first so the single click below has a known result.
        assertTrue(AppHost.visibleText(main).contains("Metric (cm, kg, km)"));
        main.findViewById(R.id.unit_system).performClick();
        AppHost.waitUntil(() -> AppHost.visibleText(main).contains("Imperial (ft, lbs, mi)"));
        assertEquals("imperial", me.server("users/" + me.id + "/settings").getAsJsonObject("settings")
                .get("unit_system").getAsString());
        // The account keeps its email once the new settings are stored.
        UserSession2 session = AppCyrabex.getComponent().getUserSession();
        // The cached user updates apart from the screen and server, so it gets its own wait before
        // the password screen is opened.
        AppHost.waitUntil(() -> session.getCurrentUser().getSettings().getUnitSystem() == UnitSystem.IMPERIAL);
        Me.tapText(main, "Change password");
        Activity password = AppHost.follow(main);
        assertTrue(AppHost.visibleText(password).contains("Your account: " + me.email));
        password.finish();

        main.findViewById(R.id.email_subscription).performClick();
        // Each click flips the subscription: the server's entries go from 0 to 1 here and back to
        // 0 on the next click.
        AppHost.waitUntil(() -> me.server("subscription/" + me.id).getAsJsonArray("subscription").size() == 1);
        assertEquals(201801, me.server("subscription/" + me.id).getAsJsonArray("subscription")
                .get(0).getAsJsonObject().get("status_id").getAsInt());
        main.findViewById(R.id.email_subscription).performClick();
        AppHost.waitUntil(() -> me.server("subscription/" + me.id).getAsJsonArray("subscription").size() == 0);
    }

    /** Toggles changed and saved come back the same when the screen is opened again. */
    @Test
    public void notificationTogglesSavedAndReloaded() throws Exception {
        Activity screen = openNotifications();
        List<Boolean> before = toggles(screen);
        // Seven rows are expected because openNotifications already waited for seven children.
        assertEquals(7, before.size());
        RecyclerView list = screen.findViewById(R.id.rv_notifications_list);
        // getChildAt counts laid-out children, so rows 0 and 3 are reached only because all seven
        // rows were laid out.
        list.getChildAt(0).findViewById(R.id.chk_notification).performClick();
        list.getChildAt(3).findViewById(R.id.chk_notification).performClick();
        // This snapshot is taken after the clicks and before saving; the reopened screen must
        // match it.
        List<Boolean> saved = toggles(screen);
        screen.findViewById(R.id.button_save).performClick();
        // Save ends the screen. The mask checked next is 255 - 1 - 8 - 128 = 118.
        AppHost.waitUntil(screen::isFinishing);
        // Bits 1 and 8 cleared from the full mask 255, and bit 128 of the last toggle, which was off.
        assertEquals(255 - 1 - 8 - 128, me.server("users/" + me.id + "/settings").getAsJsonObject("settings")
                .get("ntf_mask").getAsInt());

        // A fresh screen must show the same seven states that were saved.
        Activity again = openNotifications();
        assertEquals(saved, toggles(again));
    }

    /**
     * Opens the screen from main's notifications row, takes the started activity through
     * AppHost.follow, and returns once seven rows are laid out, so callers can read them by
     * position.
     */
    private Activity openNotifications() throws Exception {
        main.findViewById(R.id.notifications).performClick();
        Activity screen = AppHost.follow(main);
        AppHost.waitUntil(() -> ((RecyclerView) screen.findViewById(R.id.rv_notifications_list)).getChildCount() == 7);
        return screen;
    }

    /**
     * Reads each laid-out row's checkbox in child order, which is why callers wait for all seven
     * children first.
     */
    private static List<Boolean> toggles(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_notifications_list);
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((CheckBox) list.getChildAt(i).findViewById(R.id.chk_notification)).isChecked());
        }
        return out;
    }
}
