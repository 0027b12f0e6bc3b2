/*
 * Checks the age filter from the main screen's toolbar against people created on the server at
 * ages 25, 33, 38 and 50. The filter screen is driven by hand: the test follows it, sets the
 * range, saves, and passes its result code and intent back to the main screen through
 * receiveResult, using the intent that started it. mine narrows the cards to this test's people,
 * and select picks a spinner item by its label.
 */
package com.cyrabex.feed;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.main.MainActivity;
import com.cyrabex.host.PlayServicesDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The filter screen from the main screen's toolbar; its result filters the feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = PlayServicesDevice.class)
public class FeedFiltersTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
    }

    @Test
    public void ageFilterShowsOnlyMatchingPeopleIsKeptAndCleared() throws Exception {
        // A spot of its own keeps other tests' people farther away than this test's.
        BrowseFeedTest.newSpot();
        String tag = "F" + (System.nanoTime() % 100000);
        // With a range of 30 to 40 only 33 and 38 qualify; each person sits 0.01 degrees farther
        // out, so the nearest-first order is 25, 33, 38, 50.
        int[] ages = {25, 33, 38, 50};
        for (int i = 0; i < ages.length; i++) {
            ServerUsers.create(tag + "a" + ages[i], tag + i + "." + System.nanoTime() + "@example.org",
                    BrowseFeedTest.lat + 0.01 * (i + 1), BrowseFeedTest.lon, ages[i]);
        }
        MainActivity main = BrowseFeedTest.startSignedIn(tag);
        // All four must show before filtering, so a later list of two comes from the filter and
        // not from a slow load.
        AppHost.waitUntil(() -> mine(main, tag).size() == 4);

        // Filters: ages 30 to 40, applied.
        main.findViewById(R.id.toolbar_filter_button).performClick();
        ShadowActivity shadowMain = shadowOf(main);
        // The start intent is peeked, not taken, and kept for receiveResult and for reopening the
        // screen.
        Intent started = shadowMain.peekNextStartedActivityForResult().intent;
        Activity filters = AppHost.follow(main);
        CompoundButton age = filters.findViewById(R.id.filters_age_title);
        assertEquals("Age", age.getText().toString());
        // Checking the Age title turns the age filter on before its range is chosen.
        age.setChecked(true);
        select(filters, R.id.filters_age_spinner_min, "30");
        select(filters, R.id.filters_age_spinner_max, "40");
        filters.findViewById(R.id.button_save).performClick();
        ShadowActivity shadowFilters = shadowOf(filters);
        assertEquals(Activity.RESULT_OK, shadowFilters.getResultCode());
        // The result is handed over by the test, with the original intent, so the main screen can
        // match it to its request.
        shadowMain.receiveResult(started, shadowFilters.getResultCode(), shadowFilters.getResultIntent());
        AppHost.waitUntil(() -> mine(main, tag).equals(Arrays.asList(tag + "a33", tag + "a38")));

        // The filter screen opened again shows the saved range.
        Activity again = Robolectric.buildActivity(filters.getClass(), started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("30", ((Spinner) again.findViewById(R.id.filters_age_spinner_min)).getSelectedItem());
        assertEquals("40", ((Spinner) again.findViewById(R.id.filters_age_spinner_max)).getSelectedItem());

        // Clearing the filter (the filter bar's reset) shows everyone again.
        BrowseFeedTest.feed(main).getView().findViewById(R.id.user_feed_filter_bar_reset).performClick();
        AppHost.waitUntil(() -> mine(main, tag).size() == 4);
    }

    /**
     * Selects the first item whose label equals the string, then idles the looper so posted
     * selection callbacks run; a label that is not in the adapter fails the test.
     */
    private static void select(Activity activity, int id, String label) {
        Spinner spinner = (Spinner) activity.findViewById(id);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (label.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** This test's people on the shown cards, in order. */
    private static List<String> mine(MainActivity main, String tag) {
        // Keeps card order; the tag + "a" prefix drops the signed-in user, named "Me" + tag, and
        // people from other tests.
        List<String> out = new ArrayList<>();
        for (String name : BrowseFeedTest.cardNames(main)) {
            if (name.startsWith(tag + "a")) {
                out.add(name);
            }
        }
        return out;
    }
}
