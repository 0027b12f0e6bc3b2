/*
 * Shows a report dialog built on RadioListPopup. A fixed list of reason text refs becomes radio
 * buttons, and checking one, or a custom value passed to onCustomValueSaved, hands that text to a
 * ReportCallback and then dismisses the dialog. The static helpers find an existing instance by
 * the class's simple name, so a dialog already in the manager is reused and can be given a new
 * listener. onDetach drops the listener, so show or setListenerIfShown has to set it again before
 * the next choice is delivered.
 */
package com.cyrabex.userdetails;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.google.common.base.Preconditions;
import com.cyrabex.R;
import com.cyrabex.fragments.RadioListPopup;
import com.cyrabex.users.UserActions.ReportCallback;
import com.cyrabex.widgets.text.CyrabexRadioButton;

import java.util.Arrays;
import java.util.List;

public class ReportUserDialog extends RadioListPopup {

    /**
     * Each entry is a text ref set on one inflated radio button, and the order here is the order
     * in which the buttons are added.
     */
    private static final List<String> reportReasons= Arrays.asList("ReportHeIsFake", "ReportRudeBehaviour",
            "ReportOffensivePhotosOrProfileInfo", "ReportOfferingProstitutionOrDrugs", "ReportSpam");

    private ReportCallback listener;

    public static void setListenerIfShown(FragmentManager fragmentManager, ReportCallback listener) {
        // The lookup uses the same tag as show, and the method does nothing when no such dialog is
        // in the manager.
        ReportUserDialog dialog=((ReportUserDialog) fragmentManager.findFragmentByTag(ReportUserDialog.class.getSimpleName()));
        if(dialog!=null) {
            dialog.setListener(listener);
        }
    }
    public static ReportUserDialog show(FragmentManager fragmentManager, ReportCallback listener) {
        // An instance already under this tag is reused rather than a new one being created, and
        // the listener is replaced in either case.
        ReportUserDialog dialog= (ReportUserDialog) fragmentManager.findFragmentByTag(ReportUserDialog.class.getSimpleName());
        if(dialog==null){
            dialog=new ReportUserDialog();
        }
        dialog.setListener(listener);
        dialog.show2(fragmentManager);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title.setTextRef("ReportDialogTitle");
        subtitle.setTextRef("ReportDialogMessage");
        icon.setImageResource(R.drawable.ic_menu_report);
        icon.setColorFilter(getResources().getColor(R.color.report_flag_color));
        doneButton.setTextRef("GeneralReportButtonTitle");
        otherItem.setTextRef("ReportOther");
        // This runs after the base view setup so that radioGroup exists, and calling it again
        // would append the five reasons a second time.
        populateReasons();
    }

    public void setListener(ReportCallback listener) {
        this.listener = listener;
        Preconditions.checkNotNull(listener);
    }

    public void populateReasons() {
        for (String reason : reportReasons) {
            // Passing false for attachToRoot gives the button radioGroup's layout params, and the
            // button is added only once, by addView below.
            CyrabexRadioButton button = (CyrabexRadioButton) LayoutInflater.from(getContext()).inflate(R.layout.radio_button,
                    radioGroup, false);
            button.setTextRef(reason);
            button.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Unchecking a button also fires this listener, so only the newly checked button
                // reports, passing its displayed text.
                if (isChecked) {
                    onCustomValueSaved(buttonView.getText().toString());
                }
            });
            radioGroup.addView(button);
        }
    }

    @Override
    public void onDetach() {
        // The listener is cleared so the detached dialog no longer holds the caller, and a later
        // choice needs show or setListenerIfShown to set it again.
        listener = null;
        super.onDetach();
    }

    @Override
    protected void onCustomValueSaved(String text) {
        listener.onReasonChosen(text);
        dismiss();
    }
}
