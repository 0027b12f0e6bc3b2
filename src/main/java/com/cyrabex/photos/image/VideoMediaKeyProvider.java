/*
 * Keys processed videos by their server URLs: the thumbnail URL for thumbnails and the frame URL
 * for originals. Unprocessed videos fall back to the MD5 thumbnail key from
 * DefaultMediaKeyProvider, and any media that is not a video throws IllegalArgumentException.
 */
package com.cyrabex.photos.image;

import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.entity.Video;

public class VideoMediaKeyProvider implements MediaKeyProvider {

	private DefaultMediaKeyProvider fallbackKeys = new DefaultMediaKeyProvider();

	@Override
	public String thumbnailKey(Media media) {
		String result;
		if (!media.isVideo()) {
			throw new IllegalArgumentException(VideoMediaKeyProvider.class.getSimpleName()
					+ " can only work with video");
		}
		Video video = (Video) media;
		result = video.isProcessed() ? video.getThumbUrl() : fallbackKeys.thumbnailKey(video);
		return result;
	}

	@Override
	public String originalKey(Media media) {
		String result;
		if (!media.isVideo()) {
			throw new IllegalArgumentException(VideoMediaKeyProvider.class.getSimpleName()
					+ " can only work with video");
		}
		Video video = (Video) media;
		// For an unprocessed video this returns the same fallback key as thumbnailKey.
		result = video.isProcessed() ? video.getFrameUrl() : fallbackKeys.thumbnailKey(video);
		return result;
	}
}
