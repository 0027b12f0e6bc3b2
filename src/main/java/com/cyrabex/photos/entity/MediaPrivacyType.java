/*
 * Groups media types into privacy categories, each with one photo type and one video type, plus
 * any extra types that also count as members when has() is asked.
 */
package com.cyrabex.photos.entity;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum MediaPrivacyType {
	PUBLIC(MediaType.PUBLIC, MediaType.VIDEO_PUBLIC, MediaType.PROFILE),
	PRIVATE(MediaType.PRIVATE, MediaType.VIDEO_PRIVATE),
	CHAT(MediaType.SHARED, MediaType.SHARED);

	private List<MediaType> types;

	private MediaType photoType;
	private MediaType videoType;

	/**
	 * The photo and video types are always members and extras are appended, so PUBLIC holds three
	 * types while CHAT, passing SHARED twice, holds SHARED twice.
	 */
	MediaPrivacyType(MediaType photoType, MediaType videoType, MediaType... types) {
		this.types = Lists.newArrayList(photoType, videoType);
		this.types.addAll(Arrays.asList(types));
		this.photoType = photoType;
		this.videoType = videoType;
	}

	public boolean has(MediaType type) {
		return types.contains(type);
	}

	public MediaType getPhotoType() {
		return photoType;
	}

	public MediaType getVideoType() {
		return videoType;
	}

	public List<MediaType> getTypes() {
		// Callers get a read-only view of the enum's own list.
		return Collections.unmodifiableList(types);
	}
}
