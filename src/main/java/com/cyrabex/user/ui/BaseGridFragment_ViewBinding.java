/*
 * Connects a BaseGridFragment to its inflated layout by finding the grid and both buttons and
 * routing button clicks to the fragment's reset and save handlers; unbind undoes all of it.
 */
package com.cyrabex.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class BaseGridFragment_ViewBinding implements Unbinder {
  private BaseGridFragment target;

  private View resetButtonView;

  private View saveButtonView;

  public BaseGridFragment_ViewBinding(final BaseGridFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the layout lacks the id, so a
    // mismatched layout fails at bind time.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gvMultipleChoice, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.button_reset, "field 'btnReset' and method 'onResetButtonClicked'");
    target.btnReset = Utils.castView(view, R.id.button_reset, "field 'btnReset'", Button.class);
    resetButtonView = view;
    // The debouncing listener drops a click arriving right after another, so a quick double tap
    // does not reset twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "field 'btnSave' and method 'onSaveButtonClicked'");
    target.btnSave = Utils.castView(view, R.id.button_save, "field 'btnSave'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BaseGridFragment target = this.target;
    // A second unbind throws instead of passing silently; clearing target first marks this binding
    // as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.btnReset = null;
    target.btnSave = null;

    // Listeners are removed from the kept button views so they stop referring to the fragment.
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
