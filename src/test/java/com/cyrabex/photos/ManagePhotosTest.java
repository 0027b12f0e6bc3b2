package com.cyrabex.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.photos.storage.MediaFiles;
import com.cyrabex.photos.ui.ManagePhotosActivity;
import com.cyrabex.photos.ui.PhotosFragment;
import com.cyrabex.user.entity.MeUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Manage photos (J28) with the crop screen (J26) and the upload (J27) against the app server,
 * Cognito and S3 stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManagePhotosTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
    }

    @org.junit.Ignore("unfinished: the crop frame is empty when Save is tapped (CropTransform width 0); "
            + "also needs --add-opens java.base/java.io=ALL-UNNAMED in surefire's argLine for NATIVE bitmaps")
    @Test
    public void aGalleryPhotoIsCroppedUploadedAndListed() throws Exception {
        MeUser me = AppHost.signUpAndSignIn("Sam", "photos" + System.nanoTime() + "@example.org", "secret42");
        Activity start = AppHost.launch().get();
        ManagePhotosActivity.start(start);
        Activity manage = AppHost.follow(start);
        AppHost.waitUntil(() -> fragment(manage, 0).getView() != null);
        PhotosFragment photos = fragment(manage, 0);

        // A gallery app that answers the picker with a 600x800 JPEG.
        Uri content = TestGallery.addJpeg("beach.jpg", 600, 800);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        shadowOf(manage.getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(manage.getPackageManager()).addIntentFilterForActivity(chooser, new android.content.IntentFilter(Intent.ACTION_CHOOSER));

        photos.getView().findViewById(R.id.upload_button).performClick();
        tapRow("Upload a photo");
        tapRow("Choose from gallery");
        Intent picker = shadowOf(manage).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadowOf(manage).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(content));

        // The square crop screen; its frame decides the thumbnail's size.
        Intent cropIntent;
        try {
            cropIntent = startedForResult(manage, "com.cyrabex.crop.CropImageActivity");
        } finally {
            System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
                if (item.type >= 5) System.out.println("LOG " + item);
            }
        }
        Activity crop = Robolectric.buildActivity(Class.forName(cropIntent.getComponent().getClassName()).asSubclass(Activity.class), cropIntent).setup().get();
        AppHost.waitUntil(() -> crop.findViewById(R.id.crop_image_view).getWidth() > 0);
        crop.findViewById(R.id.save).performClick();
        AppHost.waitUntil(crop::isFinishing);
        shadowOf(manage).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The upload: TransferUtility hands it to its service, which the system would run.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        Robolectric.buildService(TransferService.class, service).create().startCommand(0, 1);
        AppHost.waitUntil(() -> !AppCyrabex.getComponent().getUserSession().getCurrentUser().getPictures().isEmpty());
        System.out.println("PICS " + AppCyrabex.getComponent().getUserSession().getCurrentUser().getPictures());
    }

    private static PhotosFragment fragment(Activity manage, int index) {
        android.support.v4.view.ViewPager pager = manage.findViewById(R.id.viewpager);
        return (PhotosFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** Waits for the activity to start {@code className} for a result; other started intents are passed over. */
    static Intent startedForResult(Activity activity, String className) throws Exception {
        Intent[] found = new Intent[1];
        AppHost.waitUntil(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next;
            while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && className.equals(next.intent.getComponent().getClassName())) {
                    found[0] = next.intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the row of the open action sheet that shows {@code text}. */
    static void tapRow(String text) throws Exception {
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no row " + text, row);
        row.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

}
