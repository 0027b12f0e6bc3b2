/*
 * Fills and clears the two view fields of a NotificationSettingsViewHolder. The constructor finds
 * each view by id in the source view and casts it to the field's type. unbind sets both fields to
 * null.
 */
package com.cyrabex.view.recyclerview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class NotificationSettingsViewHolder_ViewBinding implements Unbinder {
  private NotificationSettingsViewHolder target;

  public NotificationSettingsViewHolder_ViewBinding(NotificationSettingsViewHolder target,
      View source) {
    this.target = target;

    target.notificationType = Utils.findRequiredViewAsType(source, R.id.tv_notification_type, "field 'notificationType'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.chk_notification, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NotificationSettingsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference makes a second unbind hit the exception above.
    this.target = null;

    target.notificationType = null;
    target.checkBox = null;
  }
}
