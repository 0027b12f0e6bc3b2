/*
 * Opens a full-screen map of a location shared in a chat. start() puts the location and the user
 * into the intent. onCreate sets up the toolbar with an up button and no title, shows the user's
 * name and the raw coordinates, and adds a UserLocationFragment with both values. Tapping up
 * finishes the activity.
 */
package com.cyrabex.quickblox.chat.ui.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.cyrabex.R;
import com.cyrabex.common.ui.BaseActivity;
import com.cyrabex.objects.User;

/**
 * Full-screen map of a location shared in a chat: the sender's name in the toolbar and a
 * UserLocationFragment with the marker.
 */
public class FullscreenMapActivity extends BaseActivity {

    private static final String EXTRA_LOCATION = "extra_location";
    private static final String EXTRA_USER = "extra_user";

    Toolbar toolbar;
    TextView title;
    TextView subTitle;
    View fragmentContainer;

    public static void start(Context context, LatLng location, User user) {
        Intent intent = new Intent(context, FullscreenMapActivity.class);
        intent.putExtra(EXTRA_LOCATION, location);
        intent.putExtra(EXTRA_USER, user);
        context.startActivity(prepareIntent(context, intent));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_map);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Both extras are read without a null check, so this activity has to be launched through
        // start(), which always sets them.
        LatLng location = getIntent().getParcelableExtra(EXTRA_LOCATION);
        User user = getIntent().getParcelableExtra(EXTRA_USER);
        title.setText(user.getUserName());
        // The coordinates are shown as plain decimal numbers joined by a comma, for example "52.1,
        // 4.3".
        subTitle.setText(location.latitude + ", " + location.longitude);

        // After a recreation the fragment manager restores the earlier fragment itself, so a new
        // one is added only on the first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(fragmentContainer.getId(), UserLocationFragment.newInstance(location, user))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenName() {
        return "MapScreen";
    }
}
