/*
 * Binds the list of a BaseListSingleChoiceFragment and routes its reset and save buttons to the
 * fragment's click handlers. The buttons are kept only here, for unbinding, and are not stored on
 * the fragment.
 */
package com.cyrabex.user.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class BaseListSingleChoiceFragment_ViewBinding implements Unbinder {
  private BaseListSingleChoiceFragment target;

  private View resetButtonView;

  private View saveButtonView;

  public BaseListSingleChoiceFragment_ViewBinding(final BaseListSingleChoiceFragment target,
      View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ListView.class);
    // Throws if the layout has no reset button, naming the handler in the message.
    view = Utils.findRequiredView(source, R.id.button_reset, "method 'onResetClicked'");
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "method 'onSaveClicked'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BaseListSingleChoiceFragment target = this.target;
    // Unbinding twice throws; otherwise the list field and both listeners are cleared, releasing
    // the fragment's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
