/*
 * Shows a chat picture full screen, with its sender in the toolbar. start() gives the tapped
 * thumbnail a shared transition name and launches with a scene transition, so the thumbnail grows
 * into this activity's image view. onCreate injects the loader and the presenter, gives the image
 * view the same transition name, and sets a listener on the presenter. The presenter's name and
 * subtitle callbacks fill the toolbar texts, and the URL from the intent is loaded into the image
 * view. Going up reverses the transition.
 */
package com.cyrabex.quickblox.chat.ui.privatechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.ui.BaseActivity;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.objects.User;
import com.cyrabex.users.UserActions;
import com.cyrabex.users.profile.UserProfilePresenter;

/**
 * A picture sent in a chat, full screen, with its sender's name and last-seen line in the
 * toolbar. The tapped thumbnail grows into it as a shared element.
 */
public class FullscreenImageActivity extends BaseActivity {

    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_USER = "extra_user";
    private static final String TRANSITION_NAME = "chat_picture";

    Toolbar toolbar;
    TextView title;
    TextView subTitle;
    ImageView imageView;

    ImageLoader imageLoader;
    UserProfilePresenter userProfilePresenter;

    public static void start(Activity activity, ImageView thumbnail, String url, User user) {
        Intent intent = new Intent(activity, FullscreenImageActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_USER, user);
        // The thumbnail and the full-size image view must have the same transition name (set again
        // in onCreate), or the shared-element animation has nothing to pair.
        ViewCompat.setTransitionName(thumbnail, TRANSITION_NAME);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, thumbnail, TRANSITION_NAME);
        activity.startActivity(intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before imageLoader and userProfilePresenter are used below, since both
        // are null until then.
        AppCyrabex.getInstance().getComponent().inject(this);
        setContentView(R.layout.activity_fullscreen_image);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ViewCompat.setTransitionName(imageView, TRANSITION_NAME);

        // The listener is set before showUser, so the name and subtitle it reports reach the
        // toolbar texts.
        userProfilePresenter.setListener(new UserActions.EmptyUserListener() {
            @Override
            public void onMessage(String name) {
                title.setText(name);
            }

            @Override
            public void onSubtitleChanged(String subtitle) {
                subTitle.setText(subtitle);
            }
        });
        userProfilePresenter.showUser(getIntent().getParcelableExtra(EXTRA_USER));

        // The picture is loaded from the URL passed to start(), with noCircle() set on the
        // builder.
        imageLoader.builder()
                .noCircle()
                .load(getIntent().getStringExtra(EXTRA_URL))
                .into(imageView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing after the transition lets the image shrink back into the chat thumbnail,
            // instead of the activity just closing.
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenName() {
        return "ChatImageScreen";
    }
}
