/*
 * Binds PhotoViewHolder's six view fields by id and wires the image view's click to onImageClicked
 * through a debouncing listener that filters rapid repeat taps. Required lookups throw if an id is
 * missing or the view has the wrong type. unbind may run once: it nulls the fields, then removes
 * the click listener through the kept image view reference.
 */
package com.cyrabex.photos.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class PhotoViewHolder_ViewBinding implements Unbinder {
	private PhotoViewHolder target;

	private View imageClickView;

	public PhotoViewHolder_ViewBinding(final PhotoViewHolder target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'onImageClicked'");
		// castView reuses the view already found and only checks its type.
		target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
		// Kept separately because unbind nulls target.imageView but still needs this view to
		// detach the listener.
		imageClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onImageClicked();
			}
		});
		target.mainPhotoLabel = Utils.findRequiredViewAsType(source, R.id.main_photo_label, "field 'mainPhotoLabel'", TextView.class);
		target.videoOverlay = Utils.findRequiredView(source, R.id.video_overlay, "field 'videoOverlay'");
		target.playIcon = Utils.findRequiredView(source, R.id.play, "field 'playIcon'");
		target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
		target.processingLabel = Utils.findRequiredView(source, R.id.processing, "field 'processingLabel'");
	}

	@Override
	public void unbind() {
		PhotoViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imageView = null;
		target.mainPhotoLabel = null;
		target.videoOverlay = null;
		target.playIcon = null;
		target.duration = null;
		target.processingLabel = null;

		imageClickView.setOnClickListener(null);
		imageClickView = null;
	}
}
