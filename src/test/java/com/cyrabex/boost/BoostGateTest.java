package com.cyrabex.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.cyrabex.AppCyrabex;
import com.cyrabex.api.purchase.model.Boost;
import com.cyrabex.api.purchase.model.Product;
import com.cyrabex.api.purchase.model.Purchase;
import com.cyrabex.billing.BoostTimer;
import com.cyrabex.billing.db.CompositePurchaseStore;
import com.cyrabex.billing.db.MemoryPurchaseStore;
import com.cyrabex.common.storage.Preferences;
import com.cyrabex.common.storage.ServerClock;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The paid gate: BoostTimer lets the active-boost display through only for a server purchase whose
 * boost is "active" and still running by the server clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
public class BoostGateTest {

    private ServerClock clock;
    private BoostTimer timer;
    private int nextId = 1;

    @Before
    public void setUp() {
        clock = new ServerClock(new Preferences(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())));
        timer = new BoostTimer(new CompositePurchaseStore(new MemoryPurchaseStore(), new MemoryPurchaseStore()), clock);
    }

    /** A server purchase of a boost of this many hours, bought this many seconds ago. */
    private Purchase boost(int hours, String status, long secondsAgo) {
        DateTime created = clock.now().minusSeconds((int) secondsAgo);
        String createdAt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZone(DateTimeZone.UTC).print(created);
        Product product = new Product(nextId, 1, createdAt, new Boost(hours * 3600, status, null));
        return new Purchase(nextId++, createdAt, new int[0], null).withProducts(new Product[]{product});
    }

    @Test
    public void onlyAnActiveServerBoostWithTimeLeftPassesTheGate() {
        // Nothing bought: closed.
        assertFalse(timer.hasRemainingBoost());
        assertNull(timer.getRemainingTime());

        // A used boost and one that ran out: still closed.
        timer.addPurchase(boost(24, "finished", 60));
        timer.addPurchase(boost(1, "active", 2 * 3600));
        assertFalse(timer.hasRemainingBoost());
        assertEquals(-1, timer.getRemainingMillis());

        // A running 24 h boost bought an hour ago: open, 23 hours to go.
        timer.addPurchase(boost(24, "active", 3600 - 30));
        assertTrue(timer.hasRemainingBoost());
        assertEquals("23:00", timer.getRemainingTime());

        // Stopping the timer ends the boost in the store: closed again.
        timer.stop();
        assertFalse(timer.hasRemainingBoost());
    }
}
