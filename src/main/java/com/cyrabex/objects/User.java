/*
 * Holds one user's profile data, filled by Gson from JSON, converted from the API `User` entity,
 * copied by `setUser`, or rebuilt from a `Parcel`. It also keeps two sets of `Relationship`
 * objects, incoming and outgoing. The media queries scan the loaded `pictures` and `videos` lists
 * by type, privacy, approval and pending state. The count fields are kept apart from those lists,
 * so list-based and count-based answers can disagree until `updatePicturesCount` resyncs the
 * totals. Every relation flag is a lookup through `findRelationshipByType` with a fixed type id,
 * and `writeToParcel` and the `Parcel` constructor must keep the same field order.
 */
package com.cyrabex.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.common.DateFormatting;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.entity.MediaType;
import com.cyrabex.photos.entity.Picture;
import com.cyrabex.photos.entity.Video;
import com.cyrabex.user.entity.ProfileMetaData;
import com.cyrabex.user.entity.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

public class User implements Parcelable{
    /**
     * `userId` is the only field `equals` and `hashCode` use, so two objects with the same id
     * count as the same user in sets and maps.
     */
    @SerializedName("user_id")
    public int userId;

    @SerializedName("quickblox_user_id")
    public int quickbloxUserId;

    @SerializedName("bucket_folder")
    public String bucketFolder;

    @SerializedName("last_seen_at")
    public String lastSeenAt;

    /**
     * With no `SerializedName`, Gson matches this field by its own name, so the JSON key is
     * "distance"; the same holds for `last_seen`, `pictures` and `settings`.
     */
    public float distance;

    @SerializedName("is_online")
    public boolean isOnline;

    /**
     * The API-entity constructor sets this only when the source has a last-seen value, otherwise
     * it stays null.
     */
    public Interval last_seen;

    @SerializedName("received_at")
    public String receivedAt;

    @SerializedName("profile_meta_data")
    protected ProfileMetaData profileMetaData;

    /**
     * Starts as an empty list so the media scans below work on an object built by the no-arg
     * constructor.
     */
    protected List<Picture> pictures = new ArrayList<Picture>();

    @SerializedName("video")
    protected List<Video> videos = new ArrayList<Video>();

    /**
     * Unlike `profileMetaData` this is never created lazily, so `getSettings` can return null.
     */
    protected Settings settings;

    /* fields related to the photos */

    @SerializedName("pictures_count")
    private int picturesCount;

    /**
     * Totals and public counts come from the data source; private counts are derived as total
     * minus public, e.g. `videoCount` 3 and `publicVideoCount` 1 give `getPrivateVideoCount` 2.
     */
    @SerializedName("video_count")
    private int videoCount;

    @SerializedName("public_video_count")
    private int publicVideoCount;

    @SerializedName("public_pictures_count")
    private int publicPicturesCount;

    /**
     * `pendingModeration` feeds `profilePicPendingModeration` and `hasContent`, while
     * `totalPendingModeration` feeds `hasPendingModeration` and `getTotalUnmoderatedContent`.
     */
    @SerializedName("pending_moderation")
    private int pendingModeration;

    @SerializedName("total_pending_moderation")
    private int totalPendingModeration;

    /**
     * Declared as `HashSet` so they can be written with `writeSerializable` and cast back on read;
     * duplicates are decided by `Relationship`'s `equals` and `hashCode`.
     */
    private HashSet<Relationship> incomingToMeRelations = new HashSet<Relationship>();
    private HashSet<Relationship> outgoingFromMeRelations = new HashSet<Relationship>();

    public User(){
        outgoingFromMeRelations = new HashSet<Relationship>();
        incomingToMeRelations = new HashSet<Relationship>();
    }

    /**
     * Converts an API entity field by field; a null argument leaves every field at its default
     * with empty relation sets. The source's picture and video lists must be non-null, since their
     * sizes are read directly.
     */
    public User(com.cyrabex.api.entity.User user){
        outgoingFromMeRelations = new HashSet<Relationship>();
        incomingToMeRelations = new HashSet<Relationship>();
        if(user != null){
            this.userId = user.getUserId();
            this.quickbloxUserId = user.getChatUserId();
            this.bucketFolder = user.getBucketFolder();
            this.lastSeenAt = user.getLastSeenAt();
            this.distance = (float) user.getDistance();
            this.isOnline = user.isOnline();

            if(user.getLastSeen() != null)
                this.last_seen = new Interval(user.getLastSeen());
            this.receivedAt = user.getReceivedAt();
            // Metadata and settings are wrapped in new local-entity objects rather than stored as
            // the API objects.
            this.profileMetaData = new ProfileMetaData(user.getProfileMetaData());

            // Converted in source order, so index i here matches index i in the entity's list.
            List<com.cyrabex.api.entity.Picture> pics = user.getPictures();
            int number = pics.size();
            pictures = new ArrayList<Picture>();
            for(int i = 0; i < number ; ++i){
                pictures.add(new Picture(pics.get(i)));
            }

            List<com.cyrabex.api.entity.Video> videoEntities = user.getVideos();
            number = videoEntities.size();
            videos = new ArrayList<Video>();
            for (int i = 0; i < number; i++) {
                videos.add(new Video(videoEntities.get(i)));
            }

            this.settings = new Settings(user.getSettings());

            this.picturesCount = user.getPicturesCount();
            this.videoCount = user.getVideoCount();
            this.publicVideoCount = user.getPublicVideoCount();
            this.publicPicturesCount = user.getPublicPicturesCount();

            pendingModeration = user.getPendingModeration();
            totalPendingModeration = user.getTotalPendingModeration();
        }
    }

    /**
     * Overwrites this object from another `User`. Both relation sets are reset to empty and never
     * copied from `u`, even when `u` is null. The picture and video lists are new `ArrayList`s
     * holding the same element objects, and `last_seen` is shared by reference.
     */
    public void setUser(User u){
        this.outgoingFromMeRelations = new HashSet<Relationship>();
        this.incomingToMeRelations = new HashSet<Relationship>();
        if(u != null){
            this.userId = u.getUserId();
            this.quickbloxUserId = u.getQuickbloxUserId();
            this.bucketFolder = u.getBucketFolder();
            this.lastSeenAt = u.lastSeenAt;
            this.distance = u.getDistance();
            this.isOnline = u.isOnline();
            this.last_seen = u.last_seen;
            this.receivedAt = u.receivedAt;
            this.profileMetaData = new ProfileMetaData(u.getUserProfile());
            this.pictures = new ArrayList<Picture>(u.pictures);
            this.videos = new ArrayList<Video>(u.videos);
            this.settings = new Settings(u.getSettings());

            this.picturesCount = u.getPicturesCount();
            this.videoCount = u.getVideoCount();
            this.publicVideoCount = u.getPublicVideoCount();
            this.publicPicturesCount = u.publicPicturesCount;
            this.pendingModeration = u.pendingModeration;
            this.totalPendingModeration = u.totalPendingModeration;
        }
    }

    /**
     * Returns the relationship id of the first entry whose type id matches, or -1 when none match
     * or the set is null. `HashSet` order is unspecified, so with several entries of one type,
     * which id comes back is not fixed.
     */
    private static int findRelationshipByType(Set<Relationship> relationships, int type){
        final Set<Relationship> r = relationships;
        int relationId = -1;

        if(relationships != null){
            for(Relationship relationship : r){
                if(relationship.getTypeId() == type){
                    relationId = relationship.getRelationshipId();
                    break;
                }
            }
        }

        return relationId;
    }

    /**
     * Filename of the first `PROFILE`-type picture, or null; `hasProfilePhoto` relies on that
     * null.
     */
    public String getProfilePhoto(){
        Picture p = getProfilePictureObject();
        return p != null ? p.getFilename() : null;
    }


    /**
     * Only pictures whose type is `PRIVATE`, in list order; videos are not included.
     */
    public List<Media> getPrivatePhotos(){
        List<Media> medias = new ArrayList<Media>();
        for(int i = 0; i < pictures.size(); i++){
            Picture p = pictures.get(i);
            if(p.getType().equals(MediaType.PRIVATE))
                medias.add(p);
        }

        return medias;
    }

    /**
     * The profile picture comes first, then `PUBLIC` pictures in list order, e.g. [`PUBLIC` a,
     * `PROFILE` p, `PUBLIC` b] yields [p, a, b].
     */
    public List<Media> getPublicPhotos(){
        ArrayList<Media> medias = new ArrayList<Media>();
        Picture p = getProfilePictureObject();
        if(p!=null)
            medias.add(p);

        for(int i = 0; i < pictures.size(); i++){
            Media m = pictures.get(i);
            if(m.getType().equals(MediaType.PUBLIC))
                medias.add(m);
        }

        return medias;
    }

    public int getPicturesCount() {
        return picturesCount;
    }

    public int getMediaCount(){
       return picturesCount + videoCount;
    }

    /**
     * Adds one slot for a profile picture still in moderation, e.g. 3 pictures, 1 video, no
     * `PROFILE` picture loaded and `pendingModeration` 2 give 5.
     */
    public int getDisplayMediaCount(){
        int count = getMediaCount();
        if(profilePicPendingModeration())
            count++;

        return count;
    }

    public boolean hasPublicPhotos(){
        return this.publicPicturesCount>0;
    }

    public boolean hasPublicMedia(){
        return this.publicPicturesCount + this.publicVideoCount>0;
    }

    /**
     * Count-based: `publicPicturesCount` 2 with `picturesCount` 5 gives true, and equal counts
     * give false even when the list holds private items.
     */
    public boolean hasPrivatePhotos(){
        return this.publicPicturesCount != this.picturesCount;
    }

    public boolean hasPrivateVideos(){
        return this.publicVideoCount != this.videoCount;
    }

    public boolean hasPublicVideos(){
        return publicVideoCount>0;
    }

    /**
     * Private media stays hidden unless an incoming 200905 relation exists, which is what
     * `isUnziipedToMe` checks.
     */
    public boolean hasHiddenPrivateMedia(){
        return (hasPrivatePhotos() || hasPrivateVideos()) && !isUnziipedToMe(); //either has photos or videos, anyway still private
    }

    public boolean hasPrivateMedia() {
        return hasPrivatePhotos() || hasPrivateVideos();
    }

    /**
     * Scans the loaded lists rather than the counts, and needs an item that is both private and
     * `APPROVED`; either list alone is enough for true.
     */
    public boolean hasMediaToUnziip(){
        boolean hasMedia = false;

        for(int i=0; i < pictures.size(); i++){
            Media m = pictures.get(i);
            if(m.isPrivate() && m.getStatus() == Media.Status.APPROVED){
                hasMedia = true;
                break;
            }
        }

        for(int i=0; i< videos.size(); i++){
            Media m = videos.get(i);
            if(m.isPrivate() && m.getStatus() == Media.Status.APPROVED){
                hasMedia = true;
                break;
            }
        }

        return hasMedia;
    }

    public int getPublicPhotosCount(){
        return this.publicPicturesCount;
    }
    /**
     * Derived as total minus public, e.g. 5 pictures with 2 public give 3.
     */
    public int getPrivatePhotosCount(){
        return this.picturesCount - this.publicPicturesCount;
    }
    public int getPrivateVideoCount(){
        return this.videoCount-this.publicVideoCount;
    }

    public String getBucketFolder() {
        return bucketFolder;
    }

    public Picture getProfilePictureObject(){
        return getFirstPictureOfType(MediaType.PROFILE);
    }

    /**
     * Only a `PROFILE` picture qualifies from the pictures list; otherwise the first video is
     * returned, or null when both yield nothing.
     */
    public Media getFirstMedia(){
        for(int i = 0; i< pictures.size(); i++){
            Picture p = pictures.get(i);

            if(MediaType.PROFILE.equals(p.getType()))
                return p;
        }

        Media m = null;
        if(!videos.isEmpty()){
            m = videos.iterator().next();
        }

        return m;
    }

    /**
     * Returns the first picture whose type equals `type`, or null; calling `equals` on `type`
     * means `type` must be non-null.
     */
    protected Picture getFirstPictureOfType(MediaType type){
        for(int i = 0; i< pictures.size(); i++){
            Picture p = pictures.get(i);

            if(type.equals(p.getType()))
                return p;
        }

        return null;
    }

    public String getMood(){
        return getUserProfile().getMood();
    }

    /**
     * Creates an empty `ProfileMetaData` on first access, so `getMood` and `getUserName` never see
     * a null profile.
     */
    public ProfileMetaData getUserProfile() {
        if(profileMetaData == null){
            profileMetaData = new ProfileMetaData();
        }

        return profileMetaData;
    }

    public String getUserName(){
        return getUserProfile().getName();
    }

    public int getQuickbloxUserId() {
        return quickbloxUserId;
    }

    public void setQuickbloxUserId(int quickbloxUserId) {
        this.quickbloxUserId = quickbloxUserId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o){
        boolean isEqual = o == this;

        if(!isEqual && o instanceof User){
            User u = (User) o;
            isEqual = userId == u.userId;
        }

        return isEqual;
    }

    @Override
    public int hashCode(){
        return userId;
    }

    /**
     * Parses the raw `receivedAt` string on each call through `DateFormatting.parseTimestamp`.
     */
    public DateTime getReceivedAt(){
        return DateFormatting.parseTimestamp(receivedAt);
    }


    public boolean hasProfilePhoto(){
        return getProfilePhoto()!= null;
    }



    /**
     * Each flag checks whether a relation of one fixed type id is present; `isBlockedByMe` and
     * `blockedMe` look for the same id, 200901, in the outgoing and incoming sets respectively.
     */
    public boolean isFlamed(){
        return getOutgoingRelationId(200903) != -1;
    }

    /**
     * True for a block in either direction.
     */
    public boolean isBlocked(){
        return isBlockedByMe() || blockedMe();
    }

    public boolean isBlockedByMe(){
        return getOutgoingRelationId(200901) != -1;
    }

    public boolean blockedMe(){
        return getIncomingRelationId(200901) != -1;
    }

    public boolean isFavourite(){
        return getOutgoingRelationId(200902) != -1;
    }

    public int getOutgoingRelationId(int type){
        return findRelationshipByType(outgoingFromMeRelations, type);
    }

    public int getIncomingRelationId(int type){
        return findRelationshipByType(incomingToMeRelations, type);
    }


    public boolean isSentUnzipRequestToMe(){
        return findRelationshipByType(incomingToMeRelations, 200904) != -1;
    }

    public boolean isUnziipedToMe(){
        return findRelationshipByType(incomingToMeRelations, 200905) != -1;
    }

    /**
     * True for an outgoing 200904 relation or an incoming 200906 relation.
     */
    public boolean didISentUnziipRequest(){
        return  findRelationshipByType(outgoingFromMeRelations, 200904)!= -1 ||
                findRelationshipByType(incomingToMeRelations, 200906) !=-1;
    }

    public boolean didIUnzippedToUser(){
        return findRelationshipByType(outgoingFromMeRelations, 200905) != -1;
    }

    /**
     * Set semantics: a relation equal to one already held is not added again.
     */
    public void addIncomingToMeRelation(Relationship r){
        incomingToMeRelations.add(r);
    }

    public void addOutgoingFromMeRelation(Relationship r){
        outgoingFromMeRelations.add(r);
    }

    public String getLastSeen(){
        return lastSeenAt;
    }

    public boolean isOnline(){
        return isOnline;
    }

    /**
     * A read-only live view, so later adds and removals show through it.
     */
    public Set<Relationship> getOutgoingFromMeRelations(){
        return Collections.unmodifiableSet(outgoingFromMeRelations);
    }

    public Set<Relationship> getIncomingToMeRelations(){
        return Collections.unmodifiableSet(incomingToMeRelations);
    }


    /**
     * Removes at most one matching relation from each set, using `iterator.remove` so the sets are
     * not modified outside their own iterator during the loop.
     */
    public void removeRelationByType(int type){
        for(Iterator<Relationship> iterator = outgoingFromMeRelations.iterator(); iterator.hasNext();){
            Relationship r = iterator.next();
            if(r.getTypeId() == type){
                iterator.remove();
                break;
            }
        }

        for(Iterator<Relationship> iterator = incomingToMeRelations.iterator(); iterator.hasNext();){
            Relationship r = iterator.next();
            if(r.getTypeId() == type){
                iterator.remove();
                break;
            }
        }

    }

    public int getVideoCount() {
        return videoCount;
    }


    public int getPublicVideoCount() {
        return publicVideoCount;
    }

    /**
     * Filters on `isPublic`; `getPrivateVideos` uses its negation, so each loaded video lands in
     * exactly one of the two lists.
     */
    public List<Media> getPublicVideos() {
        ArrayList<Media> publicVideos = new ArrayList<Media>();

        for(int i = 0; i < videos.size(); i++){
            Video v = videos.get(i);
            if(v.isPublic())
                publicVideos.add(v);
        }

        return publicVideos;
    }

    /**
     * Read-only live view; `getOrderedMedia` iterates these views.
     */
    public List<Video> getVideos(){
        return Collections.unmodifiableList(videos);
    }

    public List<Media> getPrivateVideos(){
        ArrayList<Media> privateVideos = new ArrayList<Media>();

        for(int i = 0; i < videos.size(); i++){
            Video v = videos.get(i);
            if(!v.isPublic())
                privateVideos.add(v);
        }

        return privateVideos;
    }

    public float getDistance(){
        return distance;
    }

    public List<Picture> getPictures(){
        return Collections.unmodifiableList(pictures);
    }

    public Settings getSettings() {
        return settings;
    }

    public enum UnzipStatus{
        NOT_UNZIIPED,
        UNZIIPED,
        SENT
    }

    /**
     * Being unziiped wins over a sent request: an incoming 200905 plus an outgoing 200904 still
     * gives `UNZIIPED`.
     */
    public UnzipStatus getUnzipStatus(){
        return isUnziipedToMe() ? UnzipStatus.UNZIIPED : (didISentUnziipRequest() ? UnzipStatus.SENT : UnzipStatus.NOT_UNZIIPED);
    }

    /**
     * Resyncs only the totals from the loaded lists; the public and pending counts are left as
     * they were.
     */
    protected void updatePicturesCount() {
        picturesCount = pictures.size();
        videoCount = videos.size();
    }

    public boolean hasPendingModeration(){
        return totalPendingModeration>0;
    }

    /**
     * True only while no `PROFILE` picture is loaded and something is pending, e.g. no profile
     * picture and `pendingModeration` 1 give true.
     */
    public boolean profilePicPendingModeration(){
        return getProfilePictureObject() == null && pendingModeration>0;
    }

    /**
     * Totals minus everything pending, e.g. 4 pictures, 2 videos, 1 pending give 5.
     */
    public int getTotalUnmoderatedContent(){
        return picturesCount + videoCount - totalPendingModeration;
    }

    /**
     * Pending items count as content even when both totals are zero.
     */
    public boolean hasContent() {
        return this.picturesCount >0 || this.videoCount>0 || this.pendingModeration>0;
    }

    /**
     * Builds an API entity from this object on every call, even when `isMe` is true. For others,
     * `ownViewer` requires the reported totals to equal the loaded list sizes, and
     * `hasPendingItems` on the helper must also pass.
     */
    public boolean permissionToViewAllContent(boolean isMe, UserDisplayHelper userDisplayHelper){
        com.cyrabex.api.entity.User apiOwner = new com.cyrabex.api.entity.User(this, isMe);

        boolean ownViewer = (apiOwner.getPicturesCount()==apiOwner.getPictures().size())
                && (apiOwner.getVideoCount() == apiOwner.getVideos().size());
        return isMe || (ownViewer && userDisplayHelper.hasPendingItems(apiOwner)) ;
    }

    /**
     * Example: pictures [A private, B public] and a pending public video C with `isMe` false give
     * [B, A]; with `isMe` true the result is [B, C, A].
     */
    public List<Media> getOrderedMedia(boolean isMe){

        //public media first, then private; pending items are only included for the owner
        List<Media> orderedMedia = new ArrayList<Media>();

        // These locals shadow the fields and read through the read-only views.
        List<Picture> pictures = getPictures();
        List<Video> videos = getVideos();

        final int pictureCount = pictures.size();
        final int videoCount = videos.size();

        int i;

        for(i = 0; i < pictureCount; i++){
            Picture p = pictures.get(i);

            if(!p.isPending() || isMe){
                if(!p.isPrivate())
                    orderedMedia.add(p);
            }
        }

        for(i = 0; i < videoCount; i++){
            Video v = videos.get(i);

            if(!v.isPending() || isMe){
                if(!v.isPrivate())
                    orderedMedia.add(v);
            }
        }

        for(i = 0; i < pictureCount; i++) {
            Picture p = pictures.get(i);

            if (!p.isPending() || isMe) {
                if (p.isPrivate())
                    orderedMedia.add(p);
            }
        }

        for(i = 0; i < videoCount; i++) {
            Video v = videos.get(i);

            if (!v.isPending() || isMe) {
                if (v.isPrivate())
                    orderedMedia.add(v);
            }
        }

        return orderedMedia;
    }




    /**
     * Prints every list and set in full, so the output grows with the loaded media and relations.
     */
    @Override
    public String toString() {
        return "User{" +
                "userId=" + userId +
                ", quickbloxUserId=" + quickbloxUserId +
                ", bucketFolder='" + bucketFolder + '\'' +
                ", lastSeenAt='" + lastSeenAt + '\'' +
                ", distance=" + distance +
                ", isOnline=" + isOnline +
                ", last_seen=" + last_seen +
                ", receivedAt='" + receivedAt + '\'' +
                ", profileMetaData=" + profileMetaData +
                ", pictures=" + pictures +
                ", videos=" + videos +
                ", settings=" + settings +
                ", picturesCount=" + picturesCount +
                ", videoCount=" + videoCount +
                ", publicVideoCount=" + publicVideoCount +
                ", publicPicturesCount=" + publicPicturesCount +
                ", pendingModeration=" + pendingModeration +
                ", totalPendingModeration=" + totalPendingModeration +
                ", incomingToMeRelations=" + incomingToMeRelations +
                ", outgoingFromMeRelations=" + outgoingFromMeRelations +
                '}';
    }

    /**
     * Zero flags that the parcel content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in `User(Parcel)` exactly, since a `Parcel`
     * is read back by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.quickbloxUserId);
        dest.writeString(this.bucketFolder);
        dest.writeString(this.lastSeenAt);
        dest.writeFloat(this.distance);
        // Booleans travel as a byte, 1 or 0, and are read back as nonzero.
        dest.writeByte(this.isOnline ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.last_seen, flags);
        dest.writeString(this.receivedAt);
        dest.writeParcelable(this.profileMetaData, flags);
        dest.writeList(this.pictures);
        dest.writeList(this.videos);
        dest.writeSerializable(this.settings);
        dest.writeInt(this.picturesCount);
        dest.writeInt(this.videoCount);
        dest.writeInt(this.publicVideoCount);
        dest.writeInt(this.publicPicturesCount);
        dest.writeInt(this.pendingModeration);
        dest.writeInt(this.totalPendingModeration);
        // `writeSerializable` requires every `Relationship` in the sets to be serializable, or the
        // write fails.
        dest.writeSerializable(this.incomingToMeRelations);
        dest.writeSerializable(this.outgoingFromMeRelations);
    }

    /**
     * Reads fields in the same order `writeToParcel` wrote them; swapping any two reads shifts
     * every later value.
     */
    protected User(Parcel in) {
        this.userId = in.readInt();
        this.quickbloxUserId = in.readInt();
        this.bucketFolder = in.readString();
        this.lastSeenAt = in.readString();
        this.distance = in.readFloat();
        this.isOnline = in.readByte() != 0;
        this.last_seen = in.readParcelable(Interval.class.getClassLoader());
        this.receivedAt = in.readString();
        this.profileMetaData = in.readParcelable(ProfileMetaData.class.getClassLoader());
        // Fresh lists are filled by `readList` with the element class loaders, so the `Parcelable`
        // elements can be recreated.
        this.pictures = new ArrayList<>();
        in.readList(this.pictures, Picture.class.getClassLoader());
        this.videos = new ArrayList<>();
        in.readList(this.videos, Video.class.getClassLoader());
        this.settings = (Settings) in.readSerializable();
        this.picturesCount = in.readInt();
        this.videoCount = in.readInt();
        this.publicVideoCount = in.readInt();
        this.publicPicturesCount = in.readInt();
        this.pendingModeration = in.readInt();
        this.totalPendingModeration = in.readInt();
        // Unchecked cast back to `HashSet`, matching the declared field type that `writeToParcel`
        // serialized.
        this.incomingToMeRelations = (HashSet<Relationship>) in.readSerializable();
        this.outgoingFromMeRelations = (HashSet<Relationship>) in.readSerializable();
    }

    /**
     * `Parcelable` requires this static `CREATOR`; it delegates to the `Parcel` constructor.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
