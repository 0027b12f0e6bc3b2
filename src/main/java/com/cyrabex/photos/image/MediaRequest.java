/*
 * Each request binds one media to one caller Target through a RequestTarget wrapper, which
 * forwards callbacks, finishes the request and writes the bitmap back into the caches that were
 * skipped. Live requests sit in requestMap, which is passed in by PhotoLoader and shared by its
 * requests; this way a new load into a target finishes any request still bound to it. sourceType
 * picks between the original and thumbnail key and between a frame load and a thumbnail load.
 * Memory hits are delivered on the calling thread, and disk hits are posted to the main thread
 * from the executor.
 */
package com.cyrabex.photos.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.google.common.base.Preconditions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.cyrabex.ExecutorProvider;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.photos.storage.PictureUrlSource;
import com.cyrabex.photos.entity.Media;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * One load of a media image into a Target, tried from memory, then disk, then network. Call
 * asBitmap before load.
 */
public class MediaRequest {

	/**
	 * Main-looper handler, so disk hits reach the target on the UI thread as memory hits do.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<Target, MediaRequest> requestMap;
	private final ImageCache memoryCache;
	private final ImageCache diskCache;
	private final Executor executor;

	private Drawable fallbackDrawable = null;
	private Drawable errorDrawable = null;
	private Drawable placeholderDrawable;
	/**
	 * ORIGINAL unless asBitmap switched it to THUMB; it decides both the cache key and which
	 * loader method runs.
	 */
	private SourceType sourceType = SourceType.ORIGINAL;
	private ProgressBar progressBar;
	private Media media;
	private final MediaImageLoader imageLoader;
	private final RequestTarget target;
	private final MediaKeyProvider keyProvider;

	MediaRequest(Media media, Map<Target, MediaRequest> requestMap,
				 ImageCache memoryCache, ImageCache diskCache, MediaKeyProvider keyProvider,
				 MediaImageLoader imageLoader, ExecutorProvider executorProvider) {
		this.media = media;
		this.requestMap = requestMap;
		this.memoryCache = memoryCache;
		this.diskCache = diskCache;
		this.keyProvider = keyProvider;
		this.imageLoader = imageLoader;
		this.executor = executorProvider.getExecutor();
		// One wrapper per request, holding the caller's target and key; it is also this request's
		// key in requestMap.
		this.target = new RequestTarget(executor, this);
	}

	public final MediaRequest asBitmap() {
		this.sourceType = SourceType.THUMB;
		return this;
	}

	public void load(Target target) {
		Preconditions.checkNotNull(target);
		this.target.setTarget(target);
		// An earlier request still loading into the same target is finished first, so its
		// result is not delivered here.
		MediaRequest request = null;
		// Linear scan comparing the caller's target with each pending wrapper's inner target;
		// finishing that request clears its inner target, so its late callbacks are dropped.
		for (MediaRequest pending : requestMap.values()) {
			if (pending != this && target.equals(pending.target.target)) {
				request = pending;
				break;
			}
		}
		if (request != null) {
			request.finish();
		}
		// The placeholder load always runs first; the fallback drawable replaces it only when
		// media is null and a fallback is set.
		imageLoader.loadPlaceholder(media == null && fallbackDrawable != null
				? fallbackDrawable
				: placeholderDrawable, this.target);
		if (media != null) {
			final String key = sourceType.urlFor(media, keyProvider);
			this.target.setKey(key);
			// Registered before any callback can fire, so finish always finds the entry to remove.
			requestMap.put(this.target, this);
			// A memory hit is delivered synchronously; contains and get are two separate lookups.
			if (memoryCache.contains(key)) {
				this.target.onBitmapLoaded(memoryCache.get(key), Picasso.LoadedFrom.MEMORY);
			} else if (diskCache.contains(key)) {
				// The disk read and decode run on the executor. A null decode removes the bad
				// entry and goes to the network, with that network call made from the executor
				// thread.
				executor.execute(() -> {
					Bitmap bitmap = diskCache.get(key);
					if (bitmap == null) {
						diskCache.remove(key);
						fetchFromNetwork();
					} else {
						mainHandler.post(() -> MediaRequest.this.target.onBitmapLoaded(bitmap, Picasso.LoadedFrom.DISK));
					}
				});
			} else {
				fetchFromNetwork();
			}
		} else {
			// With no media, only the placeholder is shown and the request is dropped at once.
			finish();
		}
	}

	private void fetchFromNetwork() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		sourceType.loadImage(media, target, errorDrawable, imageLoader);
	}

	/**
	 * The callback gets the bitmap or a CyrabexException; the placeholder step is ignored.
	 */
	public void load(final PictureUrlSource.Callback<Bitmap> bitmapCallback) {
		// Adapts the callback to a Target; a failure becomes an exception with a fixed message,
		// and the error drawable is dropped.
		load(new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				bitmapCallback.onSuccess(bitmap);
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				bitmapCallback.onError(new CyrabexException("Failed to load image"));
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
			}
		});
	}

	/**
	 * Drops the request from requestMap before clearing the inner target, so the wrapper's hash is
	 * unchanged while the map removes it.
	 */
	private void finish() {
		requestMap.remove(target);
		target.clearTarget();
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	private enum SourceType {
		ORIGINAL {
			@Override
			public String urlFor(Media media, MediaKeyProvider keyProvider) {
				return keyProvider.originalKey(media);
			}

			@Override
			public void loadImage(Media media, Target target, Drawable errorDrawable, MediaImageLoader loader) {
				loader.loadFrame(media, target, errorDrawable);
			}
		},
		THUMB {
			@Override
			public String urlFor(Media media, MediaKeyProvider keyProvider) {
				return keyProvider.thumbnailKey(media);
			}

			@Override
			public void loadImage(Media media, Target target, Drawable errorDrawable, MediaImageLoader loader) {
				loader.loadThumbnail(media, target, errorDrawable);
			}
		};

		public abstract String urlFor(Media media, MediaKeyProvider keyProvider);

		public abstract void loadImage(Media media, Target target, Drawable errorDrawable, MediaImageLoader loader);
	}

	private static class RequestTarget implements Target {

		private Target target;
		private String key;
		private Executor executor;
		private MediaRequest request;

		RequestTarget(Executor executor, MediaRequest request) {
			this.executor = executor;
			this.request = request;
		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
			// Nothing happens once the request is finished. MEMORY hits are not cached again, DISK
			// hits go into memory only, and NETWORK results go into memory at once and to disk on
			// the executor. key is null only when the load had no media.
			if (target != null) {
				target.onBitmapLoaded(bitmap, from);
				request.finish();
				if (key != null) {
					if (from != Picasso.LoadedFrom.MEMORY) {
						request.memoryCache.put(key, bitmap);
					}
					if (from == Picasso.LoadedFrom.NETWORK) {
						executor.execute(() -> request.diskCache.put(key, bitmap));
					}
				}
			}
		}

		@Override
		public void onBitmapFailed(Drawable errorDrawable) {
			if (target != null) {
				target.onBitmapFailed(errorDrawable);
				request.finish();
			}
		}

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
			if (target != null) {
				target.onPrepareLoad(placeHolderDrawable);
			}
		}

		void setTarget(Target target) {
			this.target = target;
		}

		void setKey(String key) {
			this.key = key;
		}

		void clearTarget() {
			this.target = null;
		}

		/**
		 * Equality and hash cover the inner target, the key and the owning request; load sets the
		 * target and key before the wrapper enters requestMap, so they stay fixed while it is a
		 * key.
		 */
		@SuppressWarnings({"RedundantIfStatement", "SimplifiableIfStatement"})
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}

			RequestTarget that = (RequestTarget) o;

			if (target != null ? !target.equals(that.target) : that.target != null) {
				return false;
			}
			if (key != null ? !key.equals(that.key) : that.key != null) {
				return false;
			}
			return request != null ? request.equals(that.request) : that.request == null;

		}

		@Override
		public int hashCode() {
			int result = target != null ? target.hashCode() : 0;
			result = 31 * result + (key != null ? key.hashCode() : 0);
			result = 31 * result + (request != null ? request.hashCode() : 0);
			return result;
		}
	}
}
