/*
 * Shows one user as a card in a RecyclerView grid: a photo or video image, photo and video counts,
 * a numeric badge and a short-lived alert. create inflates item_summary_2. The constructor relies
 * on the views already being bound when super returns, since it reads photoImageView straight
 * away. openProfile decides what the image view shows, onUserLoaded fills the counters,
 * onPositionChanged sets the badge, and onEmpty and onCheckedChanged show and hide the alert.
 * Several bound views are optional, and the code that touches them skips its work when they are
 * null.
 */
package com.cyrabex.users.view;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrabex.R;
import com.cyrabex.api.entity.UrlResource;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.objects.User;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.entity.Picture;
import com.cyrabex.photos.entity.Video;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.users.UserActions.ReportCallback;
import com.cyrabex.widgets.StadiumDrawable;

public class UserHolderDoubleColumn extends BaseUserViewHolder {
	@BindView(R.id.tvMsgCounterSummary1) TextView messageCount;
	@BindView(R.id.ivPreviewSummary) ImageView photoImageView;
	@BindView(R.id.photo_counter) TextView photoCounter;
	@BindView(R.id.video_counter) TextView videoCounter;
	@BindView(R.id.vGlass) View bottomBar;
	@BindView(R.id.flame_alert) View flameAlert;
	@BindView(R.id.flame_parent) LinearLayout flameParent;
	@BindView(R.id.progress_bar) ProgressBar progressBar;
	@BindView(R.id.pending_moderation_container) View pendingModeration;
	@BindView(R.id.play) View playIcon;

	/**
	 * The loader passed to create; every image request here goes through it rather than the
	 * inherited imageLoader field.
	 */
	private final ImageLoader imageLoader2;

	private final FilterPreferences photoMapper;

	/**
	 * The layout's own scale type, saved so a reused holder can return to it after
	 * showDefaultPhoto switched to CENTER_INSIDE.
	 */
	private final ImageView.ScaleType defaultScaleType;



	/**
	 * Inflates without attaching (attachToRoot false), because RecyclerView adds item views
	 * itself.
	 */
	static public UserHolderDoubleColumn create(ViewGroup parent, ReportCallback reportCallback, ImageLoader imageLoader,FilterPreferences photoMapper) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_summary_2, parent, false);
		return new UserHolderDoubleColumn(itemView,reportCallback,imageLoader,photoMapper);
	}

	UserHolderDoubleColumn(View view, ReportCallback reportCallback,ImageLoader imageLoader,FilterPreferences photoMapper) {
		super(view,reportCallback);
		imageLoader2 = imageLoader;

		this.photoMapper=photoMapper;
		defaultScaleType = photoImageView.getScaleType();
		// The alert container is optional in this layout; when present it gets a stadium-shaped
		// background in the alert colour.
		if (flameParent!=null) {
			StadiumDrawable stadiumDrawable = new StadiumDrawable().setColor(view.getResources().getColor(R.color.flame_alert_bg_color)).setFlipLeft(true);
			flameParent.setBackgroundDrawable(stadiumDrawable);
		}
	}

	/**
	 * These three callbacks are ignored by this card, and none of its bound views change.
	 */
	@Override
	public void onSubtitleChanged(String subtitle) {
	}

	@Override
	public void onDescriptionChanged(String desc) {
	}

	@Override
	public void onFlagChanged(boolean showFlag) {

	}


	/**
	 * Holders are recycled, so each branch resets what an earlier bind may have left: background,
	 * moderation overlay, play icon and scale type. If the user's picture is pending moderation,
	 * the image is cleared and a plain colour is shown. Otherwise the first media decides. With no
	 * media the default picture is shown. A Picture loads with the filter found for its filter id.
	 * A Video loads through builder.video and shows the play icon.
	 */
	@Override public void openProfile(final Context context,User user,boolean viaLink,boolean liveSomeone) {
		bottomBar.setBackgroundResource(user.profilePicPendingModeration() ? R.color.pending_approval_bottom_bar_bg : R.color.black_overlay);
		//set photo in image view

 if (user.profilePicPendingModeration()){
	 pendingModeration.setVisibility(View.VISIBLE);
	 // Clearing the bitmap removes a previous user's picture before the background colour shows.
	 photoImageView.setImageBitmap(null);
	 photoImageView.setBackgroundResource(R.color.default_userpic_bg);
	 if (progressBar!=null) {
		 progressBar.setVisibility(View.GONE);
	 }
 }else {
	 photoImageView.setBackground(null);
	 pendingModeration.setVisibility(View.GONE);
	 Media file = user.getFirstMedia();
	 playIcon.setVisibility(View.GONE);
	 if (file == null) {
		 showDefaultPhoto();
	 } else {
		 // The progress bar is hidden on both success and failure; meanwhile the placeholder and
		 // then the error drawable fill the image.
		 ImageLoader.ImageRequestBuilder builder = imageLoader2.builder().placeholder(R.color.default_userpic_bg).errorResource(R.drawable.default_user_pic).callback(new ImageLoader.Callback() {
			 @Override
			 public void onSuccess() {
                 progressBar.setVisibility(View.GONE);
			 }

			 @Override
			 public void onError() {
                  progressBar.setVisibility(View.GONE);
			 }

		 });

		 if (file instanceof Picture) {
			 // Converts the photos-package Picture into the api-package Picture that
			 // builder.picture accepts.
			 com.cyrabex.api.entity.Picture picture = new com.cyrabex.api.entity.Picture(file);
			 UrlResource filterUrl = photoMapper.findFilter(picture.getFilterId());
			 builder.picture(picture).filter(filterUrl);
		 } else if (file instanceof Video) {
			 com.cyrabex.api.entity.Video video = new com.cyrabex.api.entity.Video((Video)file);

			 builder.video(video);
			 playIcon.setVisibility(View.VISIBLE);
		 }
		 // Restores the layout's scale type in case this holder last showed the default picture
		 // with CENTER_INSIDE.
		 photoImageView.setScaleType(defaultScaleType);
		 builder.into(photoImageView);

	 }
 }
	}

	/**
	 * The no-media state. It changes the scale type, which openProfile restores on the next bind
	 * that has media.
	 */
	private void showDefaultPhoto() {
		photoImageView.setBackgroundResource(R.color.default_userpic_bg);
		photoImageView.setImageResource(R.drawable.default_user);
		photoImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		progressBar.setVisibility(View.GONE);
	}


	@Override
	public void onUserLoaded(User user) {
		super.onUserLoaded(user);
		// Both counters are optional bindings, so counts are shown only when the layout has both
		// views.
		if(photoCounter!=null && videoCounter!=null) {
			setCountText(photoCounter, user.getPicturesCount());
			setCountText(videoCounter, user.getVideoCount());
		}
	}

	/**
	 * A positive count is shown as text, e.g. 12 becomes "12"; zero or a negative count hides the
	 * view so it takes no space.
	 */
	private void setCountText(TextView view, int count) {
		if (count > 0) {
			view.setVisibility(View.VISIBLE);
			view.setText(String.valueOf(count));
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * The badge shows the position when it is above zero, e.g. 3 shows "3"; 0 or less hides it.
	 */
	@Override public void onPositionChanged(int position) {
		if (position > 0) {
			messageCount.setVisibility(View.VISIBLE);
			messageCount.setText(String.valueOf(position));
		} else {
			messageCount.setVisibility(View.GONE);
		}
	}

	/**
	 * Removing the layout transition first makes the alert vanish at once instead of animating
	 * out.
	 */
	@Override public void onCheckedChanged(boolean checked) {
		super.onCheckedChanged(checked);
		if (flameParent != null && flameAlert != null) {
			flameParent.setLayoutTransition(null);
			flameAlert.setVisibility(View.GONE);
		}
	}

	@Override public void onEmpty() {
		// An even adapter position such as 4 logs FlameLeft and an odd one such as 5 logs
		// FlameRight; NO_POSITION (-1) gives -1 % 2 == -1 and also logs FlameRight.
		if (getAdapterPosition() % 2 == 0) {
			analytics.trackButtonClick("SummaryScreen", "TwoColumn.FlameLeft");
		} else {
			analytics.trackButtonClick("SummaryScreen", "TwoColumn.FlameRight");
		}

		if (flameAlert != null && flameParent != null) {
			LayoutTransition transition = new LayoutTransition();
			// Walks up the ancestors to the nearest RecyclerView so the list can lay itself out
			// again on each animation frame while the alert container changes. Setting parent to
			// null ends the walk. With no RecyclerView ancestor, the transition runs without the
			// listener.
			ViewGroup parent = (ViewGroup) flameParent.getParent();
			while (parent != null) {
				if (parent instanceof RecyclerView) {
					// getAnimator(1) is LayoutTransition's CHANGE_DISAPPEARING animator, cast to
					// ValueAnimator so that an update listener can be added.
					RecyclerView recyclerView = (RecyclerView) parent;
					((ValueAnimator) transition.getAnimator(1)).addUpdateListener(animation -> recyclerView.requestLayout());
					parent = null;
				} else {
					parent = (ViewGroup) parent.getParent();
				}
			}
			flameParent.setLayoutTransition(transition);
			flameAlert.setVisibility(View.VISIBLE);
			// Hides the alert again 1500 ms after it is shown; onCheckedChanged may hide it
			// sooner.
			flameAlert.postDelayed(() -> flameAlert.setVisibility(View.GONE), 1500);
		}
	}

	/**
	 * A tap on the photo logs the tap and then notifies the presenter through onReportSubmitted.
	 */
	@OnClick(R.id.ivPreviewSummary) void onPhotoClicked() {
		analytics.trackButtonClick("SummaryScreen", "TwoColumn.TapOnProfile");
		presenter.onReportSubmitted();
	}


}
