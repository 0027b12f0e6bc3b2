package com.cyrabex.location;

import static org.junit.Assert.assertEquals;

import com.cyrabex.AppCyrabex;
import com.cyrabex.boost.ServerAccount;
import com.cyrabex.host.AppHost;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A signed-in user whose device is 150 m from the saved location opens the app; the feed's
 * location check sends the new location to the server (PUT v1/users/{me}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
public class LocationUpdateTest {

    /** About 150 m of latitude. */
    private static final double MOVED = 150 / 111320.0;

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
    }

    @Test
    public void openingTheAppAfterMoving150mSendsTheNewLocation() throws Exception {
        double lat = 48.8566;
        double lon = 2.3522;
        ServerAccount me = ServerAccount.signUp("Walker", lat, lon);
        DeviceLocation.placeAt(lat + MOVED, lon);
        AppHost.signIn(me.email, me.password);

        AppHost.follow(AppHost.launch().get());

        AppHost.waitUntil(() -> savedLocation(me).get("lat").getAsDouble() != lat);
        assertEquals(lat + MOVED, savedLocation(me).get("lat").getAsDouble(), 1e-9);
        assertEquals(lon, savedLocation(me).get("lon").getAsDouble(), 1e-9);
    }

    /** The location the server holds for the account (its own GET v1/users/{id}). */
    static JsonObject savedLocation(ServerAccount account) throws Exception {
        JsonObject reply = account.send("GET", "users/" + account.id, null);
        JsonObject user = reply.has("user") ? reply.getAsJsonObject("user") : reply;
        return user.getAsJsonObject("location");
    }
}
