/*
 * Looks up the activity's four views by id in the given source view and stores them in its bound
 * fields, then clears those fields on unbind. Each lookup uses findRequiredViewAsType, which also
 * checks the type and names the field in any error.
 */
package com.cyrabex.inbox;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.ad.ui.AdContainerView;
import com.cyrabex.inbox.ui.SpinnerToolbarTitle;
import com.cyrabex.widgets.CyrabexTabLayout;

public class ChatInboxActivity_ViewBinding implements Unbinder {
  private ChatInboxActivity target;

  /**
   * The target is kept only so that unbind can clear its fields later.
   */
  public ChatInboxActivity_ViewBinding(ChatInboxActivity target, View source) {
    this.target = target;

    target.cyrabexTabLayout = Utils.findRequiredViewAsType(source, R.id.inbox_tabs, "field 'cyrabexTabLayout'", CyrabexTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.inbox_view_pager, "field 'viewPager'", ViewPager.class);
    target.spinnerToolbarTitle = Utils.findRequiredViewAsType(source, R.id.spinner_toolbar_title, "field 'spinnerToolbarTitle'", SpinnerToolbarTitle.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.inbox_banner_ad, "field 'adView'", AdContainerView.class);
  }

  @Override
  public void unbind() {
    ChatInboxActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cyrabexTabLayout = null;
    target.viewPager = null;
    target.spinnerToolbarTitle = null;
    target.adView = null;
  }
}
