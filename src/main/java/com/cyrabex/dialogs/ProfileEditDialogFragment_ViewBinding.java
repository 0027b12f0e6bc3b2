/*
 * Binds views found under source to six fields of a ProfileEditDialogFragment. The constructor
 * does the lookups, and unbind sets the same fields back to null.
 */
package com.cyrabex.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class ProfileEditDialogFragment_ViewBinding implements Unbinder {
  private ProfileEditDialogFragment target;

  public ProfileEditDialogFragment_ViewBinding(ProfileEditDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // and it uses the quoted field text in its error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
    target.ivDialogIcon = Utils.findRequiredViewAsType(source, R.id.ivDialogIcon, "field 'ivDialogIcon'", ImageView.class);
    target.btnPositive = Utils.findRequiredViewAsType(source, R.id.btnPositive, "field 'btnPositive'", TextView.class);
    target.btnNegative = Utils.findRequiredViewAsType(source, R.id.btnNegative, "field 'btnNegative'", TextView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.dialog_frame, "field 'frame'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ProfileEditDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a second unbind fails the check above
    // and throws instead of running twice.
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.ivDialogIcon = null;
    target.btnPositive = null;
    target.btnNegative = null;
    target.frame = null;
  }
}
