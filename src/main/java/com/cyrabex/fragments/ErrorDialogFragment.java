/*
 * Shows the Google Play services error dialog for a result code. newInstance stores the code in
 * the fragment's arguments, and onCreateDialog reads it back and asks GoogleApiAvailability for
 * the matching dialog. onStart and onStop report visibility to the New Relic state monitor.
 */
package com.cyrabex.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.common.GoogleApiAvailability;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ErrorDialogFragment extends DialogFragment implements TraceFieldInterface {
    private static final String ERROR_RESULT = "errorResult";

    /**
     * The code is kept in the arguments Bundle so it is still there when Android recreates the
     * fragment.
     */
    public static ErrorDialogFragment newInstance(int result) {
        Bundle args = new Bundle();
        args.putInt(ERROR_RESULT, result);
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires construction through newInstance. Without arguments, getArguments() returns
        // null and this line throws.
        int result = getArguments().getInt(ERROR_RESULT);
        return GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), result, 9000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports a stop to the New Relic state monitor. onStart() reports the matching start.
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }
}
