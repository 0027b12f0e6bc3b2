/*
 * Looks up CheckboxRowItem's label and checkbox by id and throws if either is missing or of the
 * wrong type. unbind clears both fields and may run only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.cyrabex.common.ui.listitems;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class CheckboxRowItem_ViewBinding implements Unbinder {
  private CheckboxRowItem target;

  public CheckboxRowItem_ViewBinding(CheckboxRowItem target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CheckboxRowItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.checkbox = null;
  }
}
