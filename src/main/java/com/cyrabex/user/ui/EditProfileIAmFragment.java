/*
 * Shows a multi-select grid of "my types" whose item ids come from the app config taxonomy and
 * whose captions come from the local taxonomy, with the user's current types checked. Unlike the
 * single-choice screens, buildUpdateRequest returns a new request holding every checked id whether
 * or not anything changed. Reset uses the key "my_types", and shouldNavigateBack returns false for
 * this screen. Reset and save log a click after the base class handles them.
 */
package com.cyrabex.user.ui;

import android.os.Bundle;

import com.cyrabex.common.ui.Titled;
import com.cyrabex.objects.UserUpdateRequest;

public class EditProfileIAmFragment extends BaseGridFragment implements Titled {

    public EditProfileIAmFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment EditProfileIAmFragment.
     */
    public static EditProfileIAmFragment newInstance() {
        EditProfileIAmFragment fragment = new EditProfileIAmFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setItemIds(appConfig.getConfig().taxonomy.my_types);
        setCaptions(taxonomy.my_types);
        setCheckedList(userSession.getCurrentUser().getUserProfile().getMyTypes());
    }

    @Override
    protected boolean shouldNavigateBack() {
        return false;
    }

    @Override
    protected UserUpdateRequest buildUpdateRequest() {
        UserUpdateRequest updateRequest = new UserUpdateRequest();
        // No comparison with the stored types is made, so saving with nothing changed still
        // produces a full request.
        updateRequest.setMyTypes(collectCheckedIds());
        return updateRequest;
    }

    @Override
    protected String getResetPayload() {
        return "my_types";
    }

    @Override
    public String getTitle() {
        return configStrings.getString("ProfileLabelIAm");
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
        return "EditProfileIAmScreen";
    }
}
