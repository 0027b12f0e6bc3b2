/*
 * Holds the media URLs for a video item: a VideoSources object plus arrays of thumbnail and
 * poster-frame strings. It is filled by Gson from the JSON keys, by copying a photos-module
 * Assets, or by reading back from an Android Parcel. writeToParcel and the Parcel constructor must
 * keep the same order (thumbnails, posterFrames, videos), because Parcel values are read by
 * position. equals and hashCode compare the arrays by content.
 */
package com.cyrabex.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class Assets implements Parcelable {

    @SerializedName("videos")
    private VideoSources videos;

    @SerializedName("thumbnails")
    private String[] thumbnails;

    @SerializedName("poster_frames")
    private String[] posterFrames;

    public Assets() {

    }

    /**
     * A null source leaves every field null, giving an empty Assets instead of an exception;
     * otherwise the arrays come straight from the source's getters.
     */
    Assets(com.cyrabex.photos.entity.Video.SproutData.Assets assets) {
        if(assets != null) {
            thumbnails = assets.getThumbnails();
            posterFrames = assets.getFrames();
            videos = new VideoSources(assets.getVideos());
        }
    }

    private Assets(Parcel in) {
        thumbnails = in.createStringArray();
        posterFrames = in.createStringArray();
        // VideoSources' class loader is passed so the Parcel can resolve the nested Parcelable's
        // CREATOR when reading it back.
        videos = in.readParcelable(VideoSources.class.getClassLoader());
    }

    public static final Creator<Assets> CREATOR = new Creator<Assets>() {
        @Override
        public Assets createFromParcel(Parcel in) {
            return new Assets(in);
        }

        @Override
        public Assets[] newArray(int size) {
            return new Assets[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(thumbnails);
        dest.writeStringArray(posterFrames);
        dest.writeParcelable(videos, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public VideoSources getVideos() {
        return videos;
    }

    public String[] getThumbnails() {
        return thumbnails;
    }

    public String[] getPosterFrames() {
        return posterFrames;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Assets assets = (Assets) o;

        // videos is compared null-safely with its own equals; Arrays.equals compares the arrays
        // element by element, and two null arrays count as equal.
        if (videos != null ? !videos.equals(assets.videos) : assets.videos != null) return false;
        if (!Arrays.equals(thumbnails, assets.thumbnails)) return false;
        return Arrays.equals(posterFrames, assets.posterFrames);

    }

    @Override
    public int hashCode() {
        // Each field is folded in with the usual multiply-by-31 step, with 0 for a null videos, so
        // equal objects get equal hashes.
        int result = videos != null ? videos.hashCode() : 0;
        result = 31 * result + Arrays.hashCode(thumbnails);
        result = 31 * result + Arrays.hashCode(posterFrames);
        return result;
    }
}
