/*
 * Radio-list popup for the profile mood, offering four preset texts, a choice that clears the
 * mood, and free text of up to 30 characters. onViewCreated sets up the view, then updateSelection
 * adds one radio button per option, checks the one whose shown text equals the stored mood and
 * wires each button to save or reset. A preset pick or a valid custom text goes through
 * onCustomValueSaved, which sends a mood-only update and dismisses, while the clear choice resets
 * the "mood" field instead. analytics is filled by the inject call in onCreate, which has to
 * happen before any tracking call.
 */
package com.cyrabex.user.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.common.collect.Lists;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.fragments.RadioListPopup;
import com.cyrabex.objects.UserUpdateRequest;
import com.cyrabex.widgets.text.CyrabexRadioButton;

import java.util.List;

public class EditProfileMoodDialog extends RadioListPopup {

    /**
     * Text references rather than display text; createRadioButton resolves each one through
     * setTextRef, and list order is button order.
     */
    private final List<String> moodOptions = Lists.newArrayList(new String[]{
            "DialogSetMoodText01",
            "DialogSetMoodText02",
            "DialogSetMoodText03",
            "DialogSetMoodText04"});

    protected AnalyticsTracker analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills analytics and the inherited fields, and must come before trackScreen below, which
        // reads analytics.
        AppCyrabex.getInstance().getComponent().inject(this);

        analytics.trackScreen("EditProfileChangeMoodScreen");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        icon.setImageResource(R.drawable.ic_dialog_smile);

        doneButton.setTextRef("GeneralPostButtonTitle");
        title.setTextRef("DialogSetMoodTitle");
        subtitle.setTextRef("DialogSetMoodMessage");

        // Caps custom input at 30 characters as it is typed; the three-character minimum is only
        // checked on save.
        customInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        customInput.setHintRef("DialogSetMoodHint");
        customInput.setSingleLine(true);

        updateSelection();
    }

    public void updateSelection() {
        String currentMood = userSession.getCurrentUser().getUserProfile().getMood();
        // Starts true and is cleared once any button, preset or clear, ends up checked, so it
        // stays true only when the stored mood is non-null and matches no preset.
        boolean isPresetMood = true;

        for (String option : moodOptions) {
            CyrabexRadioButton radioButton = createRadioButton(option);
            // Compares the resolved button text with the stored mood, so a mood saved from a
            // preset checks that same preset again.
            radioButton.setChecked(radioButton.getText().equals(currentMood));
            isPresetMood &= !radioButton.isChecked();
            // The listener is attached after setChecked, so checking the current mood here does
            // not fire a save.
            radioButton.setOnCheckedChangeListener((zr, chk) -> {
                if (chk) {
                    analytics.trackButtonClick("EditProfileChangeMoodScreen", "SaveMood " + zr.getText().toString());
                    onCustomValueSaved(zr.getText().toString());
                }
            });
        }

        CyrabexRadioButton radioButton = createRadioButton("DialogSetMoodVisability");
        // A null mood means none is set, which is what this button stands for.
        radioButton.setChecked(currentMood == null);
        radioButton.setOnCheckedChangeListener((zr, chk) -> {
            if (chk) {
                resetMood();
            }
        });

        isPresetMood &= !radioButton.isChecked();

        // E.g. a stored mood "at the beach" matches no preset and is not null, so the other item
        // shows that text; a preset or null mood leaves it with the generic other label.
        if (isPresetMood) {
            otherItem.setText(currentMood);
        } else {
            otherItem.setTextRef("DialogSetMoodOther");
        }
    }

    private CyrabexRadioButton createRadioButton(String text) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        CyrabexRadioButton radioButton = (CyrabexRadioButton) inflater.inflate(R.layout.radio_button, radioGroup, false);

        radioButton.setTextRef(text);
        radioGroup.addView(radioButton);

        return radioButton;
    }

    @Override
    protected void saveCustom() {
        analytics.trackButtonClick("EditProfileChangeMoodScreen", "SaveCustomMood");
        String customMood = customInput.getText().toString();
        if (isValidCustomMood(customMood)) {
            onCustomValueSaved(customMood);
        }
    }

    private boolean isValidCustomMood(String customMood) {
        boolean isValid;

        // Null or fewer than three characters is rejected with a short toast and nothing is saved;
        // e.g. "ok" fails and "fun" passes.
        if (customMood != null && customMood.length() >= 3) {
            isValid = true;
        } else {
            Toast.makeText(getActivity(), configStrings.getString("GeneralErrorTextIsTooShort"), 0).show();
            isValid = false;
        }

        return isValid;
    }

    @Override
    protected void onCustomValueSaved(String customMood) {
        UserUpdateRequest updateRequest = new UserUpdateRequest();
        updateRequest.setMood(customMood);
        // Only the mood field is set on the request, then the popup closes.
        userSession.updateUser2(updateRequest);
        dismiss();
    }

    private void resetMood() {
        analytics.trackButtonClick("EditProfileChangeMoodScreen", "Reset");
        userSession.resetProfileField2("mood");
        dismiss();
    }
}
