/*
 * Binds the video holder's duration label and play button on top of the image and progress bar
 * fields set by the superclass constructor. On unbind it clears its own two fields first, then
 * lets the superclass clear the shared ones.
 */
package com.cyrabex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.widgets.text.CyrabexTextView;

public class PictureListAdapter$VideoViewHolder_ViewBinding extends PictureListAdapter$ImageViewHolder_ViewBinding {
  private PictureListAdapter.VideoViewHolder target;

  @UiThread
  public PictureListAdapter$VideoViewHolder_ViewBinding(PictureListAdapter.VideoViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.durationView = Utils.findRequiredViewAsType(source, R.id.duration, "field 'durationView'", CyrabexTextView.class);
    // The play button is looked up as a plain View with no type check, since the holder only
    // changes its visibility and click listener.
    target.playButton = Utils.findRequiredView(source, R.id.play, "field 'playButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureListAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.durationView = null;
    target.playButton = null;

    super.unbind();
  }
}
