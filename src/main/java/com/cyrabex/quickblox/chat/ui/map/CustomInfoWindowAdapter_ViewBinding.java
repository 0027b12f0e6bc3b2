/*
 * ButterKnife binding that fills CustomInfoWindowAdapter's title and photo fields from a view. It
 * clears them again on unbind.
 */
package com.cyrabex.quickblox.chat.ui.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class CustomInfoWindowAdapter_ViewBinding implements Unbinder {
  private CustomInfoWindowAdapter target;

  public CustomInfoWindowAdapter_ViewBinding(CustomInfoWindowAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tvInfoTitle, "field 'titleView'", TextView.class);
    target.userPic = Utils.findRequiredViewAsType(source, R.id.ivInfoPhoto, "field 'userPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomInfoWindowAdapter target = this.target;
    // Unbinding a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.userPic = null;
  }
}
