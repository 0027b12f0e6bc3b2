/*
 * Binds one user into a feed cell: counters, name, age, mood, online dot, the picture or video of
 * the first media item, and a flame toggle. bind() is the entry point. Image work goes to a
 * FeedImageBinder built in the constructor or, for some videos, straight to the ImageLoader, with
 * a shared callback that hides the spinner or falls back to the default thumbnail. Views are
 * looked up by id and some may be absent from a layout, so several setters check for null. Flame
 * taps report to analytics and the listener and drive a FlameAnimator created on first use.
 */
package com.cyrabex.feed.ui.viewholder;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.ProfileMetaData;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.Video;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.feed.analytics.FeedAnalytics;
import com.cyrabex.feed.cache.FeedBitmapCache;
import com.cyrabex.feed.ui.FeedImageBinder;
import com.cyrabex.feed.ui.view.UserFeedMediumNameBar;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.widgets.StadiumDrawable;

public class UserFeedViewHolder extends RecyclerView.ViewHolder {

    /**
     * Callbacks to the owner of the feed. This holder calls onUserClicked when the cell is tapped
     * and onFlameToggled after any flame tap; it calls none of the other methods.
     */
    public interface UserFeedListener {

        void onUserClicked( User user, int position );
        void onVideoClicked( Video video );
        void onProfileOpened( User user );
        void onLikeClicked( User user );
        void onMessageClicked( User user );
        void onFlameToggled( User user );
    }

    private static final String TAG = UserFeedViewHolder.class.getSimpleName();

    public final ImageLoader imageLoader;
    protected final UserRepositoryFacade feedFilter;

    final UserFeedListener listener;

    private final FeedAnalytics feedTracker;
    private final ChatManager chatManager;
    private final UserDisplayHelper feedRules;

    /**
     * Created once per holder with the decoded default thumbnail; imageCallback.onError also uses
     * it as a fallback.
     */
    FeedImageBinder pictureBinder;
    private FlameAnimator flameAnimator;

    private final ProgressBar progressBar;
    private final ImageView pictureView;
    private final View pendingApprovalMsg;
    private final ImageView onlineStatusIcon;

    final ImageView flameIcon;
    private final TextView flameMessage;
    final TextView nameView;
    final TextView ageView;
    final TextView moodView;
    private final TextView videoCounter;
    private final TextView photoCounter;
    private final ImageView playVideoIcon;
    final UserFeedMediumNameBar titleBar;

    /**
     * Last flame sequence started, kept so that a new tap or a silver-badge tap can cancel it
     * first.
     */
    private Animator flameAnimation;
    /**
     * Position passed at construction; the cell click reports this value, not the one given to
     * bind.
     */
    private int position;
    /**
     * Shared by loadPicture and the missing-video path of loadVideo. Success hides the spinner; an
     * error replaces the image with the default thumbnail through the binder.
     */
    private final ImageLoader.Callback imageCallback = new ImageLoader.Callback() {

        @Override
        public void onSuccess() {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError() {
            pictureBinder.bindThumbnail(pictureView, progressBar, pendingApprovalMsg);
        }
    };

    public UserFeedViewHolder(View view, int columnCount, boolean hideMood, boolean listMode, int position,
                              ImageLoader imageLoader, FeedBitmapCache bitmapCache, FilterPreferences filterPreferences,
                              UserRepositoryFacade feedFilter, ChatManager chatManager, FeedAnalytics feedTracker,
                              UserDisplayHelper feedRules,
                              UserFeedListener listener) {
        super(view);
        this.imageLoader = imageLoader;
        this.feedFilter = feedFilter;
        this.chatManager = chatManager;
        this.feedTracker = feedTracker;
        this.feedRules = feedRules;
        this.listener = listener;
        this.position = position;

        progressBar = (ProgressBar) view.findViewById(R.id.user_feed_item_progress_bar);
        pictureView = (ImageView) view.findViewById(R.id.user_feed_item_image);
        pendingApprovalMsg = view.findViewById(R.id.user_feed_item_pending_approval_msg);
        onlineStatusIcon = (ImageView) view.findViewById(R.id.user_feed_item_online_status);

        flameIcon = (ImageView) view.findViewById(R.id.user_feed_item_flame);
        flameMessage = (TextView) view.findViewById(R.id.user_feed_item_flame_message);

        nameView = (TextView) view.findViewById(R.id.user_feed_item_name);
        ageView = (TextView) view.findViewById(R.id.user_feed_item_age);
        moodView = (TextView) view.findViewById(R.id.user_feed_item_mood);
        videoCounter = (TextView) view.findViewById(R.id.user_feed_item_video_counter);
        photoCounter = (TextView) view.findViewById(R.id.user_feed_item_photo_counter);
        playVideoIcon = (ImageView) view.findViewById(R.id.user_feed_item_play_video);
        titleBar = (UserFeedMediumNameBar) view.findViewById(R.id.user_feed_item_title_container);

        final Resources resources = view.getResources();
        // Decoded once per holder and handed to the binder as the empty thumbnail, instead of
        // being decoded on every bind.
        final Bitmap emptyThumbnail = BitmapFactoryInstrumentation.decodeResource(resources, R.drawable.default_user);

        pictureBinder = new FeedImageBinder(this, bitmapCache, feedRules, feedFilter, filterPreferences, imageLoader,
                                            columnCount, emptyThumbnail, hideMood, listMode);
    }

    /**
     * Fills every view for this user. Position 0 marks the main picture, and the same position is
     * captured by the flame click handler for its left/right tracking.
     */
    public void bind(User user, int position) {

        ProfileMetaData profileData = user.getProfileMetaData();

        setMood(profileData);
        setVideoCount(user);
        setOnlineStatus(user.isOnline());
        boolean mainPicture = position == 0;
        bindPicture(pictureView, user, mainPicture);

        // The listener is replaced on each bind so the lambda holds the current user; a recycled
        // holder never reports the previous user.
        itemView.setOnClickListener(view -> listener.onUserClicked(user, this.position));
        setName(profileData.getName());
        setAge(profileData.getAge());
        setPhotoCount(user);
        updateFlame(user, position);
    }

    private void cancelAnimation() {
        if (flameAnimation != null) {
            flameAnimation.cancel();
        }
    }

    /**
     * Cancels any running sequence before starting, so repeated taps restart the animation instead
     * of stacking. The offset dimension is the collapsed width the message grows from. Relies on
     * flameAnimator having been created in updateFlame, which is also the only place that installs
     * the flame click handler.
     */
    private void showFlameMessage() {
        if (flameMessage != null) {
            cancelAnimation();
            flameMessage.setVisibility(View.VISIBLE);

            Context c = flameMessage.getContext();
            Resources res = c.getResources();
            int offset = res.getDimensionPixelSize(R.dimen.user_feed_item_m_flame_msg_offset);

            flameAnimation = flameAnimator.createFlameAnimator(flameMessage, offset);
            flameAnimation.start();
        }
    }

    /**
     * Hides both flame views on the current user's own card. For anyone else it shows the icon,
     * red when the user has a silver badge and plain otherwise, and wires the tap handler.
     */
    protected void updateFlame(final User user, final int position) {

        if (flameIcon != null && flameMessage != null) {

            if (feedRules.isCurrentUser(user, feedFilter)) {
                flameIcon.setVisibility(View.GONE);
                flameMessage.setVisibility(View.GONE);
            } else {

                flameIcon.setVisibility(View.VISIBLE);

                // The animator and the stadium background are set up once per holder; later binds
                // reuse them.
                if (flameAnimator == null) {

                    final StadiumDrawable bg = new StadiumDrawable();
                    bg.setColor(ContextCompat.getColor(itemView.getContext(), R.color.flame_alert_bg_color));
                    bg.setFlipLeft(true);
                    flameAnimator = new FlameAnimator();
                    flameMessage.setBackgroundDrawable(bg);
                }

                if (!feedRules.hasSilverBadge(user)) {
                    // INVISIBLE hides the message but keeps its layout space; for silver-badge
                    // users the current visibility is left unchanged.
                    flameMessage.setVisibility(View.INVISIBLE);
                }

                int flameDrawable = feedRules.hasSilverBadge(user) ? R.drawable.flame_red :
                                    R.drawable.flame;

                flameIcon.setImageResource(flameDrawable);
                flameIcon.setOnClickListener(view -> onFlameClicked( user, position ));
            }
        }
    }

    /**
     * Even positions count as the left column and odd as the right, e.g. position 4 is left and 7
     * is right. Without a silver badge the tap is tracked and the message animates; with one, any
     * running animation is cancelled. The listener is notified in both cases.
     */
    private void onFlameClicked( final User user, final int position ) {

        if ( !feedRules.hasSilverBadge( user ) ) {
            final boolean isLeft = position % 2 == 0;
            feedTracker.trackTwoColumnFlame(isLeft, String.valueOf(user.getUserId()));
            showFlameMessage();
        }
        else {
            cancelAnimation();
        }

        listener.onFlameToggled( user );
    }

    private void setName(String name) {
        if (nameView != null) {
            nameView.setText(name);
            // The title bar is asked to lay out again so it is measured with the new name's
            // length.
            if (titleBar != null) {
                titleBar.requestLayout();
            }
        }
    }

    protected void setAge(int age) {
        if (ageView != null) {
            // An age of 0 or below hides the view, though the text is still set; 27 becomes "
            // (27)".
            int visibility = age > 0 ? View.VISIBLE : View.GONE;
            ageView.setVisibility(visibility);

            String ageText = " (" + age + ")";
            ageView.setText(ageText);
        }
    }

    protected void setMood(ProfileMetaData data) {

        if (moodView != null) {
            final String mood = data.getMood();

            // A null or empty mood hides the view; otherwise the mood is shown inside double
            // quotes, so happy appears as "happy".
            if (TextUtils.isEmpty(mood)) {
                moodView.setVisibility(View.GONE);
            } else {
                final String moodText = "\"" + mood + "\"";
                moodView.setText(moodText);
                moodView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setOnlineStatus(boolean online) {
        final int visibility = online ? View.VISIBLE : View.GONE;
        onlineStatusIcon.setVisibility(visibility);
    }

    /**
     * Chooses by the code feedRules returns for the media item at index 0: 2 or 4 load a picture,
     * 3 a video, 5 the pending-approval placeholder, and any other value the default thumbnail.
     * The play icon is hidden first so a recycled cell that showed a video doesn't keep it.
     */
    protected void bindPicture(ImageView view, User user, boolean mainPicture) {

        final int type = feedRules.getMediaTypeAt(user, 0);

        if (playVideoIcon != null) {
            playVideoIcon.setVisibility(View.GONE);
        }

        // type of the user's first media item
        switch (type) {

            case 2:
            case 4:
                loadPicture( user, mainPicture );
                break;

            case 3:
                loadVideo( user );
                break;

            case 5:
                showPendingPlaceholder();
                break;

            default:
                showDefaultPicture();
        }
    }

    private void showPendingPlaceholder() {
        pictureBinder.showPlaceholder( pictureView, progressBar, pendingApprovalMsg );
    }

    /**
     * Falls back to the default thumbnail when feedRules finds no main picture.
     */
    private void loadPicture(final User user, boolean mainPicture) {

        final Picture picture = feedRules.getMainPicture(user);

        if (picture == null) {
            showDefaultPicture();
        } else {
            pictureBinder.bindPicture(pictureView, progressBar, pendingApprovalMsg, user, picture, false,
                                      mainPicture, imageCallback);
        }
    }

    /**
     * Reads the first entry of the user's video list, so that list must be non-empty or get(0)
     * throws. Shows the play icon and hides the pending message before loading.
     */
    private void loadVideo(final User user) {

        Video video = user.getVideos().get(0);

        if (playVideoIcon != null) {
            playVideoIcon.setVisibility(View.VISIBLE);
        }

        if (pendingApprovalMsg != null) {
            pendingApprovalMsg.setVisibility(View.GONE);
        }

        pictureView.setVisibility(View.VISIBLE);

        // When feedRules reports the video as missing, the binder handles it with the shared
        // callback. Otherwise the loader fetches the video's image with a colour placeholder and a
        // default error picture, and its own callback hides the spinner and, on error, swaps in
        // the default thumbnail.
        if (feedRules.isVideoMissing(video)) {
            pictureBinder.bindVideo(pictureView, progressBar, pendingApprovalMsg, video, false, imageCallback);
        } else {

            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }

            imageLoader.builder()
                       .load(video)
                       .placeholder(R.color.default_userpic_bg)
                       .error(R.drawable.default_user_pic)
                       .callback(new ImageLoader.Callback() {

                           @Override
                           public void onSuccess() {
                               if (progressBar != null) {
                                   progressBar.setVisibility(View.GONE);
                               }
                           }

                           @Override
                           public void onError() {
                               if (progressBar != null) {
                                   progressBar.setVisibility(View.GONE);
                               }
                               showDefaultPicture();
                           }
                       })
                       .into(pictureView);
        }
    }

    private void showDefaultPicture() {
        pictureBinder.bindThumbnail(pictureView, progressBar, pendingApprovalMsg);
    }

    /**
     * Zero pictures hides the counter; any other count is shown as its number.
     */
    private void setPhotoCount(User item) {

        if (photoCounter != null) {
            if (item.getPicturesCount() == 0) {
                photoCounter.setVisibility(View.GONE);
            } else {
                photoCounter.setText(String.valueOf(item.getPicturesCount()));
                photoCounter.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same rule as setPhotoCount, applied to the video count.
     */
    private void setVideoCount(User item) {

        if (videoCounter != null) {
            if (item.getVideoCount() == 0) {
                videoCounter.setVisibility(View.GONE);
            } else {
                videoCounter.setText(String.valueOf(item.getVideoCount()));
                videoCounter.setVisibility(View.VISIBLE);
            }
        }
    }

}
