package com.cyrabex.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J9: a signed-in user without a photo picks one, crops it, uploads it and reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {PlayServicesDevice.class, MediaStoreDecoder.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MandatoryPhotoTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
    }

    @Test
    public void aPickedPhotoIsCroppedUploadedThenTheMainScreenOpens() throws Exception {
        PhotoUser me = PhotoUser.create("Robin");
        Activity photo = me.signInAndStart();
        assertTrue(photo instanceof MandatoryPhotoActivity);
        assertTrue(AppHost.visibleText(photo).contains("Add a profile photo to continue"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        photo.findViewById(R.id.mandatory_photo_card_view).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_item_select_photo).performClick();
        ShadowLooper.idleMainLooper();
        Intent picker = ManagePhotosTest.startedForResult(photo, "com.android.internal.app.ChooserActivity");
        shadowOf(photo).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Gallery.addPhoto("me.jpg", 600, 800)));

        ManagePhotosTest.saveCrop(photo, ManagePhotosTest.openCrop(photo));
        // The preview shows the photo; Save is enabled.
        AppHost.waitUntil(() -> photo.findViewById(R.id.button_save).isEnabled());
        photo.findViewById(R.id.button_save).performClick();

        Intent[] next = new Intent[1];
        AppHost.waitUntil(() -> {
            TransferHost.deliver();
            // The earlier screens (picker, crop) were started too; the one after them is wanted.
            Intent started;
            while ((started = shadowOf(photo).getNextStartedActivity()) != null) {
                next[0] = started;
            }
            return next[0] != null && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(MainActivity.class.getName());
        });
        assertTrue(photo.isFinishing());
        JsonObject picture = me.server().getAsJsonArray("pictures").get(0).getAsJsonObject();
        assertEquals(201201, picture.get("type_id").getAsInt());
        assertTrue(PhotoUser.fetch(picture.get("original").getAsString()).length > 0);
    }
}
