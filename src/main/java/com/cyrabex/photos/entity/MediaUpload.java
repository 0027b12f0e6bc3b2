/*
 * Upload record carrying a file name and a numeric type code, with the enum form cached beside it,
 * and able to turn itself into a Picture or Video according to that type.
 */
package com.cyrabex.photos.entity;

import com.google.gson.annotations.SerializedName;

public class MediaUpload {
	@SerializedName("file_name")
	private String fileName;
	private int type;
	/**
	 * Transient, so after Gson deserialization it is null until getType rebuilds it from the code.
	 */
	private transient MediaType typeEnum;

	public MediaUpload(String fileName, MediaType type) {
		this.fileName = fileName;
		setType(type);
	}

	public MediaType getType() {
		if (typeEnum == null) {
			typeEnum = MediaType.byCode(type);
		}
		return typeEnum;
	}

	public void setType(MediaType typeEnum) {
		this.typeEnum = typeEnum;
		type = typeEnum.code();
	}

	/**
	 * Video types produce a Video; every other type produces a Picture.
	 */
	public Media createMedia() {
		Media postWorkaround;
		if (typeEnum.isVideo()) {
			postWorkaround = new Video(fileName, getType());
		} else {
			postWorkaround = new Picture(fileName, getType());
		}
		return postWorkaround;
	}
}
