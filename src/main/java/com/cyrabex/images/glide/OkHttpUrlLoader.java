package com.cyrabex.images.glide;

import android.content.Context;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.b.m;

import java.io.InputStream;

/**
 * Adapts ImageKey to the String loader. When the primary URL fails, the key's fallback URL is
 * tried once.
 */
public class OkHttpUrlLoader implements com.bumptech.glide.load.b.b.d<ImageKey>
{
    private final l<String, InputStream> delegate;
    
    OkHttpUrlLoader(final l<String, InputStream> delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public com.bumptech.glide.load.a.c_2<InputStream> a(final ImageKey imageKey, final int n, final int n2) {
        return new com.bumptech.glide.load.a.c_2<InputStream>() {
            private com.bumptech.glide.load.a.c_2<InputStream> fetcher;
            
            public InputStream loadStream(final g_2 priority) throws Exception {
                try {
                    this.fetcher = OkHttpUrlLoader.this.delegate.a(imageKey.getUrl(), n, n2);
                    return (InputStream)this.fetcher.b(priority);
                }
                catch (Exception ex) {
                    if (this.fetcher != null) {
                        this.fetcher.a();
                    }
                    final String fallbackUrl = imageKey.getFallbackUrl();
                    if (fallbackUrl != null) {
                        this.fetcher = OkHttpUrlLoader.this.delegate.a(fallbackUrl, n, n2);
                        return (InputStream)this.fetcher.b(priority);
                    }
                    return null;
                }
            }
            
            @Override
            public InputStream b(final g_2 priority) throws Exception {
                return this.loadStream(priority);
            }
            
            @Override
            public String b() {
                // The key comes from the ImageKey, not from the URL actually fetched, so a
                // fallback result is cached under the same key.
                return imageKey.getCacheKey();
            }
            
            @Override
            public void a() {
                if (this.fetcher != null) {
                    this.fetcher.a();
                }
            }
            
            @Override
            public void c() {
                if (this.fetcher != null) {
                    this.fetcher.c();
                }
            }
        };
    }
    
    static class Factory implements m<ImageKey, InputStream>
    {
        @Override
        public l<ImageKey, InputStream> a(final Context context, final com.bumptech.glide.load.b.c_2 factories) {
            // Delegates to whatever String-to-InputStream loader the registered factories provide.
            return new OkHttpUrlLoader(factories.a(String.class, InputStream.class));
        }
        
        @Override
        public void a() {
        }
    }
}
