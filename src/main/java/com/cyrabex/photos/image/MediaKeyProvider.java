/*
 * Gives the cache key for a media's thumbnail and for its original image.
 */
package com.cyrabex.photos.image;

import com.cyrabex.photos.entity.Media;

public interface MediaKeyProvider {

	String thumbnailKey(Media media);

	String originalKey(Media media);
}
