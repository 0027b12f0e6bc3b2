package com.cyrabex.images;

import android.content.Context;

import okhttp3.Cache;

/**
 * The HTTP cache of the image client: the same cache directory and size rule as OkHttpDownloader.
 */
public final class HttpCacheFactory {
    private HttpCacheFactory() {
    }

    public static Cache createCache(Context context) {
        return OkHttpDownloader.createCache(context);
    }
}
