package com.cyrabex.dialogs;

/**
 * The confirm dialog as its callers name it: a ConfirmDialogFragment made by the same newInstance.
 */
public class ConfirmDialog extends ConfirmDialogFragment {

  public static ConfirmDialog newInstance(String title, String message,
      String positiveButtonLabel, String negativeButtonLabel) {
    ConfirmDialog dialog = new ConfirmDialog();
    dialog.setArguments(ConfirmDialogFragment.newInstance(title, message, positiveButtonLabel,
        negativeButtonLabel).getArguments());
    return dialog;
  }
}
