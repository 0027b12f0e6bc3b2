/*
 * Runs one new user's path from sign-up to the main screen, with native graphics and a fixed
 * screen size so the drawn preview can be sampled. The steps go in order: sign-up, a hand-granted
 * location permission and a simulated fix open the photo screen. A photo is picked from Gallery
 * and cropped with ManagePhotosTest's helpers, then saved, with TransferHost delivering the
 * upload. Finally the test logs in again over HTTP to check the stored picture.
 */
package com.cyrabex.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.host.PlayServicesDevice;
import com.cyrabex.main.MainActivity;
import com.cyrabex.onboarding.photo.MandatoryPhotoActivity;
import com.cyrabex.photos.ManagePhotosTest;
import com.cyrabex.photos.MediaStoreDecoder;
import com.cyrabex.photos.PhotoUser;
import com.cyrabex.photos.TransferHost;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A user who signed up in the app allows location, adds the mandatory photo and reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {PlayServicesDevice.class, MediaStoreDecoder.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MandatoryPhotoTest {

    // Servers are started before each test; sign-up and the upload need them.
    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
    }

    /**
     * After sign-up the user grants location and the screen waits for the device's first
     * fix; the mandatory photo is picked from the gallery, cropped, shown under the overlay, saved
     * (uploaded) and the main screen opens, with the server holding the picture.
     */
    @Test
    public void aNewUserAllowsLocationAddsTheMandatoryPhotoAndReachesTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location is switched on first; after the grant the permission screen waits for a fix
        // from this manager.
        shadowOf(locationManager).setLocationEnabled(true);

        String email = Screens.newEmail();
        // Screens.signUp returns the screen shown after sign-up, the permission screen.
        Activity permission = Screens.signUp("Pavel Dvorak", email, "secret42");
        assertTrue(AppHost.visibleText(permission).contains("Allow location"));
        Screens.tap(permission, R.id.request_permission_button);

        // The system's dialog: the user allows it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(permission).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // The grant is recorded on the application first, then the screen's callback is called by
        // hand with a granted result.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        // Nothing starts yet: the screen still waits for the first location fix.
        assertNull(shadowOf(permission).peekNextStartedActivity());

        // A fix with the current time and 10 m accuracy.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5074);
        fix.setLongitude(-0.1278);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        // Delivering the fix and running the looper let the screen finish and start the photo
        // screen.
        shadowOf(locationManager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        Activity photo = AppHost.follow(permission);
        assertTrue(photo instanceof MandatoryPhotoActivity);
        assertTrue(permission.isFinishing());
        assertTrue(AppHost.visibleText(photo).contains("Add a profile photo to continue"));

        // Storage permission is granted beforehand so picking a photo does not stop at another
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        photo.findViewById(R.id.mandatory_photo_card_view).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_item_select_photo).performClick();
        ShadowLooper.idleMainLooper();
        // The chooser was started for a result; it is answered with a 600×800 Gallery photo.
        Intent picker = ManagePhotosTest.startedForResult(photo, "com.android.internal.app.ChooserActivity");
        shadowOf(photo).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Gallery.addPhoto("me.jpg", 600, 800)));
        // The crop screen is opened and saved with the photos test helpers.
        ManagePhotosTest.saveCrop(photo, ManagePhotosTest.openCrop(photo));

        // The preview: the orange photo shows through the dark overlay; Save is enabled.
        AppHost.waitUntil(() -> photo.findViewById(R.id.button_save).isEnabled());
        View card = photo.findViewById(R.id.mandatory_photo_card_view);
        Bitmap shown = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(shown));
        // Samples the point at half the width and a third of the height; for a card 720 px wide
        // that is x = 360.
        int centre = shown.getPixel(card.getWidth() / 2, card.getHeight() / 3);
        // The overlay may darken the colour but must keep its order: red above green by more than
        // 15, green above blue; the hex value is shown on failure.
        assertTrue(Integer.toHexString(centre), Color.red(centre) > Color.green(centre) + 15 && Color.green(centre) > Color.blue(centre));
        photo.findViewById(R.id.button_save).performClick();

        // A one-slot array so the lambda below can store the last Intent.
        Intent[] next = new Intent[1];
        AppHost.waitUntil(() -> {
            // Pending transfers are delivered on each poll so the upload moves forward.
            TransferHost.deliver();
            // The earlier screens (picker, crop) were started too; the one after them is wanted.
            Intent started;
            // Drains the queue and keeps only the last Intent; the wait ends once that one is
            // MainActivity.
            while ((started = shadowOf(photo).getNextStartedActivity()) != null) {
                next[0] = started;
            }
            return next[0] != null && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(MainActivity.class.getName());
        });
        assertTrue(photo.isFinishing());
        // A fresh log-in gives the user id and token needed to read the account back.
        JsonObject account = new JsonObject();
        account.addProperty("email", email);
        account.addProperty("password", "secret42");
        JsonObject me = AppHost.serverCall("POST", "v1/auth", null, account);
        JsonObject picture = AppHost.serverCall("GET", "v1/users/" + me.getAsJsonObject("user").get("user_id"),
                me.get("token").getAsString(), null).getAsJsonObject("user").getAsJsonArray("pictures").get(0).getAsJsonObject();
        // The same type number that ServerUser.withProfilePicture posts.
        assertEquals(201201, picture.get("type_id").getAsInt());
        // Fetching non-empty bytes from the original address shows the image itself was uploaded,
        // not only its record.
        assertTrue(PhotoUser.fetch(picture.get("original").getAsString()).length > 0);
    }
}
