/*
 * Binds PhotosFragment's list, refresh layout, upload controls, set-as-main and delete buttons and
 * empty-state views by id, and routes clicks on the three buttons to the fragment's handlers
 * through debouncing listeners. Lookups throw if a required id is absent or has the wrong type.
 * The list and empty text use the framework ids android.R.id.list and android.R.id.empty rather
 * than app ids.
 */
package com.cyrabex.photos.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class PhotosFragment_ViewBinding implements Unbinder {
	private PhotosFragment target;

	/**
	 * Each clickable view is kept in its own field so unbind can detach its listener after the
	 * fragment's fields are nulled.
	 */
	private View uploadButtonView;

	private View setAsMainButtonView;

	private View deleteButtonView;

	public PhotosFragment_ViewBinding(final PhotosFragment target, View source) {
		this.target = target;

		View view;
		target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		// uploadButton is a plain View, so no cast is needed, unlike the two text buttons below.
		view = Utils.findRequiredView(source, R.id.upload_button, "field 'uploadButton' and method 'onPhotoUploadClicked'");
		target.uploadButton = view;
		uploadButtonView = view;
		// Debouncing drops rapid repeated taps, so a quick double tap calls onPhotoUploadClicked
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onPhotoUploadClicked();
			}
		});
		target.uploadText = Utils.findRequiredViewAsType(source, R.id.upload_text, "field 'uploadText'", TextView.class);
		view = Utils.findRequiredView(source, R.id.set_as_main_button, "field 'setAsMainButton' and method 'onSetAsMainClicked'");
		target.setAsMainButton = Utils.castView(view, R.id.set_as_main_button, "field 'setAsMainButton'", TextView.class);
		setAsMainButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSetAsMainClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onDeletePhotoClicked'");
		target.deleteButton = Utils.castView(view, R.id.delete_button, "field 'deleteButton'", TextView.class);
		deleteButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onDeletePhotoClicked();
			}
		});
		target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
		target.emptyText = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyText'", TextView.class);
		target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
	}

	@Override
	public void unbind() {
		PhotosFragment target = this.target;
		// Unbinding is allowed once: target is nulled next, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.swipeRefreshLayout = null;
		target.uploadButton = null;
		target.uploadText = null;
		target.setAsMainButton = null;
		target.deleteButton = null;
		target.emptyView = null;
		target.emptyText = null;
		target.emptyImage = null;

		// Listeners are cleared so the views no longer call into the fragment after unbinding.
		uploadButtonView.setOnClickListener(null);
		uploadButtonView = null;
		setAsMainButtonView.setOnClickListener(null);
		setAsMainButtonView = null;
		deleteButtonView.setOnClickListener(null);
		deleteButtonView = null;
	}
}
