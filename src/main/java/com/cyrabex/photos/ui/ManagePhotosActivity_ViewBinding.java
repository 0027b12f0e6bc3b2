/*
 * Binds the activity's view pager and tab strip by id, throwing if either is missing or has the
 * wrong type, and nulls them on unbind, which may be called only once.
 */
package com.cyrabex.photos.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class ManagePhotosActivity_ViewBinding implements Unbinder {
	private ManagePhotosActivity target;

	public ManagePhotosActivity_ViewBinding(ManagePhotosActivity target, View source) {
		this.target = target;

		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
		target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'pageIndicator'", TabLayout.class);
	}

	@Override
	public void unbind() {
		ManagePhotosActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewPager = null;
		target.pageIndicator = null;
	}
}
