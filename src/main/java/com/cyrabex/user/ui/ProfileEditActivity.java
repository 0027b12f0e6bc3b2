/*
 * Hosts the profile editor: it shows ProfileEditFragment in one container, swaps in other editor
 * fragments through showFragment on a back stack, and hands the current user back to its caller on
 * leaving. A back-stack listener keeps the title in step with the top fragment and shows the
 * preview button only while ProfileEditFragment is on top.
 */
package com.cyrabex.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.ui.FragmentHost;
import com.cyrabex.common.ui.Titled;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.onboarding.home.HomeActivity;
import com.cyrabex.profile.details.ProfileDetailsActivity;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.user.manager.UserSession2;

public class ProfileEditActivity extends ToolbarActivity implements FragmentHost {

    @BindView(R.id.preview_button)
    TextView previewButton;

    UserRepositoryFacade apiClient;
    UserSession2 userManager;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ProfileEditActivity.class);
        intent.putExtra("intent_extra_about_me", true);
        return intent;
    }

    @OnClick(R.id.preview_button)
    void onPreviewClicked() {
        trackAction("PreviewAction");
        // Opens profile details for the id of the repository's current user.
        Intent intent = ProfileDetailsActivity.createIntent(this, apiClient.getCurrentUser().getUserId());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        MeUser meUser = userManager.getCurrentUser();
        // setResult runs before super.onBackPressed so the caller gets RESULT_OK with the current
        // user under extra_user. When a fragment is on the back stack, the press only pops it, and
        // the result is delivered later when the activity finishes.
        User user = new User(meUser);

        Intent intent = new Intent();
        intent.putExtra("extra_user", user);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();

    }

    @Override
    public String getScreenName() {
        return "EditProfileScreen";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_edit_activity);
        AppCyrabex.getInstance().getAppComponent().inject(this);
        userManager = AppCyrabex.getInstance().getAppComponent().getUserSession();
        // Binding must follow setContentView, since it searches the content view for
        // previewButton.
        ButterKnife.bind(this);

        previewButton.setText(configStrings.getString("ProfileBarPreview"));

        setupToolbar();
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        // This runs only on a fresh start; after recreation the fragment manager restores the
        // existing fragment, and replacing it here would reset it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new ProfileEditFragment()).commit();
        }
        // A signed-out user is sent to the home screen; the editor below is still set up.
        if(!userManager.isLoggedIn()) {
            startActivity(HomeActivity.newIntent(this));
        }


    }

    /**
     * Runs only on back-stack changes, so the button keeps its layout visibility until the first
     * push or pop.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener = () -> {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (currentFragment instanceof Titled) {
            setTitle(((Titled)currentFragment).getTitle());
        }

        if (currentFragment instanceof ProfileEditFragment) {
            previewButton.setVisibility(View.VISIBLE);
        } else {
            previewButton.setVisibility(View.GONE);
        }
    };

    @Override
    public void showFragment(Fragment fragment) {
        // The four animations are enter, exit and the reverse pair used when back pops this
        // transaction; with a null back-stack name, back simply returns to the previous fragment.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}
