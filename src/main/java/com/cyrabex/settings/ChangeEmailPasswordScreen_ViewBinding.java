/*
 * Connects a ChangeEmailPasswordScreen to its inflated layout. The constructor looks up five views
 * by id and stores them in the screen's fields. It then attaches click listeners that forward the
 * forgot-password, reset and save buttons to startForgotPasswordFlow, onBackPressed and save. The
 * three clicked views are kept so that unbind can detach their listeners and null every field.
 */
package com.cyrabex.settings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.widgets.text.CyrabexEditText;

public class ChangeEmailPasswordScreen_ViewBinding implements Unbinder {
  private ChangeEmailPasswordScreen target;

  private View viewForgotPassword;

  private View viewButtonReset;

  private View viewButtonSave;

  public ChangeEmailPasswordScreen_ViewBinding(final ChangeEmailPasswordScreen target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout or names
    // a view of a different type.
    target.firstText = Utils.findRequiredViewAsType(source, R.id.first_text, "field 'firstText'", CyrabexEditText.class);
    target.secondText = Utils.findRequiredViewAsType(source, R.id.second_text, "field 'secondText'", CyrabexEditText.class);
    target.yourAccount = Utils.findRequiredViewAsType(source, R.id.your_account, "field 'yourAccount'", TextView.class);
    target.loadingBackground = Utils.findRequiredView(source, R.id.loading_background, "field 'loadingBackground'");
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'startForgotPasswordFlow'");
    viewForgotPassword = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startForgotPasswordFlow();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_reset, "method 'onBackPressed'");
    viewButtonReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The call goes through the screen reference, so a subclass override, such as one that
        // tracks the cancel, runs here.
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "method 'save'");
    viewButtonSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeEmailPasswordScreen target = this.target;
    // A second unbind throws here, because target is cleared just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.firstText = null;
    target.secondText = null;
    target.yourAccount = null;
    target.loadingBackground = null;
    target.loadingProgressBar = null;

    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewButtonReset.setOnClickListener(null);
    viewButtonReset = null;
    viewButtonSave.setOnClickListener(null);
    viewButtonSave = null;
  }
}
