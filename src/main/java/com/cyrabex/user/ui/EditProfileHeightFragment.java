/*
 * Lets the user pick a height on a seek bar whose range is the app config's height min and max,
 * starting at the height stored in the profile. onCreate must run before formatValue, because it
 * fills the unit system and maxHeight that formatting reads. buildUpdateRequest returns a request
 * carrying only the new height, or null when the slider still matches the stored value, and reset
 * uses the field key "height". Reset and save each log a button click after the base class has
 * handled them.
 */
package com.cyrabex.user.ui;

import android.os.Bundle;

import com.cyrabex.objects.UserUpdateRequest;
import com.cyrabex.user.entity.UnitSystem;

public class EditProfileHeightFragment extends BaseSeekbarFragment {
    /**
     * Read once in onCreate from the current user's settings, so a settings change made later is
     * not seen until the fragment is created again.
     */
    private UnitSystem unitSystem;
    /**
     * Kept as a field because formatValue passes it to the unit system along with every value it
     * formats.
     */
    private int maxHeight;

    public EditProfileHeightFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unitSystem = userSession.getCurrentUser().getSettings().getUnitSystem();
        int min = appConfig.getConfig().getConfig().getHeight().getMin();
        maxHeight = appConfig.getConfig().getConfig().getHeight().getMax();

        setMinValue(min);
        setMaxValue(maxHeight);
        setLabel("DialogSetHeightTitle");
        setCurrentValue(userSession.getCurrentUser().getUserProfile().getHeight());
    }

    @Override
    protected String formatValue(int value) {
        return unitSystem.getHeightFormatted(value, maxHeight, configStrings);
    }

    @Override
    protected UserUpdateRequest buildUpdateRequest() {
        UserUpdateRequest updateRequest = null;
        // Compares the stored height with the slider position; e.g. stored 180 and slider 180
        // gives false, so no request is built and null is returned.
        boolean isHeightChanged = userSession.getCurrentUser().getUserProfile().getHeight() != getCurrentValue();

        if (isHeightChanged) {
            updateRequest = new UserUpdateRequest();
            updateRequest.setHeight(getCurrentValue());
        }

        return updateRequest;
    }

    @Override
    protected String buildResetPayload() {
        return "height";
    }

    @Override
    public String getTitle() {
        return configStrings.getString("ProfileLabelHeight");
    }

    @Override
    public void resetValue() {
        super.resetValue();
        analytics.trackButtonClick(getScreenName(), "ResetHeight");
    }

    @Override
    public void saveValue() {
        super.saveValue();
        analytics.trackButtonClick(getScreenName(), "SaveHeight");
    }

    @Override
    public String getScreenName() {
        return "EditProfileHeightScreen";
    }
}
