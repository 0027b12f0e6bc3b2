/*
 * Binds the fragment's four views by id from the inflated view and releases them again: the
 * constructor writes each view into the fragment's fields, and unbind sets them to null.
 */
package com.cyrabex.relationships.mvp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.view.recyclerview.PaginationRecyclerView;
import com.cyrabex.widgets.text.CyrabexTextView;

public class RelationshipsFragment_ViewBinding implements Unbinder {
	private RelationshipsFragment target;

	public RelationshipsFragment_ViewBinding(RelationshipsFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails with a message naming the field when the id is missing or
		// the view has a different type.
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.flames_progress_bar, "field 'progressBar'", ProgressBar.class);
		target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.flames_empty_state, "field 'emptyStateView'", CyrabexTextView.class);
		target.paginationRecyclerView = Utils.findRequiredViewAsType(source, R.id.flames_list, "field 'paginationRecyclerView'", PaginationRecyclerView.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.flames_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
	public void unbind() {
		RelationshipsFragment target = this.target;
		// A second unbind throws, because the first one clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.progressBar = null;
		target.emptyStateView = null;
		target.paginationRecyclerView = null;
		target.swipeRefreshLayout = null;
	}
}
