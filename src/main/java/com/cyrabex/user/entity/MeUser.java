/*
 * The signed-in user's own profile. It extends User with account fields that Gson maps from JSON
 * and can copy them from a CurrentUser API entity. It reads and changes the pictures and videos
 * lists inherited from User. After every add or delete it calls updatePicturesCount, so the stored
 * count follows the lists. Distance is fixed at 0 and isUnziipedToMe always returns true.
 */
package com.cyrabex.user.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.objects.GeoLocation;
import com.cyrabex.objects.User;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.entity.MediaType;
import com.cyrabex.photos.entity.Picture;
import com.cyrabex.photos.entity.Video;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MeUser extends User {

    @Expose
    @SerializedName("status_id")
    private Integer statusId;
    @Expose
    @SerializedName("verification_status_id")
    private Integer verificationStatusId;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("location")
    private GeoLocation geoLocation;
    @Expose
    @SerializedName("ip")
    private String ip;
    @Expose
    @SerializedName("is_unfiltered")
    private Integer isUnfiltered;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("moderated_at")
    private String moderatedAt;
    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;

    public MeUser() {}

    /**
     * Copies every field from the API entity. user.getLocation() must not be null, or building the
     * GeoLocation throws NullPointerException.
     */
    public MeUser(CurrentUser user) {
        super(user);

        statusId = user.getStatusId();
        verificationStatusId = user.getVerificationStatusId();
        email = user.getEmail();
        // A new GeoLocation is built from latitude and longitude rather than keeping the entity's
        // location object.
        geoLocation = new GeoLocation(user.getLocation().getLatitude(), user.getLocation().getLongitude());
        ip = user.getIp();
        isUnfiltered = user.getIsUnfiltered();
        createdAt = user.getCreatedAt();
        updatedAt = user.getUpdatedAt();
        moderatedAt = user.getModeratedAt();
        profilePicture = user.getProfilePicture();
    }

    @Override
    public int getUserId() {
        // userId is inherited from User and is written directly by setUserId below.
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public Integer getVerificationStatusId() {
        return verificationStatusId;
    }

    public void setVerificationStatusId(Integer verificationStatusId) {
        this.verificationStatusId = verificationStatusId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Sets the inherited profileMetaData field directly.
     */
    public void setProfileMetaData(ProfileMetaData profileMetaData) {
        this.profileMetaData = profileMetaData;
    }

    public GeoLocation getLocation() {
        return geoLocation;
    }

    public void setLocation(GeoLocation geoLocation) {
        this.geoLocation = geoLocation;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getIsUnfiltered() {
        return isUnfiltered;
    }

    public void setIsUnfiltered(Integer isUnfiltered) {
        this.isUnfiltered = isUnfiltered;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getModeratedAt() {
        return moderatedAt;
    }

    public void setModeratedAt(String moderatedAt) {
        this.moderatedAt = moderatedAt;
    }

    /**
     * Sets the inherited bucketFolder field directly.
     */
    public void setBucketFolder(String bucketFolder) {
        this.bucketFolder = bucketFolder;
    }

    @Override
    public int getDisplayMediaCount() {
        // For the own user, the displayed count is the full count of pictures plus videos.
        return getMediaCount();
    }

    @Override
    public int getMediaCount() {
        return pictures.size() + videos.size();
    }

    public Picture getFirstPublicPicture() {
        return getFirstPictureOfType(MediaType.PUBLIC);
    }

    public int getTotalPicturesCount() {
        // Counts videos as well, so it equals getMediaCount.
        return pictures.size() + videos.size();
    }

    /**
     * Picks the videos or the pictures list from type.isVideo(), then keeps the items whose type
     * equals the requested one. The result is a new list and is empty when nothing matches.
     */
    public List<Media> getMedia(MediaType type) {
        List<Media> mediaList = new ArrayList<>();
        if (type.isVideo()) {
            for (int i = 0; i < videos.size(); i++) {
                Video video = videos.get(i);
                if (type.equals(video.getType())) {
                    mediaList.add(video);
                }
            }
        } else {
            for (int i = 0; i < pictures.size(); i++) {
                Media picture = pictures.get(i);
                if (type.equals(picture.getType())) {
                    mediaList.add(picture);
                }
            }
        }
        return mediaList;
    }

    /**
     * Results are concatenated in the order of types, so a type listed twice adds its media twice.
     */
    public Collection<Media> getMedia(List<MediaType> types) {
        List<Media> result = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            result.addAll(getMedia(types.get(i)));
        }
        return result;
    }

    public void addPhoto(Media photo) {
        // Media reporting isVideo() must be a Video and all other media a Picture, or the cast
        // throws ClassCastException.
        if (photo.isVideo()) {
            videos.add((Video) photo);
        } else {
            pictures.add((Picture) photo);
        }
        updatePicturesCount();
    }

    /**
     * Matches pictures by filename and updates every match in place. Video media are ignored, and
     * a stored picture with a null filename throws NullPointerException.
     */
    public void updatePhoto(Picture media) {
        if (!media.isVideo()) {
            for (int i = 0; i < pictures.size(); i++) {
                Picture picture = pictures.get(i);
                if (picture.getFilename().equals(media.getFilename())) {
                    picture.updateFrom(media);
                }
            }
        }
    }

    public void deletePhoto(Media picture) {
        if (picture.isVideo()) {
            // List.remove(Object) depends on Media equality and removes only the first equal
            // element.
            videos.remove(picture);
        } else {
            pictures.remove(picture);
        }
        updatePicturesCount();
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    @Override
    public float getDistance() {
        // The own user is always at distance 0.
        return 0;
    }

    @Override
    public boolean isUnziipedToMe() {
        return true;
    }

    @Override
    public String toString() {
        // Only the fields declared in this class appear, not those inherited from User.
        return "MeUser{" +
                "statusId=" + statusId +
                ", verificationStatusId=" + verificationStatusId +
                ", email='" + email + '\'' +
                ", geoLocation=" + geoLocation +
                ", ip='" + ip + '\'' +
                ", isUnfiltered=" + isUnfiltered +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", moderatedAt='" + moderatedAt + '\'' +
                ", profilePicture='" + profilePicture + '\'' +
                '}';
    }
}
