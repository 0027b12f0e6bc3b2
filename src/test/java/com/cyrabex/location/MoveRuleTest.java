package com.cyrabex.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Geocoder;

import com.cyrabex.AppAnalytics;
import com.cyrabex.AppCyrabex;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.ApiRequest;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.UpdateLocation;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * UserLocationHelper's rule: the location is sent when the device is 100 m or more from the
 * user's saved location, or when none is saved; a smaller move sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
public class MoveRuleTest {

    private static final double LAT = 40.4168;
    private static final double LON = -3.7038;
    /** One metre of latitude. */
    private static final double METRE = 1 / 111320.0;

    private final List<ApiRequest> sent = new ArrayList<>();

    /** The app's helper over the device, for a user whose profile is this JSON; sends are kept. */
    private UserLocationHelper helperFor(String userJson) {
        AppCyrabex app = AppCyrabex.getInstance();
        CurrentUser user = new Gson().fromJson(userJson, CurrentUser.class);
        UserRepositoryFacade users = new UserRepositoryFacade(null, null, null) {
            @Override
            public CurrentUser getCurrentUser() {
                return user;
            }
        };
        AccountManager accounts = new AccountManager();
        AppCyrabex.getComponent().inject(accounts);
        RequestSender sender = new RequestSender(null, null, null, null) {
            @Override
            public synchronized void send(ApiRequest request) {
                sent.add(request);
            }
        };
        return new UserLocationHelper(app, new AppAnalytics(app), users, accounts, sender, new Geocoder(app),
                LocationServices.getFusedLocationProviderClient(app));
    }

    private void moveTo(UserLocationHelper helper, double lat) {
        DeviceLocation.placeAt(lat, LON);
        helper.refreshLastLocation();
        helper.updateUserLocation();
    }

    @Test
    public void aMoveOf100mOrMoreIsSentASmallerOneIsNot() {
        UserLocationHelper helper = helperFor("{\"user_id\":7,\"location\":{\"lat\":" + LAT + ",\"lon\":" + LON + "}}");

        moveTo(helper, LAT + 50 * METRE);
        assertTrue(sent.isEmpty());

        moveTo(helper, LAT + 150 * METRE);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0) instanceof UpdateLocation);

        // With no saved location, any fix is sent.
        sent.clear();
        moveTo(helperFor("{\"user_id\":8}"), LAT);
        assertEquals(1, sent.size());
    }
}
