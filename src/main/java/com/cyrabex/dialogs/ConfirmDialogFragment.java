/*
 * Shows a platform AlertDialog inside a support DialogFragment. The title, message and up to two
 * button labels travel in the arguments Bundle, so onCreateDialog can read them back after the
 * fragment is recreated. newInstance stores the four strings, and onCreateDialog reads them and
 * adds only the parts that are non-null. A button click goes first to clickListener, then to the
 * positive or negative View listener set by the caller. onStart and onStop report to the
 * monitoring agent's ApplicationStateMonitor.
 */
package com.cyrabex.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ConfirmDialogFragment extends DialogFragment implements TraceFieldInterface {

  private String title;
  private String message;
  private String positiveButtonLabel;
  private String negativeButtonLabel;
  private DialogInterface.OnClickListener clickListener;
  private View.OnClickListener positiveListener;
  private View.OnClickListener negativeListener;

  public static ConfirmDialogFragment newInstance(String title, String message,
      String positiveButtonLabel, String negativeButtonLabel) {
    ConfirmDialogFragment fragment = new ConfirmDialogFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("message", message);
    args.putString("positiveButtonLabel", positiveButtonLabel);
    args.putString("negativeButtonLabel", negativeButtonLabel);

    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The fields are refilled from the arguments each time the dialog is built. When the platform
    // recreates the fragment it keeps only the Bundle, not these fields.
    readArguments();

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    if (title != null) {
      builder.setTitle(title);
    }
    if (message != null) {
      builder.setMessage(message);
    }

    // A null label adds no button. For example, ComposeBoostDialogFactory passes null for the
    // negative label, which gives a one-button dialog.
    if (positiveButtonLabel != null) {
      builder.setPositiveButton(positiveButtonLabel, (dialog, which) -> {
        if (clickListener != null) {
          clickListener.onClick(dialog, which);
        }
        if (positiveListener != null) {
          // The callback receives a DialogInterface, so it is cast to AlertDialog to fetch the
          // Button view for which, here BUTTON_POSITIVE, and that view is passed to the listener.
          positiveListener.onClick(((AlertDialog) dialog).getButton(which));
        }
      });
    }

    if (negativeButtonLabel != null) {
      builder.setNegativeButton(negativeButtonLabel, (dialog, which) -> {
        if (clickListener != null) {
          clickListener.onClick(dialog, which);
        }
        if (negativeListener != null) {
          negativeListener.onClick(((AlertDialog) dialog).getButton(which));
        }
      });
    }

    return builder.create();
  }

  /**
   * Called with the clicked button after the dialog's own click listener.
   */
  public void setOnPositiveClickListener(View.OnClickListener listener) {
    positiveListener = listener;
  }

  public void setOnNegativeClickListener(View.OnClickListener listener) {
    negativeListener = listener;
  }

  /**
   * False keeps the dialog open on back and outside taps, so only a button closes it.
   */
  public void setDismissible(boolean dismissible) {
    setCancelable(dismissible);
  }

  private void readArguments() {
    // getArguments returns null unless setArguments has run, so instances must come from
    // newInstance.
    Bundle args = getArguments();

    title = args.getString("title");
    message = args.getString("message");
    positiveButtonLabel = args.getString("positiveButtonLabel");
    negativeButtonLabel = args.getString("negativeButtonLabel");
  }

  @Override
  public void onStop() {
    super.onStop();
    // Pairs with the activityStarted call in onStart, so the monitor sees when the dialog's
    // visible span starts and stops.
    ApplicationStateMonitor.getInstance().activityStopped();
  }

  @Override
  public void onStart() {
    super.onStart();
    ApplicationStateMonitor.getInstance().activityStarted();
  }
}
