/*
 * Binds FullscreenImageActivity's toolbar, title, subtitle and picture views from the given source
 * view into the activity's fields, and clears them again in unbind. No click handlers are
 * attached, so unbind only nulls fields, and a second unbind throws IllegalStateException.
 */
package com.cyrabex.quickblox.chat.ui.privatechat;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class FullscreenImageActivity_ViewBinding implements Unbinder {
  private FullscreenImageActivity target;

  public FullscreenImageActivity_ViewBinding(FullscreenImageActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here with an exception naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subTitle'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FullscreenImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.subTitle = null;
    target.imageView = null;
  }
}
