package com.cyrabex.images.glide;

/**
 * Glide model for one image: the URL to load and, optionally, a URL to try when it fails. The
 * cache key is the primary URL, so a fallback result is cached under it.
 */
public class ImageKey
{
    private final String url;
    private final String fallbackUrl;
    
    public ImageKey(final String url) {
        this(url, null);
    }
    
    public ImageKey(final String url, final String fallbackUrl) {
        this.url = url;
        this.fallbackUrl = fallbackUrl;
    }
    
    public String getUrl() {
        return this.url;
    }
    
    public String getFallbackUrl() {
        return this.fallbackUrl;
    }
    
    public String getCacheKey() {
        return String.valueOf(this.url);
    }
}
