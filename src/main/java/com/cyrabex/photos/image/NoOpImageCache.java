/*
 * ImageCache that stores nothing: contains always misses and get always returns null, so every
 * load goes past it.
 */
package com.cyrabex.photos.image;

import android.graphics.Bitmap;

public class NoOpImageCache implements ImageCache {

	@Override
	public void put(String key, Bitmap thumbnail) {

	}

	@Override
	public boolean contains(String key) {
		return false;
	}

	@Override
	public Bitmap get(String key) {
		return null;
	}

	@Override
	public void remove(String key) {

	}
}
