/*
 * Connects UserHolderDoubleColumn's view fields and photo click handler to its item view, and
 * releases them later. The base binding runs first through super, then each field is looked up by
 * id. Required views throw if missing; optional ones, and flameAlert, may be left null. unbind
 * clears this class's fields and the click listener, then the base bindings, and may be called
 * only once.
 */
package com.cyrabex.users.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class UserHolderDoubleColumn_ViewBinding extends BaseUserViewHolder_ViewBinding {
  private UserHolderDoubleColumn target;

  private View photoClickView;

  public UserHolderDoubleColumn_ViewBinding(final UserHolderDoubleColumn target, View source) {
    super(target, source);

    // Kept so unbind can reach the holder and detect a second call.
    this.target = target;

    target.messageCount = Utils.findRequiredViewAsType(source, R.id.tvMsgCounterSummary1, "field 'messageCount'", TextView.class);
    View view;
    // One lookup serves both the photoImageView field and the click handler. The view is also kept
    // in photoClickView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ivPreviewSummary, "field 'photoImageView' and method 'onPhotoClicked'");
    target.photoImageView = Utils.castView(view, R.id.ivPreviewSummary, "field 'photoImageView'", ImageView.class);
    photoClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a quick double tap calls onPhotoClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPhotoClicked();
      }
    });
    target.photoCounter = Utils.findOptionalViewAsType(source, R.id.photo_counter, "field 'photoCounter'", TextView.class);
    target.videoCounter = Utils.findOptionalViewAsType(source, R.id.video_counter, "field 'videoCounter'", TextView.class);
    target.bottomBar = Utils.findRequiredView(source, R.id.vGlass, "field 'bottomBar'");
    // A plain findViewById, so a missing view leaves flameAlert null without any error, which is
    // why the holder null-checks it.
    target.flameAlert = source.findViewById(R.id.flame_alert);
    target.flameParent = Utils.findOptionalViewAsType(source, R.id.flame_parent, "field 'flameParent'", LinearLayout.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.pendingModeration = Utils.findRequiredView(source, R.id.pending_moderation_container, "field 'pendingModeration'");
    target.playIcon = Utils.findRequiredView(source, R.id.play, "field 'playIcon'");
  }

  @Override
  public void unbind() {
    UserHolderDoubleColumn target = this.target;
    // A second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageCount = null;
    target.photoImageView = null;
    target.photoCounter = null;
    target.videoCounter = null;
    target.bottomBar = null;
    target.flameAlert = null;
    target.flameParent = null;
    target.progressBar = null;
    target.pendingModeration = null;
    target.playIcon = null;

    photoClickView.setOnClickListener(null);
    photoClickView = null;

    // The base class's fields are cleared last, after this class's own.
    super.unbind();
  }
}
