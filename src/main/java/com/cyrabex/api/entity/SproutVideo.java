/*
 * Holds a video's id, security token, duration and Assets object, read from JSON through Gson
 * annotations. It passes between Android components as a Parcelable, with Assets nested as its own
 * Parcelable. Equality compares all four fields, and hashing combines the same four.
 */
package com.cyrabex.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SproutVideo implements Parcelable {

    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "security_token")
    private String securityToken;
    @SerializedName(value = "duration")
    private float duration;
    @SerializedName(value = "assets")
    private Assets assets;

    public SproutVideo() {

    }

    /**
     * Builds from photos-module data, taking only duration and assets, so id and security token
     * stay null. A null argument leaves every field at its default.
     */
    SproutVideo(com.cyrabex.photos.entity.Video.SproutData data) {
        if (data != null) {
            this.duration = data.getDuration();
            this.assets = new Assets(data.getAssets());
        }
    }

    /**
     * Reads in the order writeToParcel writes. The Assets class loader is passed so the nested
     * Parcelable can be recreated.
     */
    private SproutVideo(Parcel in) {
        this.id = in.readString();
        this.securityToken = in.readString();
        this.duration = in.readFloat();
        this.assets = in.readParcelable(Assets.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.securityToken);
        dest.writeFloat(this.duration);
        dest.writeParcelable(this.assets, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SproutVideo> CREATOR = new Creator<SproutVideo>() {
        @Override
        public SproutVideo createFromParcel(Parcel in) {
            return new SproutVideo(in);
        }

        @Override
        public SproutVideo[] newArray(int size) {
            return new SproutVideo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public float getDuration() {
        return duration;
    }

    public Assets getAssets() {
        return assets;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SproutVideo that = (SproutVideo) o;

        // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f.
        if (Float.compare(that.duration, duration) != 0) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (securityToken != null ? !securityToken.equals(that.securityToken) : that.securityToken != null)
            return false;
        return !(assets != null ? !assets.equals(that.assets) : that.assets != null);

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (securityToken != null ? securityToken.hashCode() : 0);
        // +0.0f and -0.0f both hash to 0 here because != treats them as equal. Every other value,
        // NaN included, hashes by its bit pattern.
        result = 31 * result + (duration != +0.0f ? Float.floatToIntBits(duration) : 0);
        result = 31 * result + (assets != null ? assets.hashCode() : 0);
        return result;
    }
}
