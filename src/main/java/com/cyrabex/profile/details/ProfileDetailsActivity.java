/*
 * Hosts the profile details screen and carries out its Navigator requests. Each request becomes a
 * screen change: private chat, a picture or video viewer, the report screen, profile editing, or
 * finishing after a user is removed. onCreate inflates a layout that must hold the
 * ProfileDetailsFragment under R.id.fragment_profile_details, because isValid looks it up by that
 * id.
 */
package com.cyrabex.profile.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;

import com.cyrabex.R;
import com.cyrabex.api.entity.Media;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.Video;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.main.MainActivity;
import com.cyrabex.profile.details.mvp.ProfileDetailsContract;
import com.cyrabex.profile.details.mvp.ProfileDetailsFragment;
import com.cyrabex.profile.image.ProfileImageActivity;
import com.cyrabex.profile.report.ReportUserActivity;
import com.cyrabex.quickblox.chat.ui.privatechat.PrivateChatActivity;
import com.cyrabex.user.ui.ProfileEditActivity;
import com.cyrabex.userdetails.VideoActivity;

public class ProfileDetailsActivity extends ToolbarActivity implements ProfileDetailsContract.Navigator {

    /**
     * The user id goes in under the literal key INTENT_KEY_USER_ID, so any code that reads it must
     * use the same key.
     */
    public static Intent createIntent(Context context, int userId) {
        Intent intent = new Intent(context, ProfileDetailsActivity.class);
        intent.putExtra("INTENT_KEY_USER_ID", userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);
        setupToolbar();
        // The title is set to empty after setupToolbar, so the toolbar shows no activity label.
        setTitle("");
    }

    @Override
    public String getScreenName() {
        return "UserDetailScreen";
    }

    @Override
    public void onFiltersCancelled() {
        startActivity(new Intent(this, ProfileEditActivity.class));
    }

    @Override
    public void openChat(User user) {
        // PrivateChatActivity.start takes com.cyrabex.objects.User, so the api User is wrapped
        // through that class's constructor.
        PrivateChatActivity.start(this, new com.cyrabex.objects.User(user));
    }

    @Override
    public void finishWithUserRemoved(User user) {
        Intent mainScreenIntent = new Intent(this, MainActivity.class);
        // When NavUtils says this activity is not in the main screen's task, MainActivity is
        // started in its place and no result flags are sent. Otherwise the caller receives
        // RESULT_OK with RESULT_USER_REMOVED and the removed user.
        if (NavUtils.shouldUpRecreateTask(this, mainScreenIntent)) {
            startActivity(mainScreenIntent);
            finish();
        } else {
            Intent result = new Intent();
            result.putExtra("RESULT_USER_REMOVED", true);
            result.putExtra("extra_user", user);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void reportUser(int userId) {
        // The report screen's result comes back to onActivityResult under request code 9004.
        startActivityForResult(ReportUserActivity.createIntent(this, userId), 9004);
    }

    @Override
    public void openMedia(Media media) {
        // A Media that is neither a Picture nor a Video opens nothing.
        if (media instanceof Picture) {
            startActivity(ProfileImageActivity.createIntent(this, (Picture) media));
        } else if (media instanceof Video) {
            VideoActivity.start(this, (Video) media);
        }
    }

    @Override
    public boolean isValid() {
        ProfileDetailsFragment profileDetailsFragment = (ProfileDetailsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_profile_details);
        // The check is short-circuited: super.isValid runs only when the fragment is absent or
        // reports itself invalid.
        return (profileDetailsFragment != null && profileDetailsFragment.isValid()) || super.isValid();
    }
}
