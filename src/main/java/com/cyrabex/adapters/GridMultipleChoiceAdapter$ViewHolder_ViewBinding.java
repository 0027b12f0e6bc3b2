/*
 * Wires a GridMultipleChoiceAdapter.ViewHolder to its cell: the constructor looks up the checkable
 * layout and caption views by id and stores them in the holder's fields, and unbind nulls them
 * again. The stored target is cleared before the fields, so unbind works once per binding.
 */
package com.cyrabex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.view.CheckableRelativeLayout;
import com.cyrabex.view.SquareTextView;

public class GridMultipleChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridMultipleChoiceAdapter.ViewHolder target;

  @UiThread
  public GridMultipleChoiceAdapter$ViewHolder_ViewBinding(GridMultipleChoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.checkableLayout = Utils.findRequiredViewAsType(source, R.id.checkable_layout, "field 'checkableLayout'", CheckableRelativeLayout.class);
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tvGridViewItem, "field 'tvCaption'", SquareTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridMultipleChoiceAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkableLayout = null;
    target.tvCaption = null;
  }
}
