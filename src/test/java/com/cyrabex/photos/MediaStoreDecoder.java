package com.cyrabex.photos;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * The device's MediaStore.Images.Media.getBitmap: decodes what the content resolver opens
 * (Robolectric's own shadow answers a made-up 100x100 bitmap for every Uri).
 */
@Implements(MediaStore.Images.Media.class)
public class MediaStoreDecoder {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream input = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
