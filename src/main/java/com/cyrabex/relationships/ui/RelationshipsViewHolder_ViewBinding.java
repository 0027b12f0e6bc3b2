/*
 * Connects RelationshipsViewHolder's seven view fields to the children of a row view through
 * ButterKnife, and clears them again on unbind. The constructor looks up each field by its layout
 * id and casts it. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type,
 * and the quoted field name appears in that error. unbind may run only once: it drops the target
 * reference first, so a second call throws IllegalStateException.
 */
package com.cyrabex.relationships.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.widgets.text.CyrabexTextView;

public class RelationshipsViewHolder_ViewBinding implements Unbinder {
  private RelationshipsViewHolder target;

  public RelationshipsViewHolder_ViewBinding(RelationshipsViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.chat_message_image, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.chat_message_title, "field 'titleView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.chat_message_message, "field 'messageView'", CyrabexTextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.chat_message_date, "field 'dateView'", TextView.class);
    target.messageCounterView = Utils.findRequiredViewAsType(source, R.id.chat_message_message_counter, "field 'messageCounterView'", TextView.class);
    target.onlineStatusView = Utils.findRequiredViewAsType(source, R.id.chat_message_online_status, "field 'onlineStatusView'", ImageView.class);
    target.favStatusView = Utils.findRequiredViewAsType(source, R.id.chat_message_is_fav, "field 'favStatusView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RelationshipsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.messageView = null;
    target.dateView = null;
    target.messageCounterView = null;
    target.onlineStatusView = null;
    target.favStatusView = null;
  }
}
