/*
 * Supplies a ViewPager with one page per media slot of a user. Each page's layout is chosen from
 * the media type that `UserDisplayHelper` reports for that slot: video, photo, private-content
 * placeholder or empty. `setUser` stores a copy of the user and forces every page to rebuild. The
 * page count also comes from the helper, not from the media list. Private pages show a blurred
 * first item, a count of the private photos and videos, and a button whose text and click depend
 * on the user's active relationship. Clicks go to `RequestListener` and the Navigator.
 */
package com.cyrabex.profile.details.ui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.Media;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.UrlResource;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.Video;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.profile.details.mvp.ProfileDetailsContract;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.widgets.text.CyrabexButton;
import com.cyrabex.widgets.text.CyrabexTextView;

import java.util.List;
import java.util.Locale;

public class ProfilePhotoAdapter extends PagerAdapter {

  /**
   * Called just before `openChat` when the button offers a new unziip request.
   */
  private final RequestListener requestListener;
  private final FilterPreferences pictureRepository;
  private final ProfileDetailsContract.Navigator mediaClickListener;
  private final UserDisplayHelper profileFilter;
  private final ImageLoader imageLoader;
  private final ConfigStrings stringResolver;
  /**
   * A copy made in `setUser`. It is null until the first call, which gives a count of 0.
   */
  private User user;
  private final UserRepositoryFacade relationshipRepository;

  public interface RequestListener {
    void onRequest();
  }

  public ProfilePhotoAdapter(UserDisplayHelper profileFilter, UserRepositoryFacade relationshipRepository,
                             FilterPreferences pictureRepository, ImageLoader imageLoader,
                             ConfigStrings stringResolver, RequestListener requestListener,
                             ProfileDetailsContract.Navigator mediaClickListener) {
    this.profileFilter = profileFilter;
    this.relationshipRepository = relationshipRepository;
    this.pictureRepository = pictureRepository;
    this.imageLoader = imageLoader;
    this.stringResolver = stringResolver;
    this.requestListener = requestListener;
    this.mediaClickListener = mediaClickListener;
  }

  public void setUser(User user) {
    // The copy records whether this user is the current user.
    boolean currentUser = profileFilter.isCurrentUser(user, relationshipRepository);
    this.user = new User(user, currentUser);
    this.notifyDataSetChanged();
  }

  @Override
  public int getItemPosition(Object object) {
    // Returning `POSITION_NONE` makes the pager destroy and recreate every page on
    // `notifyDataSetChanged`, so a new user replaces all pages.
    return POSITION_NONE;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = createItemView(container, position);
    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object view) {
    container.removeView((View) view);
  }

  @Override
  public int getCount() {
    // The helper decides the count, and `createItemView` indexes the media list by page position.
    return user == null ? 0 : profileFilter.getMediaCount(user, relationshipRepository);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  private View createItemView(ViewGroup container, int position) {
    View view;
    // Type 3 builds a video page, 2 a photo page and 4 a private page; anything else gets the
    // empty layout. The casts rely on the type matching the item at that index.
    int content = profileFilter.getMediaTypeAt(user, position);
    List<Media> media = user.getOrderedMedia();
    // Only the first photo page applies the picture's filter.
    boolean isFirstItem = position == 0;

    switch (content) {
      case 3:
        view = createVideoView(container, (Video) media.get(position));
        break;
      case 2:
        view = createPhotoView(container, (Picture) media.get(position), isFirstItem);
        break;
      case 4:
        view = createPrivateView(container);
        break;
      default:
        view = createNoMediaView(container);
        break;
    }

    return view;
  }

  private View createNoMediaView(ViewGroup container) {
    return LayoutInflater.from(container.getContext())
        .inflate(R.layout.view_page_item_profile_no_media, container, false);
  }

  private View createPrivateView(ViewGroup container) {
    View view = LayoutInflater.from(container.getContext())
        .inflate(R.layout.view_page_item_profile_private_content, container, false);

    ImageView imgProfile = (ImageView) view.findViewById(R.id.view_page_profile_image);
    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.view_page_profile_progress);
    CyrabexTextView textView = (CyrabexTextView) view.findViewById(R.id.view_page_profile_title);
    CyrabexButton button = (CyrabexButton) view.findViewById(R.id.view_page_profile_request_button);
    bindRequestButton(button);
    textView.setText(buildPrivateLabel());

    imgProfile.setVisibility(View.INVISIBLE);
    List<Media> media = user.getOrderedMedia();

    // With no media, the default drawable is shown and nothing is loaded.
    if (media.size() == 0) {
      imgProfile.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      imgProfile.setImageResource(R.drawable.default_user);
      imgProfile.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.GONE);
    } else {
      // The first media item is the blurred preview, whatever this page's position is.
      Media privateMedia = media.get(0);
      ImageLoader.ImageRequestBuilder builder = imageLoader.builder();
      if (privateMedia instanceof Picture) {
        builder.picture((Picture) privateMedia);
      } else if (privateMedia instanceof Video) {
        builder.video((Video) privateMedia);
      }
      // The image stays invisible until the load succeeds. On error only the spinner is hidden.
      builder.thumbnail(true).blur(true).callback(new ImageLoader.Callback() {
        @Override
        public void onSuccess() {
          progressBar.setVisibility(View.GONE);
          imgProfile.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError() {
          progressBar.setVisibility(View.GONE);
        }
      }).into(imgProfile);
    }

    return view;
  }

  private void bindRequestButton(CyrabexButton button) {
    // The relationship is read from the repository by user id, not from the adapter's copy. 200904
    // shows the already-requested text, 200906 the rejected text, and any other type, including -1
    // for none, offers a new request.
    Relationship toActiveRelationship = relationshipRepository.getUser(user.getUserId()).getToActiveRelationship();
    int relationshipType = toActiveRelationship != null ? toActiveRelationship.getTypeId() : -1;
    boolean requestUnziip = false;
    String text;
    switch (relationshipType) {
      case 200904:
        text = "RequestResultUnziip";
        break;
      case 200906:
        text = "RequestResultUnziipRejected";
        break;
      default:
        text = "SendAnUnziipRequest";
        requestUnziip = true;
    }
    button.setText(stringResolver.getString(text));
    setRequestClickListener(button, requestUnziip);
  }

  private void setRequestClickListener(CyrabexButton button, boolean requestUnziip) {
    button.setOnClickListener(v -> {
      // `requestUnziip` is captured when the button is bound. Every click still opens the chat.
      if (requestUnziip && requestListener != null) {
        requestListener.onRequest();
      }
      if (mediaClickListener != null) {
        mediaClickListener.openChat(user);
      }
    });
  }

  private View createPhotoView(ViewGroup container, final Picture media, boolean isFirstItem) {
    View view = LayoutInflater.from(container.getContext())
        .inflate(R.layout.view_page_item_profile_photo, container, false);

    final ImageView imgProfile = (ImageView) view.findViewById(R.id.view_page_profile_image);
    final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.view_page_profile_progress);
    imgProfile.setVisibility(View.INVISIBLE);

    // The filter is looked up for every photo but applied only on the first page.
    UrlResource filter = pictureRepository.findFilter(media.getFilterId());
    ImageLoader.ImageRequestBuilder builder = imageLoader.builder();
    if (isFirstItem) {
      builder.filter(filter);
    }
    builder.picture(media)
        .thumbnail(true).callback(new ImageLoader.Callback() {
      @Override
      public void onSuccess() {
        progressBar.setVisibility(View.GONE);
        imgProfile.setVisibility(View.VISIBLE);
      }

      @Override
      public void onError() {
        progressBar.setVisibility(View.GONE);
      }
    }).into(imgProfile);

    imgProfile.setOnClickListener(v -> {
      if (mediaClickListener != null) {
        mediaClickListener.openMedia(media);
      }
    });

    return view;
  }

  private View createVideoView(ViewGroup container, final Video video) {
    View view = LayoutInflater.from(container.getContext())
        .inflate(R.layout.view_page_item_profile_video, container, false);

    final ImageView imgProfile = (ImageView) view.findViewById(R.id.view_page_profile_image);
    final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.view_page_profile_progress);
    final ImageView imgPlay = (ImageView) view.findViewById(R.id.view_page_profile_play_button);

    imgProfile.setVisibility(View.INVISIBLE);
    // The play button appears only after the thumbnail has loaded.
    imgPlay.setVisibility(View.GONE);

    imageLoader.builder().video(video)
        .thumbnail(true).callback(new ImageLoader.Callback() {
      @Override
      public void onSuccess() {
        progressBar.setVisibility(View.GONE);
        imgProfile.setVisibility(View.VISIBLE);
        imgPlay.setVisibility(View.VISIBLE);
      }

      @Override
      public void onError() {
        progressBar.setVisibility(View.GONE);
      }
    }).into(imgProfile);

    return view;
  }


  /**
   * Private count is the total minus the public count: 7 pictures with 3 public gives 4 for
   * `NPrivatePhotos`. When both parts apply they are joined with " & ", and when neither applies
   * the result is an empty string.
   */
  private String buildPrivateLabel() {
    StringBuilder builder = new StringBuilder();
    String format;
    Object[] args;
    int privates;
    if (profileFilter.hasUnreadCountsA(user)) {
      format = stringResolver.getString("NPrivatePhotos");
      privates = user.getPicturesCount() - user.getPublicPicturesCount();
      args = new Object[]{privates};
      builder.append(String.format(Locale.getDefault(), format, args));
    }

    if (profileFilter.hasUnreadCountsB(user)) {
      if (profileFilter.hasUnreadCountsA(user)) {
        builder.append(" & ");
      }
      format = stringResolver.getString("NPrivateVideos");
      privates = user.getVideoCount() - user.getPublicVideoCount();
      args = new Object[]{privates};
      builder.append(String.format(Locale.getDefault(), format, args));
    }

    return builder.toString();
  }
}
