/*
 * Binds the locked-media holder. The superclass constructor fills the shared image and progress
 * bar fields, then the request button, the sent marker and the private-media counter are looked up
 * in the same view.
 */
package com.cyrabex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.widgets.text.CyrabexTextView;

public class PictureListAdapter$LockedViewHolder_ViewBinding extends PictureListAdapter$ImageViewHolder_ViewBinding {
  private PictureListAdapter.LockedViewHolder target;

  @UiThread
  public PictureListAdapter$LockedViewHolder_ViewBinding(PictureListAdapter.LockedViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.sendUnziip = Utils.findRequiredView(source, R.id.send_unziip, "field 'sendUnziip'");
    target.unziipSent = Utils.findRequiredView(source, R.id.unziip_sent, "field 'unziipSent'");
    target.counter = Utils.findRequiredViewAsType(source, R.id.n_private_photos, "field 'counter'", CyrabexTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureListAdapter.LockedViewHolder target = this.target;
    // This class keeps its own target reference, so this check guards only its three fields.
    // super.unbind then clears the shared fields with its own check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendUnziip = null;
    target.unziipSent = null;
    target.counter = null;

    super.unbind();
  }
}
