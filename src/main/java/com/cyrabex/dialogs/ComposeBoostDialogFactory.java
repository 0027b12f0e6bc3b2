/*
 * Builds a ConfirmDialogFragment whose title, message and only button label come from three
 * ComposeBoostSuccess keys in ConfigStrings. Passing null as the negative label means no second
 * button is added.
 */
package com.cyrabex.dialogs;

import android.support.v4.app.DialogFragment;

import com.cyrabex.config.strings.ConfigStrings;

public class ComposeBoostDialogFactory {

  public static DialogFragment create(ConfigStrings strings) {
    return ConfirmDialogFragment.newInstance(strings.getString("ComposeBoostSuccessTitle"),
        strings.getString("ComposeBoostSuccessMessage"),
        strings.getString("ComposeBoostSuccessClose"), null);
  }
}
