/*
 * Holds the 240p and 720p video URLs. Gson fills them from those keys, or they are copied from the
 * photos-package sprout asset videos, and they are carried between Android components as a
 * Parcelable.
 */
package com.cyrabex.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoSources implements Parcelable {

	@SerializedName("240p")
	private String url240p;

	@SerializedName("720p")
	private String url720p;

	public VideoSources() {

		// Default constructor for Gson.
	}

	/**
	 * A null videos leaves both URLs null. Low quality is stored as the 240p URL and high quality
	 * as the 720p URL.
	 */
	VideoSources(com.cyrabex.photos.entity.Video.SproutData.Assets.Videos videos) {

		if (videos != null) {

			url240p = videos.getLowQuality();
			url720p = videos.getHighQuality();
		}
	}

	private VideoSources(Parcel in) {

		// Reads the two strings in the order writeToParcel writes them; readString gives back null
		// for a null written by writeString.
		url240p = in.readString();
		url720p = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(url240p);
		dest.writeString(url720p);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/* Public getters for member variables. */
	public String getUrl240p() {
		return url240p;
	}

	public String getUrl720p() {
		return url720p;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		VideoSources that = (VideoSources) o;

		if (url240p != null ? !url240p.equals(that.url240p) : that.url240p != null) {
			return false;
		}
		// The negated expression is true exactly when both URLs are null or equal, the same test
		// applied to the 240p URL above.
		return !(url720p != null ? !url720p.equals(that.url720p) : that.url720p != null);

	}

	@Override
	public int hashCode() {
		int result = url240p != null ? url240p.hashCode() : 0;
		result = 31 * result + (url720p != null ? url720p.hashCode() : 0);
		return result;
	}

	public static final Parcelable.Creator<VideoSources> CREATOR =
			new Parcelable.Creator<VideoSources>() {
				@Override
				public VideoSources createFromParcel(Parcel source) {
					return new VideoSources(source);
				}

				@Override
				public VideoSources[] newArray(int size) {
					return new VideoSources[size];
				}
			};
}
