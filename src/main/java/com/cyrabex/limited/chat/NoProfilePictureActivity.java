/*
 * Shows a screen asking the user to add a profile picture, with body text passed in through the
 * "body_text" extra by one of two intent factories. Its button opens ManagePhotosActivity for a
 * result. When that returns, the screen checks whether all of the current user's media is
 * processed; if so it reports RESULT_OK and finishes, otherwise it stays open. Injection in
 * onCreate fills the two fields that onActivityResult reads.
 */
package com.cyrabex.limited.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.photos.ui.ManagePhotosActivity;
import com.cyrabex.widgets.text.CyrabexButton;
import com.cyrabex.widgets.text.CyrabexTextView;

import javax.inject.Inject;

public class NoProfilePictureActivity extends ToolbarActivity {



    /**
     * Builds the launch intent with the standard three-paragraph text; callers that need to know
     * whether a picture was added should start it for result.
     */
    public static Intent createIntent(Context context, ConfigStrings con) {
        Intent intent = new Intent(context, NoProfilePictureActivity.class);

        intent.putExtra("body_text", getBodyText(con));
        return intent;
    }


    public static Intent createProfileBoostIntent(Context context, ConfigStrings con) {
        Intent intent = new Intent(context, NoProfilePictureActivity.class);
        intent.putExtra("body_text", getProfileBoostBodyText(con));
        return intent;
    }

    @Inject UserRepositoryFacade userRepository;
    @Inject UserDisplayHelper profilePictureChecker;

    /**
     * Joins three config strings with blank lines, so each one becomes its own paragraph.
     */
    private static String getBodyText(ConfigStrings con) {
        return con.getString("NoProfilePictureBody1") + "\n\n"
                + con.getString("NoProfilePictureBody2") + "\n\n"
                + con.getString("NoProfilePictureBody3");
    }



    private static String getProfileBoostBodyText(ConfigStrings con) {
        return con.getString("ProfileBoostNoProfilePictureBody1") + "\n\n"
                + con.getString("ProfileBoostNoProfilePictureBody2") + "\n\n"
                + con.getString("ProfileBoostNoProfilePictureBody3");
    }



    @Override
    public String getScreenName() {
        return "NoProfilePicture";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_no_profile_picture);

        // Must run before any result arrives, since onActivityResult reads the injected repository
        // and checker.
        AppCyrabex.getInstance().getAppComponent().inject(this);

        setupToolbar();
        setTitle("");

        setBodyText();

        onFiltersCancelled();

        ((CyrabexButton)findViewById(R.id.no_picture_button)).setOnClickListener(v -> openPhotoManager());
    }



    /**
     * Shows the image only above medium density: 240 dpi gives VISIBLE and 160 dpi gives GONE.
     */
    private void onFiltersCancelled() {
        int density = getResources().getDisplayMetrics().densityDpi;

        int visibility = density > DisplayMetrics.DENSITY_MEDIUM ? View.VISIBLE : View.GONE;

        ((ImageView) findViewById(R.id.no_picture_image)).setVisibility(visibility);


    }



    private void setBodyText() {
        // A missing extra gives null, which leaves the text view empty.
        String bodyText = getIntent().getStringExtra("body_text");

        ((CyrabexTextView)findViewById(R.id.no_picture_text)).setText(bodyText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo manager's request code is handled; the result code is ignored and the
        // current user is checked directly.
        if(requestCode == 4001) {
            CurrentUser currentUser = userRepository.getCurrentUser();
            boolean hasProfilePic = profilePictureChecker.allMediaProcessed(currentUser);
            if(hasProfilePic) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }


    private void openPhotoManager() {
        Intent intent = new Intent(this, ManagePhotosActivity.class);
        startActivityForResult(intent, 4001);
    }
}
