package com.cyrabex.feed;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.entity.SignInRequest;
import com.cyrabex.api.response.LoginResponse;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.feed.mvp.UserFeedFragment;
import com.cyrabex.host.AppHost;
import com.cyrabex.main.MainActivity;
import com.cyrabex.host.PlayServicesDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signed-in user's feed from the app's start, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = PlayServicesDevice.class)
public class BrowseFeedTest {

    static double lat;
    static double lon;

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
    }

    /** A spot of its own per test, so that users of other tests are farther away than ours. */
    static void newSpot() {
        long n = System.nanoTime();
        lat = -40 + (n % 80000) / 1000.0;
        lon = -150 + ((n / 80000) % 300000) / 1000.0;
    }

    /** Signs a new user in at (lat, lon) through the log-in screen and starts the app from the launcher. */
    static MainActivity startSignedIn(String tag) throws Exception {
        String email = tag + System.nanoTime() + "@example.org";
        ServerUsers.create("Me" + tag, email, lat, lon, 30);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        here.setTime(System.currentTimeMillis());
        locations.simulateLocation(here);
        signIn(email);
        Activity tutorial = AppHost.launch().get();
        return (MainActivity) AppHost.follow(tutorial);
    }

    /**
     * Signs in with the app's own sign-in call, remembering the session, as the log-in screen does.
     */
    static void signIn(String email) throws Exception {
        AppCyrabex app = AppCyrabex.getInstance();
        AccountManager accounts = new AccountManager();
        AppCyrabex.getComponent().inject(accounts);
        LoginResponse login = accounts.createSignInOperation(new SignInRequest(app.getString(R.string.cyrabex_app_type_id),
                app.getString(R.string.cyrabex_api_key), email, ServerUsers.PASSWORD), true, "email", 0L).authenticate();
        assertTrue(login.isSuccess());
    }

    static UserFeedFragment feed(FragmentActivity main) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.container);
        return (UserFeedFragment) fragment;
    }

    static RecyclerView list(FragmentActivity main) {
        return (RecyclerView) feed(main).getView().findViewById(R.id.user_feed_list);
    }

    /** Names on the cards the list shows, top to bottom. */
    static List<String> cardNames(FragmentActivity main) {
        RecyclerView list = list(main);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.user_feed_item_name);
            if (name != null && name.getText().length() > 0) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void feedShowsNearestFirstPagesRefreshesAndSendsCardActions() throws Exception {
        newSpot();
        String tag = "B" + (System.nanoTime() % 100000);
        List<ServerUsers> people = new ArrayList<>();
        // 55 people, each one about 1 km farther away than the one before: more than one page (50).
        for (int i = 0; i < 55; i++) {
            people.add(ServerUsers.create(tag + "n" + i, tag + "n" + i + "." + System.nanoTime() + "@example.org",
                    lat + 0.01 * (i + 1), lon, 20 + i % 40));
        }
        MainActivity main = startSignedIn(tag);
        AppHost.waitUntil(() -> cardNames(main).size() >= 2);

        // The default layout has two columns; the nearest people come first.
        assertEquals(2, ((GridLayoutManager) list(main).getLayoutManager()).getSpanCount());
        List<String> names = cardNames(main);
        assertEquals(tag + "n0", names.get(0));
        assertEquals(tag + "n1", names.get(1));
        assertTrue(!AppHost.visibleText(main).contains("No results"));

        // Scrolling to the end of the first page asks for the next one.
        RecyclerView list = list(main);
        int firstPage = list.getAdapter().getItemCount();
        list.scrollToPosition(firstPage - 1);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() > firstPage);

        // A pull to refresh loads the first page again, with a person who came nearer meanwhile.
        ServerUsers nearest = ServerUsers.create(tag + "new", tag + "new" + System.nanoTime() + "@example.org",
                lat + 0.001, lon, 22);
        list.scrollToPosition(0);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) feed(main).getView().findViewById(R.id.user_feed_list_swipe_to_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppHost.waitUntil(() -> cardNames(main).size() > 0 && cardNames(main).get(0).equals(nearest.name));

        // A flame from the nearest person's card reaches the server, and the card shows it (red flame).
        card(main, nearest.name).findViewById(R.id.user_feed_item_flame).performClick();
        AppHost.waitUntil(() -> relationsTo(nearest, 200903) == 1);
        AppHost.waitUntil(() -> imageOf(card(main, nearest.name), R.id.user_feed_item_flame) == R.drawable.flame_red);

        // One column (the drawer's large layout): large cards, whose star favourites the person.
        main.findViewById(R.id.drawer_item_feed_large).performClick();
        AppHost.waitUntil(() -> feed(main).getView() != null && ((GridLayoutManager) list(main).getLayoutManager()).getSpanCount() == 1
                && card(main, nearest.name) != null);
        card(main, nearest.name).findViewById(R.id.user_feed_item_fav).performClick();
        AppHost.waitUntil(() -> relationsTo(nearest, 200902) == 1);
        AppHost.waitUntil(() -> imageOf(card(main, nearest.name), R.id.user_feed_item_fav) == R.drawable.star_1col_red);

        // Four columns (small cards).
        main.findViewById(R.id.drawer_item_feed_small).performClick();
        AppHost.waitUntil(() -> feed(main).getView() != null && ((GridLayoutManager) list(main).getLayoutManager()).getSpanCount() == 4
                && list(main).getChildCount() > 4);
    }

    /** The shown card of the person with this name, or null. */
    static View card(FragmentActivity main, String name) {
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = (TextView) list.getChildAt(i).findViewById(R.id.user_feed_item_name);
            if (shown != null && name.contentEquals(shown.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static int imageOf(View card, int id) {
        return shadowOf(((ImageView) card.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** How many relationships of this type the person received, as the server keeps them. */
    static int relationsTo(ServerUsers person, int type) throws Exception {
        return ServerUsers.call("GET", "v1/users?relationship=" + type + "&direction=1", person.token, null)
                .getAsJsonArray("users").size();
    }
}
