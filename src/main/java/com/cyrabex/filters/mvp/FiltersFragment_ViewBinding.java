/*
 * Connects FiltersFragment's bound fields to views found under a given root view and resolves its
 * two colours. unbind clears those fields and can only run once per binder. Until then the binder
 * keeps the fragment reference.
 */
package com.cyrabex.filters.mvp;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.filters.ui.CallbackCheckedTextView;
import com.cyrabex.widgets.text.CyrabexButton;
import com.cyrabex.widgets.text.CyrabexCheckbox;
import com.cyrabex.widgets.text.CyrabexTextView;

public class FiltersFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null value marks the binding as already released.
   */
  private FiltersFragment target;

  public FiltersFragment_ViewBinding(FiltersFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view has another type, so the
    // layout has to contain all nine views.
    target.onlineCheckFilterButton = Utils.findRequiredViewAsType(source, R.id.filters_check_online_button, "field 'onlineCheckFilterButton'", CallbackCheckedTextView.class);
    target.photosCheckFilterButton = Utils.findRequiredViewAsType(source, R.id.filters_check_with_photos_button, "field 'photosCheckFilterButton'", CallbackCheckedTextView.class);
    target.videosCheckFilterButton = Utils.findRequiredViewAsType(source, R.id.filters_check_with_videos_button, "field 'videosCheckFilterButton'", CallbackCheckedTextView.class);
    target.minHeightSpinner = Utils.findRequiredViewAsType(source, R.id.filters_height_spinner_min, "field 'minHeightSpinner'", Spinner.class);
    target.maxHeightSpinner = Utils.findRequiredViewAsType(source, R.id.filters_height_spinner_max, "field 'maxHeightSpinner'", Spinner.class);
    target.heightCheckbox = Utils.findRequiredViewAsType(source, R.id.filters_height_title, "field 'heightCheckbox'", CyrabexCheckbox.class);
    target.heightToView = Utils.findRequiredViewAsType(source, R.id.filters_height_spinner_to, "field 'heightToView'", CyrabexTextView.class);
    target.resetFiltersButton = Utils.findRequiredViewAsType(source, R.id.button_reset, "field 'resetFiltersButton'", CyrabexButton.class);
    target.applyFiltersButton = Utils.findRequiredViewAsType(source, R.id.button_save, "field 'applyFiltersButton'", CyrabexButton.class);

    // Colours are resolved through the root view's context.
    Context context = source.getContext();
    target.primaryColour = ContextCompat.getColor(context, R.color.primary);
    target.whiteColour = ContextCompat.getColor(context, android.R.color.white);
  }

  @Override
  public void unbind() {
    FiltersFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the colour ints keep their values.
    target.onlineCheckFilterButton = null;
    target.photosCheckFilterButton = null;
    target.videosCheckFilterButton = null;
    target.minHeightSpinner = null;
    target.maxHeightSpinner = null;
    target.heightCheckbox = null;
    target.heightToView = null;
    target.resetFiltersButton = null;
    target.applyFiltersButton = null;
  }
}
