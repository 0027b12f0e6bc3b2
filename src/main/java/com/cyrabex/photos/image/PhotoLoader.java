/*
 * Builds one Picasso instance on an OkHttp client with 10-second connect and read timeouts, plus
 * one disk cache and one memory cache, and hands out MediaRequests that share them and a single
 * request map. Processed videos load from their own frame or thumbnail URLs through
 * PicassoMediaLoader, with no-op caches and URL keys. Every other media goes through a
 * PictureLoader built per request from the user and the picture URL source, using the real caches
 * and MD5 keys. pauseLoading and resumeLoading act on the tag that PicassoMediaLoader puts on its
 * loads.
 */
package com.cyrabex.photos.image;

import android.content.Context;
import android.graphics.Point;

import com.google.common.collect.Maps;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.cyrabex.ExecutorProvider;
import com.cyrabex.objects.User;
import com.cyrabex.photos.storage.PictureUrlSource;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.entity.Video;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class PhotoLoader {

	private final PictureUrlSource mediaStore;
	/**
	 * Plain HashMap of live requests, shared by every request this loader creates.
	 */
	private final Map<Target, MediaRequest> requestMap = Maps.newHashMap();
	private final Picasso picasso;
	private ImageCache fallbackImageCache = new NoOpImageCache();
	private ImageCache diskCache;
	private ImageCache memoryCache;
	private MediaImageLoader imageLoader;
	private ExecutorProvider executorProvider;

	public PhotoLoader(Context context, PictureUrlSource mediaStore, Point displaySize,
					   ExecutorProvider executorProvider) {
		this.mediaStore = mediaStore;
		this.executorProvider = executorProvider;
		Picasso.Builder builder = new Picasso.Builder(context);
		builder.downloader(new OkHttp3Downloader(createHttpClient()));
		picasso = builder.build();

		diskCache = new DiskImageCache(context, displaySize);
		memoryCache = new LruImageCache(context);

		imageLoader = new PicassoMediaLoader(picasso);

	}

	public MediaRequest createRequest(User user, Media media) {
		// Both cache slots get the no-op cache, so processed videos never hit or fill this class's
		// memory or disk caches.
		if(media != null && media.isVideo() && ((Video) media).isProcessed()) {
			return new MediaRequest(media, requestMap, fallbackImageCache, fallbackImageCache,
					new VideoMediaKeyProvider(), imageLoader, executorProvider);
		} else {
			// A new loader for each request; the local name hides the imageLoader field, which is
			// used only for processed videos.
			PictureLoader imageLoader = new PictureLoader(mediaStore, picasso, user);
			return new MediaRequest(media, requestMap, memoryCache, diskCache,
					new DefaultMediaKeyProvider(), imageLoader, executorProvider);
		}
	}

	public void pauseLoading() {
		picasso.pauseTag("default_picasso_tag");
	}

	public void resumeLoading() {
		picasso.resumeTag("default_picasso_tag");
	}

	private OkHttpClient createHttpClient() {
		return new OkHttpClient.Builder()
				.connectTimeout(10L, TimeUnit.SECONDS)
				.readTimeout(10L, TimeUnit.SECONDS)
				.build();
	}
}
