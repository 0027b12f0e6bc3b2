/*
 * Connects ProfileFiltersFragment's annotated fields and click handlers to the views of an
 * inflated layout. The constructor looks up each required view by id, casts it to the field's
 * type, assigns it on the fragment, and for the four clickable views installs a listener that
 * forwards to the fragment's handler; unbind reverses all of this once. Lookups fail if the layout
 * lacks an id or a view has another type, so the layout and the annotations must be kept in step.
 */
package com.cyrabex.profile.filter.mvp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.widgets.text.CyrabexButton;
import com.cyrabex.widgets.text.CyrabexTextView;

public class ProfileFiltersFragment_ViewBinding implements Unbinder {
  private ProfileFiltersFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, so unbind can remove their
   * listeners; the add-picture view has no fragment field at all.
   */
  private View emptyStateButtonView;

  private View cancelButtonView;

  private View applyButtonView;

  private View addProfilePicView;

  public ProfileFiltersFragment_ViewBinding(final ProfileFiltersFragment target, View source) {
    this.target = target;

    View view;
    target.profileFiltersList = Utils.findRequiredViewAsType(source, R.id.profile_filters_list, "field 'profileFiltersList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.profile_filters_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emptyStateTextView = Utils.findRequiredViewAsType(source, R.id.profile_filters_empty_state_text, "field 'emptyStateTextView'", CyrabexTextView.class);
    // The id is looked up once as a plain view for the listener and then cast for the field; the
    // description names both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.profile_filters_empty_state_button, "field 'emptyStateButton' and method 'onRetryButtonClick'");
    target.emptyStateButton = Utils.castView(view, R.id.profile_filters_empty_state_button, "field 'emptyStateButton'", CyrabexButton.class);
    emptyStateButtonView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has moved past the
    // current one, which keeps a quick double tap from calling a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_reset, "field 'cancelButton' and method 'onCancelButtonClick'");
    target.cancelButton = Utils.castView(view, R.id.button_reset, "field 'cancelButton'", CyrabexButton.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "field 'applyButton' and method 'onApplyButtonClick'");
    target.applyButton = Utils.castView(view, R.id.button_save, "field 'applyButton'", CyrabexButton.class);
    applyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyButtonClick();
      }
    });
    target.viewContainer = Utils.findRequiredView(source, R.id.profile_filters_view_container, "field 'viewContainer'");
    target.overlayLoadingLayout = Utils.findRequiredViewAsType(source, R.id.profile_filters_overlay_loading, "field 'overlayLoadingLayout'", FrameLayout.class);
    target.addProfilePicLayout = Utils.findRequiredViewAsType(source, R.id.profile_filters_no_profile_picture, "field 'addProfilePicLayout'", LinearLayout.class);
    target.skipSaveButtonLayout = Utils.findRequiredViewAsType(source, R.id.layout_skip_save, "field 'skipSaveButtonLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.profile_filters_add_profile_pic, "method 'onAddProfilePicClick'");
    addProfilePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddProfilePicClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFiltersFragment target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views once they are destroyed, and a late use
    // then shows up as null rather than as a detached view.
    target.profileFiltersList = null;
    target.progressBar = null;
    target.emptyStateTextView = null;
    target.emptyStateButton = null;
    target.cancelButton = null;
    target.applyButton = null;
    target.viewContainer = null;
    target.overlayLoadingLayout = null;
    target.addProfilePicLayout = null;
    target.skipSaveButtonLayout = null;

    // Listeners are cleared so the views stop referencing the fragment through the anonymous
    // listener classes.
    emptyStateButtonView.setOnClickListener(null);
    emptyStateButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    addProfilePicView.setOnClickListener(null);
    addProfilePicView = null;
  }
}
