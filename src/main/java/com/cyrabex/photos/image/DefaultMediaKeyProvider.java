/*
 * Builds cache keys as the hex MD5 of the media filename with THUMBNAIL or ORIGINAL appended, so
 * the two images of one media get distinct fixed-length keys.
 */
package com.cyrabex.photos.image;

import com.cyrabex.photos.entity.Media;

import okio.ByteString;

public class DefaultMediaKeyProvider implements MediaKeyProvider {

	@Override
	public String thumbnailKey(Media media) {
		return md5Key(media, "THUMBNAIL");
	}

	@Override
	public String originalKey(Media media) {
		return md5Key(media, "ORIGINAL");
	}

	private String md5Key(Media media, String name) {
		return ByteString.encodeUtf8(media.getFilename() + name).md5().hex();
	}
}
