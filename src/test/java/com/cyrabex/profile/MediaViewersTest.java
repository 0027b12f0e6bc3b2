/*
 * Opens another user's profile from the main screen and taps its media pager, then checks the
 * viewer the tap starts: the photo viewer for page 0 and the video player for page 1. tapMedia
 * builds the main screen for the signed-in user, waits until the pager has the page, selects it
 * and sends a tap to the touch interceptor. The media are uploaded to the server before the screen
 * opens. Video playback is faked with ShadowMediaPlayer's media info, keyed to the video's URL.
 */
package com.cyrabex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.main.MainActivity;
import com.cyrabex.profile.image.ProfileImageActivity;
import com.cyrabex.userdetails.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * A tap on the photo or video page of another user's profile opens the photo viewer, which
 * shows the picture, or the video player, which plays the video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
public class MediaViewersTest {

    @Before
    public void setUp() throws Exception {
        // Starts the servers and signs in a fresh account, so each test's main screen opens as
        // that user.
        AppHost.startServers();
        ServerUser me = ServerUser.signUp("Alex");
        AppHost.signIn(me.email, me.password);
    }

    /** Opens the profile from the main screen and taps its media pager on page {@code page}. */
    private Activity tapMedia(ServerUser user, int page) throws Exception {
        // Started as the launcher would for a signed-in user (see ProfileDetailsTest), once the
        // user's media are on the server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // openProfile starts the profile screen, and follow builds the activity that call
        // recorded.
        main.openProfile(user.id);
        Activity profile = AppHost.follow(main);
        ViewPager pager = profile.findViewById(R.id.profile_details_view_pager);
        // The pager fills asynchronously from the server; page must be below the item count before
        // it can be selected.
        AppHost.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > page);
        pager.setCurrentItem(page);
        View touch = profile.findViewById(R.id.profile_details_touch_interceptor);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap on the overlay that sits above
        // the pager.
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // Moves the main looper's clock 400 ms ahead so work the tap posts with a delay runs
        // before the caller follows the started activity.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        return profile;
    }

    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 64x48 RGB image written as JPEG with javax.imageio, which needs no Android graphics.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    @Test
    public void tappingThePhotoShowsItFullSize() throws Exception {
        ServerUser other = ServerUser.signUp("Harper");
        other.upload(false, 201201, jpeg());

        Activity profile = tapMedia(other, 0);
        Activity viewer = AppHost.follow(profile);
        assertTrue(viewer instanceof ProfileImageActivity);
        ImageView photo = viewer.findViewById(R.id.profile_image);
        AppHost.waitUntil(() -> photo.getDrawable() != null);
        // Fetched with the app's image client, whose HTTP cache keeps the picture.
        File journal = new File(viewer.getCacheDir(), "cache/journal");
        AppHost.waitUntil(() -> journal.exists()
                && new String(Files.readAllBytes(journal.toPath()), "UTF-8").contains("CLEAN "));
    }

    @Test
    public void tappingTheVideoPlaysIt() throws Exception {
        ServerUser other = ServerUser.signUp("Indy");
        // The playable URL is read from the upload's reply, at sproutVideo, assets, videos, 720p;
        // it is the key the media info below is registered under.
        String url = other.upload(true, 201402, new byte[]{0, 0, 0, 24}).getAsJsonObject("sproutVideo")
                .getAsJsonObject("assets").getAsJsonObject("videos").get("720p").getAsString();
        // The device's media decoder: this source lasts 65 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(65000, 0));

        // Page 1 of the pager holds the video.
        Activity profile = tapMedia(other, 1);
        Activity player = AppHost.follow(profile);
        assertTrue(player instanceof VideoActivity);
        TextView progress = player.findViewById(R.id.text_progress);
        // 65000 ms is 65 s, shown as 01:05, the total after the slash in the progress text.
        AppHost.waitUntil(() -> progress.getText().toString().endsWith("/ 01:05"));
        assertTrue(!player.isFinishing());
    }

    @Test
    public void aVideoTheDeviceCannotPlayClosesThePlayerWithAMessage() throws Exception {
        ServerUser other = ServerUser.signUp("Jody");
        // Unlike the test above, no media info is registered for this video's source, so the fake
        // player has nothing to play.
        other.upload(true, 201402, new byte[]{0, 0, 0, 24});

        Activity player = AppHost.follow(tapMedia(other, 1));
        // The player finishes by itself; the test waits for that before reading the toast.
        AppHost.waitUntil(player::isFinishing);
        assertEquals("The video can't be played", ShadowToast.getTextOfLatestToast());
    }
}
