/*
 * Parcelable video entity that Gson fills from its annotated fields or that is converted from the
 * photos-package Video, with the status enum turned into an int code. The superclass writes and
 * reads Media's part first, then id, status, thumbnail and the SproutVideo follow.
 * getDisplayThumbnail prefers the first SproutVideo thumbnail over the plain thumbnail field.
 */
package com.cyrabex.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Video extends Media implements Parcelable {

	@SerializedName("id")
	private String id;

	@SerializedName("status")
	private int status;

	@SerializedName("thumbnail")
	private String thumbnail;

	@SerializedName("sproutVideo")
	private SproutVideo sproutVideo;

	public Video() {

		// No-arg constructor for Gson.
	}

	/**
	 * video must be non-null. Its id is stored as a string, and a new SproutVideo is built from
	 * its sprout data.
	 */
	public Video(com.cyrabex.photos.entity.Video video) {

		super(video);
		id = String.valueOf(video.getId());

		com.cyrabex.photos.entity.Media.Status statusEnum = video.getStatus();
		thumbnail = video.getThumbnail();
		sproutVideo = new SproutVideo(video.getSproutVideo());

		// PENDING maps to 201501, the code isPending tests. DELETED maps to 201503, and a null or
		// any other status maps to 201502.
		if (statusEnum == null) {

			status = 201502;
		} else {

			switch (statusEnum) {

			case PENDING:

				status = 201501;
				break;

			case DELETED:

				status = 201503;
				break;

			default:

				status = 201502;
				break;
			}
		}
	}

	/**
	 * Reads in writeToParcel's order, with super(in) consuming the Media fields first, so the two
	 * methods must change together.
	 */
	protected Video(Parcel in) {

		super(in);

		id = in.readString();
		status = in.readInt();
		thumbnail = in.readString();

		sproutVideo = in.readParcelable(SproutVideo.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		super.writeToParcel(dest, flags);

		dest.writeString(id);
		dest.writeInt(status);
		dest.writeString(thumbnail);
		dest.writeParcelable(sproutVideo, flags);
	}

	public static final Creator<Video> CREATOR = new Creator<Video>() {

		@Override
		public Video createFromParcel(Parcel in) {

			return new Video(in);
		}

		@Override
		public Video[] newArray(int size) {

			return new Video[size];
		}
	};

	@Override
	public String toString() {

		return "Video{" +
				"id='" + id + '\'' +
				", status=" + status +
				", thumbnail='" + thumbnail + '\'' +
				", sproutVideo=" + sproutVideo +
				'}';
	}

	/* Public getters for member variables. */

	public String getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public String getDisplayThumbnail() {

		// hasSproutSources checks every link from sproutVideo down to a non-empty thumbnails
		// array, so index 0 cannot throw here.
		if (hasSproutSources()) {

			return sproutVideo.getAssets().getThumbnails()[0];
		}
		return thumbnail;
	}

	private boolean hasSproutSources() {

		return sproutVideo != null
				&& sproutVideo.getAssets() != null
				&& sproutVideo.getAssets().getThumbnails() != null
				&& sproutVideo.getAssets().getThumbnails().length > 0;
	}

	public SproutVideo getSproutVideo() {

		return sproutVideo;
	}

	@Override
	public boolean isVideo() {

		return getType() == 201403;
	}

	/**
	 * Tells whether the video is still pending.
	 *
	 * @return True if the status is pending, False otherwise.
	 */
	public boolean isPending() {

		return status == 201501;
	}

	@Override
	public boolean equals(Object o) {

		if (this == o) {

			return true;
		}

		if (o == null || getClass() != o.getClass()) {

			return false;
		}

		Video video = (Video) o;

		// Only this class's four fields are compared, and hashCode folds in the same four, so the
		// two stay consistent.
		if (status != video.status) {

			return false;
		}
		if (id != null ? !id.equals(video.id) : video.id != null) {

			return false;
		}
		if (thumbnail != null ? !thumbnail.equals(video.thumbnail) : video.thumbnail != null) {

			return false;
		}
		return sproutVideo != null ? sproutVideo.equals(video.sproutVideo) : video.sproutVideo == null;

	}

	@Override
	public int hashCode() {
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + status;
		result = 31 * result + (thumbnail != null ? thumbnail.hashCode() : 0);
		result = 31 * result + (sproutVideo != null ? sproutVideo.hashCode() : 0);
		return result;
	}
}
