/*
 * Glide bitmap transformation that lays a filter image, downloaded from a URL, over the loaded
 * bitmap. transform copies the source into a same-size ARGB_8888 bitmap, then drawOverlay fetches
 * the overlay, scales it to that size and draws it on top.
 */
package com.cyrabex.images.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageFilterTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation
{
    private final String url;
    
    public ImageFilterTransformation(final Context context, final String url) {
        super(context);
        this.url = url;
    }
    
    @Override
    protected Bitmap transform(final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, final Bitmap bitmap, final int n, final int n2) {
        // The requested width and height are ignored; the output keeps the source bitmap's size.
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // Reuses a pooled bitmap when one of this size and config is available, otherwise
        // allocates one.
        Bitmap bitmap2 = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap2 == null) {
            bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        final Canvas canvas = new Canvas(bitmap2);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        this.drawOverlay(width, height, canvas, paint);
        return bitmap2;
    }
    
    private void drawOverlay(final int n, final int n2, final Canvas canvas, final Paint paint) {
        try {
            final Bitmap overlay = Bitmap.createScaledBitmap(this.loadOverlayBitmap(), n, n2, false);
            // Alpha 128 of 255 draws the overlay at about half opacity over the source.
            paint.setAlpha(128);
            canvas.drawBitmap(overlay, 0.0f, 0.0f, paint);
        }
        catch (IOException ex) {
            // A failed download becomes an unchecked exception so it can leave transform, which
            // declares none.
            throw new RuntimeException(ex);
        }
    }
    
    private Bitmap loadOverlayBitmap() throws IOException {
        Object o = null;
        try {
            o = new BufferedInputStream((InputStream)new URL(this.url).getContent());
            return BitmapFactory.decodeStream((InputStream)o);
        }
        finally {
            if (o != null) {
                ((InputStream)o).close();
            }
        }
    }
    
    @Override
    public String getId() {
        // The URL is part of the id so Glide keeps separate cached results for each filter.
        return "image-filter-transformation-" + this.url;
    }
}
