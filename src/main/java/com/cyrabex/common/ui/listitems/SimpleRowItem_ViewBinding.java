/*
 * Looks up SimpleRowItem's label by id and throws if it is missing or not a TextView. unbind
 * clears the field and may run only once, because the nulled target makes a second call throw.
 */
package com.cyrabex.common.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class SimpleRowItem_ViewBinding implements Unbinder {
  private SimpleRowItem target;

  public SimpleRowItem_ViewBinding(SimpleRowItem target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleRowItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
