/*
 * ButterKnife binding for HelpFragment. The constructor finds the required version row and
 * attaches debounced click listeners to the FAQ, guidelines and contact rows, which call the
 * fragment's handlers. It keeps each clicked view so that unbind, run once, can detach its
 * listener and clear the fragment field.
 */
package com.cyrabex.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.common.ui.listitems.ItemWithValue;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;
  private View faqView;
  private View guidelinesView;
  private View contactUsView;

  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the layout lacks the id, and the quoted
    // text names the member in that error.
    target.versionItem = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionItem'", ItemWithValue.class);
    View view;
    view = Utils.findRequiredView(source, R.id.faq, "method 'onFaqClicked'");
    faqView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // processed, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaqClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.guidelines, "method 'onGuidelinesClicked'");
    guidelinesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuidelinesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us, "method 'onContactUsClicked'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactUsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionItem = null;

    faqView.setOnClickListener(null);
    faqView = null;
    guidelinesView.setOnClickListener(null);
    guidelinesView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
  }
}
