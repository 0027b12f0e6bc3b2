/*
 * Extends the double-column binding: the parent constructor binds the inherited views first, then
 * the unblock button is looked up as a required view. unbind clears this class's field before
 * delegating to the parent, and a second call throws.
 */
package com.cyrabex.users.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.cyrabex.R;

public class BlockedUserHolder_ViewBinding extends UserHolderDoubleColumn_ViewBinding {
    private BlockedUserHolder target;

    public BlockedUserHolder_ViewBinding(BlockedUserHolder target, View source) {
        super(target, source);
        this.target = target;

        target.unblockButton = Utils.findRequiredViewAsType(source, R.id.favourite_mark, "field 'unblockButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        BlockedUserHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.unblockButton = null;

        super.unbind();
    }
}
