package com.cyrabex.user.ui;

import android.os.Bundle;

import com.cyrabex.common.ui.Titled;
import com.cyrabex.objects.UserUpdateRequest;

/**
 * Multi-select grid for the types the user is into. Ids come from the config and captions from the
 * taxonomy.
 */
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

        setItemIds(configManager.getCurrent().taxonomy.looking_for_types);
        setCaptions(taxonomy.looking_for_types);
        setCheckedList(userUpdater.getCurrentUser().getUserProfile().getLookingForTypes());
    }

    @Override
    protected UserUpdateRequest buildUpdateRequest() {
        // Always builds a request holding the whole checked list, changed or not.
        UserUpdateRequest updateRequest = new UserUpdateRequest();
        updateRequest.setLookingForTypes(collectCheckedIds());
        return updateRequest;
    }

    @Override
    protected String getResetPayload() {
        return "looking_for_types";
    }

    @Override
    public String getTitle() {
        return configSettings.getString("ProfileLabelIAmInto");
    }

    @Override
    protected boolean shouldNavigateBack() {
        // Returning false tells the base class not to navigate back.
        return false;
    }

    @Override
    public void resetSelection() {
        super.resetSelection();
        analytics.trackEvent(getScreenName(), "Reset");
    }

    @Override
    public void saveSelection() {
        super.saveSelection();
        analytics.trackEvent(getScreenName(), "Save");
    }

    @Override
    public String getScreenName() {
        return "EditProfileIAmIntoScreen";
    }
}
