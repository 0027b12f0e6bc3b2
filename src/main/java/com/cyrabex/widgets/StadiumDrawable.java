package com.cyrabex.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A filled stadium: a rectangle whose ends are half circles of half its height. With flipLeft the
 * left end is square, so the shape grows out of whatever sits at its left.
 */
public class StadiumDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean flipLeft;

    public StadiumDrawable setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
        return this;
    }

    public StadiumDrawable setFlipLeft(boolean flipLeft) {
        this.flipLeft = flipLeft;
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = bounds.height() / 2f;
        rect.set(bounds);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (flipLeft) {
            canvas.drawRect(bounds.left, bounds.top, Math.min(bounds.left + radius, bounds.right), bounds.bottom, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
