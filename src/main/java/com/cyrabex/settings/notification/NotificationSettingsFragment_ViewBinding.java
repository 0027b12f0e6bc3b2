/*
 * A Butter Knife binding for NotificationSettingsFragment: the constructor looks up the list and
 * progress bar and attaches click listeners to the Reset and Save buttons. unbind() clears all of
 * this and may be called only once.
 */
package com.cyrabex.settings.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class NotificationSettingsFragment_ViewBinding implements Unbinder {
  private NotificationSettingsFragment target;

  private View resetButton;

  private View saveButton;

  public NotificationSettingsFragment_ViewBinding(final NotificationSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has the wrong
    // type; the string names the field in that error.
    target.notificationsList = Utils.findRequiredViewAsType(source, R.id.rv_notifications_list, "field 'notificationsList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_reset, "method 'onResetClicked'");
    resetButton = view;
    // DebouncingOnClickListener drops further clicks that arrive before the next frame, so a
    // double tap does not fire a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResetClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "method 'onSaveClicked'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationSettingsFragment target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationsList = null;
    target.progressBar = null;

    // Removing the listeners drops their references to the fragment, which the anonymous classes
    // hold through the captured target.
    resetButton.setOnClickListener(null);
    resetButton = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
