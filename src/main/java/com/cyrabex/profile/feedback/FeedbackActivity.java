/*
 * Acts as the FeedbackListener for the feedback form. Sending shows a confirmation toast and
 * skipping does not; after either, openDeleteProfile starts DeleteProfileActivity and finishes
 * this activity.
 */
package com.cyrabex.profile.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.profile.delete.DeleteProfileActivity;
import com.cyrabex.profile.feedback.mvp.FeedbackContract;

public class FeedbackActivity extends ToolbarActivity implements FeedbackContract.FeedbackListener {

    ConfigStrings strings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppCyrabex)getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_app_feedback);
        setupToolbar();
        setTitle(strings.getString("AppFeedbackTitleLabel"));
    }

    @Override
    public void onFiltersCancelled() {
        // This callback is what FeedbackPresenterImpl calls after a send, so the toast text is the
        // "sent" label.
        Toast.makeText(this, strings.getString("AppFeedbackSentLabel"),
                Toast.LENGTH_SHORT).show();

        openDeleteProfile();
    }

    @Override
    public void onFeedbackSkipped() {
        openDeleteProfile();
    }

    @Override
    public String getScreenName() {
        return "AppFeedbackScreen";
    }

    private void openDeleteProfile() {
        startActivity(new Intent(this, DeleteProfileActivity.class));
        // Finishing removes this screen from the back stack, so Back from the delete-profile
        // screen does not return to the form.
        finish();
    }
}
