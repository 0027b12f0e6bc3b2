/*
 * Fills the image views of a feed item with a video preview, a picture, a cached or scaled
 * thumbnail, or the pending-approval message in place of the image. Pictures and videos go through
 * ImageLoader, and the caller's callback decides what happens after the load; the adapter falls
 * back to bindThumbnail on error. A picture is hidden behind the message when isLockedForUser
 * matches for its status. bindThumbnail first reads feedCache under bitmapKey. On a miss, it
 * scales sourceBitmap once the item has been laid out and stores the result under the same key.
 */
package com.cyrabex.feed.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.UrlResource;
import com.cyrabex.api.entity.Video;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.feed.cache.FeedBitmapCache;
import com.cyrabex.feed.ui.viewholder.UserFeedViewHolder;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.profile.filter.preferences.FilterPreferences;

public class FeedImageBinder {

    /**
     * Holds the scaled thumbnails so that later binds with the same key skip the scaling step.
     */
    private final FeedBitmapCache feedCache;

    private final UserFeedViewHolder itemHolder;
    private final UserDisplayHelper permissionChecker;
    private final UserRepositoryFacade privacyFilter;
    private final FilterPreferences filterCache;
    private final ImageLoader imageRequests;

    /**
     * Key under which this item's thumbnail is read from and written to feedCache.
     */
    private final int bitmapKey;
    /**
     * Bitmap that the thumbnail is scaled from when the cache has none. When it is null, the
     * thumbnail is never drawn.
     */
    private final Bitmap sourceBitmap;

    protected Bitmap thumbnail;

    /**
     * Passed to the loader as the crop option. The cropEnabled argument of bindVideo and
     * bindPicture sets blur instead.
     */
    private final boolean cropEnabled;
    private boolean borderEnabled;

    public FeedImageBinder(UserFeedViewHolder itemHolder, FeedBitmapCache feedCache, UserDisplayHelper permissionChecker,
                           UserRepositoryFacade privacyFilter, FilterPreferences filterCache, ImageLoader imageRequests, int bitmapKey,
                           Bitmap sourceBitmap, boolean cropEnabled, boolean borderEnabled) {
        this.itemHolder = itemHolder;
        this.feedCache = feedCache;
        this.permissionChecker = permissionChecker;
        this.privacyFilter = privacyFilter;
        this.filterCache = filterCache;
        this.imageRequests = imageRequests;
        this.bitmapKey = bitmapKey;
        this.sourceBitmap = sourceBitmap;

        this.cropEnabled = cropEnabled;
        this.borderEnabled = borderEnabled;
    }

    /**
     * A null video gets only the background drawable and no load is started, so the callback never
     * runs for it.
     */
    public void bindVideo(ImageView image, ProgressBar progressBar, View pendingApprovalMessageView, Video video, boolean cropEnabled, final ImageLoader.Callback callback) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (video == null) {
            image.setImageResource(R.drawable.user_feed_item_bg);
        } else {
            if (pendingApprovalMessageView != null) {
                pendingApprovalMessageView.setVisibility(View.GONE);
            }

            image.setVisibility(View.VISIBLE);
            imageRequests.builder()
                    .load(video)
                    .placeholder(R.drawable.user_feed_item_bg)
                    .blur(cropEnabled)
                    .callback(callback)
                    .into(image);
        }
    }

    public void bindPicture(ImageView image, ProgressBar progressBar, View pendingApprovalMessageView, User user, Picture picture, boolean cropEnabled,
                            boolean borderEnabled, final ImageLoader.Callback callback) {
        image.setVisibility(View.VISIBLE);

        // The lock check comes first but is false for a null picture, so a null picture falls
        // through to the background drawable.
        if (isLockedPicture(user, picture)) {
            showPlaceholder(image, progressBar, pendingApprovalMessageView);
        } else if (picture == null) {
            image.setImageResource(R.drawable.user_feed_item_bg);
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (pendingApprovalMessageView != null) {
                pendingApprovalMessageView.setVisibility(View.GONE);
            }

            // The picture's filter id is looked up in the stored filter preferences, and the
            // result goes to the loader as its filter.
            UrlResource filter = filterCache.findFilter(picture.getFilterId());

            imageRequests.builder()
                    .load(picture)
                    .placeholder(R.drawable.user_feed_item_bg)
                    .blur(cropEnabled)
                    .callback(callback)
                    .crop(this.cropEnabled)
                    .border(this.borderEnabled)
                    .filter(filter)
                    .into(image);
        }
    }

    public void bindThumbnail(ImageView image, ProgressBar progressBar, View pendingApprovalMessageView) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (pendingApprovalMessageView != null) {
            pendingApprovalMessageView.setVisibility(View.GONE);
        }

        // Read on every call, so a thumbnail cached by an earlier bind is reused at once.
        thumbnail = feedCache.getBitmap(bitmapKey);

        if (image != null) {

            image.setVisibility(View.VISIBLE);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            if (thumbnail != null) {
                image.setImageBitmap(thumbnail);
            } else {
                // The scale depends on the item's width, which is only known after layout, so
                // scaling waits for a global layout pass.
                image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (sourceBitmap != null) {
                            // The listener removes itself only once sourceBitmap is present;
                            // otherwise it stays registered and does nothing on each layout.
                            image.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            // The thumbnail is scaled to half the item width. With an item 1080
                            // wide and a source 270 by 360, scale is 1080/270/2 = 2, giving 540 by
                            // 720. A zero width gives 0, which falls back to 1, the original size.
                            float scale = (float) itemHolder.itemView.getWidth() / sourceBitmap.getWidth() / 2.0f;
                            if (scale <= 0) {
                                scale = 1;
                            }

                            if (sourceBitmap != null) {
                                thumbnail = Bitmap.createScaledBitmap(
                                        sourceBitmap, (int) (sourceBitmap.getWidth() * scale),
                                        (int) (sourceBitmap.getHeight() * scale), true);
                                feedCache.putBitmap(bitmapKey, thumbnail);

                                image.setImageBitmap(thumbnail);
                            }
                        }
                    }
                });
            }
        }
    }

    private boolean isLockedPicture(User user, Picture picture) {
        return picture != null && isLockedForUser(user, picture.getStatusId());
    }

    private boolean isLockedForUser(User user, int statusId) {
        // Locked only when the user is not the current user according to the display helper, and
        // the status is exactly 201301.
        return !permissionChecker.isCurrentUser(user, privacyFilter) &&
                statusId == 201301;
    }

    /**
     * Each view may be null and is then skipped; the message is shown while the image and progress
     * are hidden.
     */
    public void showPlaceholder(ImageView image, ProgressBar progressBar, View pendingApprovalMessageView) {
        if (pendingApprovalMessageView != null) {
            pendingApprovalMessageView.setVisibility(View.VISIBLE);
        }
        if (image != null) {
            image.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

}
