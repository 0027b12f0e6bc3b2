package com.cyrabex.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.host.PlayServicesDevice;
import com.cyrabex.photos.ui.PhotosFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * Manage photos from the main screen, with the crop screen, the upload against
 * the app server, Cognito and S3 stand-ins, and the grid's images.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {PlayServicesDevice.class, MediaStoreDecoder.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManagePhotosTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
    }

    /** A gallery photo, cropped, goes to S3 (photo and thumbnail) and to the server, and is listed. */
    @Test
    public void aGalleryPhotoIsUploadedAndListed() throws Exception {
        PhotoUser me = PhotoUser.create("Sam", 201201);
        Activity manage = openManagePhotos(me);
        assertEquals(1, grid(manage).getAdapter().getItemCount());

        Activity crop = pickFromGallery(manage, TestGallery.addJpeg("beach.jpg", 600, 800));
        // The photo covers the screen's crop view (its 800 px fill the view's height); the square
        // frame spans the view's width.
        View view = crop.findViewById(R.id.crop_image_view);
        float side = view.getWidth() * 800f / view.getHeight();
        saveCrop(manage, crop);
        AppHost.waitUntil(() -> { TransferHost.deliver(); return pictures(me).size() == 2; });

        JsonObject added = pictures(me).get(1).getAsJsonObject();
        assertEquals(201202, added.get("type_id").getAsInt());
        // The photo as picked (only wider ones are scaled to 960); the thumbnail is the frame's square.
        Bitmap photo = decode(PhotoUser.fetch(added.get("original").getAsString()));
        assertEquals(600, photo.getWidth());
        assertEquals(800, photo.getHeight());
        Bitmap thumbnail = decode(PhotoUser.fetch(added.get("original").getAsString().replace(".jpg", "_thumbnail.jpg")));
        assertEquals(side, thumbnail.getWidth(), 1);
        assertEquals(side, thumbnail.getHeight(), 1);
        AppHost.waitUntil(() -> grid(manage).getAdapter().getItemCount() == 2);
    }

    /** The crop screen's frame, dragged smaller, decides the thumbnail's size (square, in photo pixels). */
    @Test
    public void theCropFrameDecidesTheThumbnail() throws Exception {
        PhotoUser me = PhotoUser.create("Kim", 201201);
        Activity manage = openManagePhotos(me);
        Activity crop = pickFromGallery(manage, TestGallery.addJpeg("portrait.jpg", 600, 800));
        assertEquals(View.GONE, crop.findViewById(R.id.landscape_msg).getVisibility());

        // The frame is the largest square in the view; its top edge is dragged 100 px down, which
        // shrinks it about its centre by 200 px.
        View view = crop.findViewById(R.id.crop_image_view);
        float top = (view.getHeight() - view.getWidth()) / 2f;
        drag(view, view.getWidth() / 2f, top + 2, 0, 100);
        File cropped = saveCrop(manage, crop);

        Bitmap thumbnail = BitmapFactory.decodeFile(cropped.getPath());
        assertEquals(thumbnail.getWidth(), thumbnail.getHeight());
        // The 600x800 photo covers the view: its 800 px fill the view's height.
        float expected = (view.getWidth() - 200) * 800f / view.getHeight();
        assertEquals(expected, thumbnail.getWidth(), 1);
    }

    /** Set as main makes another photo the profile picture; delete removes one (server and list). */
    @Test
    public void setAsMainAndDelete() throws Exception {
        PhotoUser me = PhotoUser.create("Alex", 201201, 201202);
        // The rows tell the photos apart by what they show: the main photo red, the other blue.
        storePicture(me, 0, Color.RED);
        storePicture(me, 1, Color.BLUE);
        Activity manage = openManagePhotos(me);
        AppHost.waitUntil(() -> grid(manage).getAdapter().getItemCount() == 2);
        String second = pictures(me).get(1).getAsJsonObject().get("file_name").getAsString();

        AppHost.waitUntil(() -> shows(manage, 1, Color.BLUE, false));
        tapItem(manage, 1);
        tab(manage, 0).getView().findViewById(R.id.set_as_main_button).performClick();
        AppHost.waitUntil(() -> String.valueOf(me.server().get("profile_picture")).endsWith("/" + second + "\""));
        AppHost.waitUntil(() -> second.equals(AppCyrabex.getComponent().getUserSession().getCurrentUser()
                .getProfilePictureObject().getFilename()));

        // The grid lists the new main photo first; the former main photo, now a public one, is deleted.
        AppHost.waitUntil(() -> shows(manage, 0, Color.BLUE, true) && shows(manage, 1, Color.RED, false));
        tapItem(manage, 1);
        tab(manage, 0).getView().findViewById(R.id.delete_button).performClick();
        AppHost.waitUntil(() -> pictures(me).size() == 1);
        assertEquals(second, pictures(me).get(0).getAsJsonObject().get("file_name").getAsString());
        AppHost.waitUntil(() -> grid(manage).getAdapter().getItemCount() == 1);
    }

    /** The grid shows the picture the server names, loaded from the S3 stand-in (not the placeholder). */
    @Test
    public void theGridShowsTheStoredPicture() throws Exception {
        PhotoUser me = PhotoUser.create("Lou", 201201);
        storePicture(me, 0, Color.RED);

        Activity manage = openManagePhotos(me);
        AppHost.waitUntil(() -> grid(manage).findViewHolderForAdapterPosition(0) != null);
        ImageView image = grid(manage).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view);
        AppHost.waitUntil(() -> centre(image) == Color.RED);
    }

    /** Stores a picture of one colour at the S3 stand-in as the user's picture {@code index}. */
    private static void storePicture(PhotoUser me, int index, int color) throws Exception {
        PhotoUser.store(pictures(me).get(index).getAsJsonObject().get("original").getAsString(), jpeg(color));
    }

    /** A 300 x 400 JPEG of one colour. */
    public static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** Whether the grid's row at {@code position} shows a picture of {@code color}, and the main label or not. */
    private static boolean shows(Activity manage, int position, int color, boolean main) {
        RecyclerView.ViewHolder row = grid(manage).findViewHolderForAdapterPosition(position);
        return row != null && centre(row.itemView.findViewById(R.id.image_view)) == color
                && row.itemView.findViewById(R.id.main_photo_label).isShown() == main;
    }

    /** The colour at the centre of what the image view shows, 0 while it shows nothing. */
    public static int centre(ImageView image) {
        if (image.getDrawable() == null || image.getWidth() == 0) {
            return 0;
        }
        Bitmap shown = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(shown));
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // JPEG is lossy: near-red counts as red, near-blue as blue.
        if (Color.green(pixel) < 30 && Math.min(Color.red(pixel), Color.blue(pixel)) < 30) {
            return Color.red(pixel) > 230 ? Color.RED : Color.blue(pixel) > 230 ? Color.BLUE : pixel;
        }
        return pixel;
    }

    // ------------------------------------------------------------------ the person's steps

    /** Main screen → drawer "Edit profile" → "Manage photos". */
    static Activity openManagePhotos(PhotoUser me) throws Exception {
        Activity main = me.signInAndStart();
        ShadowLooper.idleMainLooper();
        tapText(main, "Edit profile");
        Activity editor = AppHost.follow(main);
        ListView rows = editor.findViewById(android.R.id.list);
        int[] row = {-1};
        AppHost.waitUntil(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).startsWith("Manage photos")) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        int position = rows.getFirstVisiblePosition() + row[0];
        rows.performItemClick(rows.getChildAt(row[0]), position, rows.getItemIdAtPosition(position));
        Activity manage = AppHost.follow(editor);
        AppHost.waitUntil(() -> tab(manage, 0).getView() != null);
        return manage;
    }

    /** Upload → "Upload a photo" → "Choose from gallery" → the gallery answers {@code photo} → the crop screen. */
    static Activity pickFromGallery(Activity manage, Uri photo) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        addChooser(manage);

        tab(manage, 0).getView().findViewById(R.id.upload_button).performClick();
        tapRow("Upload a photo");
        tapRow("Choose from gallery");
        Intent picker = startedForResult(manage, "com.android.internal.app.ChooserActivity");
        shadowOf(manage).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));

        return openCrop(manage);
    }

    /** The device's app chooser (the dispatchers launch only what some activity answers). */
    public static void addChooser(Activity activity) throws Exception {
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chooser, new IntentFilter(Intent.ACTION_CHOOSER));
    }

    /** The crop screen {@code host} started, shown and drawn. */
    public static Activity openCrop(Activity host) throws Exception {
        Intent cropIntent = startedForResult(host, "com.cyrabex.crop.CropImageActivity");
        Activity crop = Robolectric.buildActivity(com.cyrabex.crop.CropImageActivity.class, cropIntent).setup().get();
        AppHost.waitUntil(() -> crop.findViewById(R.id.crop_image_view).getWidth() > 0);
        // The screen is drawn, as on a device, before the user touches it: the frame takes its place.
        View root = crop.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return crop;
    }

    /** Taps Save on the crop screen and hands its result back; returns the cropped file. */
    public static File saveCrop(Activity manage, Activity crop) throws Exception {
        crop.findViewById(R.id.save).performClick();
        AppHost.waitUntil(crop::isFinishing);
        ShadowActivity shadow = shadowOf(crop);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        File cropped = new File(shadow.getResultIntent().getData().getPath());
        File copy = File.createTempFile("crop", ".jpg");
        java.nio.file.Files.copy(cropped.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(manage).receiveResult(crop.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        return copy;
    }

    /** A finger put down at (x, y) on the view and moved by (dx, dy) in ten steps. */
    static void drag(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        View root = view.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static JsonArray pictures(PhotoUser me) throws Exception {
        return me.server().getAsJsonArray("pictures");
    }

    static PhotosFragment tab(Activity manage, int index) {
        ViewPager pager = manage.findViewById(R.id.viewpager);
        return (PhotosFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    static RecyclerView grid(Activity manage) {
        return tab(manage, 0).getView().findViewById(android.R.id.list);
    }

    /** Taps the image of the grid's item at {@code position}. */
    static void tapItem(Activity manage, int position) throws Exception {
        AppHost.waitUntil(() -> grid(manage).findViewHolderForAdapterPosition(position) != null);
        grid(manage).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_view).performClick();
        ShadowLooper.idleMainLooper();
    }

    static Bitmap decode(byte[] data) {
        assertNotNull("nothing stored", data);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** Waits for the activity to start {@code className} for a result; other started intents are passed over. */
    public static Intent startedForResult(Activity activity, String className) throws Exception {
        Intent[] found = new Intent[1];
        AppHost.waitUntil(() -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && className.equals(next.intent.getComponent().getClassName())
                        || Intent.ACTION_CHOOSER.equals(next.intent.getAction()) && className.endsWith("ChooserActivity")) {
                    found[0] = next.intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the row of the open action sheet that shows {@code text}. */
    public static void tapRow(String text) throws Exception {
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no row " + text, row);
        row.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the first shown view of the activity whose text is {@code text}. */
    static void tapText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + AppHost.visibleText(activity), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The texts inside a view, joined. */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static View find(View view, String text) {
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
