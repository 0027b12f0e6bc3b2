/*
 * Fetches images for Picasso over OkHttp with a disk cache sized from the device's storage. load()
 * requests a URL allowing cached answers up to 50 minutes old; when a resized thumbnail returns
 * 403 or 404 it retries shorter variants of the file name. It returns the body stream with a flag
 * for whether the answer came from cache, or throws a ResponseException on a failure code. The
 * constructor builds the cache and client, and shutdown closes the cache.
 */
package com.cyrabex.images;

import android.content.Context;
import android.net.Uri;
import android.os.StatFs;

import com.squareup.picasso.Downloader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class OkHttpDownloader implements Downloader
{
    private Cache cache;
    private Call.Factory client;
    
    private static File resolveCacheDir(final Context context) {
        final File file = new File(context.getApplicationContext().getCacheDir(), "cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
    
    /**
     * Takes 2% of the total size of the filesystem holding the directory, with a long multiply so
     * large block counts do not overflow int, then clamps it to 5 MiB through 50 MiB. Example: a
     * 16,000,000,000 byte partition gives 320,000,000, capped to 52,428,800; a 100 MiB one gives
     * 2,097,152, raised to 5,242,880. If StatFs rejects the path, the 5 MiB default stays.
     */
    private static long calculateCacheSize(final File file) {
        long n = 5242880L;
        try {
            final StatFs statFs = new StatFs(file.getAbsolutePath());
            n = statFs.getBlockCount() * (long)statFs.getBlockSize() / 50L;
        }
        catch (IllegalArgumentException ex) {}
        return Math.max(Math.min(n, 52428800L), 5242880L);
    }
    
    public static Cache createCache(final Context context) {
        final File resolveCacheDir = resolveCacheDir(context);
        return new Cache(resolveCacheDir, calculateCacheSize(resolveCacheDir));
    }

    /**
     * Loads through a client of its own over the cache that createCache gives; shutdown closes it.
     */
    public OkHttpDownloader(final Context context) {
        this.cache = createCache(context);
        this.client = new OkHttpClient.Builder().cache(this.cache).build();
    }
    
    @Override
    public Response load(final Uri uri, int n) throws IOException {
        final CacheControl build = new CacheControl.Builder().maxAge(50, TimeUnit.MINUTES).build();
        final Request.Builder cacheControl = new Request.Builder().url(uri.toString()).cacheControl(build);
        // The same builder is reused for the retries, so each retry keeps this cache control and
        // only its URL changes.
        final Request.Builder instrumented=cacheControl;
        final okhttp3.Response response = execute(instrumented);
        // Missing resized thumbnails fall back to the plain thumbnail, then to the full image
        if (isNotFound(response) && (uri.toString().contains("high_thumbnail.jpg") || uri.toString().contains("low_thumbnail.jpg"))) {
            // Every body that is not returned is closed before the next call or throw, releasing
            // its connection.
            response.body().close();
            // Example: ".../abc_w400_high_thumbnail.jpg" becomes ".../abc_thumbnail.jpg" and, if
            // that is also 403 or 404, ".../abc.jpg"; any other failure code on a retry throws.
            String s = uri.toString().replace("_w400_high_thumbnail.jpg", "_thumbnail.jpg");
            s = s.replace("_w400_low_thumbnail.jpg", "_thumbnail.jpg");
            final Uri parse = Uri.parse(s);
            instrumented.url(parse.toString());
            final okhttp3.Response execute = execute(instrumented);
            if (isNotFound(execute)) {
                execute.body().close();
                instrumented.url(Uri.parse(parse.toString().replace("_thumbnail.jpg", ".jpg")).toString());
                final okhttp3.Response execute2 = execute(instrumented);
                if (isErrorResponse(execute2)) {
                    execute2.body().close();
                    // n still holds the network policy passed in at this point, so Picasso's
                    // exception gets the status line, that policy and the code.
                    throw new Downloader.ResponseException(execute2.code() + " " + execute2.message(), n, execute2.code());
                }
                // n is reused as the cache flag: 1 when OkHttp answered from its cache, which
                // becomes the Response's cached argument.
                if (execute2.cacheResponse() == null) {
                    n = 0;
                }
                else {
                    n = 1;
                }
                final ResponseBody body = execute2.body();
                return new Response(body.byteStream(), n != 0, body.contentLength());
            }
            else if (isErrorResponse(execute)) {
                execute.body().close();
                throw new Downloader.ResponseException(execute.code() + " " + execute.message(), n, execute.code());
            }
            if (execute.cacheResponse() == null) {
                n = 0;
            }
            else {
                n = 1;
            }
            final ResponseBody body2 = execute.body();
            return new Response(body2.byteStream(), n != 0, body2.contentLength());
        }else{
            if (isErrorResponse(response)) {
                response.body().close();
                throw new Downloader.ResponseException(response.code() + " " + response.message(), n, response.code());
            }
            if (response.cacheResponse() == null) {
                n = 0;
            }
            else {
                n = 1;
            }
        }

        final ResponseBody body3 = response.body();
        return new Response(body3.byteStream(), n != 0, body3.contentLength());

    }
    
    private okhttp3.Response execute(final Request.Builder builder) throws IOException {
        final Request request = builder.build();
        final Call.Factory client = this.client;
       return client.newCall(request).execute();
    }
    
    private boolean isErrorResponse(final okhttp3.Response response) {
        // Any 3xx, 4xx or 5xx final code counts as a failure.
        return response.code() >= 300;
    }
    
    private boolean isNotFound(final okhttp3.Response response) {
        return response.code() == 403 || response.code() == 404;
    }
    
    @Override
    public void shutdown() {
        if (this.cache != null) {
            try {
                this.cache.close();
            }
            catch (IOException ex) {}
        }
    }
}
