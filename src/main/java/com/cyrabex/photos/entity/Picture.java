/*
 * Photo entity filled by Gson from server JSON or copied from an API picture object, holding ids,
 * file name, type, status and several image URLs. Identity rests on the file name alone, so an
 * object made locally from a file name equals one carrying server data for that name, and
 * updateFrom copies the server fields across.
 */
package com.cyrabex.photos.entity;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.objects.CoreObject;

public class Picture extends CoreObject implements Media {

	public int picture_id;
	public int user_id;

	public String file_name;
	public String created_at;

	@SerializedName("type_id")
	private MediaType type;

	@SerializedName("status_id")
	private MediaStatusInternal status;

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
	 * Unknown type or status codes leave type or status null; user_id and created_at are not set
	 * here.
	 */
	public Picture(com.cyrabex.api.entity.Picture p) {
		this.picture_id = p.getPictureId();
		this.type = MediaType.byCode(p.getType());
		this.status = MediaStatusInternal.fromCode(p.getStatusId());
		this.file_name = p.getFileName();
		this.original = p.getOriginal();
		this.squareThumbnail = p.getSquareThumbnail();
		this.thumbnailLow = p.getThumbnailLow();
		this.thumbnailHigh = p.getThumbnailHigh();
		this.filterId = p.getFilterId();
	}

	/**
	 * Video types throw IllegalArgumentException; only the file name and type are set.
	 */
	public Picture(String file_name, MediaType type) {
		if (type.isVideo()) {
			throw new IllegalArgumentException("Cannot create a picture from a video");
		}
		this.file_name = file_name;
		this.type = type;
	}

	/**
	 * Leaves type null, so isPrivate returns false and BY_TYPE sorts this picture after typed
	 * media.
	 */
	public Picture(String file_name) {
		this.file_name = file_name;
	}

	public Picture(Picture p) {
		this.file_name = p.file_name;
		updateFrom(p);
	}

	@Override
	public int getId() {
		return picture_id;
	}

	@Override
	public String toString() {
		return "Picture{" + "picture_id=" + picture_id + ", user_id=" + user_id + ", file_name='" + file_name + '\'' + ", created_at='" + created_at + '\'' + ", type=" + type + ", status=" + status + ", thumbnailHigh='" + thumbnailHigh + '\'' + ", thumbnailLow='" + thumbnailLow + '\'' + ", squareThumbnail='" + squareThumbnail + '\'' + ", original='" + original + '\'' + ", filterId='" + filterId + '\'' +
				'}';
	}

	@Override
	public String getFilename() {
		return file_name;
	}

	@Override
	public MediaType getType() {
		return type;
	}

	public void setType(MediaType type) {
		if (type.isVideo()) {
			throw new IllegalArgumentException("Cannot create a picture from a video");
		}
		this.type = type;
	}

	@Override
	public Media.Status getStatus() {
		// Null when the status code was unknown or absent.
		return status == null ? null : status.status;
	}

	@Override
	public int getUserId() {
		return user_id;
	}

	@Override
	public String getCreatedAt() {
		return created_at;
	}

	public boolean isPending() {
		// True only for the photo pending code; a picture holding VIDEO_PENDING does not count.
		return status == MediaStatusInternal.PHOTO_PENDING;
	}

	public String getFilterId() {
		return filterId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// getClass is compared rather than instanceof, so an instance of a subclass does not equal
		// a plain Picture.
		if (o == null || getClass() != o.getClass()) return false;

		Picture picture = (Picture) o;

		// Only the file name decides equality; ids, type and status are ignored, and two pictures
		// with null names are equal.
		return file_name != null ? file_name.equals(picture.file_name) : picture.file_name == null;
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing the file name only, giving 0 when it is null.
		return file_name != null ? file_name.hashCode() : 0;
	}

	/**
	 * Copies every server field but file_name, which keeps the receiver's value; type is assigned
	 * directly, without the video check in setType.
	 */
	public void updateFrom(Picture background) {
		this.type = background.type;
		this.status = background.status;
		this.created_at = background.created_at;
		this.user_id = background.user_id;
		this.picture_id = background.picture_id;
		this.original = background.original;
		this.squareThumbnail = background.squareThumbnail;
		this.thumbnailLow = background.thumbnailLow;
		this.thumbnailHigh = background.thumbnailHigh;
		this.filterId = background.filterId;
	}

	@Override
	public boolean isVideo() {
		return false;
	}

	@Override
	public boolean isPrivate() {
		return type == MediaType.PRIVATE;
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
}
