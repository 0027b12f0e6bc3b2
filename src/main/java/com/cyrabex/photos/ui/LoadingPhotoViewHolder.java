/*
 * Row view for media that is still uploading. It shows the local temp file as a preview, a 0–100
 * progress bar with a matching percent label, and video or photo wording depending on the media
 * kind. The constructor binds the views and shows the progress container, and bind may be called
 * again and again with new progress for the same files.
 */
package com.cyrabex.photos.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Objects;
import com.squareup.picasso.Picasso;
import com.cyrabex.R;
import com.cyrabex.photos.storage.CachedFiles;
import com.cyrabex.photos.storage.MediaKind;
import com.cyrabex.widgets.text.CyrabexTextView;

public class LoadingPhotoViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Last files bound; compared on each bind so the preview is loaded once per item rather than
	 * on every progress tick.
	 */
	private CachedFiles media;

	@BindView(R.id.image_view) ImageView imageView;
	@BindView(R.id.uploading_progress) ProgressBar progressBar;
	@BindView(R.id.progress_bar_container) View progressBarContainer;
	@BindView(R.id.uploading_percent) TextView uploadingPercent;
	@BindView(R.id.uploading_text) CyrabexTextView uploadingText;


	public static LoadingPhotoViewHolder create(ViewGroup parent) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_photo_view_holder, parent, false);
		return new LoadingPhotoViewHolder(itemView);
	}

	public LoadingPhotoViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);

		// A maximum of 100 makes the progress argument of bind a percentage.
		progressBar.setMax(100);
		progressBarContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * cachedFiles must be non-null. Example: bind(f, 42) then bind(f, 57) loads the preview once
	 * and moves the bar from 42 to 57 and the label from "42%" to "57%".
	 */
	public void bind(CachedFiles cachedFiles, int progress) {
		// Guava's null-safe equality; the first bind or a different item starts a new Picasso
		// load.
		if (!Objects.equal(cachedFiles, media)) {
			Picasso.with(itemView.getContext()).load(cachedFiles.getTempFile()).into(imageView);
			media = cachedFiles;
		}

		uploadingText.setTextRef(cachedFiles.getKind() == MediaKind.VIDEO ? "UploadingVideo" : "UploadingPhoto");

		progressBar.setProgress(progress);
		uploadingPercent.setText(progress + "%");
	}
}
