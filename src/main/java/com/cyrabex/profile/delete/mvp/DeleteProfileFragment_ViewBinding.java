/*
 * Binds the delete-profile fragment's views from its inflated layout and wires the two button
 * clicks with ButterKnife helpers. The constructor throws at once if a required view is missing or
 * has the wrong type. unbind nulls every bound field, removes both click listeners, and works only
 * once.
 */
package com.cyrabex.profile.delete.mvp;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.widgets.text.CyrabexButton;
import com.cyrabex.widgets.text.CyrabexTextView;

public class DeleteProfileFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private DeleteProfileFragment target;

  private View viewDeleteButton;

  private View viewCancelButton;

  public DeleteProfileFragment_ViewBinding(final DeleteProfileFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another class, naming the field in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.delete_profile_title, "field 'titleView'", CyrabexTextView.class);
    target.bodyViewLine1 = Utils.findRequiredViewAsType(source, R.id.delete_profile_body_1, "field 'bodyViewLine1'", CyrabexTextView.class);
    target.bodyViewLine2 = Utils.findRequiredViewAsType(source, R.id.delete_profile_body_2, "field 'bodyViewLine2'", CyrabexTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.delete_profile_progress_bar, "field 'progressBar'", ProgressBar.class);
    // The button is looked up once and used both for the field and for the click handler, so both
    // parts are named in any error message.
    view = Utils.findRequiredView(source, R.id.delete_profile_delete_button, "field 'deleteButton' and method 'onDeleteProfileClick'");
    target.deleteButton = Utils.castView(view, R.id.delete_profile_delete_button, "field 'deleteButton'", CyrabexButton.class);
    // Kept so that unbind can remove the listener after the fragment's own field is cleared.
    viewDeleteButton = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap does
    // not call onDeleteProfileClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_profile_cancel_button, "field 'cancelButton' and method 'onCancelDeleteClick'");
    target.cancelButton = Utils.castView(view, R.id.delete_profile_cancel_button, "field 'cancelButton'", CyrabexButton.class);
    viewCancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelDeleteClick();
      }
    });
    // The separators are plain Views, so no cast is needed.
    target.topSeparatorView = Utils.findRequiredView(source, R.id.delete_profile_separator_top, "field 'topSeparatorView'");
    target.bottomSeparatorView = Utils.findRequiredView(source, R.id.delete_profile_separator_bottom, "field 'bottomSeparatorView'");
  }

  @Override
  public void unbind() {
    DeleteProfileFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.bodyViewLine1 = null;
    target.bodyViewLine2 = null;
    target.progressBar = null;
    target.deleteButton = null;
    target.cancelButton = null;
    target.topSeparatorView = null;
    target.bottomSeparatorView = null;

    // The listeners are removed through the saved references, because the target's button fields
    // were already nulled above.
    viewDeleteButton.setOnClickListener(null);
    viewDeleteButton = null;
    viewCancelButton.setOnClickListener(null);
    viewCancelButton = null;
  }
}
