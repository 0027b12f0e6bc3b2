package com.cyrabex.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.billing.db.CompositePurchaseStore;
import com.cyrabex.billing2.IapItem;
import com.cyrabex.host.AppHost;
import com.cyrabex.location.DeviceLocation;
import com.cyrabex.main.MainActivity;
import com.cyrabex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import dagger.Lazy;

/**
 * A signed-in user opens Boost from the feed header, through its tutorial; the options and
 * their prices come from the store stand-in, and a choice stays unpaid. A boost bought earlier but
 * not yet validated is sent to the server: refused, it stays unused; only when the test itself
 * confirms the receipt (acceptReceipt) does the server grant it, and the header counts it down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
public class BoostPurchaseTest {

    private StubServer server;
    private PlayStoreStandIn store;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServers();
        store = PlayStoreStandIn.install();
        DeviceLocation.placeAt(51.5074, -0.1278);
        ServerAccount.signUp("Nearby", 51.5080, -0.1280);
        ServerAccount.signUpAndSignIn("Booster", 51.5074, -0.1278);
    }

    /** Starts the app; the feed header (its Boost tile first) comes with the discovery users. */
    private MainActivity start() throws Exception {
        MainActivity started = (MainActivity) AppHost.follow(AppHost.launch().get());
        AppHost.waitUntil(() -> AppHost.visibleText(started).contains("Boost"));
        return started;
    }

    /** The view that shows exactly this text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the feed header's Boost tile and goes on through the tutorial to the boost screen. */
    private Activity openBoost() throws Exception {
        main = start();
        ((View) find(main.getWindow().getDecorView(), "Boost").getParent()).performClick();
        Activity tutorial = AppHost.follow(main);
        tutorial.findViewById(R.id.boost_tutorial_continue_button).performClick();
        return AppHost.follow(tutorial);
    }

    private static boolean countdownShown(Activity activity) {
        return AppHost.visibleText(activity).stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void theStoresOptionsShowWithPricesAndAChoiceStaysUnpaid() throws Exception {
        Activity compose = openBoost();
        AppHost.waitUntil(() -> AppHost.visibleText(compose).contains("€2.99"));
        List<String> shown = AppHost.visibleText(compose);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "24 hours boost", "€2.99", "48 hours boost", "€4.99", "72 hours boost", "€6.99")));

        ((ViewGroup) compose.findViewById(R.id.compose_boost_items)).getChildAt(2).performClick();
        AppHost.waitUntil(() -> store.pendingSku() != null);
        assertEquals("profile_boost_24_hours", store.pendingSku());
        android.content.Intent[] buy = new android.content.Intent[1];
        AppHost.waitUntil(() -> (buy[0] = shadowOf(compose).getNextStartedActivity()) != null);
        assertEquals("com.android.vending.billing.PURCHASE", buy[0].getAction());
        // Unpaid: the store's buy screen never answers by itself; the options stay offered.
        assertFalse(compose.isFinishing());
        assertTrue(AppHost.visibleText(compose).contains("€2.99"));

        MainActivity again = start();
        assertFalse(countdownShown(again));
    }

    /**
     * A boost the store sold earlier (the test's own call) whose validation never finished, as the
     * app keeps it; the boost screen offers it as unused, and a tap consumes it and sends it to
     * the server.
     */
    private Activity activateUnusedBoost(String token) throws Exception {
        store.own(token, "profile_boost_24_hours");
        Field field = AppCyrabex.class.getDeclaredField("compositePurchaseStore");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Lazy<CompositePurchaseStore> purchases = (Lazy<CompositePurchaseStore>) field.get(AppCyrabex.getInstance());
        purchases.get().addItem(new IapItem(token, "profile_boost_24_hours", "24 hours boost", false,
                System.currentTimeMillis()));

        Activity compose = openBoost();
        AppHost.waitUntil(() -> AppHost.visibleText(compose).contains("24 hours boost"));
        ((View) find(compose.getWindow().getDecorView(), "24 hours boost").getParent()).performClick();
        AppHost.waitUntil(() -> store.consumedTokens().contains(token));
        return compose;
    }

    @Test
    public void aBoostTheServerRefusesStaysUnused() throws Exception {
        Activity compose = activateUnusedBoost("refused-" + System.nanoTime());
        View loading = compose.findViewById(R.id.compose_boost_loading_progress);
        AppHost.waitUntil(() -> loading.getVisibility() == View.GONE);

        assertFalse(compose.isFinishing());
        assertTrue(AppHost.visibleText(compose).contains("24 hours boost"));
    }

    @Test
    public void aBoostTheServerGrantsCountsDownInTheFeedHeader() throws Exception {
        String token = "confirmed-" + System.nanoTime();
        server.acceptReceipt(token);
        Activity compose = activateUnusedBoost(token);
        AppHost.waitUntil(compose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(compose).getResultCode());

        MainActivity again = (MainActivity) AppHost.follow(AppHost.launch().get());
        AppHost.waitUntil(() -> countdownShown(again));
    }
}
