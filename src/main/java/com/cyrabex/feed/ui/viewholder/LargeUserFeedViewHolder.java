/*
 * Renders the large feed card on top of UserFeedViewHolder: a swipeable photo pager with a page
 * indicator and private-content lock, plus distance, last-seen, video, favourite and flame
 * controls. PageState remembers which user and photo page the holder last showed. bind resets the
 * page only when a different user arrives, and bindPicture and the page listener read and update
 * that state. Swipes are reported to FeedAnalytics by direction. The click handlers pass the bound
 * user to UserFeedListener, and an ActionAlert confirms favourite and flame actions.
 */
package com.cyrabex.feed.ui.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.ProfileMetaData;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.DateFormatting;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.feed.analytics.FeedAnalytics;
import com.cyrabex.feed.cache.FeedBitmapCache;
import com.cyrabex.feed.ui.pager.FeedPhotoAdapter;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.util.DrawableUtils;
import com.cyrabex.view.ViewPagerIndicator;
import com.cyrabex.widgets.ActionAlert;

import org.joda.time.DateTime;

public class LargeUserFeedViewHolder extends UserFeedViewHolder {

    private final FeedAnalytics feedTracker;
    private final ConfigStrings localizer;
    private final UserDisplayHelper userHelper;
    /**
     * Fixed at construction and reported by onUserDetailsClick; the position argument of bind goes
     * to the superclass instead.
     */
    private final int position;
    private final ServerClock timeFormatter;

    @BindView(R.id.user_feed_item_view_pager)
    ViewPager viewPager;
    @BindView(R.id.user_feed_item_indicator)
    ViewPagerIndicator viewPagerIndicator;
    @BindView(R.id.user_feed_item_distance)
    TextView distanceFromMeTextView;
    @BindView(R.id.user_feed_item_last_seen)
    TextView lastSeenTextView;
    @BindView(R.id.user_feed_item_video_icon)
    ImageView videoIconView;
    @BindView(R.id.user_feed_item_button_container)
    LinearLayout userButtonContainer;
    @BindView(R.id.user_feed_item_fav)
    ImageView favouriteView;
    @BindView(R.id.user_feed_item_action_alert)
    ActionAlert actionAlert;
    @BindView(R.id.user_feed_item_private_lock)
    ImageView privateContentImageView;

    private Drawable locationIcon;
    private Drawable timeIcon;
    private FeedPhotoAdapter photoAdapter;

    private PageState pageState;
    /**
     * The last bound user, read by every click handler; null until bind first runs.
     */
    private User user;

    public LargeUserFeedViewHolder(View view, int observePosition, int position, ImageLoader imageLoader, FeedBitmapCache photoCache,
                                   FilterPreferences filterPreferences, UserRepositoryFacade userRepository, ChatManager chatManager, ConfigStrings localizer, FeedAnalytics feedTracker, UserDisplayHelper userHelper,
                                   UserFeedListener listener, ServerClock timeFormatter) {
        super(view, observePosition, true, false, position, imageLoader, photoCache, filterPreferences, userRepository, chatManager, feedTracker, userHelper, listener);
        this.localizer = localizer;
        this.feedTracker = feedTracker;
        this.position = position;
        this.userHelper = userHelper;
        this.timeFormatter = timeFormatter;
        this.pageState = new PageState();

        // Must run before setupViewPager, which uses the injected viewPager and indicator fields.
        ButterKnife.bind(this, view);

        Context context = view.getContext();
        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.keyline_1);

        locationIcon = DrawableUtils.getWhiteTintedDrawable(context, R.drawable.ic_location);
        // Each icon is tinted white and rendered once into an ARGB_4444 bitmap sized to keyline_1,
        // then reused on every bind.
        locationIcon = DrawableUtils.renderToBitmapDrawable(context.getResources(), locationIcon, iconSize, iconSize, Bitmap.Config.ARGB_4444);

        timeIcon = DrawableUtils.getWhiteTintedDrawable(context, R.drawable.ic_time);
        timeIcon = DrawableUtils.renderToBitmapDrawable(context.getResources(), timeIcon, iconSize, iconSize, Bitmap.Config.ARGB_4444);

        setupViewPager(context, listener);
    }

    private void setupViewPager(Context context, UserFeedListener listener) {
        // Created once per holder with feedFilter's current user at that moment; later binds only
        // refresh it through update and notifyDataSetChanged.
        photoAdapter = new FeedPhotoAdapter(context, localizer, feedFilter.getCurrentUser(), userHelper, feedFilter, imageLoader, listener);
        viewPager.setAdapter(photoAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {

                // The indicator is visible only when showDefaultPicture found two or more items,
                // so single-photo users skip this update.
                if (viewPagerIndicator.getVisibility() == View.VISIBLE) {
                    viewPagerIndicator.setCurrentPage(position);
                }

                // Direction comes from the previous page: page 1 to 2 tracks a left swipe, 2 to 1
                // a right swipe, and reselecting the same page tracks nothing.
                if (pageState.currentPage < position) {
                    feedTracker.trackSwipeLeft();
                } else if (pageState.currentPage > position) {
                    feedTracker.trackSwipeRight();
                }

                // Stored before the lock update so a later rebind of this user returns to this
                // page.
                pageState.currentPage = position;
                updatePrivateLock(pageState.currentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    @Override
    public void bind(User user, int position) {

        // A holder recycled from user 5 on page 3 to user 9 restarts at page 0, while rebinding
        // user 5 keeps page 3.
        if (pageState.userId != user.getUserId()) {
            pageState.currentPage = 0;
        }

        photoAdapter.notifyDataSetChanged();

        this.user = user;
        // Set before super.bind, so any bindPicture call that follows compares against this user
        // and restores currentPage.
        this.pageState.userId = user.getUserId();

        // Resets the indicator to page 0; bindPicture moves it to the restored page when the user
        // has more than one media item.
        showDefaultPicture();

        super.bind(user, position);
        updateDistance();
        updateLastSeen();
        showPendingPlaceholder();
        showFlameMessage();
        cancelAnimation();
        // Runs last so the lock matches the restored page rather than page 0.
        updatePrivateLock(pageState.currentPage);
    }

    private void updatePrivateLock(int currentPage) {
        int visibility = photoAdapter.isPrivatePage(currentPage) ? View.VISIBLE : View.GONE;
        privateContentImageView.setVisibility(visibility);
    }

    private void cancelAnimation() {
        // The action buttons are hidden on the viewer's own card and shown on everyone else's.
        int visibilty = userHelper.isCurrentUser(user, feedFilter) ? View.GONE : View.VISIBLE;
        userButtonContainer.setVisibility(visibilty);
    }

    private void showFlameMessage() {
        int flameRes = userHelper.hasPremiumBadge(user) ? R.drawable.star_1col_red : R.drawable.star_1col;
        favouriteView.setImageResource(flameRes);
    }

    private void showPendingPlaceholder() {
        int videoVisibility = user.getVideoCount() > 0 ? View.VISIBLE : View.GONE;
        videoIconView.setVisibility(videoVisibility);
    }

    private void showDefaultPicture() {

        int count = userHelper.getTotalCount(user);

        // Zero or one item hides the indicator; four items show four pages, starting on page 0.
        if (count < 2) {
            viewPagerIndicator.setVisibility(View.GONE);
        } else {
            viewPagerIndicator.setTotalPages(count);
            viewPagerIndicator.setCurrentPage(0);
            viewPagerIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindPicture(ImageView view, User user, boolean isMale) {

        int pictureCount = userHelper.getMediaCount(user, feedFilter);
        // The remembered page is restored only for the same user; any other user starts at 0.
        int startPage = user.getUserId() == pageState.userId ? pageState.currentPage : 0;

        if (pictureCount > 1) {
            viewPagerIndicator.setCurrentPage(startPage);
        }

        viewPager.setCurrentItem(startPage);
        // The pager is positioned before the adapter receives the new user and picture binder.
        photoAdapter.update(pictureBinder, user);
    }

    @Override
    protected void updateFlame(User user, int position) {

        int flameImageRes = userHelper.hasSilverBadge(user) ? R.drawable.flame_red : R.drawable.flame;
        flameIcon.setImageResource(flameImageRes);

        // Taps do nothing once the user has the silver badge. Otherwise the listener toggles it.
        // If the badge is now present, the alert switches to the red flame and RequestResultFlame;
        // if not, it shows with whatever icon and text it last held.
        flameIcon.setOnClickListener(view -> {
            if (!userHelper.hasSilverBadge(user)) {
                listener.onFlameToggled(user);
                if (userHelper.hasSilverBadge(user)) {
                    actionAlert.setAlertIcon(R.drawable.flame_red);
                    actionAlert.setAlertTextRef("RequestResultFlame");
                }
                actionAlert.show();
            }
        });
    }

    @Override
    protected void setOnlineStatus(boolean isOnline) {

        // Resource id 0 clears the trailing drawable for offline users.
        int onlineDrawableId = isOnline ? R.drawable.online_circle : 0;
        nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, onlineDrawableId, 0);
    }

    @Override
    protected void setAge(int age) {

        // Ages of 0 or below hide the view, though its text is still formatted and set.
        ageView.setVisibility(age > 0 ? View.VISIBLE : View.GONE);

        String ageFormat = localizer.getString("InteractionsUserAge");
        String ageLabel = String.format(ageFormat, age);

        ageView.setText(ageLabel);
    }

    @Override
    protected void setMood(ProfileMetaData profileData) {

        String userMood = profileData.getMood();

        if (userMood == null) {
            moodView.setVisibility(View.GONE);
        } else {
            // A mood of happy is shown as "happy" in quotes; a null mood hides the view.
            String wrappedMood = "\"" + userMood + "\"";
            moodView.setText(wrappedMood);
            moodView.setVisibility(View.VISIBLE);
        }
    }

    private void updateLastSeen() {

        String timeMessage;

        // Online users show MeasureOnline; offline users with no last-seen timestamp hide the
        // view, and the rest get a time-ago text measured against the ServerClock.
        if (user.isOnline()) {
            timeMessage = localizer.getString("MeasureOnline");
        } else {
            String lastSeen = user.getLastSeenAt();

            if (lastSeen == null) {
                timeMessage = null;
            } else {
                DateTime time = DateFormatting.parseTimestamp(lastSeen);
                timeMessage = DateFormatting.formatTimeAgo(timeFormatter, time, localizer);
            }
        }

        // The icon is applied even when the view ends up hidden, so a later visible bind already
        // has it.
        lastSeenTextView.setCompoundDrawablesWithIntrinsicBounds(timeIcon, null, null, null);

        if (timeMessage == null) {
            lastSeenTextView.setVisibility(View.GONE);
        } else {
            lastSeenTextView.setText(timeMessage);
            lastSeenTextView.setVisibility(View.VISIBLE);
        }
    }

    private void updateDistance() {

        String distance;
        boolean showDistance;

        // The viewer's own card reads MeasureRightHere. For others the distance is formatted in
        // the viewer's unit system, and with no current user the view is hidden.
        if (userHelper.isCurrentUser(user, feedFilter)) {
            distance = localizer.getString("MeasureRightHere");
            showDistance = true;
        } else {
            User currentUser = feedFilter.getCurrentUser();
            if (currentUser != null) {
                distance = currentUser.getSettings().getUnitSystem().getDistanceFormatted((float) user.getDistance(), localizer);
                showDistance = true;
            } else {
                distance = null;
                showDistance = false;
            }
        }

        // Sets the location icon
        distanceFromMeTextView.setCompoundDrawablesWithIntrinsicBounds(locationIcon, null, null, null);

        if (showDistance) {
            distanceFromMeTextView.setVisibility(View.VISIBLE);
            distanceFromMeTextView.setText(distance);
        } else {
            distanceFromMeTextView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.user_feed_item_chat)
    public void messageUserClick() {
        // Bound to the chat button; it passes the bound user to onProfileOpened.
        listener.onProfileOpened(user);
    }

    @OnClick(R.id.user_feed_item_fav)
    public void favouriteUserClick() {

        // The listener runs first, so the badge check below sees the user after it acted. A badge
        // shows the red star with RequestResultFavs; no badge shows the plain star with
        // RequestResultFavsRemoved.
        listener.onMessageClicked(user);

        if (userHelper.hasPremiumBadge(user)) {
            actionAlert.setAlertIcon(R.drawable.star_1col_red);
            actionAlert.setAlertTextRef("RequestResultFavs");
        } else {
            actionAlert.setAlertIcon(R.drawable.star_1col);
            actionAlert.setAlertTextRef("RequestResultFavsRemoved");
        }

        actionAlert.show();
    }

    @OnClick(R.id.user_feed_item_details_container)
    public void onUserDetailsClick() {
        listener.onUserClicked(user, position);
    }

    // Remembers which photo page is shown for the currently bound user
    static class PageState {
        /**
         * Both start at 0, so the first bind shows page 0 whatever the user id.
         */
        int userId;
        int currentPage;
    }
}
