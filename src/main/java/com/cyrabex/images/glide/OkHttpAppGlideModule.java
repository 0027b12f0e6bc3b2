package com.cyrabex.images.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.cyrabex.AppCyrabex;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpAppGlideModule implements com.bumptech.glide.module.GlideModule
{
    OkHttpClient client;
    
    @Override
    public void applyOptions(final Context context, final GlideBuilder builder) {
        builder.setDecodeFormat(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
    }
    
    @Override
    public void registerComponents(final Context context, final Glide glide) {
        // Injection runs before the loader is registered, so the client field is set by the time
        // loading starts.
        AppCyrabex.getInstance().getAppComponent().inject(this);
        // ImageKey sources go through OkHttpUrlLoader, which retries with the fallback URL. The
        // URLs it hands on are fetched with the injected client.
        glide.register(ImageKey.class, InputStream.class, new OkHttpUrlLoader.Factory());
        glide.register(GlideUrl.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(client));
    }
}
