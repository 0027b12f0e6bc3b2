/*
 * Fills the image and progress bar fields of a PictureListAdapter.ImageViewHolder from its page
 * view and nulls them on unbind. The locked and video holder bindings extend this class. They call
 * its constructor first, so the shared fields are set before their own, and they call its unbind
 * last.
 */
package com.cyrabex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class PictureListAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private PictureListAdapter.ImageViewHolder target;

  @UiThread
  public PictureListAdapter$ImageViewHolder_ViewBinding(PictureListAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureListAdapter.ImageViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.progressBar = null;
  }
}
