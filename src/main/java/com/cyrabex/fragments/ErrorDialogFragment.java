package com.cyrabex.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.common.GoogleApiAvailability;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Dialog that shows the Play services error for the result code given to newInstance.
 */
@Instrumented
public class ErrorDialogFragment extends DialogFragment implements TraceFieldInterface {
    private static final String ERROR_RESULT = "errorResult";

    public static ErrorDialogFragment newInstance(int result) {
        Bundle args = new Bundle();
        // The code is stored under ERROR_RESULT, and onCreateDialog reads it back under the same
        // key.
        args.putInt(ERROR_RESULT, result);
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        fragment.g(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If the key is absent, Bundle.getInt returns 0.
        int result = getArguments().getInt(ERROR_RESULT);
        // 9000 is passed as the request code for the resolution flow.
        return GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), result, 9000);
    }

    @Override
    protected void L_() {
        super.L_();
        // Reports a stop to the New Relic state monitor. aj_() reports the matching start.
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    @Override
    protected void aj_() {
        super.aj_();
        ApplicationStateMonitor.getInstance().activityStarted();
    }
}
