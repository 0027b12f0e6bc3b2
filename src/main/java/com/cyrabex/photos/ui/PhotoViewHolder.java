/*
 * Grid cell for an uploaded picture or video. bind stores the media, loads its image, shows a
 * main-photo label for PROFILE items, and for videos switches between a play icon with duration
 * and a processing label. Taps on the image pass the bound media to the callback given at
 * creation, and pressDown and pressUp scale the whole cell for touch feedback.
 */
package com.cyrabex.photos.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrabex.AppCyrabex;
import com.cyrabex.ExecutorProvider;
import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.common.ValueCallback;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.objects.User;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.entity.MediaType;
import com.cyrabex.photos.entity.Picture;
import com.cyrabex.photos.entity.Video;

import javax.inject.Inject;

public class PhotoViewHolder extends RecyclerView.ViewHolder {
	@Inject UserDisplayHelper apiClient;
	@Inject ExecutorProvider tracker;
	@Inject ImageLoader imageLoader;

	@BindView(R.id.image_view) ImageView imageView;
	@BindView(R.id.main_photo_label) TextView mainPhotoLabel;
	@BindView(R.id.video_overlay) View videoOverlay;
	@BindView(R.id.play) View playIcon;
	@BindView(R.id.duration) TextView duration;
	@BindView(R.id.processing) View processingLabel;


	private Media media;
	/**
	 * Receives the tapped item; set once in the constructor.
	 */
	private ValueCallback<Media> clickListener;

	private PhotoViewHolder(View itemView, ValueCallback<Media> callback) {
		super(itemView);
		ButterKnife.bind(this, itemView);


		AppCyrabex.getInstance().getComponent().inject(this);

		clickListener = callback;
	}

	public static PhotoViewHolder create(ViewGroup parent, User user, ValueCallback<Media> callback) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_view_holder, parent, false);
		PhotoViewHolder holder = new PhotoViewHolder(itemView, callback);

		return holder;
	}

	/**
	 * Sends whatever was last bound, or null before any bind.
	 */
	@OnClick(R.id.image_view) void onImageClicked() {
		clickListener.onResult(media);

	}

	/**
	 * photo must be non-null, since its methods are called directly.
	 */
	public void bind(Media photo) {
		media = photo;

		bindMedia(media);

		setVisible(videoOverlay, media.isVideo());
        boolean isMainPhoto =  media.getType() != null && media.getType().equals(MediaType.PROFILE);
		setVisible(mainPhotoLabel, isMainPhoto);

		// Processed videos show the play icon and duration; unprocessed ones show only the
		// processing label. The duration text is set either way.
		if (media.isVideo()) {
			Video video = (Video) media;
			setVisible(playIcon, video.isProcessed());
			setVisible(duration, video.isProcessed());
			setVisible(processingLabel, video.isProcessed() ? false : true);
			duration.setText(video.getDurationString());
		}
	}

	/**
	 * Any Media that is not a Picture must be a Video, or the cast throws ClassCastException.
	 */
	private void bindMedia(Media media) {
		if (media instanceof Picture) {
			bindPicture((Picture) media);

		} else {
			bindVideo((Video) media);

		}
	}

	private void bindVideo(Video video) {
		String thumbnail = video.getThumbnail();

		imageLoader.builder()
        .load(thumbnail)
        .fit(true)
        .placeholderColor(R.color.default_userpic_bg)
        .fallback(R.drawable.default_user_pic)
        .into(imageView);
	}

	private void bindPicture(Picture picture) {
		if (picture != null) {
			// Converted to the API-layer Picture type before loading; on null nothing loads and
			// the view keeps its previous image.
			com.cyrabex.api.entity.Picture pic = new com.cyrabex.api.entity.Picture(picture);
			imageLoader.builder()
        .load(pic)
        .fit(true)
        .placeholderColor(R.color.default_userpic_bg)
        .fallback(R.drawable.default_user_pic)
        .into(imageView);
		}
	}

	public void pressDown() {
		if (itemView != null) {
			// Shrinks the cell to 80% with deceleration, and pressUp animates it back to full
			// size; a new animate call replaces the running one on those properties.
			itemView.animate().scaleX(0.8f).scaleY(0.8f).setInterpolator(new DecelerateInterpolator()).start();
		}
	}

	void pressUp() {
		if (itemView != null) {
			itemView.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new DecelerateInterpolator()).start();
		}
	}

	private void setVisible(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
