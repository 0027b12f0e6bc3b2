/*
 * Key-to-bitmap cache contract shared by the memory, disk and no-op caches.
 */
package com.cyrabex.photos.image;

import android.graphics.Bitmap;

public interface ImageCache {

	void put(String key, Bitmap thumbnail);

	boolean contains(String key);

	Bitmap get(String key);

	void remove(String key);
}
