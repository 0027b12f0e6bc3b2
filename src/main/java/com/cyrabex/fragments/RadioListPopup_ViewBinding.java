/*
 * ButterKnife binding for RadioListPopup. The constructor finds each required view and assigns the
 * popup's fields. It also attaches debounced click listeners for Other, Done and Cancel, plus a
 * TextWatcher on the custom input. The views and watcher it attached are kept in fields so that
 * unbind can remove exactly those listeners after clearing the popup's fields; a second unbind
 * throws.
 */
package com.cyrabex.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.widgets.text.CyrabexEditText;
import com.cyrabex.widgets.text.CyrabexTextView;

public class RadioListPopup_ViewBinding implements Unbinder {
  private RadioListPopup target;

  private View otherItemView;
  private View customInputView;
  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher customInputTextWatcher;
  private View doneView;
  private View cancelView;

  public RadioListPopup_ViewBinding(final RadioListPopup target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CyrabexTextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", CyrabexTextView.class);
    View view;
    // One lookup serves both the otherItem field and its click listener; castView then checks the
    // type and names the field in its error.
    view = Utils.findRequiredView(source, R.id.other_item, "field 'otherItem' and method 'openCustomTextLayout'");
    target.otherItem = Utils.castView(view, R.id.other_item, "field 'otherItem'", CyrabexTextView.class);
    otherItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCustomTextLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "field 'doneButton' and method 'saveCustom'");
    target.doneButton = Utils.castView(view, R.id.done, "field 'doneButton'", CyrabexTextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveCustom();
      }
    });
    // custom_input must be a TextView subtype, since the watcher is added through a TextView cast
    // below.
    view = Utils.findRequiredView(source, R.id.custom_input, "field 'customInput' and method 'onCustomInputTextChanged'");
    target.customInput = Utils.castView(view, R.id.custom_input, "field 'customInput'", CyrabexEditText.class);
    customInputView = view;
    customInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Forwards the full current text on every change, which the popup uses to enable or
        // disable Done.
        target.onCustomInputTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(customInputTextWatcher);
    target.radioLayout = Utils.findRequiredView(source, R.id.radio_layout, "field 'radioLayout'");
    target.customTextLayout = Utils.findRequiredView(source, R.id.custom_text_layout, "field 'customTextLayout'");
    // Cancel has no field; it is looked up only to attach the listener that returns to the radio
    // pane.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'returnToRadioLayout'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnToRadioLayout();
      }
    });
  }

  @Override
  public void unbind() {
    RadioListPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The popup's view fields are nulled so it holds no stale views after unbind.
    target.radioGroup = null;
    target.icon = null;
    target.title = null;
    target.subtitle = null;
    target.otherItem = null;
    target.doneButton = null;
    target.customInput = null;
    target.radioLayout = null;
    target.customTextLayout = null;

    // Listeners come off the exact views bound in the constructor, and then each reference is
    // dropped.
    otherItemView.setOnClickListener(null);
    otherItemView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    ((TextView) customInputView).removeTextChangedListener(customInputTextWatcher);
    customInputTextWatcher = null;
    customInputView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
