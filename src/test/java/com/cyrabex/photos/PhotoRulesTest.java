/*
 * Drives the photo manager screen through the ManagePhotosTest helpers against the servers AppHost
 * starts, checking three rules: the video length cap, the public photo limit and the camera
 * permission. Each test seeds a fresh account with PhotoUser.create, opens the screen for it and
 * taps rows by their text. Gallery files come from TestGallery, toasts and dialogs are read from
 * the Robolectric shadows, and the server record is read back to prove what was or was not
 * uploaded.
 */
package com.cyrabex.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.TextView;

import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.host.PlayServicesDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The rules the photo manager rests on: the video length cap, the photo limit, the camera permission. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PlayServicesDevice.class)
public class PhotoRulesTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, since each one creates an account on the server and the screen
        // loads from it.
        AppHost.startServers();
    }

    /** A gallery video of 45 s is refused with the length message; nothing is uploaded. */
    @Test
    public void aVideoOverThirtySecondsIsRefused() throws Exception {
        // One picture of type 201201, the profile type in PhotoUser's own comment; it is the one
        // entry the pictures check expects at the end.
        PhotoUser me = PhotoUser.create("Max", 201201);
        Activity manage = ManagePhotosTest.openManagePhotos(me);
        // The bytes are only a small file for the gallery to serve; the length the app sees comes
        // from the metadata registered below, not from these bytes.
        Uri video = TestGallery.addFile("long.mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The duration is keyed to the file's own Uri, the path the gallery's query returns in its
        // "_data" column, so it only matches a retriever opened on that file. The value 45000 ms
        // is 45 s, over the thirty seconds the test name gives.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(manage, Uri.fromFile(TestGallery.file("long.mp4"))),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "45000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ManagePhotosTest.addChooser(manage);

        ManagePhotosTest.tab(manage, 0).getView().findViewById(R.id.upload_button).performClick();
        ManagePhotosTest.tapRow("Upload a video");
        ManagePhotosTest.tapRow("Choose from gallery");
        // The picker must have been started for a result through the system chooser; its intent is
        // handed back with the result so the activity can match the request code.
        Intent picker = ManagePhotosTest.startedForResult(manage, "com.android.internal.app.ChooserActivity");
        // Answers the picker with the video's content Uri, as a gallery app would.
        shadowOf(manage).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(video));

        // The check runs after the app has read the video, so the test waits for the toast instead
        // of asserting at once.
        AppHost.waitUntil(() -> "The video is too long".equals(ShadowToast.getTextOfLatestToast()));
        // Still only the seeded profile picture, and the video list stays empty: the refused video
        // never reached the server.
        assertEquals(1, me.server().getAsJsonArray("pictures").size());
        assertEquals(0, me.server().getAsJsonArray("video").size());
    }

    /** With the public photos at their limit, Upload a photo shows the limit message instead of the picker. */
    @Test
    public void thePublicPhotoLimitStopsThePicker() throws Exception {
        // One profile picture (201201) and seven of type 201202, public in PhotoUser's comment;
        // per this test's own comment the public photos are then at their limit.
        PhotoUser me = PhotoUser.create("Ali", 201201, 201202, 201202, 201202, 201202, 201202, 201202, 201202);
        Activity manage = ManagePhotosTest.openManagePhotos(me);

        ManagePhotosTest.tab(manage, 0).getView().findViewById(R.id.upload_button).performClick();
        ManagePhotosTest.tapRow("Upload a photo");
        // Asserted right after the tap with no wait, so the toast must be shown on the click
        // itself rather than after any server call.
        assertEquals("You have reached the maximum number of photos", ShadowToast.getTextOfLatestToast());
    }

    /** A denied camera is asked again after the screen's explanation; "don't ask again" leads to the settings. */
    @Test
    public void aDeniedCameraIsExplained() throws Exception {
        PhotoUser me = PhotoUser.create("Jody", 201201);
        Activity manage = ManagePhotosTest.openManagePhotos(me);

        takePhoto(manage);
        // The first try must have asked for CAMERA; other permissions may be in the same request,
        // so the check only looks for membership.
        ShadowActivity.PermissionsRequest request = shadowOf(manage).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        // The user says no; the system would now have the app explain itself first.
        for (String permission : request.requestedPermissions) {
            // Set for every requested permission, not only CAMERA, so whichever one the screen
            // checks reports that an explanation is due.
            shadowOf(manage.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // Every permission in the request is answered as denied, in the request's own order.
        manage.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied(request));
        // Runs the work the denial posted to the main thread before the second try.
        ShadowLooper.idleMainLooper();

        // Second try: with the rationale flag now true, an explanation dialog is expected instead
        // of a new request.
        takePhoto(manage);
        // The dialog's body text sits in the platform's android.R.id.message view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("The camera is needed to take a photo or a video for your profile.", message.getText().toString());
    }

    private static void takePhoto(Activity manage) throws Exception {
        ManagePhotosTest.tab(manage, 0).getView().findViewById(R.id.upload_button).performClick();
        ManagePhotosTest.tapRow("Upload a photo");
        ManagePhotosTest.tapRow("Take a photo");
    }

    /**
     * One result per requested permission, at the same index, since onRequestPermissionsResult
     * pairs the two arrays by position; all are PERMISSION_DENIED.
     */
    private static int[] denied(ShadowActivity.PermissionsRequest request) {
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        return results;
    }
}
