/*
 * Binds the feed fragment's view fields from the inflated layout, wires its two click handlers,
 * and undoes both in unbind. The constructor looks up each view by id and fails when a view is
 * missing or has the wrong type. It keeps the two clickable views so unbind can remove their
 * listeners afterwards.
 */
package com.cyrabex.feed.mvp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.ad.ui.AdContainerView;
import com.cyrabex.view.recyclerview.PaginationRecyclerView;

public class UserFeedFragment_ViewBinding implements Unbinder {
  private UserFeedFragment target;

  /**
   * Kept only so unbind can clear the reset button's listener.
   */
  private View filterBarResetClickView;

  private View openSettingsClickView;

  public UserFeedFragment_ViewBinding(final UserFeedFragment target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.user_feed_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.paginationRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_feed_list, "field 'paginationRecyclerView'", PaginationRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.user_feed_list_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noLocationPermissionErrorView = Utils.findRequiredViewAsType(source, R.id.user_feed_no_location_permission_error, "field 'noLocationPermissionErrorView'", ViewGroup.class);
    target.filterBarView = Utils.findRequiredViewAsType(source, R.id.user_feed_filter_bar, "field 'filterBarView'", ViewGroup.class);
    target.filterBarTitleView = Utils.findRequiredViewAsType(source, R.id.user_feed_filter_bar_title, "field 'filterBarTitleView'", TextView.class);
    // The reset view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.user_feed_filter_bar_reset, "field 'filterBarResetView' and method 'removeFilters'");
    target.filterBarResetView = Utils.castView(view, R.id.user_feed_filter_bar_reset, "field 'filterBarResetView'", ImageView.class);
    filterBarResetClickView = view;
    // The debouncing listener drops rapid repeat taps before it calls removeFilters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeFilters();
      }
    });
    target.approvalBar = Utils.findRequiredViewAsType(source, R.id.user_feed_list_approval_bar, "field 'approvalBar'", TextView.class);
    target.bannerAdView = Utils.findRequiredViewAsType(source, R.id.user_feed_banner_ad, "field 'bannerAdView'", AdContainerView.class);
    target.fullscreenAdView = Utils.findRequiredViewAsType(source, R.id.user_feed_fullscreen_ad, "field 'fullscreenAdView'", AdContainerView.class);
    // The settings button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.user_feed_no_location_permission_open_settings, "method 'openLocationPermissionSettings'");
    openSettingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLocationPermissionSettings();
      }
    });
  }

  @Override
  public void unbind() {
    UserFeedFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, the fragment's null checks on the ad views treat the views as gone.
    target.progressBar = null;
    target.paginationRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.noLocationPermissionErrorView = null;
    target.filterBarView = null;
    target.filterBarTitleView = null;
    target.filterBarResetView = null;
    target.approvalBar = null;
    target.bannerAdView = null;
    target.fullscreenAdView = null;

    filterBarResetClickView.setOnClickListener(null);
    filterBarResetClickView = null;
    openSettingsClickView.setOnClickListener(null);
    openSettingsClickView = null;
  }
}
