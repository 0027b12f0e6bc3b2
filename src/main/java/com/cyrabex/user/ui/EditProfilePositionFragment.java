/*
 * Single-choice list for the profile position, with ids from the taxonomy config, labels from the
 * local taxonomy position map and the stored position preselected. onActivityCreated sets all
 * three before calling the superclass. buildUpdateRequest returns a request with the chosen id
 * only when it differs from the stored position, otherwise null, and reset uses the key
 * "position". The screen is tracked on create, and reset and save log clicks.
 */
package com.cyrabex.user.ui;

import android.os.Bundle;

import com.cyrabex.common.ui.Titled;
import com.cyrabex.objects.UserUpdateRequest;

public class EditProfilePositionFragment extends BaseListSingleChoiceFragment implements Titled {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.trackScreen("EditProfilePositionScreen");
    }

    @Override
    public String getScreenName() {
        return "EditProfilePositionScreen";
    }

    @Override
    protected UserUpdateRequest buildUpdateRequest() {
        UserUpdateRequest updateRequest = null;
        // E.g. stored position 2 and selection 2 gives false and the method returns null;
        // selecting 3 builds a request with position 3.
        boolean isChanged = userUpdater.getCurrentUser().getUserProfile().getPosition() != getSelectedId();

        if (isChanged) {
            updateRequest = new UserUpdateRequest();
            updateRequest.setPosition(getSelectedId());
        }

        return updateRequest;
    }

    @Override
    protected String buildResetPayload() {
        return "position";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setChoiceIds(taxonomyConfig.getConfig().taxonomy.position);
        setChoiceLabels(taxonomy.position);
        setSelectedId(userUpdater.getCurrentUser().getUserProfile().getPosition());
        // Called after the setters so the base list runs with ids, labels and selection already
        // set.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public String getTitle() {
        return configSettings.getString("ProfileLabelPosition");
    }

    @Override
    public void resetChoice() {
        super.resetChoice();
        analytics.trackButtonClick("EditProfilePositionScreen", "Reset");
    }

    @Override
    public void saveChoice() {
        super.saveChoice();
        analytics.trackButtonClick("EditProfilePositionScreen", "Save");
    }
}
