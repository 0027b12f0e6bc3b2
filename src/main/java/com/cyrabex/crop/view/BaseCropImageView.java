/*
 * An image view that forces matrix scaling and lets a MatrixHolder drive its image matrix,
 * refitting the drawable to fill the view whenever the view size changes. Touch events go to
 * registered gesture handlers in the order they were added, and the first handler that consumes an
 * event ends the dispatch. Saved state pairs the superclass state with the parcelled holder in a
 * Bundle. Restoring swaps in the saved holder, tells it to skip the next size-driven refit, and
 * reattaches the listener so the restored matrix reaches the view.
 */
package com.cyrabex.crop.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cyrabex.crop.gesture.TouchGestureHandler;
import com.cyrabex.crop.image.BitmapTransform;
import com.cyrabex.crop.image.IdentityTransform;
import com.cyrabex.crop.image.Size;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Matrix-scaled image view for cropping
 */
public abstract class BaseCropImageView extends AppCompatImageView {
    /**
     * Kept as a field so the same listener can be attached again to a holder restored from saved
     * state.
     */
    private MatrixHolder.MatrixListener matrixListener = (m) -> setImageMatrix(m);
    /**
     * The holder's constructor notifies at once, so the view starts with the holder's identity
     * matrix.
     */
    protected MatrixHolder matrixHolder = new MatrixHolder(matrixListener);
    /**
     * A linked set keeps insertion order for dispatch and ignores a handler that is added twice.
     */
    private Set<TouchGestureHandler> touchListeners = new LinkedHashSet<TouchGestureHandler>();

    public BaseCropImageView(Context context) {
        super(context);
        // setImageMatrix only takes effect under MATRIX scaling; the override below also refuses
        // any other type.
        super.setScaleType(ScaleType.MATRIX);
    }

    public BaseCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
    }

    public BaseCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // The event never reaches super.onTouchEvent, so the result is false whenever no handler
        // consumes it.
        for (TouchGestureHandler listener : touchListeners) {
            if (listener.onTouchEvent(event)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Without a drawable there is no intrinsic size to fit, so the matrix is left unchanged.
        if (getDrawable() != null) {
            matrixHolder.setSizes(
                    new Size(w, h),
                    new Size(getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()));
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The requested type is ignored.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable result;
        // Plain superclass state is not a Bundle, so onRestoreInstanceState passes it straight
        // through.
        if (getDrawable() == null) {
            result = super.onSaveInstanceState();
        } else {
            Bundle state = new Bundle();
            state.putParcelable("super_key", super.onSaveInstanceState());
            state.putParcelable("matrix_key", matrixHolder);
            result = state;
        }
        return result;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Parcelable superState = state;
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // When the key is absent, the current holder is kept.
            MatrixHolder loadState = bundle.getParcelable("matrix_key");
            if (loadState != null) {
                matrixHolder = loadState;
                // The next onSizeChanged then records sizes but keeps the saved matrix instead of
                // refitting it.
                matrixHolder.suppressNextLayout();
                // A holder built from a Parcel has no listener, and setListener also pushes its
                // matrix to the view.
                matrixHolder.setListener(matrixListener);
            }
            superState = bundle.getParcelable("super_key");
        }
        super.onRestoreInstanceState(superState);
    }

    protected int getImageWidth() {
        int result;
        if (getDrawable() == null) {
            result = 0;
        } else {
            // Any rotation whose magnitude lies strictly between 45 and 135 degrees counts as a
            // quarter turn and swaps the sides. For example, -90 gives 90, so the width reported
            // is the intrinsic height.
            float r = Math.abs(matrixHolder.getRotation());
            if (r > 45 && r < 135) {
                result = getDrawable().getIntrinsicHeight();
            } else {
                result = getDrawable().getIntrinsicWidth();
            }
        }
        return result;
    }

    protected int getImageHeight() {
        int result;
        if (getDrawable() == null) {
            result = 0;
        } else {
            float r = Math.abs(matrixHolder.getRotation());
            if (r > 45 && r < 135) {
                result = getDrawable().getIntrinsicWidth();
            } else {
                result = getDrawable().getIntrinsicHeight();
            }
        }
        return result;
    }

    protected void addTouchListeners(TouchGestureHandler first, TouchGestureHandler... others) {
        touchListeners.add(first);
        touchListeners.addAll(Arrays.asList(others));
    }

    public BitmapTransform getCropRegion() {
        // Default for subclasses that define no crop: the identity transform.
        return new IdentityTransform();
    }
}
