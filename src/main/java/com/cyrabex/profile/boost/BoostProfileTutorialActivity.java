/*
 * Shows the profile boost tutorial and, on its continue button, launches ComposeBoostActivity for
 * a result under request code 6060, relaying only a successful outcome to its own caller.
 */
package com.cyrabex.profile.boost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.R;
import com.cyrabex.common.ui.ToolbarActivity;

public class BoostProfileTutorialActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_boost_profile_tutorial);
        setupToolbar();
        // The title comes from the inherited configStrings lookup rather than a string resource.
        setTitle(configStrings.getString("BoostTutorialTitle"));

        findViewById(R.id.boost_tutorial_continue_button).setOnClickListener(v -> startComposeBoost());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the compose request is passed back; any other result, including a
        // cancel, still finishes the tutorial.
        if (requestCode == 6060 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public String getScreenName() {
        return "ProfileBoostTutorialScreen";
    }

    private void startComposeBoost() {
        Intent intent = new Intent(this, ComposeBoostActivity.class);
        startActivityForResult(intent, 6060);
    }
}
