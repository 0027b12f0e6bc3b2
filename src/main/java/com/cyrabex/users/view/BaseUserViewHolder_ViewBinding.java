/*
 * A ButterKnife binding for BaseUserViewHolder: it looks up the holder's views in the row's root
 * view and assigns them to its fields, and unbind reverses that once. Required lookups throw when
 * the id is missing or the view has the wrong type, while optional ones leave the field null. This
 * is why the holder checks tvMood and ivActionFlame before use.
 */
package com.cyrabex.users.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class BaseUserViewHolder_ViewBinding implements Unbinder {
    private BaseUserViewHolder target;

    public BaseUserViewHolder_ViewBinding(BaseUserViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvNameSummary1, "field 'tvName'", TextView.class);
        target.ivOnline = Utils.findRequiredViewAsType(source, R.id.ivOnline, "field 'ivOnline'", ImageView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAgeSummary1, "field 'tvAge'", TextView.class);
        target.tvMood = Utils.findOptionalViewAsType(source, R.id.tvMoodSummary1, "field 'tvMood'", TextView.class);
        target.ivActionFlame = Utils.findOptionalViewAsType(source, R.id.ivFlameSummary1, "field 'ivActionFlame'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseUserViewHolder target = this.target;
        // A second unbind fails here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivOnline = null;
        target.tvAge = null;
        target.tvMood = null;
        target.ivActionFlame = null;
    }
}
