/*
 * Shows a multi-select grid of looking-for types, with item ids from the app config taxonomy,
 * captions from the local taxonomy and the user's current choices checked. buildUpdateRequest
 * always returns a request listing all checked ids, and reset uses the key "looking_for_types".
 * shouldNavigateBack returns false, and reset and save log a click after the base class handles
 * them.
 */
package com.cyrabex.user.ui;

import android.os.Bundle;

import com.cyrabex.common.ui.Titled;
import com.cyrabex.objects.UserUpdateRequest;

public class EditProfileIAmIntoFragment extends BaseGridFragment implements Titled {

    public EditProfileIAmIntoFragment() {
        // Required empty public constructor
    }

    public static EditProfileIAmIntoFragment newInstance() {
        EditProfileIAmIntoFragment fragment = new EditProfileIAmIntoFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setItemIds(appConfig.getConfig().taxonomy.looking_for_types);
        setCaptions(taxonomy.looking_for_types);
        setCheckedList(userSession.getCurrentUser().getUserProfile().getLookingForTypes());
    }

    @Override
    protected UserUpdateRequest buildUpdateRequest() {
        UserUpdateRequest updateRequest = new UserUpdateRequest();
        // Sends the full checked set rather than a difference, so an unchanged selection is still
        // sent in full.
        updateRequest.setLookingForTypes(collectCheckedIds());
        return updateRequest;
    }

    @Override
    protected String getResetPayload() {
        return "looking_for_types";
    }

    @Override
    public String getTitle() {
        return configStrings.getString("ProfileLabelIAmInto");
    }

    @Override
    protected boolean shouldNavigateBack() {
        return false;
    }

    @Override
    public void resetSelection() {
        super.resetSelection();
        analytics.trackButtonClick(getScreenName(), "Reset");
    }

    @Override
    public void saveSelection() {
        super.saveSelection();
        analytics.trackButtonClick(getScreenName(), "Save");
    }

    @Override
    public String getScreenName() {
        return "EditProfileIAmIntoScreen";
    }
}
