/*
 * Binds the fragment's view fields from an inflated layout and clears them again in unbind(),
 * which may run only once. actionAlert and emptyLayout may be absent and then stay null. The swipe
 * layout and the list must exist, or binding fails.
 */
package com.cyrabex.users.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.widgets.ActionAlert;

public class BaseUsersFragment_ViewBinding implements Unbinder {
  private BaseUsersFragment target;

  public BaseUsersFragment_ViewBinding(BaseUsersFragment target, View source) {
    this.target = target;

    target.actionAlert = Utils.findOptionalViewAsType(source, R.id.action_alert, "field 'actionAlert'", ActionAlert.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = source.findViewById(R.id.empty_layout);
  }

  @Override
  public void unbind() {
    BaseUsersFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionAlert = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
