/*
 * Glide model loader for ImageKey that fetches the key's URL through Glide's String-to-InputStream
 * loader and, when that fails, tries once more with the key's fallback URL. The Factory builds it
 * with the String loader taken from Glide's registered factories, and the anonymous DataFetcher
 * keeps whichever inner fetcher is current so cleanup and cancel reach it.
 */
package com.cyrabex.images.glide;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.InputStream;

public class OkHttpUrlLoader implements StreamModelLoader<ImageKey>
{
    private final ModelLoader<String, InputStream> delegate;
    
    OkHttpUrlLoader(final ModelLoader<String, InputStream> delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public DataFetcher<InputStream> getResourceFetcher(final ImageKey imageKey, final int n, final int n2) {
        return new DataFetcher<InputStream>() {
            private DataFetcher<InputStream> fetcher;
            
            public InputStream loadStream(final Priority priority) throws Exception {
                try {
                    this.fetcher = OkHttpUrlLoader.this.delegate.getResourceFetcher(imageKey.getUrl(), n, n2);
                    return (InputStream)this.fetcher.loadData(priority);
                }
                catch (Exception ex) {
                    if (this.fetcher != null) {
                        this.fetcher.cleanup();
                    }
                    final String fallbackUrl = imageKey.getFallbackUrl();
                    if (fallbackUrl != null) {
                        this.fetcher = OkHttpUrlLoader.this.delegate.getResourceFetcher(fallbackUrl, n, n2);
                        return (InputStream)this.fetcher.loadData(priority);
                    }
                    throw ex;
                }
            }
            
            @Override
            public InputStream loadData(final Priority priority) throws Exception {
                return this.loadStream(priority);
            }
            
            @Override
            public String getId() {
                // The id comes from the key's cache key, not from whichever URL served the data,
                // so both URLs map to one cache entry.
                return imageKey.getCacheKey();
            }
            
            @Override
            public void cleanup() {
                if (this.fetcher != null) {
                    this.fetcher.cleanup();
                }
            }
            
            @Override
            public void cancel() {
                if (this.fetcher != null) {
                    this.fetcher.cancel();
                }
            }
        };
    }
    
    static class Factory implements ModelLoaderFactory<ImageKey, InputStream>
    {
        @Override
        public ModelLoader<ImageKey, InputStream> build(final Context context, final GenericLoaderFactory factories) {
            return new OkHttpUrlLoader(factories.buildModelLoader(String.class, InputStream.class));
        }
        
        @Override
        public void teardown() {
        }
    }
}
