/*
 * Binds CropImageActivity's views and its save button to fields and a click handler, and clears
 * them again on unbind.
 */
package com.cyrabex.crop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.crop.view.FrameCropImageView;

public class CropImageActivity_ViewBinding implements Unbinder {
  private CropImageActivity target;

  private View saveView;

  public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, and it names the field in the
    // message.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'cropImageView'", FrameCropImageView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.landscapeMsg = Utils.findRequiredView(source, R.id.landscape_msg, "field 'landscapeMsg'");
    view = Utils.findRequiredView(source, R.id.save, "method 'cropAndSave'");
    saveView = view;
    // The debouncing listener drops rapid repeat taps, so cropAndSave is not started twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cropAndSave();
      }
    });
  }

  @Override
  public void unbind() {
    CropImageActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
    target.progressBar = null;
    target.landscapeMsg = null;

    // Removing the listener drops its reference to the activity, so the view no longer keeps the
    // activity reachable.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
