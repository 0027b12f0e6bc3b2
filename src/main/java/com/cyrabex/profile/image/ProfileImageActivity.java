/*
 * Shows a single Picture, passed in the launch intent, in a full-screen zoomable view.
 * createIntent packs the Picture as a parcelable extra. onCreate injects dependencies and finds
 * the PhotoView and toolbar, then loadPicture has the ImageLoader draw the full-size image into
 * the PhotoView. Opening and closing animations are suppressed, and from Lollipop on the toolbar
 * is pushed below the system window inset.
 */
package com.cyrabex.profile.image;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.images.ImageLoader;

public class ProfileImageActivity extends ToolbarActivity {

    ImageLoader imageLoader;

    private PhotoView photoView;

    private Toolbar toolbar;

    public static Intent createIntent(Context context, Picture picture) {
        Intent intent = new Intent(context, ProfileImageActivity.class);
        // Together with overridePendingTransition(0, 0) in onPause, this flag suppresses the
        // transitions both into and out of this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("intent_extra_picture", picture);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_image);

        // Must run before loadPicture, which reads the injected imageLoader.
        AppCyrabex.getInstance().getComponent().inject(this);

        photoView = (PhotoView) findViewById(R.id.profile_image);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setupToolbar2();
        loadPicture();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    private void loadPicture() {
        // The key must match the one used in createIntent.
        Picture picture = getIntent().getParcelableExtra("intent_extra_picture");
        imageLoader.builder()
                .load(picture)
                .setFullSize(true)
                .into(photoView);
    }

    private void setupToolbar2() {
        setupToolbar();
        setTitle("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Shift the toolbar down by the window inset
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> {
                // The inset's top value becomes the toolbar's top margin; the cast requires the
                // toolbar's parent to be a FrameLayout.
                int topInset = insets.getSystemWindowInsetTop();
                FrameLayout.LayoutParams toolbarParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                toolbarParams.topMargin = topInset;
                toolbar.setLayoutParams(toolbarParams);
                // The insets are returned unchanged, so this listener does not consume them.
                return insets;
            });
        }
    }

    @Override
    public String getScreenName() {
        return "ProfileImageScreen";
    }

}
