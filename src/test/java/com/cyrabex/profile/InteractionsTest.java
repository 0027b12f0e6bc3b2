/*
 * Checks the Visits and Interactions lists the main screen's drawer opens, with accounts made
 * through ServerUser and linked on the server before the screen loads. The main screen is built
 * directly with Robolectric for a user already signed in. clickText finds a view by its text with
 * a depth-first search and taps it or its nearest clickable parent. Activities the app starts are
 * only recorded by Robolectric, so the tests take the next started intent and check the user id it
 * carries, or build it with AppHost.follow.
 */
package com.cyrabex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyrabex.R;

import com.cyrabex.AppCyrabex;
import com.cyrabex.host.AppHost;
import com.cyrabex.main.MainActivity;
import com.cyrabex.profile.details.ProfileDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Interactions and visits: the lists of users related to the signed-in user, opened from
 * the main screen's drawer; a tap on a user opens the profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
public class InteractionsTest {

    /**
     * A fresh account per test, signed in by setUp.
     */
    private ServerUser me;
    /**
     * Built after sign-in, so it starts with the stored session.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        me = ServerUser.signUp("Alex");
        AppHost.signIn(me.email, me.password);
        // TutorialActivity starts MainActivity for a signed-in user; Play services never answer
        // SUCCESS under Robolectric, so it is started as the launcher would.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the shown view whose text is {@code text} (or its clickable parent). */
    static void clickText(Activity activity, String text) {
        // The search starts at the window's decor view, so it covers the toolbar and the drawer as
        // well as the content.
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs from the matched text to the first clickable ancestor, since a list row often
        // takes the click rather than its label.
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        // Fails the test by name when the text is missing or nothing above it is clickable.
        assertTrue("no clickable " + text, view != null);
        view.performClick();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters only, so a styled CharSequence still matches plain
        // text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order, depth first, so when a text appears twice the first
            // one in the tree wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void visitsListTheVisitorAndOpeningTheirProfileCountsAsAVisit() throws Exception {
        ServerUser visitor = ServerUser.signUp("Casey");
        // The visitor reads my user record on the server; this is the visit the Visits list is
        // expected to show.
        visitor.send("GET", "users/" + me.id, null);

        clickText(main, "Visits");
        // The list loads from the server asynchronously, so the test waits for the name to appear.
        AppHost.waitUntil(() -> AppHost.visibleText(main).contains("Casey"));

        clickText(main, "Casey");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The default -1 means a missing extra fails the comparison.
        assertEquals(visitor.id, next.getIntExtra("INTENT_KEY_USER_ID", -1));
        // Robolectric does not start the recorded activity, so it is built from that intent.
        Activity profile = Robolectric.buildActivity(ProfileDetailsActivity.class, next).setup().get();
        AppHost.waitUntil(() -> AppHost.visibleText(profile).contains("Casey"));
        // Queried as the visitor: my id must now be among the users in relationship 200907 with
        // direction 1, which is the visit this test's name credits to opening the profile.
        String visitors = visitor.send("GET", "users?relationship=200907&direction=1", null).toString();
        assertTrue(visitors, visitors.contains("\"user_id\":" + me.id));
    }

    @Test
    public void interactionsListWhoFlamedMeAndWhomIFlamed() throws Exception {
        ServerUser admirer = ServerUser.signUp("Dana");
        ServerUser crush = ServerUser.signUp("Emery");
        // Linked both ways: Dana toward me and me toward Emery, so each direction has exactly one
        // user to find.
        admirer.relate(me, 200903);
        me.relate(crush, 200903);

        clickText(main, "Interactions");
        Activity inbox = AppHost.follow(main);
        AppHost.waitUntil(() -> AppHost.visibleText(inbox).contains("Dana"));
        assertTrue(!AppHost.visibleText(inbox).contains("Emery"));

        // The toolbar's drop-down: "Sent".
        ((Spinner) inbox.findViewById(R.id.spinner_title)).setSelection(1);
        AppHost.waitUntil(() -> AppHost.visibleText(inbox).contains("Emery"));
        assertTrue(!AppHost.visibleText(inbox).contains("Dana"));

        clickText(inbox, "Emery");
        Intent next = shadowOf(inbox).getNextStartedActivity();
        assertEquals(crush.id, next.getIntExtra("INTENT_KEY_USER_ID", -1));
    }

    @Test
    public void theUnziipsTabListsOnlyUnziipsReceivedThenSent() throws Exception {
        ServerUser granter = ServerUser.signUp("Finley");
        ServerUser flamer = ServerUser.signUp("Gray");
        ServerUser granted = ServerUser.signUp("Hollis");
        // Three links: Finley toward me and Gray toward me with two different types, and me toward
        // Hollis with Finley's type.
        granter.relate(me, 200905);
        flamer.relate(me, 200903);
        me.relate(granted, 200905);

        clickText(main, "Interactions");
        Activity inbox = AppHost.follow(main);
        // Selects the tab whose title is "Unziips".
        clickText(inbox, "Unziips");
        AppHost.waitUntil(() -> AppHost.visibleText(inbox).contains("Finley"));
        assertTrue(!AppHost.visibleText(inbox).contains("Hollis"));

        ((Spinner) inbox.findViewById(R.id.spinner_title)).setSelection(1);
        AppHost.waitUntil(() -> AppHost.visibleText(inbox).contains("Hollis"));
        clickText(inbox, "Hollis");
        assertEquals(granted.id, shadowOf(inbox).getNextStartedActivity().getIntExtra("INTENT_KEY_USER_ID", -1));
    }
}
