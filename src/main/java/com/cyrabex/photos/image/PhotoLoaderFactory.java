/*
 * Builds a new PhotoLoader on every get, reading the context, picture URL source, display size and
 * executor provider from their providers at that moment. Nothing is cached here, so each call
 * creates a new Picasso instance, new caches and a new request map.
 */
package com.cyrabex.photos.image;

import android.content.Context;
import android.graphics.Point;

import com.cyrabex.ExecutorProvider;
import com.cyrabex.photos.storage.PictureUrlSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PhotoLoaderFactory implements Factory<PhotoLoader> {

	private final Provider<Context> contextProvider;

	private final Provider<PictureUrlSource> mediaStoreProvider;

	private final Provider<Point> pointProvider;

	/**
	 * Supplies the ExecutorProvider passed as PhotoLoader's fourth argument.
	 */
	private final Provider<ExecutorProvider> sessionProvider;

	public PhotoLoaderFactory(Provider<Context> contextProvider, Provider<PictureUrlSource> mediaStoreProvider, Provider<Point> pointProvider, Provider<ExecutorProvider> sessionProvider) {
		// These checks run only when JVM assertions are enabled; otherwise a null provider
		// surfaces as a NullPointerException on the first get.
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert mediaStoreProvider != null;
		this.mediaStoreProvider = mediaStoreProvider;
		assert pointProvider != null;
		this.pointProvider = pointProvider;
		assert sessionProvider != null;
		this.sessionProvider = sessionProvider;
	}

	@Override
	public PhotoLoader get() {
		return newInstance();
	}

	public PhotoLoader newInstance() {
		return new PhotoLoader(contextProvider.get(), mediaStoreProvider.get(), pointProvider.get(), sessionProvider.get());
	}

	/**
	 * Static entry point returning the factory typed as Factory<PhotoLoader>.
	 */
	public static Factory<PhotoLoader> create(Provider<Context> contextProvider, Provider<PictureUrlSource> mediaStoreProvider, Provider<Point> pointProvider, Provider<ExecutorProvider> sessionProvider) {
		return new PhotoLoaderFactory(contextProvider, mediaStoreProvider, pointProvider, sessionProvider);
	}

}
