/*
 * Describes one picture: its id, status code, several thumbnail URLs, the original URL and a
 * filter id, layered on Media's type and file name. It can be filled by Gson, built from two URLs,
 * converted from a photos-module Media, or read back from a Parcel. The Parcel constructor and
 * writeToParcel both handle the Media part first and then the picture fields in one fixed order.
 * isVideo and isPending test the stored codes.
 */
package com.cyrabex.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Picture extends Media implements Parcelable {

    @SerializedName("picture_id")
    private int pictureId;

    @SerializedName("status_id")
    private int statusId;

    @SerializedName("thumbnail_high")
    private String thumbnailHigh;

    @SerializedName("thumbnail_low")
    private String thumbnailLow;

    @SerializedName("thumbnail")
    private String squareThumbnail;

    @SerializedName("original")
    private String original;

    @SerializedName("filter_id")
    private String filterId;

    public Picture() {

    }

    /**
     * pictureId stays 0, and the low/high thumbnails and the filter id stay null.
     */
    public Picture(String thumbnail, String original) {
        super(201201); //Image
        this.squareThumbnail = thumbnail;
        this.original = original;
        this.statusId = 201302; //Approved
    }

    public Picture(com.cyrabex.photos.entity.Media mediaItem) {
        super(mediaItem);

        pictureId = mediaItem.getId();

        // Maps the status enum to codes: APPROVED to 201302, PENDING to 201301, DELETED to 201303.
        // A null status or any other constant leaves statusId at 0.
        if(mediaItem.getStatus() != null) {
            switch (mediaItem.getStatus()) {
                case APPROVED:
                    statusId = 201302;
                    break;

                case PENDING:
                    statusId = 201301;
                    break;

                case DELETED:
                    statusId = 201303;
                    break;
            }
        }

        // Only the photos Picture subtype supplies URLs and a filter; any other Media leaves them
        // null.
        if(mediaItem instanceof com.cyrabex.photos.entity.Picture) {
            com.cyrabex.photos.entity.Picture picture = (com.cyrabex.photos.entity.Picture) mediaItem;
            original = picture.getOriginal();
            squareThumbnail = picture.getSquareThumbnail();
            thumbnailLow = picture.getThumbnailLow();
            thumbnailHigh = picture.getThumbnailHigh();
            filterId = picture.getFilterId();
        }
    }

    protected Picture(Parcel in) {
        // super(in) must run first because Media's writeToParcel wrote type and fileName ahead of
        // the picture fields.
        super(in);
        pictureId = in.readInt();
        statusId = in.readInt();
        thumbnailHigh = in.readString();
        thumbnailLow = in.readString();
        squareThumbnail = in.readString();
        original = in.readString();
        filterId = in.readString();
    }

    @Override
    public String toString() {
        return "Picture{" +
                "id=" + pictureId +
                ", statusId=" + statusId +
                ", thumbnailHigh='" + thumbnailHigh + '\'' +
                ", thumbnailLow='" + thumbnailLow + '\'' +
                ", squareThumbnail='" + squareThumbnail + '\'' +
                ", original='" + original + '\'' +
                ", filterId='" + filterId + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Media fields go first, which the Parcel constructor depends on.
        super.writeToParcel(dest, flags);
        dest.writeInt(pictureId);
        dest.writeInt(statusId);
        dest.writeString(thumbnailHigh);
        dest.writeString(thumbnailLow);
        dest.writeString(squareThumbnail);
        dest.writeString(original);
        dest.writeString(filterId);
    }

    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel in) {
            return new Picture(in);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };

    @Override
    public boolean isVideo() {
        // Compares the inherited type code; the two-URL constructor sets 201201, so those pictures
        // report false.
        return getType() == 201203;
    }

    public boolean isPending() {
        // True only for the code the PENDING case maps to.
        return statusId == 201301;
    }

    public int getPictureId() {
        return pictureId;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getThumbnailHigh() {
        return thumbnailHigh;
    }

    public String getThumbnailLow() {
        return thumbnailLow;
    }

    public String getSquareThumbnail() {
        return squareThumbnail;
    }

    public String getOriginal() {
        return original;
    }

    public String getFilterId() {
        return filterId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Picture picture = (Picture) o;

        // Only this class's fields are compared; type and fileName from Media play no part, and
        // hashCode matches that choice.
        if (pictureId != picture.pictureId) return false;
        if (statusId != picture.statusId) return false;
        if (thumbnailHigh != null ? !thumbnailHigh.equals(picture.thumbnailHigh) : picture.thumbnailHigh != null)
            return false;
        if (thumbnailLow != null ? !thumbnailLow.equals(picture.thumbnailLow) : picture.thumbnailLow != null)
            return false;
        if (squareThumbnail != null ? !squareThumbnail.equals(picture.squareThumbnail) : picture.squareThumbnail != null)
            return false;
        if (original != null ? !original.equals(picture.original) : picture.original != null)
            return false;
        return !(filterId != null ? !filterId.equals(picture.filterId) : picture.filterId != null);

    }

    @Override
    public int hashCode() {
        // Same fields as equals, each null string counting as 0, folded with the multiply-by-31
        // step.
        int result = pictureId;
        result = 31 * result + statusId;
        result = 31 * result + (thumbnailHigh != null ? thumbnailHigh.hashCode() : 0);
        result = 31 * result + (thumbnailLow != null ? thumbnailLow.hashCode() : 0);
        result = 31 * result + (squareThumbnail != null ? squareThumbnail.hashCode() : 0);
        result = 31 * result + (original != null ? original.hashCode() : 0);
        result = 31 * result + (filterId != null ? filterId.hashCode() : 0);
        return result;
    }

}
