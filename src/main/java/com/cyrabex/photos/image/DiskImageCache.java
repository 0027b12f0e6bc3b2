/*
 * Stores bitmaps as quality-100 JPEG entries in an OkHttp DiskLruCache in the app cache directory,
 * and reads them back downsampled toward the size given at construction. get pulls a whole entry
 * into memory, decodes the bounds first, then decodes again with a power-of-two sample size. put
 * serializes all writes under a lock on the cache and remembers the editor it opened for each key.
 */
package com.cyrabex.photos.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.StatFs;
import android.support.annotation.Nullable;

import okio.Buffer;
import okio.Sink;
import okio.Source;

import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.Util;
import okhttp3.internal.io.FileSystem;

public class DiskImageCache implements ImageCache {

	private final DiskLruCache diskCache;
	/**
	 * The editor last opened for each key; put aborts it before asking for a new one.
	 */
	private Map<String, DiskLruCache.Editor> editors = Maps.newConcurrentMap();
	private Point targetSize;

	public DiskImageCache(Context context, Point size) {
		File cache = context.getCacheDir();
		long cacheSize = 5000000L; // 5 MB
		try {
			StatFs stats = new StatFs(cache.getAbsolutePath());
			// One fiftieth of the cache volume's total bytes, clamped to 5–50 MB below. For
			// example, a 16 GB volume gives 320 MB, which is cut to 50 MB, and 128 MB gives 2.56
			// MB, which is raised to 5 MB. A StatFs failure keeps the 5 MB default.
			cacheSize = ((long) stats.getBlockCount()) * ((long) stats.getBlockSize()) / 50L;
		} catch (IllegalArgumentException e) {
			// ignore
		}
		cacheSize = Math.max(Math.min(cacheSize, 50000000L), 5000000L);
		// App version 0 and one value per entry, so index 0 is the only slot get and put use.
		diskCache = DiskLruCache.create(FileSystem.SYSTEM, cache, 0, 1, cacheSize);
		targetSize = size;
	}

	/**
	 * Doubles sampleSize while both halved dimensions divided by it stay at or above the request.
	 * For example, a 4000x3000 image with a 500x500 request: the halves are 2000 and 1500, the
	 * size grows 1→2→4, and it stops at 8 because 1500/8 = 187 < 500, so the decode is 1000x750.
	 */
	private static int calculateSampleSize(BitmapFactory.Options options,
										   int requestedWidth, int requestedHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int sampleSize = 1;

		if (height > requestedHeight || width > requestedWidth) {

			final int heightRatio = height / 2;
			final int widthRatio = width / 2;

			// Largest power of two that keeps both halved dimensions at or
			// above the requested size.
			while (heightRatio / sampleSize >= requestedHeight
					&& widthRatio / sampleSize >= requestedWidth) {
				sampleSize *= 2;
			}
		}

		return sampleSize;
	}

	@Override
	@Nullable
	public Bitmap get(String key) {
		Bitmap result = null;
		DiskLruCache.Snapshot snapshot = null;
		try {
			snapshot = diskCache.get(key);
		} catch (IOException e) {
			// A read failure is treated the same as a miss.
			return result;
		}
		if (snapshot == null) {
			return result;
		}
		Buffer buffer = new Buffer();
		Source source = snapshot.getSource(0);
		try {
			// Reads the entry in chunks of up to 10000 bytes until the source is exhausted; an
			// IOException stops reading with whatever arrived, which may then fail to decode.
			while (true) {
				try {
					long l = source.read(buffer, 10000L);
					if ( l > 0L) {
						continue;
					}
					break;
				} catch (IOException e) {
					e.printStackTrace();
					break;
				}
			}
		} finally {
			Util.closeQuietly(snapshot);
		}
		// The bounds-only decode consumes the buffer, so an untouched copy is kept for the real
		// decode.
		Buffer emptyBuffer = buffer.clone();
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(buffer.inputStream(), null, options);
		options.inSampleSize = calculateSampleSize(options, targetSize.x, targetSize.y);
		options.inJustDecodeBounds = false;
		// Null when the bytes do not decode as an image.
		result = BitmapFactory.decodeStream(emptyBuffer.inputStream(), null, options);
		return result;
	}

	@Override
	public void remove(String key) {
		try {
			diskCache.remove(key);
		} catch (IOException ignore) {
		}
	}

	@Override
	public boolean contains(String key) {
		// Opens and closes a snapshot just to test presence; an IOException answers false.
		boolean result = false;
		DiskLruCache.Snapshot snapshot = null;
		try {
			snapshot = diskCache.get(key);
			result = (snapshot != null);
		} catch (IOException e) {
			return result;
		} finally {
			if (snapshot != null) {
				snapshot.close();
			}
		}
		return result;
	}

	@Override
	public void put(String key, Bitmap bitmap) {
		Sink sink = null;
		try {
			synchronized (diskCache) {
				// An editor still open for this key is aborted first, since DiskLruCache will not
				// hand out a second editor for the same key. Under the lock, so no other put is
				// writing through it.
				DiskLruCache.Editor editor = editors.get(key);
				if (editor != null) {
					try {
						editor.abort();
					} catch (IllegalStateException ignore) {
						// this is OK
					} catch (IOException ignore) {
						// also OK
					}
				}
				// DiskLruCache returns null while another edit on this key is open, and the write
				// is then dropped silently.
				editor = diskCache.edit(key);
				if (editor == null) {
					return;
				}
				editors.put(key, editor);
				sink = editor.newSink(0);
				Buffer buffer = new Buffer();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, buffer.outputStream());
				sink.write(buffer, buffer.size());
				// Only a commit makes the entry visible to get; if an IOException comes earlier,
				// the editor stays open and in editors until the next put for the key aborts it.
				editor.commit();
			}
		} catch (IOException e) {
			// ignore
		} finally {
			Util.closeQuietly(sink);
		}
	}
}
