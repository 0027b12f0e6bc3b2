/*
 * Offers a single-choice list of HIV status options whose ids and labels both come from the
 * taxonomy's hiv_status map, with the user's stored status preselected. onActivityCreated sets the
 * ids, labels and selection before calling the superclass, so the base list has them when it runs.
 * buildUpdateRequest returns a request with the chosen id only when it differs from the stored
 * one, otherwise null, and reset uses the key "hiv_status". The screen is tracked on create, and
 * reset and save log clicks under the same screen name.
 */
package com.cyrabex.user.ui;

import android.os.Bundle;

import com.cyrabex.common.ui.Titled;
import com.cyrabex.objects.UserUpdateRequest;

import java.util.ArrayList;

public class EditProfileHivStatusFragment extends BaseListSingleChoiceFragment implements Titled {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.trackScreen("EditProfileHivStatusScreen");
    }

    @Override
    public String getScreenName() {
        return "EditProfileHivStatusScreen";
    }

    @Override
    protected UserUpdateRequest buildUpdateRequest() {
        UserUpdateRequest updateRequest = null;
        boolean isChanged = userUpdater.getCurrentUser().getUserProfile().getHivStatus() != getSelectedId();

        if (isChanged) {
            updateRequest = new UserUpdateRequest();
            updateRequest.setHivStatus(getSelectedId());
        }

        return updateRequest;
    }

    @Override
    protected String buildResetPayload() {
        return "hiv_status";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The choice ids are the keys of the label map
        ArrayList<Integer> idList = new ArrayList<>();
        for (String s : taxonomy.hiv_status.keySet()) {
            // Each map key is parsed as a decimal int, and a non-numeric key makes Integer.valueOf
            // throw NumberFormatException during setup; e.g. keys "1" and "2" give ids [1, 2] in
            // the map's iteration order.
            int myInt = Integer.valueOf(s);
            idList.add(myInt);
        }
        setChoiceIds(idList);
        setChoiceLabels(taxonomy.hiv_status);
        setSelectedId(userUpdater.getCurrentUser().getUserProfile().getHivStatus());
        // Called last so the superclass runs with ids, labels and selection already in place.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public String getTitle() {
        return configSettings.getString("ProfileLabelHivStatus");
    }

    @Override
    public void resetChoice() {
        super.resetChoice();
        analytics.trackButtonClick("EditProfileHivStatusScreen", "Reset");
    }

    @Override
    public void saveChoice() {
        super.saveChoice();
        analytics.trackButtonClick("EditProfileHivStatusScreen", "Save");
    }
}
