/*
 * Binds DateHeaderViewHolder's date TextView, throwing if the root has no TextView with that id.
 * unbind clears the field, and a second unbind throws IllegalStateException because the target was
 * already nulled.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class DateHeaderViewHolder_ViewBinding implements Unbinder {
  private DateHeaderViewHolder target;

  @UiThread
  public DateHeaderViewHolder_ViewBinding(DateHeaderViewHolder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
  }
}
