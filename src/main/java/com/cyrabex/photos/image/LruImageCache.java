/*
 * Keeps bitmaps in Picasso's in-memory LruCache, sized from the context, behind the ImageCache
 * contract. contains is answered with a full get, so a presence check touches the entry exactly as
 * a read does.
 */
package com.cyrabex.photos.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.squareup.picasso.LruCache;

class LruImageCache implements ImageCache {

	private final LruCache lruCache;

	LruImageCache(@NonNull Context context) {
		this.lruCache = new LruCache(context);
	}

	@Override
	public boolean contains(String key) {
		return lruCache.get(key) != null;
	}

	@Override
	public Bitmap get(String key) {
		return lruCache.get(key);
	}

	@Override
	public void remove(String key) {
		lruCache.clearKeyUri(key);
	}

	@Override
	public void put(String key, Bitmap thumbnail) {
		lruCache.set(key, thumbnail);
	}
}
