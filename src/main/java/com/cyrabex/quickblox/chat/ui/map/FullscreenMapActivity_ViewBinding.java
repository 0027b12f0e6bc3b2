/*
 * ButterKnife binding for FullscreenMapActivity that looks up its toolbar, title, subtitle and
 * fragment container from the source view. unbind nulls those fields, and the binding can be used
 * only once.
 */
package com.cyrabex.quickblox.chat.ui.map;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class FullscreenMapActivity_ViewBinding implements Unbinder {
  private FullscreenMapActivity target;

  public FullscreenMapActivity_ViewBinding(FullscreenMapActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subTitle'", TextView.class);
    // The container is kept as a plain View with no type check.
    target.fragmentContainer = Utils.findRequiredView(source, R.id.container, "field 'fragmentContainer'");
  }

  @Override
  public void unbind() {
    FullscreenMapActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.subTitle = null;
    target.fragmentContainer = null;
  }
}
