/*
 * Turns a user's counts, ordered media, relationships and profile metadata into display values:
 * pager sizes and tile type codes, a chosen picture, badge and pending-item flags, localized
 * taxonomy labels, formatted height and weight, and a last-seen phrase. Methods that depend on the
 * viewer take a UserRepositoryFacade on each call and read its current user, while the config,
 * strings and clock given to the constructor are held for lookups and time. getMediaCount sizes a
 * pager whose positions getMediaTypeAt then classifies, so their rules about the extra tile and
 * the empty case have to stay in step. applyRelationships changes the passed users in place.
 */
package com.cyrabex.api.display;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.entity.Media;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.Settings;
import com.cyrabex.api.entity.SproutVideo;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.Video;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.DateFormatting;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.user.entity.UnitSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

/**
 * Helper methods to display users.
 */
public class UserDisplayHelper {
    /**
     * Source of the height and weight maxima and of the locale taxonomy maps that every lookup
     * method reads.
     */
    private final ConfigManager config;
    /**
     * Supplies the strings handed to the unit formatters and the keyed phrases used by
     * formatTimeAgo.
     */
    private final ConfigStrings resources;
    /**
     * Gives the current time that formatTimeAgo measures the last-seen timestamp against.
     */
    private final ServerClock clock;

    public UserDisplayHelper(ConfigManager config, ConfigStrings resources, ServerClock clock) {
        this.config = config;
        this.resources = resources;
        this.clock = clock;
    }

    /**
     * Compares user ids rather than references; false when either the given user or the store's
     * current user is null, so a store with no current user never matches.
     */
    public boolean isCurrentUser(@Nullable User aUser, @NonNull UserRepositoryFacade store) {
        final CurrentUser currentUser = store.getCurrentUser();
        return aUser != null && currentUser != null && currentUser.getUserId() == aUser.getUserId();
    }

    /**
     * @return the number of media items to paginate ... including "Add Video" custom tile.
     */
    public int getMediaCount(@Nullable User user, @NonNull UserRepositoryFacade store){
        // A null user yields 0, while any non-null user yields at least 1.
        int count = 0;
        if (user != null) {
            if ( isCurrentUser(user, store) ) {
                // For the current user, count all pictures and videos.
                int videos = user.getVideoCount();
                // Uses the full picture and video counts, not the ordered media list, e.g. 2
                // videos and 3 pictures give 5.
                int pictures = user.getPicturesCount();
                count = videos + pictures;
            }else{
                // Not the current user: count the ordered media, plus the custom tile if needed.
                int addCustomTile = hasPendingItems(user) && !hasRelationshipA(user) ? 1 : 0;
                // Example: 4 ordered media, pending items and no relationship of type 200905 give
                // 5, and getMediaTypeAt reports the fifth position as 4 because it lies past the
                // list.
                count = user.getOrderedMedia().size() + addCustomTile;
            }
            // Forcing 1 leaves position 0 for getMediaTypeAt to fill with a missing-photo, lock or
            // add-video tile.
            if ( count == 0 ){
                // At least have 1, to show a photo.
                count = 1;
            }
        }
        return count;
    }

    /**
     * True only when the 'to' active relationship exists and its type id is 200905; getMediaCount
     * uses it to withhold the extra tile.
     */
    private boolean hasRelationshipA(User user) {
        final Relationship toActiveRelationship = user.getToActiveRelationship();
        return toActiveRelationship != null && toActiveRelationship.getTypeId() == 200905;
    }

    /**
     * Gets the media type at this position index.
     *
     * @return 1 = missing photos, 2 = photo, 3 = video, 4 = 'add video' tile, 5 = lock tile
     */
    public int getMediaTypeAt(@NonNull User user, int position) {
        int pos = position;
        int type = 1; // missing photo.

        final boolean hasPendingItems = hasPendingItems(user);

        List<Media> media = user.getOrderedMedia();
        // With an empty list the order of checks decides the tile: no pictures, videos or pending
        // moderation gives 1; otherwise a total pending moderation above 0 with no pending count
        // difference gives 5; a pending count difference gives 4. If none apply, control falls
        // through to the position check, where position 0 is not below size 0, so the result is
        // still 4.
        if (media.size() == 0) {

            if (!hasAnyActivity(user)) {
                type = 1; // missing photo.
                return type;
            } else {
                if (user.getTotalPendingModeration() > 0 && !hasPendingItems) {
                    type = 5; // lock tile.

                    return type;
                }
            }
            if (hasPendingItems) {
                return 4;
            }
        }

        // Any position past the list yields 4; an item that is neither a Picture nor a Video keeps
        // the starting value 1.
        if ( pos >= media.size() ){
            // Then just show a 'Add video' tile.
            return 4;
        } else if ( media.get(pos) instanceof Picture ) {
            return 2;
        } else if (media.get(pos) instanceof Video) {
            return 3;
        }
        return type;
    }

    /**
     * Gets the approved picture, or else the first picture.
     */
    @Nullable public Picture getMainPicture(User user) {
        return findPicture(user, true);
    }

    /**
     * Gets the approved picture, or null.
     */
    @Nullable public Picture getApprovedPicture(User user) {
        return findPicture(user, false);
    }

    /**
     * Scans in list order and returns the first approved picture; when none is approved,
     * returnMain chooses between the first picture and null. A null user, or a null or empty list,
     * gives null in both modes.
     */
    @Nullable private Picture findPicture(User user, boolean returnMain) {
        if (user == null) {
            return null;
        }
        final List<Picture> pictures = user.getPictures();
        if (pictures == null || pictures.size() == 0) {
            return null;
        }
        for (int i = 0, size = pictures.size(); i < size; i++) {
            final Picture picture = pictures.get(i);
            if (isApprovedPicture(picture)) {
                return picture;
            }
        }
        return returnMain ? pictures.get(0) : null;
    }

    /**
     * Approval is decided solely by the picture's type id equalling 201201.
     */
    public boolean isApprovedPicture(@NonNull Picture picture) {
        return picture.getType() == 201201;
    }

    /**
     * Each badge check is true when the user holds a 'to' relationship of one type id; the three
     * methods differ only in that id, and a null user gives false.
     */
    public boolean hasPremiumBadge(User user) {
        return user != null && user.getToRelationship(200902) != null;
    }

    public boolean hasGoldBadge(User user) {
        return user != null && user.getToRelationship(200901) != null;
    }

    public boolean hasSilverBadge(User user) {
        return user != null && user.getToRelationship(200903) != null;
    }

    /**
     * Whether the public pictures count differs from the pictures count.
     */
    public boolean hasUnreadCountsA(User user) {
        return user != null && user.getPublicPicturesCount() != user.getPicturesCount();
    }

    /**
     * Whether the public video count differs from the video count.
     */
    public boolean hasUnreadCountsB(User user) {
        return user != null && user.getPublicVideoCount() != user.getVideoCount();
    }

    /**
     * Result is derived from: {@link #hasUnreadCountsA(User)} or {@link #hasUnreadCountsB(User)}
     */
    public boolean hasAnyUnread(User user) {
        return hasUnreadCountsA(user) || hasUnreadCountsB(user);
    }

    /**
     * Answers true if any media in this user's profile is not a video.
     */
    public boolean allMediaProcessed(@Nullable User user) {
        // Stops at the first entry that is not a video; a null user or an empty list gives false.
        if (user != null) {
            final List<Media> list = user.getOrderedMedia();
            for (Media media : list) {
                if (!media.isVideo()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * @return the sum of the user's pictures and videos.
     */
    public int getTotalCount(@Nullable User user) {
        return user == null ? 0 : (user.getPicturesCount() + user.getVideoCount());
    }

    /**
     * Adds the total-minus-public differences for videos and pictures, e.g. 3 videos with 1 public
     * and 2 pictures with 2 public give 2 + 0 = 2, so true. Because the two differences are
     * summed, a negative one can cancel a positive one.
     */
    public boolean hasPendingItems(@NonNull User aUser) {
        return (aUser.getVideoCount() - aUser.getPublicVideoCount())
            + (aUser.getPicturesCount() - aUser.getPublicPicturesCount()) > 0;
    }

    /**
     * getMediaTypeAt uses this to tell a user with nothing at all, shown as a missing photo, from
     * one whose media is absent from the ordered list.
     */
    public boolean hasAnyActivity(@NonNull User aUser) {
        return aUser.getPicturesCount() > 0
            || aUser.getVideoCount() > 0
            || aUser.getPendingModeration() > 0;
    }

    /**
     * The video itself must be non-null; a missing SproutVideo or missing assets both count as
     * missing.
     */
    public boolean isVideoMissing(Video video) {
        final SproutVideo sproutVideo = video.getSproutVideo();
        return sproutVideo == null || sproutVideo.getAssets() == null;
    }

    /**
     * Applies the relationships to any users in the data set.
     * Users without a matching relationship get a draft relationship.
     */
    public void applyRelationships(@Nullable List<Relationship> relationships, List<User> users) {
        // Every relationship is checked against each non-null user, not only the first match. A
        // relationship whose toUserId equals the user's id is set with true, one whose userId
        // matches is set with false, and later matches are applied after earlier ones. Users
        // matched by none get Relationship.createDraft() as their 'to' relationship, so a null or
        // empty relationships list gives every user a draft. The users list itself must be
        // non-null.
        final int nUsers = users.size();

        for (int n = 0; n < nUsers; n++) {
            final User user = users.get(n);
            if (user == null) {
                continue;
            }

            boolean relationshipFound = false;
            if (relationships != null && relationships.size() > 0) {
                final int nRelationships = relationships.size();
                for (int i = 0; i < nRelationships; i++) {
                    int aOwnerId = relationships.get(i).getToUserId();
                    int bOwnerId = relationships.get(i).getUserId();

                    // When a relationship names the user on both sides, only the toUserId branch
                    // runs because of the else-if.
                    if (user.getUserId() == aOwnerId) {
                        user.setRelationship(relationships.get(i), true);
                        relationshipFound = true;
                    } else if (user.getUserId() == bOwnerId) {
                        user.setRelationship(relationships.get(i), false);
                        relationshipFound = true;
                    }
                }
            }
            if (!relationshipFound) {
                user.setToRelationship(Relationship.createDraft());
            }
        }
    }

    /**
     * Applies the relationships to the user.
     * If no relationship matches, the user gets a draft relationship.
     */
    public void applyRelationship(List<Relationship> relationships, User user) {
        // Wraps the single user in a list so the same matching and draft rules apply; a null user
        // is skipped and nothing changes.
        final List<User> users = new ArrayList<>();
        users.add(user);
        applyRelationships(relationships, users);
    }

    /**
     * Gets the units from the settings, defaulting to METRIC.
     */
    public UnitSystem getUnitSystem(final User user) {
        if (user == null) {
            return UnitSystem.METRIC;
        }
        final Settings settings = user.getSettings();
        if (settings == null) {
            return UnitSystem.METRIC;
        }
        return (settings.getUnitSystem() != null) ? settings.getUnitSystem() : UnitSystem.METRIC;
    }

    public String formatUserHeight(UserRepositoryFacade store, User user) {
        // Formats in the viewer's unit system rather than the shown user's, because formatHeight
        // reads it from the store's current user.
        return formatHeight(store, user.getProfileMetaData().getHeight());
    }

    public String formatHeight(UserRepositoryFacade store, int height) {
        // Passes the raw value together with the configured maximum height to the unit system's
        // formatter; the current user, its settings and its unit system must all be non-null here.
        return store.getCurrentUser().getSettings().getUnitSystem().getHeightFormatted(
                height, config.getConfig().getConfig().getHeight().getMax(), resources);
    }

    public String formatUserWeight(UserRepositoryFacade store, User user) {
        return formatWeight(store, user.getProfileMetaData().getWeight());
    }

    /**
     * Formats a weight in the current user's unit system.
     */
    public String formatWeight(UserRepositoryFacade store, int weight) {
        // Same chain as formatHeight, with the configured maximum weight.
        return store.getCurrentUser().getSettings().getUnitSystem().getWeightFormatted(
                weight, config.getConfig().getConfig().getWeight().getMax(), resources);
    }

    public String getUserEthnicity(User user) {
        return lookupEthnicity(user.getProfileMetaData().getEthnicity());
    }

    public String lookupEthnicity(int id) {
        // Taxonomy maps are keyed by the id's decimal string, so id 3 is looked up as "3"; an id
        // missing from the map gives null.
        return config.getTaxonomyForCurrentLocale().ethnicity.get(String.valueOf(id));
    }

    public String lookupMyType(int id) {
        return config.getTaxonomyForCurrentLocale().my_types.get(String.valueOf(id));
    }

    public String getHivStatus(User user) {
        final int hivStatus = user.getProfileMetaData().getHivStatus();
        final String status = config.getTaxonomyForCurrentLocale().hiv_status.get(String.valueOf(hivStatus));
        // Unlike the other lookups, a missing label becomes the marker string DO_NOT_SHOW instead
        // of null, so callers can test for it.
        return status == null ? "DO_NOT_SHOW" : status;
    }

    public String getBodyHair(User user) {
        final int bodyHair = user.getProfileMetaData().getBodyHair();
        return config.getTaxonomyForCurrentLocale().body_hair.get(String.valueOf(bodyHair));
    }

    public String getPosition(User user) {
        return lookupPosition(user.getProfileMetaData().getPosition());
    }

    public String lookupPosition(int id) {
        return config.getTaxonomyForCurrentLocale().position.get(String.valueOf(id));
    }

    public String[] getMyTypes(User user) {
        final int[] myTypes = user.getProfileMetaData().getMyTypes();
        HashMap<String, String> taxonomy = config.getTaxonomyForCurrentLocale().my_types;

        // One label per id in the same order; a null id array gives an empty array, and ids
        // missing from the taxonomy leave null entries.
        String[] text = new String[myTypes == null ? 0 : myTypes.length];
        for (int i = 0, size = text.length; i < size; i++) {
            text[i] = taxonomy.get(String.valueOf(myTypes[i]));
        }
        return text;
    }

    public String[] getLookingForTypes(User user) {
        final int[] lookingForTypes = user.getProfileMetaData().getLookingForTypes();
        HashMap<String, String> taxonomy = config.getTaxonomyForCurrentLocale().looking_for_types;

        // Same mapping as getMyTypes, against the looking_for_types taxonomy.
        String[] text = new String[lookingForTypes == null ? 0 : lookingForTypes.length];
        for (int i = 0, size = text.length; i < size; i++) {
            text[i] = taxonomy.get(String.valueOf(lookingForTypes[i]));
        }
        return text;
    }

    /**
     * Formats a user's visited time (last seen at)
     */
    public String formatTimeAgo(User user) {
        final String visitedAtTime = user.getLastSeenAt();

        final DateTime lastVisitedTime = DateFormatting.parseTimestamp(visitedAtTime);
        final DateTime now = clock.now().toDateTime();
        // Days are not split into weeks or months, so each unit can be checked on its own.
        final Period period = new Period(lastVisitedTime, now, PeriodType.dayTime());

        final String timeAgo;
        // Checks run from the smallest unit up: 0 days, 0 hours, 45 minutes gives the minutes
        // phrase with 45; 0 days and 5 hours gives the hours phrase with 5; exactly 1 day gives
        // the yesterday phrase; 10 days gives the days phrase with 10. A last-seen time in the
        // future makes every field negative and so gives the now phrase.
        if (period.getDays() < 1 && period.getHours() < 1 && period.getMinutes() < 1) {
            timeAgo = resources.getString("MeasureNow");
        } else if (period.getDays() < 1 && period.getHours() < 1) {
            timeAgo = String.format(resources.getString("MeasureMinutesAgo"), period.getMinutes());
        } else if (period.getDays() < 1) {
            timeAgo = String.format(resources.getString("MeasureHoursAgo"), period.getHours());
        } else if (period.getDays() == 1) {
            timeAgo = resources.getString("MeasureYesterday");
        } else {
            timeAgo = String.format(resources.getString("MeasureDaysAgo"), period.getDays());
        }
        return timeAgo;
    }

    /**
     * Mirrors hasRelationshipA but reads the 'from' active relationship, and the user must be
     * non-null.
     */
    public boolean hasRelationshipB(User user) {
        final Relationship relationship = user.getFromActiveRelationship();
        return relationship != null && relationship.getTypeId() == 200905;
    }
}
