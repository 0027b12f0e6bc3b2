package com.cyrabex.feed;

import com.cyrabex.AppCyrabex;
import com.cyrabex.ad.AdDisplayPolicy;
import com.cyrabex.host.AppHost;
import com.cyrabex.main.MainActivity;
import com.cyrabex.main.MainScreenTest;
import com.cyrabex.host.PlayServicesDevice;

import org.joda.time.DateTimeUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * AdDisplayPolicy, as the signed-in feed holds it, decides when an interstitial is due from
 * the pages the main screen shows and the flames sent, and the feed takes a due one on its return
 * to the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = PlayServicesDevice.class)
public class AdRulesTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
    }

    @Test
    public void pagesShownNeedAnOldAccountFlamesDoNotAndTheFeedTakesADueAd() throws Exception {
        BrowseFeedTest.newSpot();
        String tag = "A" + (System.nanoTime() % 100000);
        ServerUsers.create(tag + "x", tag + System.nanoTime() + "@example.org", BrowseFeedTest.lat + 0.01, BrowseFeedTest.lon, 30);
        MainActivity main = BrowseFeedTest.startSignedIn(tag);
        AppHost.waitUntil(() -> BrowseFeedTest.cardNames(main).contains(tag + "x"));
        Field field = BrowseFeedTest.feed(main).getClass().getDeclaredField("adDisplayPolicy");
        field.setAccessible(true);
        AdDisplayPolicy policy = (AdDisplayPolicy) field.get(BrowseFeedTest.feed(main));

        // The main screen counts each page it shows (the feed at its start is the first). Twenty
        // make an ad due once the account is three days old: not today, nor with 19.
        for (int i = 0; i < 18; i++) {
            MainScreenTest.clickDrawer(main, "Help");
        }
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() + 3 * 24 * 3600 * 1000L);
        assertFalse(policy.shouldShowAd());
        MainScreenTest.clickDrawer(main, "Browse");
        assertTrue(policy.shouldShowAd());
        DateTimeUtils.setCurrentMillisSystem();
        assertFalse(policy.shouldShowAd());
        AppHost.waitUntil(() -> BrowseFeedTest.cardNames(main).contains(tag + "x"));

        // Ten flames make an ad due, whatever the account's age.
        for (int i = 0; i < 9; i++) {
            policy.recordFlameAd();
        }
        assertFalse(policy.shouldShowAd());
        policy.recordFlameAd();
        assertTrue(policy.shouldShowAd());

        // Back on the feed, the due ad is taken (and asked for), so the counters start again.
        BrowseFeedTest.feed(main).onPause();
        BrowseFeedTest.feed(main).onResume();
        assertFalse(policy.shouldShowAd());
    }
}
