/*
 * Pages through one user's media: each page is built from the media type that the display helper
 * reports for its position, and the image work is handed to a FeedImageBinder. update swaps in the
 * binder and user and forces every page to be rebuilt. Until update has run, getCount and
 * createView have no user to read. Types 4, 5, 2 and 3 get the private, pending, picture and video
 * pages, and any other type gets the public thumbnail page. Clicks on a page and on its action or
 * play controls are passed to the UserFeedListener.
 */
package com.cyrabex.feed.ui.pager;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.Media;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.Video;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.feed.ui.FeedImageBinder;
import com.cyrabex.feed.ui.viewholder.UserFeedViewHolder;
import com.cyrabex.images.ImageLoader;

import java.util.List;
import java.util.Locale;

public class FeedPhotoAdapter extends PagerAdapter {

    private final ConfigStrings strings;

    private final User initialUser;
    private final UserDisplayHelper displayHelper;
    private final UserRepositoryFacade repository;
    private final ImageLoader imageLoader;
    private final LayoutInflater inflater;
    private final UserFeedViewHolder.UserFeedListener listener;

    /**
     * Both are null until update is called, and pages must not be built before then.
     */
    private FeedImageBinder imageBinder;
    private User user;

    public FeedPhotoAdapter(Context context, ConfigStrings strings, User initialUser,
                            UserDisplayHelper displayHelper, UserRepositoryFacade repository, ImageLoader imageLoader, UserFeedViewHolder.UserFeedListener listener) {
        this.strings = strings;
        this.initialUser = initialUser;
        this.displayHelper = displayHelper;
        this.repository = repository;
        this.imageLoader = imageLoader;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public void update(FeedImageBinder imageBinder, User user) {
        this.imageBinder = imageBinder;
        this.user = user;
        // Together with POSITION_NONE in getItemPosition, this makes the pager drop and rebuild
        // every page.
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so a data change never keeps a page built for the
        // previous user.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflated view is itself the page key, which isViewFromObject matches by identity.
        View view = createView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        // The count comes from the display helper and is not the size of the ordered media list.
        // Only the picture and video cases index that list.
        return displayHelper.getMediaCount(user, repository);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private View createView(ViewGroup container, int position) {
        View view;

        int mediaType = displayHelper.getMediaTypeAt(user, position);
        List<Media> ms = user.getOrderedMedia();
        // Only the first page counts as active. Its flag is passed on as the borderEnabled
        // argument of bindPicture.
        boolean activeItem = position == 0;

        switch (mediaType) {
            case 4:
                view = createPrivateView(container, activeItem);
                break;
            case 5:
                view = createPendingView(container);
                break;
            case 2:
                // The cast relies on the helper reporting type 2 only where the ordered media at
                // the same position is a Picture.
                view = createPictureView(container, (Picture) ms.get(position), activeItem);
                break;
            case 3:
                view = createVideoView(container, (Video) ms.get(position));
                break;

            default:
                view = createPublicView(container);
                break;
        }
        return view;
    }

    private View createPendingView(ViewGroup container) {
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.user_feed_public_viewpager_item, container, false);
        View message = view.findViewById(R.id.user_feed_item_pending_approval_msg);
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.user_feed_item_progress_bar);
        ImageView image = (ImageView) view.findViewById(R.id.user_feed_item_image);
        // Every page opens the user with the argument 1 when clicked.
        view.setOnClickListener(v -> listener.onUserClicked(user, 1));
        imageBinder.showPlaceholder(image, progress, message);
        return view;
    }

    private View createPublicView(ViewGroup container) {
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.user_feed_public_viewpager_item, container, false);
        View message = view.findViewById(R.id.user_feed_item_pending_approval_msg);
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.user_feed_item_progress_bar);
        ImageView image = (ImageView) view.findViewById(R.id.user_feed_item_image);
        view.setOnClickListener(v -> listener.onUserClicked(user, 1));
        imageBinder.bindThumbnail(image, progress, message);
        return view;
    }

    private View createPictureView(ViewGroup container, Picture p, boolean activeItem) {

        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.user_feed_public_viewpager_item, container, false);
        View message = view.findViewById(R.id.user_feed_item_pending_approval_msg);
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.user_feed_item_progress_bar);
        ImageView image = (ImageView) view.findViewById(R.id.user_feed_item_image);
        view.setOnClickListener(v -> listener.onUserClicked(user, 1));
        // Blur is off for public pictures. A failed load falls back to the cached or scaled
        // thumbnail.
        imageBinder.bindPicture(image, progress, message, user, p, false, activeItem, new ImageLoader.Callback() {
            @Override
            public void onSuccess() {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                imageBinder.bindThumbnail(image, progress, message);
            }
        });
        return view;
    }

    private View createVideoView(ViewGroup container, Video video) {
        final View view = inflater.inflate(R.layout.user_feed_public_video_item, container, false);
        final ImageView image = (ImageView) view.findViewById(R.id.user_feed_item_image);
        final ProgressBar progress = (ProgressBar) view.findViewById(R.id.user_feed_item_progress_bar);
        final TextView duration = (TextView) view.findViewById(R.id.user_feed_item_video_duration);
        ImageView play = (ImageView) view.findViewById(R.id.user_feed_item_play_video);
        view.setOnClickListener(v -> listener.onUserClicked(user, 1));
        duration.setVisibility(View.GONE);

        // A user with no videos gets the video layout with its duration hidden and no image bound.
        if (user.getVideos().size() == 0) {

        } else if (displayHelper.isVideoMissing(video)) {
            // A video the helper reports as missing is loaded through the binder without the
            // duration or the play handler.
            imageBinder.bindVideo(image, progress, null, video, false, new ImageLoader.Callback() {
                @Override
                public void onSuccess() {
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    imageBinder.bindThumbnail(image, progress, null);
                }
            });
        } else {
            bindVideoItem(video, image, progress, duration);
            // The play button only forwards clicks to the listener in this branch.
            play.setOnClickListener(v -> listener.onVideoClicked(video));
            play.setClickable(true);
        }

        return view;
    }

    /**
     * A page is private when its media type is 4, the type createView builds the private page
     * for.
     */
    public boolean isPrivatePage(int position) {
        return displayHelper.getMediaTypeAt(user, position) == 4;
    }

    /**
     * An empty list gives false, and a position past the end gives true: with three media,
     * position 3 gives true. Otherwise the item's own isVideo flag decides.
     */
    public boolean isVideoAt(int position) {
        List<Media> ms = user.getOrderedMedia();
        if (ms.size() == 0) {
            return false;
        } else if (position >= ms.size()) {
            return true;
        }
        Object m = ms.get(position);
        if (m instanceof Picture) {
            return ((Picture) m).isVideo();
        }
        return ((Video) m).isVideo();
    }

    private void bindVideoItem(Video video, final ImageView image, final ProgressBar progress, TextView duration) {
        // The duration is read as seconds and formatted as minutes:seconds with no wrap at an
        // hour: 125 gives 02:05, and 3725 gives 62:05. Locale.US keeps the digits ASCII.
        org.joda.time.Duration d = org.joda.time.Duration.millis((long) video.getSproutVideo().getDuration() * 1000L);
        duration.setText(String.format(Locale.US, "%02d:%02d", d.getStandardMinutes(), d.getStandardSeconds() % 60));
        duration.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        imageLoader.builder()
                .load(video)
                .placeholder(R.color.default_userpic_bg)
                .error(R.drawable.default_user_pic)
                .callback(new ImageLoader.Callback() {
                    @Override
                    public void onSuccess() {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        // The progress bar is hidden before the thumbnail fallback, which hides it
                        // too.
                        progress.setVisibility(View.GONE);
                        imageBinder.bindThumbnail(image, progress, null);
                    }
                })
                .into(image);
    }

    private View createPrivateView(ViewGroup container, boolean activeItem) {
        View view = inflater.inflate(R.layout.user_feed_private_viewpager_item, container, false);
        TextView total = (TextView) view.findViewById(R.id.user_feed_item_private_total_hiding);
        total.setText(buildPrivateTotalText());

        ViewGroup actionBg = (ViewGroup) view.findViewById(R.id.user_feed_item_private_action_bg);
        // The action stays unclickable unless setActionState is given a listener, which only the
        // default state passes.
        actionBg.setClickable(false);
        TextView action = (TextView) view.findViewById(R.id.user_feed_item_private_action);

        Relationship rel = user.getToActiveRelationship();

        // A missing relationship becomes -1 and takes the default state, so the send-request
        // action with its lock icon is clickable. The two matched types get no listener and stay
        // inert.
        switch (rel != null ? rel.getTypeId() : -1) {
            case 200904:
                setActionState(actionBg, action, "RequestResultUnziip",
                        android.R.color.black, R.drawable.unziip_bottom_bg_white, R.drawable.message_sent, null);
                break;

            case 200906:
                setActionState(actionBg, action, "RequestResultUnziipRejected",
                        android.R.color.white, R.drawable.unziip_bottom_bg_blue, 0, null);
                break;

            default:
                setActionState(actionBg, action, "SendAnUnziipRequest",
                        android.R.color.white, R.drawable.unziip_bottom_bg_blue, R.drawable.lock,
                        v -> listener.onLikeClicked(user));
                break;
        }

        ImageView image = (ImageView) view.findViewById(R.id.user_feed_item_image);
        image.setOnClickListener(v -> listener.onUserClicked(user, 1));

        final ProgressBar progress = (ProgressBar) view.findViewById(R.id.user_feed_item_progress_bar);
        Picture p = displayHelper.getMainPicture(user);
        if (p == null) {
            imageBinder.bindThumbnail(image, progress, null);
        } else {
            // true is passed as the cropEnabled argument, which bindPicture hands to blur, so the
            // main picture loads blurred.
            imageBinder.bindPicture(image, progress, null, user, p, true, activeItem, new ImageLoader.Callback() {
                @Override
                public void onSuccess() {
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    imageBinder.bindThumbnail(image, progress, null);
                }
            });
        }
        return view;
    }

    /**
     * textColor is a color resource resolved through the view's context. An iconResId of 0 leaves
     * the text with no left drawable.
     */
    private void setActionState(ViewGroup actionBg, TextView action, String actionLabel, int textColor, int bgResId, int iconResId,
                                View.OnClickListener clickListener) {
        actionBg.setBackgroundResource(bgResId);
        actionBg.setOnClickListener(clickListener);
        actionBg.setClickable(clickListener != null);
        action.setText(strings.getString(actionLabel));
        action.setTextColor(ContextCompat.getColor(actionBg.getContext(), textColor));
        action.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
    }

    /**
     * Each hidden count is the total minus the public count; for example, 10 pictures with 4
     * public gives 6. The " & " is added only when both parts appear, and an empty string is
     * returned when neither helper check passes.
     */
    private String buildPrivateTotalText() {
        StringBuilder total = new StringBuilder();

        if (displayHelper.hasUnreadCountsA(user)) {
            String privatePhotosFormat = strings.getString("NPrivatePhotos");
            int unreadPictures = user.getPicturesCount() - user.getPublicPicturesCount();
            // The count is formatted with the device locale, unlike the duration text, which uses
            // Locale.US.
            total.append(String.format(Locale.getDefault(), privatePhotosFormat, unreadPictures));
        }

        if (displayHelper.hasUnreadCountsB(user)) {
            if (displayHelper.hasUnreadCountsA(user)) {
                total.append(" & ");
            }
            String privateVideosFormat = strings.getString("NPrivateVideos");
            int unreadVideos = user.getVideoCount() - user.getPublicVideoCount();
            total.append(String.format(Locale.getDefault(), privateVideosFormat, unreadVideos));
        }

        return total.toString();
    }
}
