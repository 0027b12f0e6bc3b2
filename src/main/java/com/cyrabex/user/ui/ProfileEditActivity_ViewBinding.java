/*
 * Finds the preview button of a ProfileEditActivity, stores it on the activity and forwards its
 * clicks to onPreviewClicked, dropping quick repeats; unbind reverses both.
 */
package com.cyrabex.user.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class ProfileEditActivity_ViewBinding implements Unbinder {
  private ProfileEditActivity target;

  private View previewButtonView;

  public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.preview_button, "field 'previewButton' and method 'onPreviewClicked'");
    // castView throws, naming the field, if the view found is not a TextView.
    target.previewButton = Utils.castView(view, R.id.preview_button, "field 'previewButton'", TextView.class);
    previewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileEditActivity target = this.target;
    // A second unbind throws; the first removes the listener so the button no longer refers to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewButton = null;

    previewButtonView.setOnClickListener(null);
    previewButtonView = null;
  }
}
