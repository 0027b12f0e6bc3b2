/*
 * Draws the drawer toggle icon in white and, while the badge is visible, paints a small badge
 * image near its upper-left corner. The badge is rasterised once in the constructor into a square
 * bitmap whose side is the keyline_1 dimension, and draw reuses that bitmap on every frame.
 */
package com.cyrabex.main.badge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;

import com.cyrabex.R;

public class BadgeDrawable extends DrawerArrowDrawable {
    private final Paint paint;
    private final int inset;
    private final Bitmap badgeBitmap;
    private boolean visible;

    public BadgeDrawable(Context context) {
        super(context);

        setColor(Color.WHITE);

        inset = context.getResources().getDimensionPixelSize(R.dimen.keyline_1);

        paint = new Paint();

        // Must come after inset is assigned, because createBadgeBitmap sizes the bitmap from
        // inset; a zero inset would make Bitmap.createBitmap throw.
        badgeBitmap = createBadgeBitmap(context);

        visible = true;
    }

    public void setBadgeVisible(boolean visible) {
        this.visible = visible;

        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (visible) {
            // Offsets come from the canvas size, not the drawable bounds: on a 96x96 canvas with a
            // 16 px inset the badge's top-left lands at (24 + 8, 24 + 8) = (32, 32).
            int x = canvas.getWidth() / 4 + inset / 2;
            int y = canvas.getHeight() / 4 + inset / 2;

            canvas.drawBitmap(badgeBitmap, x, y, paint);
        }
    }

    private Bitmap createBadgeBitmap(Context context) {
        Drawable badgeDrawable = ContextCompat.getDrawable(context, R.drawable.menu_drawer_badge);

        Bitmap bitmap = Bitmap.createBitmap(inset, inset, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        badgeDrawable.setBounds(0, 0, inset, inset);
        badgeDrawable.draw(canvas);

        return bitmap;
    }
}
