/*
 * Connects LargeUserFeedViewHolder to its layout: the constructor finds each required view by id,
 * casts it and writes it into the holder's fields. It also attaches debounced click listeners that
 * call favouriteUserClick, messageUserClick and onUserDetailsClick. The three clicked views are
 * kept so unbind can detach their listeners after nulling every bound field. unbind may run only
 * once.
 */
package com.cyrabex.feed.ui.viewholder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.view.ViewPagerIndicator;
import com.cyrabex.widgets.ActionAlert;

public class LargeUserFeedViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses null to reject a second call.
   */
  private LargeUserFeedViewHolder target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View favouriteClickView;

  private View chatClickView;

  private View detailsClickView;

  public LargeUserFeedViewHolder_ViewBinding(final LargeUserFeedViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the described field when the id is missing or the
    // view has another type, so binding never leaves a field silently null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.user_feed_item_view_pager, "field 'viewPager'", ViewPager.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.user_feed_item_indicator, "field 'viewPagerIndicator'", ViewPagerIndicator.class);
    target.distanceFromMeTextView = Utils.findRequiredViewAsType(source, R.id.user_feed_item_distance, "field 'distanceFromMeTextView'", TextView.class);
    target.lastSeenTextView = Utils.findRequiredViewAsType(source, R.id.user_feed_item_last_seen, "field 'lastSeenTextView'", TextView.class);
    target.videoIconView = Utils.findRequiredViewAsType(source, R.id.user_feed_item_video_icon, "field 'videoIconView'", ImageView.class);
    target.userButtonContainer = Utils.findRequiredViewAsType(source, R.id.user_feed_item_button_container, "field 'userButtonContainer'", LinearLayout.class);
    // The favourite view is found once and serves both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.user_feed_item_fav, "field 'favouriteView' and method 'favouriteUserClick'");
    target.favouriteView = Utils.castView(view, R.id.user_feed_item_fav, "field 'favouriteView'", ImageView.class);
    favouriteClickView = view;
    // The debouncing listener drops a repeat tap that lands before the current one has been
    // processed, so a quick double tap calls favouriteUserClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.favouriteUserClick();
      }
    });
    target.actionAlert = Utils.findRequiredViewAsType(source, R.id.user_feed_item_action_alert, "field 'actionAlert'", ActionAlert.class);
    target.privateContentImageView = Utils.findRequiredViewAsType(source, R.id.user_feed_item_private_lock, "field 'privateContentImageView'", ImageView.class);
    // The chat button has no field, only a click method.
    view = Utils.findRequiredView(source, R.id.user_feed_item_chat, "method 'messageUserClick'");
    chatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.messageUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_feed_item_details_container, "method 'onUserDetailsClick'");
    detailsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUserDetailsClick();
      }
    });
  }

  @Override
  public void unbind() {
    LargeUserFeedViewHolder target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.viewPagerIndicator = null;
    target.distanceFromMeTextView = null;
    target.lastSeenTextView = null;
    target.videoIconView = null;
    target.userButtonContainer = null;
    target.favouriteView = null;
    target.actionAlert = null;
    target.privateContentImageView = null;

    // Removing the listeners stops these views from calling back into the released holder.
    favouriteClickView.setOnClickListener(null);
    favouriteClickView = null;
    chatClickView.setOnClickListener(null);
    chatClickView = null;
    detailsClickView.setOnClickListener(null);
    detailsClickView = null;
  }
}
