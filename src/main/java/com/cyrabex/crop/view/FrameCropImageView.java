/*
 * An image crop view that, unless a layout attribute turns it off, overlays a CropFrameDrawable
 * covering the whole view and adds the frame's drag detector to the base touch dispatch. Each
 * onDraw sets the frame's bounds to the canvas after drawing the image. getCropRegion maps the
 * frame from view pixels to bitmap pixels using the holder's image origin and scale, and asks for
 * downscaling when the crop is wider than maxSize. setRatio and setMinSize act on the frame, which
 * is null when the frame is off.
 */
package com.cyrabex.crop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.cyrabex.R;
import com.cyrabex.crop.image.BitmapTransform;
import com.cyrabex.crop.image.CropTransform;

public class FrameCropImageView extends BaseCropImageView {
    private CropFrameDrawable frameDrawable;
    private int maxSize;

    public FrameCropImageView(Context context) {
        super(context);
        readAttributes(null);
    }

    public FrameCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public FrameCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        boolean useFrame = true;
        // 1.5 applies only without attributes or when a ratio side is not positive; attributes
        // with both sides at their default of 1 give ratio 1.
        float ratio = 1.5f;
        int frameColour = Color.WHITE;
        if (attrs != null) {
            // Read by index within this styleable: 3 turns the frame on or off, 1 and 2 are the
            // ratio's width and height, and 0 is the frame colour.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RatioPreservingLayout);
            try {
                useFrame = a.getBoolean(3, true);
                if (useFrame) {
                    float w = a.getFloat(1, 1.f);
                    float h = a.getFloat(2, 1.f);
                    if (w > 0.f && h > 0.f) {
                        ratio = w / h;
                    }
                    frameColour = a.getColor(0, Color.WHITE);
                }
            } finally {
                a.recycle();
            }
        }
        if (useFrame) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            frameDrawable = new CropFrameDrawable(dm.density, ratio);
            // The callback lets invalidateSelf redraw this view; verifyDrawable below must accept
            // the frame for that to happen.
            frameDrawable.setCallback(this);
            frameDrawable.setFrameColor(frameColour);

            addTouchListeners(frameDrawable.getDragDetector());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() != null && frameDrawable != null) {
            // Drawable.setBounds only triggers onBoundsChange when the bounds differ, so a frame
            // the user has dragged survives ordinary redraws.
            frameDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            frameDrawable.draw(canvas);
        }

    }

    @Override
    public BitmapTransform getCropRegion() {
        BitmapTransform xform;
        if (frameDrawable != null) {
            RectF frame = frameDrawable.getCropRect();
            PointF origin = matrixHolder.getImageOrigin();

            // Moves the frame into coordinates relative to the image's top-left. Dividing by scale
            // then gives bitmap pixels: a left edge of 200, origin x 50 and scale 0.5 give (200 -
            // 50) / 0.5 = 300.
            frame.offset(-origin.x, -origin.y);

            float scale = matrixHolder.getScale();
            // A zero scale is replaced by 1 so the divisions below stay finite.
            if (scale == 0.f) scale = 1.f;

            int left = (int) (frame.left / scale);
            int top = (int) (frame.top / scale);
            // Only left and top are clamped at zero; width and height keep their computed values.
            if (left < 0)
                left = 0;
            if (top < 0)
                top = 0;
            int width = (int) (frame.width() / scale);
            int height = (int) (frame.height() / scale);

            float outputScale = 1.f;
            // Only the width is compared: maxSize 1000 and width 2000 give an output scale of 0.5.
            // A maxSize of 0 means no limit.
            if (maxSize > 0 && width > maxSize) {
                outputScale = (float) maxSize / width;
            }
            xform = new CropTransform(left, top, width, height, 0, outputScale);
        } else {
            xform = super.getCropRegion();
        }
        return xform;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == frameDrawable;
    }

    public void setRatio(float ratio) {
        frameDrawable.setAspectRatio(ratio);
    }

    public void setMinSize(int minSize) {
        // The minimum is given in bitmap pixels and converted to view pixels at the current scale,
        // rounded up. For example, 100 at scale 0.5 becomes 50, which the drawable then raises to
        // at least two handle radii.
        frameDrawable.setMinSize((int) Math.ceil(minSize * matrixHolder.getScale()));
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
