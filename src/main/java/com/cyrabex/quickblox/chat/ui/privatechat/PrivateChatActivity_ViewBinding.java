/*
 * Binds PrivateChatActivity's toolbar, title, subtitle and opponent photo views by id. A click on
 * the photo calls onUserPhotoClicked through a listener that drops repeated clicks. The photo view
 * is kept here so that unbind can remove that listener. Unbind nulls the activity's fields, and a
 * second call throws IllegalStateException.
 */
package com.cyrabex.quickblox.chat.ui.privatechat;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class PrivateChatActivity_ViewBinding implements Unbinder {
  private PrivateChatActivity target;

  private View viewUserPhoto;

  public PrivateChatActivity_ViewBinding(final PrivateChatActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subTitle'", TextView.class);
    // The photo is looked up once as a plain View and then cast to ImageView for the field, so the
    // same view object both fills userPhoto and receives the listener.
    view = Utils.findRequiredView(source, R.id.ivDialogUserPhoto, "field 'userPhoto' and method 'onUserPhotoClicked'");
    target.userPhoto = Utils.castView(view, R.id.ivDialogUserPhoto, "field 'userPhoto'", ImageView.class);
    viewUserPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserPhotoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PrivateChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.subTitle = null;
    target.userPhoto = null;

    // Detaching the listener stops the view, which captured the activity, from calling
    // onUserPhotoClicked after unbind.
    viewUserPhoto.setOnClickListener(null);
    viewUserPhoto = null;
  }
}
