package com.cyrabex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.entity.User;
import com.cyrabex.host.AppHost;
import com.cyrabex.photos.ManagePhotosTest;
import com.cyrabex.photos.PhotoUser;
import com.cyrabex.profile.filter.ProfileFiltersActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The picture filter screen, opened from the own picture in the main screen's drawer, lists
 * the server's filters (after "No Filter"); the one chosen is put on the own profile picture, and
 * the screen returns the updated user. Native graphics, so a tile's tint can be read off its pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureFilterTest {

    private ServerUser me;

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        me = ServerUser.signUp("Jules");
    }

    private Activity openFilters() throws Exception {
        AppHost.signIn(me.email, me.password);
        // The main screen's drawer: a tap on the own picture in its profile row.
        Activity main = AppHost.follow(AppHost.launch().get());
        RecyclerView drawer = main.findViewById(R.id.drawer_list);
        AppHost.waitUntil(() -> drawer.findViewHolderForAdapterPosition(0) != null);
        drawer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.drawer_profile_picture).performClick();
        Activity screen = AppHost.follow(main);
        assertTrue(screen instanceof ProfileFiltersActivity);
        RecyclerView list = screen.findViewById(R.id.profile_filters_list);
        AppHost.waitUntil(() -> list.isShown() && list.getAdapter().getItemCount() == 4);
        return screen;
    }

    /** The user's profile picture as the server holds it. */
    private JsonObject profilePicture() throws Exception {
        for (JsonElement picture : me.send("GET", "users/" + me.id, null).getAsJsonObject("user").getAsJsonArray("pictures")) {
            if (picture.getAsJsonObject().get("type_id").getAsInt() == 201201) {
                return picture.getAsJsonObject();
            }
        }
        return null;
    }

    /** The filter id the server holds on the user's profile picture, or null. */
    private String profilePictureFilter() throws Exception {
        JsonElement id = profilePicture().get("filter_id");
        return id == null || id.isJsonNull() ? null : id.getAsString();
    }

    /** The colour at the centre of the tile at {@code position}, 0 while it shows nothing. */
    private static int centre(RecyclerView list, int position) {
        RecyclerView.ViewHolder tile = list.findViewHolderForAdapterPosition(position);
        return tile == null ? 0 : ManagePhotosTest.centre(tile.itemView.findViewById(R.id.profile_filter_image));
    }

    private static void choose(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.profile_filter_image).performClick();
    }

    @Test
    public void aChosenFilterIsPutOnTheProfilePicture() throws Exception {
        Activity screen = openFilters();
        choose(screen.findViewById(R.id.profile_filters_list), 1);
        screen.findViewById(R.id.button_save).performClick();
        AppHost.waitUntil(screen::isFinishing);
        assertEquals("1", profilePictureFilter());
        assertEquals("Filter applied", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        User user = shadowOf(screen).getResultIntent().getParcelableExtra("extra_user");
        assertEquals(me.id, user.getUserId());
    }

    /** Each tile shows the picture under its filter's art: "Cool" (the third tile) tints it blue. */
    @Test
    public void aFilterTileShowsItsTint() throws Exception {
        PhotoUser.store(profilePicture().get("original").getAsString(), ManagePhotosTest.jpeg(Color.WHITE));
        RecyclerView list = openFilters().findViewById(R.id.profile_filters_list);
        AppHost.waitUntil(() -> centre(list, 0) == Color.WHITE
                && Color.blue(centre(list, 2)) - Color.red(centre(list, 2)) > 60);
    }

    @Test
    public void noFilterTakesTheFilterOffThePicture() throws Exception {
        JsonObject filter = new JsonObject();
        filter.addProperty("filter_id", 2);
        filter.addProperty("picture_id", profilePicture().get("picture_id").getAsInt());
        me.send("POST", "users/" + me.id + "/picturefilters", filter);

        Activity screen = openFilters();
        RecyclerView list = screen.findViewById(R.id.profile_filters_list);
        // The picture's own filter is the one preselected.
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.profile_filter_image_border).isShown());
        choose(list, 0);
        screen.findViewById(R.id.button_save).performClick();
        AppHost.waitUntil(screen::isFinishing);
        assertEquals(null, profilePictureFilter());
    }
}
