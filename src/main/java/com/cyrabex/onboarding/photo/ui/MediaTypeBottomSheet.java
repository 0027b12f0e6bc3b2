/*
 * Bottom sheet dialog offering four choices: select or take a photo, and select or take a video.
 * Each choice is forwarded to a MediaTypeListener set by the caller. setupDialog inflates the
 * layout, binds an icon, title and click handler to each item, and hooks a callback into the
 * sheet's behavior so that hiding the sheet dismisses the fragment. onStart and onStop report
 * lifecycle changes to the ApplicationStateMonitor instance.
 */
package com.cyrabex.onboarding.photo.ui;

import android.app.Dialog;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.cyrabex.R;
import com.cyrabex.widgets.text.CyrabexTextView;

@Instrumented
public class MediaTypeBottomSheet extends BottomSheetDialogFragment implements TraceFieldInterface {

  /**
   * May stay null; taps made before setListener are then ignored by the null check in each
   * handler.
   */
  private MediaTypeListener listener;
  private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
      // Dragging the sheet fully down only hides it; dismissing here also removes the dialog
      // fragment.
      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        dismiss();
      }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {}
  };

  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    // Inflated without a parent because setContentView then attaches it to the dialog.
    View contentView = View.inflate(getContext(), R.layout.bottom_sheet_media_type, null);
    dialog.setContentView(contentView);
    bindItem(
        contentView, R.id.bottom_sheet_item_select_photo, R.drawable.ic_photo_camera_black,
        "Select a photo", view -> {
          if (listener != null) {
            listener.onSelectPhoto();
          }
        }
    );
    bindItem(
        contentView, R.id.bottom_sheet_item_take_photo, R.drawable.ic_photo_camera_black,
        "Take a photo",  view -> {
          if (listener != null) {
            listener.onTakePhoto();
          }
        }
    );
    bindItem(
        contentView, R.id.bottom_sheet_item_select_video, R.drawable.ic_videocam_black_24,
        "Select a video",  view -> {
          if (listener != null) {
            listener.onSelectVideo();
          }
        }
    );
    bindItem(
        contentView, R.id.bottom_sheet_item_take_video, R.drawable.ic_videocam_black_24,
        "Take a video",  view -> {
          if (listener != null) {
            listener.onTakeVideo();
          }
        }
    );
    // The parent's layout params are cast to CoordinatorLayout.LayoutParams, and the callback is
    // set only when the behavior is a BottomSheetBehavior. With any other behavior, hiding the
    // sheet does not dismiss it.
    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
    if (behavior != null && behavior instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
    }
  }

  public void setListener(MediaTypeListener listener) {
    this.listener = listener;
  }

  /**
   * layout is the id of one item view, not a layout resource. Every item must contain views with
   * the ids bottom_sheet_item_icon and bottom_sheet_item_title, or the lookups and casts below
   * fail.
   */
  private void bindItem(
      View contentView, int layout, int icon, String title,
      View.OnClickListener clickListener) {
    View rootView = ButterKnife.findById(contentView, layout);
    rootView.setOnClickListener(clickListener);
    ImageView imageView = (ImageView) rootView.findViewById(R.id.bottom_sheet_item_icon);
    imageView.setImageResource(icon);
    CyrabexTextView textView = (CyrabexTextView) rootView.findViewById(R.id.bottom_sheet_item_title);
    textView.setText(title);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Mirrors onStart so that each started report is paired with a stopped one.
    ApplicationStateMonitor.getInstance().activityStopped();
  }

  @Override
  public void onStart() {
    super.onStart();
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  /**
   * Empty trace setter required by TraceFieldInterface.
   */
  public void _nr_setTrace(Trace trace) {}

  /**
   * One callback per sheet item, each invoked when that item is tapped.
   */
  public interface MediaTypeListener {
    void onSelectPhoto();
    void onTakePhoto();
    void onSelectVideo();
    void onTakeVideo();
  }
}
