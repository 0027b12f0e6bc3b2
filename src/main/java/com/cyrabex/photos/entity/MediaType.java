/*
 * Media categories known to the server, each carrying a numeric code, an upload limit, a storage
 * folder name, a photo or video kind, a small id, and flags for listing from S3, notifying the
 * server after an S3 upload and use as the main picture. byCode turns a server code back into a
 * constant; only PUBLIC and PRIVATE also carry an empty-state icon and text key.
 */
package com.cyrabex.photos.entity;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.R;
import com.cyrabex.photos.storage.MediaKind;

public enum MediaType {
	@SerializedName("201201") PROFILE(201201, 1, "public", MediaKind.PHOTO, 0, false, true, true),
	@SerializedName("201202") PUBLIC(201202, 7, "public", MediaKind.PHOTO, 0, true, true, R.drawable.photos_empty_public, "ManagePhotosNoPhotoPublic", true),
	@SerializedName("201203") PRIVATE(201203, 12, "private", MediaKind.PHOTO, 1, true, true, R.drawable.photos_empty_private, "ManagePhotosNoPhotoPrivate", false),
	@SerializedName("201402") VIDEO_PUBLIC(201402, 1, "public", MediaKind.VIDEO, 0, true, true, false),
	@SerializedName("201403") VIDEO_PRIVATE(201403, 1, "private", MediaKind.VIDEO, 0, true, true, false),
	@SerializedName("201204") SHARED(201204, 21, "shared", MediaKind.PHOTO, 2, true, false, false);

	private final int code;
	private final int id;
	private final int limit;
	private final String folder;
	private final MediaKind fileType;
	private boolean canFetchListFromS3;
	private int emptyIconRes;
	private String emptyTextKey;
	private boolean canBeSetAsMain;
	private boolean notifyServerAfterS3Upload;

	/**
	 * Only PUBLIC and PRIVATE use this form; for every other constant emptyIconRes stays 0 and
	 * emptyTextKey stays null.
	 */
	MediaType(int code, int limit, String folder, MediaKind type, int id, boolean isCustomGallery, boolean notifyServerAfterS3Upload, int emptyIconRes,
			String emptyTextKey, boolean canBeSetAsMain) {
		this(code, limit, folder, type, id, isCustomGallery, notifyServerAfterS3Upload, canBeSetAsMain);
		this.emptyIconRes = emptyIconRes;
		this.emptyTextKey = emptyTextKey;
	}

	/**
	 * Argument order is code, limit, folder, kind, id, so PRIVATE has limit 12 and id 1; the
	 * isCustomGallery argument is stored as canFetchListFromS3.
	 */
	MediaType(int code, int limit, String folder, MediaKind type, int id, boolean isCustomGallery, boolean notifyServerAfterS3Upload, boolean canBeSetAsMain) {
		this.fileType = type;
		this.id = id;
		this.limit = limit;
		this.code = code;
		this.folder = folder;
		this.canFetchListFromS3 = isCustomGallery;
		this.notifyServerAfterS3Upload = notifyServerAfterS3Upload;
		this.canBeSetAsMain = canBeSetAsMain;
	}

	/**
	 * Linear search over values(); an unknown code returns null, e.g. 201301 is a status code, not
	 * a type code, and yields null.
	 */
	public static MediaType byCode(int code) {
		MediaType result = null;
		for (int i = 0; i < values().length; i++) {
			if (values()[i].code == code) {
				result = values()[i];
				break;
			}
		}
		return result;
	}

	public int id() {
		return id;
	}

	public int code() {
		return code;
	}

	public int getLimit() {
		return limit;
	}

	public String folder() {
		return folder;
	}

	public boolean isCanFetchListFromS3() {
		return canFetchListFromS3;
	}

	public int getEmptyIconRes() {
		return emptyIconRes;
	}

	public String getEmptyTextKey() {
		return emptyTextKey;
	}

	public boolean isCanBeSetAsMain() {
		return canBeSetAsMain;
	}

	public boolean notifyServerAfterS3Upload() {
		return notifyServerAfterS3Upload;
	}

	/**
	 * Decided by the two video constants, not by fileType.
	 */
	public boolean isVideo() {
		return equals(MediaType.VIDEO_PRIVATE) || equals(MediaType.VIDEO_PUBLIC);
	}

	public MediaKind getFileType() {
		return fileType;
	}
}
