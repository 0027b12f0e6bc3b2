/*
 * Binds the favourite mark as a required view after the parent binding has set the inherited
 * views. unbind clears that field first and then lets the parent clear the rest, and it throws if
 * called twice.
 */
package com.cyrabex.users.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.cyrabex.R;

public class FavouriteUserHolder_ViewBinding extends UserHolderDoubleColumn_ViewBinding {
    private FavouriteUserHolder target;

    public FavouriteUserHolder_ViewBinding(FavouriteUserHolder target, View source) {
        super(target, source);
        this.target = target;

        target.favouriteMark = Utils.findRequiredViewAsType(source, R.id.favourite_mark, "field 'favouriteMark'", ImageView.class);
    }

    @Override
    public void unbind() {
        FavouriteUserHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.favouriteMark = null;

        super.unbind();
    }
}
