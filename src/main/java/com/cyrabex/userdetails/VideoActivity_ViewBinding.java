/*
 * Wires VideoActivity's annotated fields and handlers to the views of its layout. Each required
 * view is looked up by ID, cast when the field needs a subtype, stored on the activity, and given
 * listeners that call the activity's handlers. The listened views are kept so that unbind can
 * detach their listeners and null every field, after which this binding is spent.
 */
package com.cyrabex.userdetails;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.widgets.TextureVideoView;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks a binding that has already been released.
   */
  private VideoActivity target;

  private View rootView;

  private View seekBarView;

  private View playIconView;

  @SuppressLint("ClickableViewAccessibility")
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error thrown when the layout lacks this ID.
    view = Utils.findRequiredView(source, R.id.root_container, "field 'contentView' and method 'toggle'");
    target.contentView = view;
    rootView = view;
    // The debouncing listener stops a rapid double tap from toggling the controls twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    target.controlsView = Utils.findRequiredView(source, R.id.controls, "field 'controlsView'");
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoView'", TextureVideoView.class);
    view = Utils.findRequiredView(source, R.id.seekbar, "field 'seekBar' and method 'onTouchControls'");
    target.seekBar = Utils.castView(view, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    seekBarView = view;
    // The activity's handler returns false, so the touch still reaches the seek bar's own drag
    // handling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchControls();
      }
    });
    target.textProgress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'textProgress'", TextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    // The play icon carries both a click listener and a touch listener. The touch one restarts the
    // hide countdown and does not consume the event, so the click still fires.
    view = Utils.findRequiredView(source, R.id.play, "field 'playIcon', method 'togglePlay', and method 'onTouchControls'");
    target.playIcon = Utils.castView(view, R.id.play, "field 'playIcon'", ImageView.class);
    playIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePlay();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchControls();
      }
    });
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // A second call to unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.controlsView = null;
    target.videoView = null;
    target.seekBar = null;
    target.textProgress = null;
    target.progressBar = null;
    target.playIcon = null;

    // The listeners are removed so the views stop referencing the activity through these anonymous
    // classes.
    rootView.setOnClickListener(null);
    rootView = null;
    seekBarView.setOnTouchListener(null);
    seekBarView = null;
    playIconView.setOnClickListener(null);
    playIconView.setOnTouchListener(null);
    playIconView = null;
  }
}
