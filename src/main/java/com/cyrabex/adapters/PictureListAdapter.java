/*
 * Pages through a user's media in a ViewPager, one page per MediaItem. instantiateItem asks the
 * item for a holder from its pool mapper, binds it and adds its itemView to the container. The
 * holder object itself is the page key, matched back to its view in isViewFromObject. destroyItem
 * removes the view and lets the item clear its bundle and recycle the holder. Image holders load
 * pictures or videos through the injected ImageLoader, and the video and locked subclasses add
 * play controls or the private-media request UI from the adapter's user and listeners.
 */
package com.cyrabex.adapters;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.common.base.Joiner;
import com.cyrabex.ExecutorProvider;
import com.cyrabex.R;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.feed.cache.FeedBitmapCache;
import com.cyrabex.functional.ValueMapper;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.objects.User;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.entity.Picture;
import com.cyrabex.photos.entity.Video;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.userdetails.VideoActivity;
import com.cyrabex.users.UserActions;
import com.cyrabex.widgets.text.CyrabexTextView;

import java.util.List;

import javax.inject.Inject;

public class PictureListAdapter extends PagerAdapter {

  /**
   * Minimal page holder. itemView is the page root, bind only attaches the adapter's shared click
   * listener to it, and recycle does nothing at this level.
   */
  class BaseViewHolder {

    public View itemView;

    public void bind(Media media, Bundle data, int position) {
      itemView.setOnClickListener(clickListener);
    }

    public void recycle() {

    }
  }

  abstract class ImageViewHolder extends BaseViewHolder {

    @BindView(R.id.image)
    public ImageView imageView;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    /**
     * Used for media that is neither a Picture nor a Video. It shows a bitmap from the feed cache
     * centred on the default background and hides the spinner itself, since no load callback will
     * run to hide it.
     */
    private void showPlaceholder() {
      Bitmap bitmap = feedManager.getBitmap(R.layout.item_summary_1);
      imageView.setBackgroundResource(R.color.default_userpic_bg);
      imageView.setImageBitmap(bitmap);
      imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      progressBar.setVisibility(View.GONE);
    }

    /**
     * Whether the media is shown locked. Holders for locked media return true.
     */
    protected boolean isLocked() {
      return false;
    }

    @Override
    public void bind(Media media, Bundle data, int position) {
      // This override does not call super, so the listener goes on the image rather than itemView.
      // The scale type is reset to CENTER_CROP so that a holder previously given the placeholder's
      // CENTER_INSIDE gets its crop back.
      imageView.setOnClickListener(clickListener);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      if ((media instanceof Picture) || (media instanceof Video)) {
        this.loadMedia(media);
      } else {
        this.showPlaceholder();
      }
    }

    private void loadMedia(Media media) {
      // The request is blurred exactly when isLocked returns true, which is only in
      // LockedViewHolder. The callback hides the spinner on both success and error, so it goes
      // away whichever way the load ends.
      ImageLoader.ImageRequestBuilder builder = imageLoader.builder().blur(this.isLocked())
          .placeholder(R.color.default_userpic_bg)
          .errorResource(R.drawable.default_user_pic)
          .callback(new ImageLoader.Callback() {
            @Override
            public void onSuccess() {
              progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
              progressBar.setVisibility(View.GONE);
            }
          });
      if (media instanceof Video) {
        com.cyrabex.api.entity.Video video = new com.cyrabex.api.entity.Video((Video) media);
        // The load is abandoned before into is called, so the image view keeps whatever it showed
        // before and only the spinner is hidden.
        if (api.isVideoMissing(video)) {
          // not displaying videos with missing data
          progressBar.setVisibility(View.GONE);
          return;
        }
        builder.video(video);
      } else {
        // bind routes only Picture and Video here, so this branch gets pictures. The picture's
        // filter id is resolved through the filter preferences, and the filter is sent with the
        // request.
        com.cyrabex.api.entity.Picture picture = new com.cyrabex.api.entity.Picture(media);
        builder.filter(profileFilter.findFilter(picture.getFilterId()))
            .picture(picture);
      }
      builder.into(imageView);
    }
  }

  /**
   * Holder for videos, with a play button and the video duration.
   */
  class VideoViewHolder extends ImageViewHolder {

    @BindView(R.id.duration)
    CyrabexTextView durationView;

    @BindView(R.id.play)
    View playButton;

    @Override
    public void bind(Media media, Bundle data, int position) {
      // The thumbnail load starts in super.bind. The type check after it then rejects anything
      // that is not a video with an IllegalArgumentException.
      super.bind(media, data, position);
      if (!media.isVideo()) {
        throw new IllegalArgumentException(VideoViewHolder.class
            + " can only display a video");
      }
      Video video = (Video) media;
      // Only processed videos get a visible play button and a duration. Until then the button is
      // hidden and the label gets the text reference YourVideoIsBeingProcessed.
      if (video.isProcessed()) {
        playButton.setVisibility(View.VISIBLE);
        // The lambda captures this call's video, so binding again replaces the listener along with
        // the media it starts.
        playButton.setOnClickListener(
          v -> VideoActivity.start(v.getContext(), video));
        durationView.setText(video.getDurationString());
      } else {
        playButton.setVisibility(View.GONE);
        durationView.setTextRef("YourVideoIsBeingProcessed");
      }
    }
  }

  /**
   * Shows media blurred, because isLocked returns true. It adds a request control whose state
   * comes from the adapter's user, and a counter of that user's private photos and videos.
   */
  class LockedViewHolder extends ImageViewHolder {

    @BindView(R.id.send_unziip)
    View sendUnziip;

    @BindView(R.id.unziip_sent)
    View unziipSent;

    @BindView(R.id.n_private_photos)
    CyrabexTextView counter;

    @Override
    protected boolean isLocked() {
      return true;
    }

    @Override
    public void bind(Media media, Bundle data, int position) {
      super.bind(media, data, position);
      // There are three states. A request already sent shows only the sent marker. An unblocked
      // user gets the send button, whose click calls unziipListener.onDialogHidden when a listener
      // is set. A blocked user sees neither control.
      if (user.didISentUnziipRequest()) {
        sendUnziip.setVisibility(View.GONE);
        unziipSent.setVisibility(View.VISIBLE);
      } else if (!user.isBlocked()) {
        sendUnziip.setVisibility(View.VISIBLE);
        unziipSent.setVisibility(View.GONE);
        if (unziipListener != null) {
          sendUnziip.setOnClickListener(v -> unziipListener.onDialogHidden());
        }
      } else {
        sendUnziip.setVisibility(View.GONE);
        unziipSent.setVisibility(View.GONE);
      }
      // Each part is null when the user has none of that kind, and skipNulls drops it. The counter
      // therefore shows one text alone, both joined by " & ", or an empty string when there are
      // neither photos nor videos.
      String pictures = user.hasPrivatePhotos()
          ? String.format(config.getString("NPrivatePhotos"),
          user.getPrivatePhotosCount())
          : null;
      String videos = user.hasPrivateVideos()
          ? String.format(config.getString("NPrivateVideos"),
          String.valueOf(user.getPrivateVideoCount()))
          : null;
      counter.setText(
          Joiner.on(" & ").skipNulls().join(pictures, videos));
    }

  }

  /**
   * Pairs one media object with its bind data and the mapper that supplies a holder for a
   * container. The adapter keeps one MediaItem per page, in mediaItems order.
   */
  class MediaItem {

    /**
     * Internal holder for this media instance. Used for recycling purposes.
     */
    private BaseViewHolder holder;

    /**
     * Data passed to the holder when binding.
     */
    private Bundle bundle;

    /**
     * A media object to display using the media view holder.
     */
    public Media media;

    private ValueMapper<ViewGroup, BaseViewHolder> holderPool;

    /**
     * Creates the view holder for this media inside the given container and binds it.
     */
    public final BaseViewHolder create(ViewGroup container, int position) {
      // The holder is stored in the item before binding, and the same instance is returned as the
      // page key for instantiateItem.
      holder = this.holderPool.map(container);
      holder.bind(media, bundle, position);
      return holder;
    }

    /**
     * The bundle is cleared in place. If this page is created again, it is bound with the
     * now-empty bundle, and the holder is then told to recycle.
     */
    final void destroy(BaseViewHolder viewHolder) {
      // no need for this data anymore
      bundle.clear();
      viewHolder.recycle();
    }

  }

  @Inject
  ExecutorProvider presenter;

  @Inject
  ConfigStrings config;

  @Inject
  UserDisplayHelper api;

  @Inject
  ImageLoader imageLoader;

  @Inject
  FeedBitmapCache feedManager;

  @Inject
  FilterPreferences profileFilter;

  /**
   * Read by LockedViewHolder.bind, equals and hashCode, so it has to be set before any of them
   * runs.
   */
  protected User user;

  private View.OnClickListener clickListener;

  private UserActions.ReportCallback unziipListener;

  /**
   * Represents media items for display.
   */
  List<MediaItem> mediaItems;

  @Override
  public int getCount() {
    return mediaItems.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    MediaItem mediaItem = mediaItems.get(position);
    BaseViewHolder viewHolder = mediaItem.create(container, position);
    // PagerAdapter leaves adding the page view to instantiateItem, so without this addView the
    // page would never appear.
    container.addView(viewHolder.itemView);
    return viewHolder;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == ((BaseViewHolder) object).itemView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    BaseViewHolder viewHolder = (BaseViewHolder) object;
    container.removeView(viewHolder.itemView);
    // The item is looked up again by position, so mediaItems must still hold the same item at that
    // index when the pager discards the page.
    mediaItems.get(position).destroy(viewHolder);
  }

  @Override
  public boolean equals(Object object) {
    boolean equals = false;
    if (this == object) {
      equals = true;
    } else if (object != null && getClass() == object.getClass()) {
      PictureListAdapter that = (PictureListAdapter) object;
      // Two adapters are equal when their users have equal unzip status and equal picture lists.
      // mediaItems and the listeners are ignored.
      if (this.user.getUnzipStatus().equals(that.user.getUnzipStatus())) {
        List<Picture> pictures = this.user.getPictures();
        equals = that.user.getPictures().equals(pictures);
      }
    }
    return equals;
  }

  @Override
  public int hashCode() {
    // Combines the class hash with the same two user properties that equals compares, using the
    // usual multiply-by-31 step, so equal adapters hash alike.
    int result = getClass().hashCode();
    result = 31 * result + this.user.getUnzipStatus().hashCode();
    result = 31 * result + this.user.getPictures().hashCode();
    return result;
  }
}
