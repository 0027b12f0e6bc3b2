/*
 * Holds one user profile, whose SerializedName keys map JSON fields, and carries it between
 * Android components as a Parcelable. Instances come from JSON, from the Parcel that writeToParcel
 * fills, from a full field list, from another User, or from a com.cyrabex.objects.User or MeUser
 * through populateFromApi. Each constructor that fills media ends with rebuildOrderedMedia, which
 * derives orderedMedia from pictures and videos; for that reason orderedMedia is never parceled.
 * Outgoing and incoming relationships sit in two lists that the get, set and remove methods search
 * by type id. Setting a type that Relationship.isSpecialTypeId accepts replaces every special
 * entry already in that list.
 */
package com.cyrabex.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.meta.NotSerialized;
import com.cyrabex.user.entity.MeUser;

import java.util.ArrayList;
import java.util.List;

public class User implements Parcelable {

    /**
     * Relationships other users hold toward this one. getRelationship(type, false),
     * setRelationship(r, false) and removeFromRelationship work on it, and the last also matches
     * on user id. It has no JSON key; constructors, the Parcel and the setters fill it.
     */
    @NotSerialized
    private List<Relationship> fromRelationships;
    /**
     * Relationships this user holds toward others. populateFromApi, applyDefaultRelationship and
     * the to-variants of get, set and remove work on this list.
     */
    @NotSerialized
    private List<Relationship> toRelationships;
    /**
     * Raw list of Picture and Video entries built only by rebuildOrderedMedia. It is not written
     * to the Parcel, so readers rebuild it.
     */
    @NotSerialized
    private List orderedMedia;
    /**
     * Set from the isMe argument of the constructors, and true for the MeUser constructor. It is
     * passed to rebuildOrderedMedia as the flag that keeps pending media.
     */
    @NotSerialized
    private boolean isMe = false;

    @SerializedName("user_id")
    private int userId;
    @SerializedName("status_id")
    private int statusId;
    @SerializedName("verification_status_id")
    private int verificationStatusId;
    @SerializedName("profile_meta_data")
    private ProfileMetaData profileMetaData;
    @SerializedName("country")
    private String country;
    @SerializedName("is_unfiltered")
    private int isUnfiltered;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("last_seen_at")
    private String lastSeenAt;
    @SerializedName("bucket_folder")
    private String bucketFolder;
    /**
     * Filled from the quickblox_user_id key, or from getQuickbloxUserId in populateFromApi.
     */
    @SerializedName("quickblox_user_id")
    private int chatUserId;
    @SerializedName("settings")
    private Settings settings;
    @SerializedName("pictures")
    private List<Picture> pictures;
    @SerializedName("video")
    private List<Video> videos;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("moderated_at")
    private String moderatedAt;
    @SerializedName("distance")
    private double distance;
    @SerializedName("is_online")
    private boolean isOnline;
    @SerializedName("pictures_count")
    private int picturesCount;
    @SerializedName("public_pictures_count")
    private int publicPicturesCount;
    @SerializedName("video_count")
    private int videoCount;
    @SerializedName("public_video_count")
    private int publicVideoCount;
    @SerializedName("last_seen")
    private LastSeen lastSeen;
    /**
     * populateFromApi stores 1 or 0 from hasPendingModeration, while JSON or the Parcel may supply
     * any int.
     */
    @SerializedName("pending_moderation")
    private int pendingModeration;
    @SerializedName("total_pending_moderation")
    private int totalPendingModeration;
    @SerializedName("received_at")
    private String receivedAt;
    @SerializedName("location")
    private Location location;

    /**
     * Leaves every field except the three lists at Java defaults, so pictures and videos start
     * null and orderedMedia stays empty until rebuildOrderedMedia runs.
     */
    public User() {
        toRelationships = new ArrayList<Relationship>();
        fromRelationships = new ArrayList<Relationship>();
        orderedMedia = new ArrayList();
        isMe = false;
    }

    /**
     * pictures, videos and both relationship lists must be non-null, because the ArrayList copy
     * constructor throws NullPointerException on null. The list fields are new lists, so later
     * adds or removes on the caller's lists do not show here. Note that toRelationships comes
     * before fromRelationships in the parameter list.
     */
    public User(int userId, int statusId, int verificationStatusId,
                ProfileMetaData profileMetaData, String country, int isUnfiltered,
                String createdAt, String lastSeenAt, String bucketFolder,
                int chatUserId, Settings settings, List<Picture> pictures,
                List<Video> videos, String updatedAt, String moderatedAt,
                double distance, boolean isOnline, int picturesCount,
                int publicPicturesCount, int videoCount, int publicVideoCount,
                LastSeen lastSeen, int pendingModeration, int totalPendingModeration,
                String receivedAt, Location location, List<Relationship> toRelationships,
                List<Relationship> fromRelationships, boolean isMe) {

        this.toRelationships = new ArrayList<Relationship>();
        this.fromRelationships = new ArrayList<Relationship>();
        this.orderedMedia = new ArrayList();
        this.isMe = false;
        this.userId = userId;
        this.statusId = statusId;
        this.verificationStatusId = verificationStatusId;
        this.profileMetaData = new ProfileMetaData(profileMetaData);
        this.country = country;
        this.isUnfiltered = isUnfiltered;
        this.createdAt = createdAt;
        this.lastSeenAt = lastSeenAt;
        this.bucketFolder = bucketFolder;
        this.chatUserId = chatUserId;
        this.settings = new Settings(settings);
        this.pictures = new ArrayList<Picture>(pictures);
        this.videos = new ArrayList<Video>(videos);
        this.updatedAt = updatedAt;
        this.moderatedAt = moderatedAt;
        this.distance = distance;
        this.isOnline = isOnline;
        this.picturesCount = picturesCount;
        this.publicPicturesCount = publicPicturesCount;
        this.videoCount = videoCount;
        this.publicVideoCount = publicVideoCount;
        this.lastSeen = new LastSeen(lastSeen);
        this.pendingModeration = pendingModeration;
        this.totalPendingModeration = totalPendingModeration;
        this.receivedAt = receivedAt;
        this.location = new Location(location);
        this.toRelationships = new ArrayList<Relationship>(toRelationships);
        this.fromRelationships = new ArrayList<Relationship>(fromRelationships);
        this.isMe = isMe;

        // Runs last because it reads pictures, videos and isMe, which are all set above.
        rebuildOrderedMedia(isMe);
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel has no keys, so
     * moving, adding or dropping one read without the matching write shifts every later value.
     */
    protected User(Parcel in) {
        toRelationships = new ArrayList<Relationship>();
        fromRelationships = new ArrayList<Relationship>();
        orderedMedia = new ArrayList();
        isMe = false;
        userId = in.readInt();
        statusId = in.readInt();
        verificationStatusId = in.readInt();
        // readParcelable needs the class loader of the stored type to create it.
        profileMetaData = in.readParcelable(ProfileMetaData.class.getClassLoader());
        country = in.readString();
        isUnfiltered = in.readInt();
        createdAt = in.readString();
        lastSeenAt = in.readString();
        bucketFolder = in.readString();
        chatUserId = in.readInt();
        settings = in.readParcelable(Settings.class.getClassLoader());
        // createTypedArrayList reads back what writeTypedList wrote, and a list written as null
        // comes back as null.
        pictures = in.createTypedArrayList(Picture.CREATOR);
        videos = in.createTypedArrayList(Video.CREATOR);
        updatedAt = in.readString();
        moderatedAt = in.readString();
        distance = in.readDouble();
        // Booleans travel as one byte, 1 for true and 0 for false.
        isOnline = in.readByte() != 0;
        picturesCount = in.readInt();
        publicPicturesCount = in.readInt();
        videoCount = in.readInt();
        publicVideoCount = in.readInt();
        lastSeen = in.readParcelable(LastSeen.class.getClassLoader());
        pendingModeration = in.readInt();
        totalPendingModeration = in.readInt();
        receivedAt = in.readString();
        // These replace the empty lists created at the top.
        toRelationships = in.createTypedArrayList(Relationship.CREATOR);
        fromRelationships = in.createTypedArrayList(Relationship.CREATOR);
        location = in.readParcelable(Location.class.getClassLoader());
        isMe = in.readByte() != 0;

        // orderedMedia is not in the Parcel, so it is rebuilt from the media just read, with isMe
        // as the all flag.
        rebuildOrderedMedia(isMe);
    }

    /**
     * Write order must mirror User(Parcel). The location and isMe values come after the two
     * relationship lists, not in field declaration order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(userId);
        out.writeInt(statusId);
        out.writeInt(verificationStatusId);
        out.writeParcelable(profileMetaData, flags);
        out.writeString(country);
        out.writeInt(isUnfiltered);
        out.writeString(createdAt);
        out.writeString(lastSeenAt);
        out.writeString(bucketFolder);
        out.writeInt(chatUserId);
        out.writeParcelable(settings, flags);
        // writeTypedList writes the length and then each element through its own writeToParcel.
        out.writeTypedList(pictures);
        out.writeTypedList(videos);
        out.writeString(updatedAt);
        out.writeString(moderatedAt);
        out.writeDouble(distance);
        out.writeByte((byte) (isOnline ? 1 : 0));
        out.writeInt(picturesCount);
        out.writeInt(publicPicturesCount);
        out.writeInt(videoCount);
        out.writeInt(publicVideoCount);
        out.writeParcelable(lastSeen, flags);
        out.writeInt(pendingModeration);
        out.writeInt(totalPendingModeration);
        out.writeString(receivedAt);
        out.writeTypedList(toRelationships);
        out.writeTypedList(fromRelationships);
        out.writeParcelable(location, flags);
        out.writeByte((byte) (isMe ? 1 : 0));
    }

    /**
     * Converts an API object through populateFromApi, which also sets isMe. statusId,
     * verificationStatusId, country, isUnfiltered, createdAt, updatedAt, moderatedAt, lastSeen,
     * totalPendingModeration, receivedAt and location are not set on this path and keep their
     * defaults.
     */
    public User(com.cyrabex.objects.User user, boolean isMe) {
        toRelationships = new ArrayList<Relationship>();
        fromRelationships = new ArrayList<Relationship>();
        orderedMedia = new ArrayList();
        this.isMe = false;
        populateFromApi(user, isMe);
    }

    /**
     * MeUser is passed to populateFromApi, so it is a com.cyrabex.objects.User. The fields
     * populateFromApi leaves alone are set first. Boxed Integer getters that return null map to 0,
     * so a null getStatusId() gives statusId 0. The country, lastSeen, receivedAt and
     * totalPendingModeration fields still keep their defaults.
     */
    public User(MeUser user) {
        toRelationships = new ArrayList<Relationship>();
        fromRelationships = new ArrayList<Relationship>();
        orderedMedia = new ArrayList();
        isMe = false;
        statusId = user.getStatusId() != null ? user.getStatusId() : 0;
        verificationStatusId = user.getVerificationStatusId() != null ? user.getVerificationStatusId() : 0;
        isUnfiltered = user.getIsUnfiltered() != null ? user.getIsUnfiltered() : 0;
        createdAt = user.getCreatedAt();
        updatedAt = user.getUpdatedAt();
        moderatedAt = user.getModeratedAt();
        location = new Location(user.getLocation());
        isMe = true;
        populateFromApi(user, true);
    }

    /**
     * Copies another User field by field into new list objects, so adding or removing entries on
     * one does not touch the other, while list elements and strings are shared. A null source
     * gives only the three empty lists, null pictures and videos, and isMe false. The isMe
     * argument replaces the source's flag, and orderedMedia is rebuilt instead of copied, so it
     * follows the new flag.
     */
    public User(User user, boolean isMe) {
        toRelationships = new ArrayList<Relationship>();
        fromRelationships = new ArrayList<Relationship>();
        orderedMedia = new ArrayList();
        this.isMe = false;
        if (user != null) {
            this.userId = user.userId;
            this.statusId = user.statusId;
            this.verificationStatusId = user.verificationStatusId;
            this.profileMetaData = new ProfileMetaData(user.getProfileMetaData());
            this.country = user.getCountry();
            this.isUnfiltered = user.isUnfiltered;
            this.createdAt = user.createdAt;
            this.lastSeenAt = user.lastSeenAt;
            this.bucketFolder = user.bucketFolder;
            this.chatUserId = user.chatUserId;
            this.settings = new Settings(user.settings);
            // Null source lists become empty lists here, whereas the full constructor needs
            // non-null ones.
            this.pictures = user.pictures != null ? new ArrayList<Picture>(user.getPictures()) : new ArrayList<Picture>();
            this.videos = user.videos != null ? new ArrayList<Video>(user.getVideos()) : new ArrayList<Video>();
            this.updatedAt = user.updatedAt;
            this.moderatedAt = user.moderatedAt;
            this.distance = user.distance;
            this.isOnline = user.isOnline;
            this.picturesCount = user.picturesCount;
            this.publicPicturesCount = user.publicPicturesCount;
            this.videoCount = user.videoCount;
            this.publicVideoCount = user.publicVideoCount;
            this.lastSeen = new LastSeen(user.getLastSeen());
            this.pendingModeration = user.pendingModeration;
            this.totalPendingModeration = user.totalPendingModeration;
            this.receivedAt = user.receivedAt;
            this.toRelationships = user.toRelationships != null ? new ArrayList<Relationship>(user.toRelationships) : new ArrayList<Relationship>();
            this.fromRelationships = user.fromRelationships != null ? new ArrayList<Relationship>(user.fromRelationships) : new ArrayList<Relationship>();
            this.location = new Location(user.getLocation());
            this.isMe = isMe;
            rebuildOrderedMedia(isMe);
        }
    }

    /**
     * Shared by both API constructors. Media elements are wrapped one by one into Picture and
     * Video entities. Next, types 200902, 200901 and 200903 are synced from the API's outgoing
     * relation ids into toRelationships. orderedMedia is rebuilt last because it reads the new
     * pictures and videos.
     */
    private void populateFromApi(com.cyrabex.objects.User user, boolean isMe) {
        this.isMe = isMe;
        userId = user.getUserId();
        lastSeenAt = user.getLastSeen();
        bucketFolder = user.getBucketFolder();
        chatUserId = user.getQuickbloxUserId();
        settings = new Settings(user.getSettings());
        profileMetaData = new ProfileMetaData(user.getUserProfile());
        distance = user.getDistance();
        isOnline = user.isOnline();
        picturesCount = user.getPicturesCount();
        publicPicturesCount = user.getPublicPhotosCount();
        videoCount = user.getVideoCount();
        publicVideoCount = user.getPublicVideoCount();
        // Maps the boolean to 1 or 0 for the int field.
        pendingModeration = user.hasPendingModeration() == true ? 1 : 0;

        // A new list replaces any earlier value, so the pictures are not appended to an older
        // list.
        pictures = new ArrayList<Picture>();
        // Elements are cast to com.cyrabex.photos.entity.Media, so any other element type throws
        // ClassCastException. getPictures() must not return null, as the ArrayList copy
        // constructor throws on null.
        List rest = new ArrayList(user.getPictures());
        int len = rest.size();
        for (int i = 0; i < len; i++) {
            Picture picture = new Picture((com.cyrabex.photos.entity.Media) rest.get(i));
            pictures.add(picture);
        }

        videos = new ArrayList<Video>();
        // Same rules as for pictures: elements must be com.cyrabex.photos.entity.Video and the list
        // must not be null.
        List restVideos = new ArrayList(user.getVideos());
        int lenVideos = restVideos.size();
        for (int i = 0; i < lenVideos; i++) {
            Video currentVideo = new Video((com.cyrabex.photos.entity.Video) restVideos.get(i));
            videos.add(currentVideo);
        }

        // Each call passes the same type for lookup and for storage, and true to read the outgoing
        // side. A type reported as absent is removed from toRelationships, and a present type gets
        // a fresh draft.
        syncRelationship(user, 200902, 200902, true);
        syncRelationship(user, 200901, 200901, true);
        syncRelationship(user, 200903, 200903, true);
        rebuildOrderedMedia(isMe);
    }

    void setSettings(Settings settings) {
        this.settings = new Settings(settings);
    }

    /**
     * fromRelationshipType picks the id to look up on the API object, and toRelationshipType is
     * the type stored here. With to true the outgoing id is read, otherwise the incoming one. For
     * example, if getOutgoingRelationId(200902) returns 42, a draft holding only type 200902, and
     * not 42, goes through setRelationship. If it returns -1, the first entry of type 200902 is
     * removed. The removal branch works on toRelationships whichever side was read.
     */
    private void syncRelationship(com.cyrabex.objects.User user, int fromRelationshipType, int toRelationshipType, boolean to) {
        boolean toNotFrom = to ? true : false;
        int relationId = toNotFrom == true ? user.getOutgoingRelationId(fromRelationshipType) : user.getIncomingRelationId(fromRelationshipType);
        // -1 means there is no such relation
        if (relationId == -1) {
            removeToRelationship(toRelationshipType);
        } else {
            Relationship relationship = Relationship.createDraft();
            relationship.setTypeId(toRelationshipType);
            setRelationship(relationship, toNotFrom);
        }
    }

    /**
     * Returns 0, meaning the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getUserId() {
        return userId;
    }

    public int getStatusId() {
        return statusId;
    }

    public int getVerificationStatusId() {
        return verificationStatusId;
    }

    public ProfileMetaData getProfileMetaData() {
        return profileMetaData;
    }

    public String getCountry() {
        return country;
    }

    public int getIsUnfiltered() {
        return isUnfiltered;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getLastSeenAt() {
        return lastSeenAt;
    }

    public String getBucketFolder() {
        return bucketFolder;
    }

    public int getChatUserId() {
        return chatUserId;
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * Returns the live list, not a copy. Changes show in equals and hashCode, but not in
     * orderedMedia until rebuildOrderedMedia runs.
     */
    public List<Picture> getPictures() {
        return pictures;
    }

    /**
     * Stores the given list itself and does not rebuild orderedMedia, so call rebuildOrderedMedia
     * afterwards for the ordered view to match. hasPendingMedia needs this list to be non-null.
     */
    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    public List<Video> getVideos() {
        return videos;
    }

    /**
     * Same rules as setPictures: the list is stored as given and orderedMedia is not rebuilt.
     */
    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getModeratedAt() {
        return moderatedAt;
    }

    public double getDistance() {
        return distance;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public int getPicturesCount() {
        return picturesCount;
    }

    public int getPublicPicturesCount() {
        return publicPicturesCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getPublicVideoCount() {
        return publicVideoCount;
    }

    public LastSeen getLastSeen() {
        return lastSeen;
    }

    /**
     * Returns the live list that the to-variant setters and removers change.
     */
    public List<Relationship> getToRelationships() {
        return toRelationships;
    }

    public List<Relationship> getFromRelationships() {
        return fromRelationships;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Returns the list built by the last rebuildOrderedMedia call, holding Picture and Video
     * entries.
     */
    public List<Media> getOrderedMedia() {
        return orderedMedia;
    }

    public boolean isMe() {
        return isMe;
    }

    /**
     * Toggles type 200902 in toRelationships. With no entry of that type, a draft is added through
     * setToRelationship; otherwise the first such entry is removed.
     */
    public void applyDefaultRelationship() {
        Relationship defaultRelationship = getToRelationship(200902);
        if (defaultRelationship == null) {
            Relationship relationship = Relationship.createDraft();
            relationship.setTypeId(200902);
            setToRelationship(relationship);
        } else {
            removeToRelationship(200902);
        }
    }

    /**
     * Searches for the first entry with a matching type, and only that entry is removed. When
     * nothing matches, the loop ends with position equal to size, and the check below then leaves
     * the list unchanged.
     */
    public void removeToRelationship(int relationshipTypeId) {
        int position = 0;
        for (; position < toRelationships.size(); position++) {
            if (relationshipTypeId == toRelationships.get(position).getTypeId()) {
                break;
            }
        }

        if (position < toRelationships.size()) {
            toRelationships.remove(position);
        }
    }

    /**
     * Works like removeToRelationship but on fromRelationships. An entry must match both type and
     * user id, so entries of the same type from other users stay.
     */
    public void removeFromRelationship(int relationshipTypeId, int userId) {
        int position = 0;
        for (; position < fromRelationships.size(); position++) {
            Relationship fromRelationship = fromRelationships.get(position);
            if (relationshipTypeId == fromRelationship.getTypeId() && fromRelationship.getUserId() == userId) {
                break;
            }
        }

        if (position < fromRelationships.size()) {
            fromRelationships.remove(position);
        }
    }

    public Relationship getToRelationship(int relationshipTypeId) {
        return getRelationship(relationshipTypeId, true);
    }

    /**
     * Returns the first entry of the given type from the outgoing list when to is true, else from
     * the incoming list, and null when none matches. The local name toRelationships refers to
     * whichever list was chosen.
     */
    public Relationship getRelationship(int relationshipTypeId, boolean to) {
        List<Relationship> toRelationships = to ? this.toRelationships : fromRelationships;

        int len = toRelationships.size();
        for (int i = 0; i < len; i++) {
            if (relationshipTypeId == toRelationships.get(i).getTypeId()) {
                return toRelationships.get(i);
            }
        }

        return null;
    }

    public Relationship getToActiveRelationship() {
        return findActiveRelationship(true);
    }

    public Relationship getFromActiveRelationship() {
        return findActiveRelationship(false);
    }

    /**
     * Returns the first entry on the chosen side whose type Relationship.isSpecialTypeId accepts,
     * or null. After setRelationship with a special type the list holds one such entry, so this
     * returns it.
     */
    private Relationship findActiveRelationship(boolean to) {
        List<Relationship> toRelationships = to ? this.toRelationships : fromRelationships;
        int len = toRelationships.size();
        for (int i = 0; i < len; i++) {
            if (Relationship.isSpecialTypeId(toRelationships.get(i).getTypeId())) {
                return toRelationships.get(i);
            }
        }

        return null;
    }

    public void setToRelationship(Relationship relationship) {
        setRelationship(relationship, true);
    }

    /**
     * Special types go to replaceActiveRelationship. Any other type replaces the first entry of
     * the same type in place, keeping its position, or is appended when none exists. For example,
     * with non-special types A and B, setting B on [A, B] swaps the second entry, while setting B
     * on [A] gives [A, B].
     */
    public void setRelationship(Relationship relationship, boolean to) {
        List<Relationship> toRelationships = to ? this.toRelationships : fromRelationships;
        if (!Relationship.isSpecialTypeId(relationship.getTypeId())) {
            for (int i = 0; i < toRelationships.size(); i++) {
                if (relationship.getTypeId() == toRelationships.get(i).getTypeId()) {
                    toRelationships.set(i, relationship);
                    return;
                }
            }

            toRelationships.add(relationship);
        } else {
            replaceActiveRelationship(relationship, toRelationships);
        }
    }

    /**
     * Removes every entry whose type is special, then appends the new one, so the list ends with
     * exactly one special entry, placed last. The i-- after a removal keeps the index on the
     * element that shifted into the freed slot; without it, the second of two adjacent special
     * entries would be skipped.
     */
    private void replaceActiveRelationship(Relationship relationship, List<Relationship> toRelationships) {
        for (int i = 0; i < toRelationships.size(); i++) {
            if (Relationship.isSpecialTypeId(toRelationships.get(i).getTypeId())) {
                toRelationships.remove(i);
                i--;
            }
        }

        toRelationships.add(relationship); // Add the new active relationship
    }

    public int getPendingModeration() {
        return pendingModeration;
    }

    public int getTotalPendingModeration() {
        return totalPendingModeration;
    }

    /**
     * Scans pictures for status id 201301 and videos for status 201501, returning true at the
     * first match and false when neither list has one. It reads these ids directly rather than the
     * isPending() flag that rebuildOrderedMedia uses. Both lists must be non-null, since their
     * sizes are read.
     */
    public boolean hasPendingMedia() {
        List<Picture> pictures = getPictures();
        List<Video> videos = getVideos();

        int i = 0;
        int len = pictures.size();
        for (; i < len; i++) {
            if (pictures.get(i).getStatusId() == 201301) {
                return true;
            }
        }

        i = 0;
        len = videos.size();
        for (; i < len; i++) {
            if (videos.get(i).getStatus() == 201501) {
                return true;
            }
        }

        return false;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    /**
     * Clears orderedMedia and refills it in four passes. These are pictures not flagged isVideo,
     * then videos not flagged isVideo, then pictures flagged isVideo, then videos flagged isVideo.
     * With all false, entries whose isPending() is true are skipped in every pass. Null pictures
     * or videos count as empty.
     */
    public void rebuildOrderedMedia(boolean all) {
        orderedMedia.clear();

        List<Picture> pictures = getPictures();
        List<Video> videos = getVideos();
        if (pictures == null) {
            pictures = new ArrayList<Picture>();
        }
        if (videos == null) {
            videos = new ArrayList<Video>();
        }

        int lenPictures = pictures.size();
        int lenVideos = videos.size();
        for (int i = 0; i < lenPictures; i++) {
            Picture picture = pictures.get(i);
            if (!all && picture.isPending()) {
                continue;
            }

            if (picture.isVideo()) {
                continue;
            }

            // Pictures of type 201201 go to the front, and because each is inserted at index 0,
            // later ones end up before earlier ones. Take all true, pictures [A of type 201201, B,
            // C flagged isVideo] and videos [V1 not flagged, V2 flagged]. This pass gives [A, B],
            // and the full rebuild gives [A, B, V1, C, V2].
            if (picture.getType() == 201201) {
                orderedMedia.add(0, picture);
            } else {
                orderedMedia.add(picture);
            }
        }
        for (int i = 0; i < lenVideos; i++) {
            Video video = videos.get(i);
            if (!all && video.isPending()) {
                continue;
            }

            if (video.isVideo()) {
                continue;
            }

            orderedMedia.add(video);
        }
        // Third pass: pictures flagged isVideo, in list order, after all non-flagged entries.
        for (int i = 0; i < lenPictures; i++) {
            Picture picture = pictures.get(i);
            if (!all && picture.isPending()) {
                continue;
            }

            if (!picture.isVideo()) {
                continue;
            }

            orderedMedia.add(picture);
        }
        // Last pass: videos flagged isVideo, in list order.
        for (int i = 0; i < lenVideos; i++) {
            Video video = videos.get(i);
            if (!all && video.isPending()) {
                continue;
            }

            if (!video.isVideo()) {
                continue;
            }

            orderedMedia.add(video);
        }
    }

    @Override
    public String toString() {
        // Labels differ from field names for pendingModeration, totalPendingModeration and the two
        // relationship lists.
        return "User{" +
                "userId=" + userId +
                ", isMe=" + isMe +
                ", statusId=" + statusId +
                ", verificationStatusId=" + verificationStatusId +
                ", profileMetaData=" + profileMetaData +
                ", country='" + country + '\'' +
                ", isUnfiltered=" + isUnfiltered +
                ", createdAt='" + createdAt + '\'' +
                ", lastSeenAt='" + lastSeenAt + '\'' +
                ", bucketFolder='" + bucketFolder + '\'' +
                ", chatUserId=" + chatUserId +
                ", settings=" + settings +
                ", pictures=" + pictures +
                ", videos=" + videos +
                ", updatedAt='" + updatedAt + '\'' +
                ", moderatedAt='" + moderatedAt + '\'' +
                ", distance=" + distance +
                ", isOnline=" + isOnline +
                ", picturesCount=" + picturesCount +
                ", publicPicturesCount=" + publicPicturesCount +
                ", videoCount=" + videoCount +
                ", publicVideoCount=" + publicVideoCount +
                ", lastSeen=" + lastSeen +
                ", publicContentPendingModeration=" + pendingModeration +
                ", totalContentPendingModeration=" + totalPendingModeration +
                ", receivedAt='" + receivedAt + '\'' +
                ", location=" + location +
                ", toUserRelationships=" + toRelationships +
                ", fromUserRelationships=" + fromRelationships +
                ", orderedMedia=" + orderedMedia +
                '}';
    }

    /**
     * Compares every field, including the derived orderedMedia and isMe. Two objects with the same
     * API data but a different isMe, or with orderedMedia rebuilt under different flags, are
     * therefore unequal. Only the exact same class matches, not a subclass.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        if (userId != user.userId) return false;
        if (statusId != user.statusId) return false;
        if (verificationStatusId != user.verificationStatusId) return false;
        if (isUnfiltered != user.isUnfiltered) return false;
        if (chatUserId != user.chatUserId) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, in line with
        // the bit-based hash below.
        if (Double.compare(user.distance, distance) != 0) return false;
        if (isOnline != user.isOnline) return false;
        if (picturesCount != user.picturesCount) return false;
        if (publicPicturesCount != user.publicPicturesCount) return false;
        if (videoCount != user.videoCount) return false;
        if (publicVideoCount != user.publicVideoCount) return false;
        if (pendingModeration != user.pendingModeration) return false;
        if (totalPendingModeration != user.totalPendingModeration) return false;
        if (isMe != user.isMe) return false;
        if (profileMetaData != null ? !profileMetaData.equals(user.profileMetaData) : user.profileMetaData != null)
            return false;
        if (country != null ? !country.equals(user.country) : user.country != null) return false;
        if (createdAt != null ? !createdAt.equals(user.createdAt) : user.createdAt != null)
            return false;
        if (lastSeenAt != null ? !lastSeenAt.equals(user.lastSeenAt) : user.lastSeenAt != null)
            return false;
        if (bucketFolder != null ? !bucketFolder.equals(user.bucketFolder) : user.bucketFolder != null)
            return false;
        if (settings != null ? !settings.equals(user.settings) : user.settings != null)
            return false;
        if (pictures != null ? !pictures.equals(user.pictures) : user.pictures != null)
            return false;
        if (videos != null ? !videos.equals(user.videos) : user.videos != null) return false;
        if (updatedAt != null ? !updatedAt.equals(user.updatedAt) : user.updatedAt != null)
            return false;
        if (moderatedAt != null ? !moderatedAt.equals(user.moderatedAt) : user.moderatedAt != null)
            return false;
        if (lastSeen != null ? !lastSeen.equals(user.lastSeen) : user.lastSeen != null)
            return false;
        if (receivedAt != null ? !receivedAt.equals(user.receivedAt) : user.receivedAt != null)
            return false;
        if (location != null ? !location.equals(user.location) : user.location != null)
            return false;
        if (toRelationships != null ? !toRelationships.equals(user.toRelationships) : user.toRelationships != null)
            return false;
        if (fromRelationships != null ? !fromRelationships.equals(user.fromRelationships) : user.fromRelationships != null)
            return false;
        return !(orderedMedia != null ? !orderedMedia.equals(user.orderedMedia) : user.orderedMedia != null);
    }

    /**
     * Combines the same fields that equals compares, using the usual 31 multiplier, so equal
     * objects give equal hashes. Lists and other mutable fields feed in, so the hash changes when
     * relationships, media or orderedMedia change.
     */
    @Override
    public int hashCode() {
        int result = userId;
        result = 31 * result + statusId;
        result = 31 * result + verificationStatusId;
        result = 31 * result + (profileMetaData != null ? profileMetaData.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + isUnfiltered;
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (lastSeenAt != null ? lastSeenAt.hashCode() : 0);
        result = 31 * result + (bucketFolder != null ? bucketFolder.hashCode() : 0);
        result = 31 * result + chatUserId;
        result = 31 * result + (settings != null ? settings.hashCode() : 0);
        result = 31 * result + (pictures != null ? pictures.hashCode() : 0);
        result = 31 * result + (videos != null ? videos.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        result = 31 * result + (moderatedAt != null ? moderatedAt.hashCode() : 0);
        long temp;
        // Folds the double's 64 bits into 32 by XORing the high and low halves, as Double.hashCode
        // does.
        temp = Double.doubleToLongBits(distance);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (isOnline ? 1 : 0);
        result = 31 * result + picturesCount;
        result = 31 * result + publicPicturesCount;
        result = 31 * result + videoCount;
        result = 31 * result + publicVideoCount;
        result = 31 * result + (lastSeen != null ? lastSeen.hashCode() : 0);
        result = 31 * result + pendingModeration;
        result = 31 * result + totalPendingModeration;
        result = 31 * result + (receivedAt != null ? receivedAt.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (toRelationships != null ? toRelationships.hashCode() : 0);
        result = 31 * result + (fromRelationships != null ? fromRelationships.hashCode() : 0);
        result = 31 * result + (orderedMedia != null ? orderedMedia.hashCode() : 0);
        result = 31 * result + (isMe ? 1 : 0);
        return result;
    }

    /**
     * Android finds this static field by name to rebuild parceled User objects. createFromParcel
     * delegates to the Parcel constructor, and newArray serves typed arrays.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
