package com.cyrabex.images.glide;

import android.content.Context;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;
import com.cyrabex.AppCyrabex;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpAppGlideModule implements com.bumptech.glide.e.a_2
{
    OkHttpClient client;
    
    @Override
    public void a(final Context context, final f_2 builder) {
        builder.a(com.bumptech.glide.load.a_2.PREFER_ARGB_8888);
    }
    
    @Override
    public void a(final Context context, final e_2 glide) {
        // Injection runs before the loader is registered, so the client field is set by the time
        // loading starts.
        AppCyrabex.getInstance().getAppComponent().inject(this);
        // ImageKey sources go through OkHttpUrlLoader, which retries with the fallback URL.
        glide.a(ImageKey.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
