/*
 * Connects UserFeedMediumNameBar to its child views: the constructor looks up four views by id
 * inside source and stores them in the bar's fields, and unbind clears those fields again.
 * Unbinding twice throws, because target is cleared on the first call.
 */
package com.cyrabex.feed.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class UserFeedMediumNameBar_ViewBinding implements Unbinder {
    private UserFeedMediumNameBar target;

    public UserFeedMediumNameBar_ViewBinding(UserFeedMediumNameBar target, View source) {
        this.target = target;


        // Each lookup fails if the id is missing or the view has another type, naming the field in
        // the message.
        target.usernameView = Utils.findRequiredViewAsType(source, R.id.user_feed_item_name, "field 'usernameView'", TextView.class);
        target.ageView = Utils.findRequiredViewAsType(source, R.id.user_feed_item_age, "field 'ageView'", TextView.class);
        target.onlineStatusView = Utils.findRequiredViewAsType(source, R.id.user_feed_item_online_status, "field 'onlineStatusView'", ImageView.class);
        target.spaceView = Utils.findRequiredViewAsType(source, R.id.user_feed_item_space, "field 'spaceView'", Space.class);
    }

    @Override
    public void unbind() {
        UserFeedMediumNameBar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.usernameView = null;
        target.ageView = null;
        target.onlineStatusView = null;
        target.spaceView = null;
    }
}
