/*
 * Server status codes for photos and videos, each mapped to the shared Media.Status; Gson reads
 * them as numeric strings through the SerializedName values, while fromCode accepts the same codes
 * as ints.
 */
package com.cyrabex.photos.entity;

import com.google.gson.annotations.SerializedName;

public enum MediaStatusInternal {
	@SerializedName("201301") PHOTO_PENDING(Media.Status.PENDING),
	@SerializedName("201302") PHOTO_APPROVED(Media.Status.APPROVED),
	@SerializedName("201303") PHOTO_DELETED(Media.Status.DELETED),
	@SerializedName("201304") PHOTO_REJECTED(Media.Status.REJECTED),
	@SerializedName("201501") VIDEO_PENDING(Media.Status.PENDING),
	@SerializedName("201502") VIDEO_APPROVED(Media.Status.APPROVED),
	@SerializedName("201503") VIDEO_DELETED(Media.Status.DELETED),
	@SerializedName("201504") VIDEO_REJECTED(Media.Status.REJECTED);

	/**
	 * Photo and video variants collapse onto one status, so PHOTO_PENDING and VIDEO_PENDING both
	 * report PENDING.
	 */
	public final Media.Status status;

	MediaStatusInternal(Media.Status status) {
		this.status = status;
	}

	/**
	 * Maps an integer code to its constant, e.g. 201503 gives VIDEO_DELETED; any unlisted code
	 * returns null, which Picture and Video expose as a null status.
	 */
	public static MediaStatusInternal fromCode(int code) {
		MediaStatusInternal result;
		switch (code) {
			case 201301:
				result = PHOTO_PENDING;
				break;
			case 201302:
				result = PHOTO_APPROVED;
				break;
			case 201303:
				result = PHOTO_DELETED;
				break;
			case 201304:
				result = PHOTO_REJECTED;
				break;
			case 201501:
				result = VIDEO_PENDING;
				break;
			case 201502:
				result = VIDEO_APPROVED;
				break;
			case 201503:
				result = VIDEO_DELETED;
				break;
			case 201504:
				result = VIDEO_REJECTED;
				break;
			default:
				result = null;
		}
		return result;
	}
}
