package com.cyrabex.feed;

import com.cyrabex.AppCyrabex;
import com.cyrabex.ad.AdDisplayPolicy;
import com.cyrabex.host.AppHost;
import com.cyrabex.main.MainActivity;
import com.cyrabex.host.PlayServicesDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J39: AdDisplayPolicy, as the signed-in feed holds it, decides when an interstitial is due, and
 * the feed takes a due one on its return to the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = PlayServicesDevice.class)
public class AdRulesTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
    }

    @Test
    public void pageViewsNeedAnOldAccountFlamesDoNotAndTheFeedTakesADueAd() throws Exception {
        BrowseFeedTest.newSpot();
        String tag = "A" + (System.nanoTime() % 100000);
        ServerUsers.create(tag + "x", tag + System.nanoTime() + "@example.org", BrowseFeedTest.lat + 0.01, BrowseFeedTest.lon, 30);
        MainActivity main = BrowseFeedTest.startSignedIn(tag);
        AppHost.waitUntil(() -> BrowseFeedTest.cardNames(main).contains(tag + "x"));
        Field field = BrowseFeedTest.feed(main).getClass().getDeclaredField("adDisplayPolicy");
        field.setAccessible(true);
        AdDisplayPolicy policy = (AdDisplayPolicy) field.get(BrowseFeedTest.feed(main));

        // 20 and more page views, but the account was made today: no ad.
        for (int i = 0; i < 25; i++) {
            policy.recordPageView();
        }
        assertFalse(policy.shouldShowAd());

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
