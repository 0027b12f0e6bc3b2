/*
 * Binds LoadingPhotoViewHolder's five view fields by id from a source view and clears them on
 * unbind. Each lookup uses ButterKnife's required-view helpers, which throw if the id is absent or
 * the view has another type; the quoted field names only feed that error message.
 */
package com.cyrabex.photos.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.widgets.text.CyrabexTextView;

public class LoadingPhotoViewHolder_ViewBinding implements Unbinder {
	private LoadingPhotoViewHolder target;

	public LoadingPhotoViewHolder_ViewBinding(LoadingPhotoViewHolder target, View source) {
		this.target = target;

		target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.uploading_progress, "field 'progressBar'", ProgressBar.class);
		target.progressBarContainer = Utils.findRequiredView(source, R.id.progress_bar_container, "field 'progressBarContainer'");
		target.uploadingPercent = Utils.findRequiredViewAsType(source, R.id.uploading_percent, "field 'uploadingPercent'", TextView.class);
		target.uploadingText = Utils.findRequiredViewAsType(source, R.id.uploading_text, "field 'uploadingText'", CyrabexTextView.class);
	}

	@Override
	public void unbind() {
		LoadingPhotoViewHolder target = this.target;
		// Unbinding is allowed once: target is nulled next, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imageView = null;
		target.progressBar = null;
		target.progressBarContainer = null;
		target.uploadingPercent = null;
		target.uploadingText = null;
	}
}
