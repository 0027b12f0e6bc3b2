/*
 * Connects BaseMessageViewHolder's view fields to views found under the given root, and clears
 * them again in unbind. findRequiredViewAsType throws if an id is absent or has the wrong type,
 * while tvMessage uses an optional lookup and may come back null. Subclass bindings call this
 * constructor first and this unbind last.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class BaseMessageViewHolder_ViewBinding implements Unbinder {
  private BaseMessageViewHolder target;

  @UiThread
  public BaseMessageViewHolder_ViewBinding(BaseMessageViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
    target.contentWithBG = Utils.findRequiredViewAsType(source, R.id.contentWithBackground, "field 'contentWithBG'", ViewGroup.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tvMessageTime, "field 'tvMessageTime'", TextView.class);
    target.ltMessageContent = Utils.findRequiredViewAsType(source, R.id.ltMessageContent, "field 'ltMessageContent'", ViewGroup.class);
    // The optional lookup matches the @Nullable field, so layouts without tvMessage leave it null.
    target.messageTextView = Utils.findOptionalViewAsType(source, R.id.tvMessage, "field 'messageTextView'", TextView.class);
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMessageViewHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.contentWithBG = null;
    target.tvMessageTime = null;
    target.ltMessageContent = null;
    target.messageTextView = null;
    target.statusIcon = null;
  }
}
