/*
 * Extends the SimpleRowItem binding: the parent binds label, then this class binds value and
 * arrow. unbind clears its own fields before calling the parent's unbind, which clears label. A
 * second unbind throws before it reaches the parent.
 */
package com.cyrabex.common.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrabex.R;

public class ItemWithValue_ViewBinding extends SimpleRowItem_ViewBinding {
  private ItemWithValue target;

  public ItemWithValue_ViewBinding(ItemWithValue target, View source) {
    super(target, source);
    this.target = target;

    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.arrow = Utils.findRequiredView(source, R.id.arrow, "field 'arrow'");
  }

  @Override
  public void unbind() {
    ItemWithValue target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value = null;
    target.arrow = null;

    super.unbind();
  }
}
