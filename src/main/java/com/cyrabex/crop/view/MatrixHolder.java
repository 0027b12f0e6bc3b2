/*
 * Holds the image matrix and pushes it to a listener after construction, after setListener, and
 * after each refit. setSizes scales the image uniformly so it covers the view and centres the
 * overflow, unless suppressNextLayout has asked it to skip one refit. Rotation, scale and image
 * origin are all read back from the matrix values. Only the nine matrix values are parcelled, so a
 * restored holder needs setListener and then setSizes before getImageOrigin can use the image
 * size.
 */
package com.cyrabex.crop.view;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyrabex.crop.image.Size;

/**
 * Stores transformation matrix state, etc.
 */
public class MatrixHolder implements Parcelable {
    private Matrix matrix = new Matrix();
    /**
     * Scratch array that every matrix read overwrites.
     */
    private float[] matrixValues = new float[9];
    private PointF origin = new PointF();
    private Size imageSize;
    private Size viewSize;
    private PointF center = new PointF();
    private MatrixListener listener;
    private boolean suppressLayout = false;

    public interface MatrixListener {
        public void onMatrixChanged(Matrix matrix);
    }

    /**
     * Restores only the matrix; the listener and sizes stay null until they are set again.
     */
    protected MatrixHolder(Parcel in) {
        in.readFloatArray(matrixValues);
        matrix.setValues(matrixValues);
    }

    public MatrixHolder(MatrixListener listener) {
        this.listener = listener;
        notifyListener();
    }

    /**
     * Return the current origin of the image, in view coordinates. That is, the origin of the original bitmap relative to the top-left corner
     * of the view area (which may be outside the view bounds)
     */
    public PointF getImageOrigin() {
        // The translation is where bitmap point (0,0) lands. For quarter and half turns, that
        // point is not the top-left of the displayed image, so the scaled image size shifts it to
        // the top-left of the rotated image's bounding box. The same PointF instance is returned
        // and overwritten on each call.
        matrix.getValues(matrixValues);
        origin.set(matrixValues[Matrix.MTRANS_X], matrixValues[Matrix.MTRANS_Y]);
        float r = getRotation();
        if ((r > 45) && (r < 135)) {
            origin.y -= getScale() * imageSize.width;
        } else if (r > 135 || r < -135) {
            origin.x -= getScale() * imageSize.width;
            origin.y -= getScale() * imageSize.height;
        } else if ((r > -135) && (r < -45)) {
            origin.x -= getScale() * imageSize.height;
        }
        return origin;
    }

    public float getRotation() {
        matrix.getValues(matrixValues);
        // atan2 gives degrees in the range -180 to 180; the identity gives 0, and MSKEW_X 1 with
        // MSCALE_X 0 gives 90.
        return (float) (180.f / Math.PI * Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]));
    }

    public void notifyListener() {
        if (listener != null) {
            listener.onMatrixChanged(matrix);
        }
    }

    public void suppressNextLayout() {
        suppressLayout = true;
    }

    public void setSizes(Size viewSize, Size imageSize) {
        this.viewSize = viewSize;
        this.imageSize = imageSize;
        center.set(viewSize.width / 2.f, viewSize.height / 2.f);
        // The flag is one-shot: the refit is skipped once and the flag is cleared so later size
        // changes refit.
        if (suppressLayout) {
            suppressLayout = false;
        } else {
            // centre and scale the matrix to fill the view
            float imageRatio = (float) imageSize.width / (float) imageSize.height;
            float viewRatio = (float) viewSize.width / (float) viewSize.height;
            matrix.reset();
            // Example: a 1000x500 view (ratio 2) and a 4000x1000 image (ratio 4) give scale 0.5
            // and a scaled width of 2000. The overlap is -1000, so the offset is -500: the image
            // fills the height with 500 px hanging off each side.
            if (imageRatio > viewRatio) {
                float scale = (float) viewSize.height / (float) imageSize.height;
                float overlap = viewSize.width - imageSize.width * scale;
                float offset = overlap / 2.f;
                matrix.postScale(scale, scale);
                matrix.postTranslate(offset, 0.f);
            } else {
                float scale = (float) viewSize.width / (float) imageSize.width;
                float overlap = viewSize.height - imageSize.height * scale;
                float offset = overlap / 2.f;
                matrix.postScale(scale, scale);
                matrix.postTranslate(0.f, offset);
            }
            notifyListener();
        }
    }

    public float getScale() {
        matrix.getValues(matrixValues);
        float xScale = matrixValues[Matrix.MSCALE_X];
        float ySkew = matrixValues[Matrix.MSKEW_Y];
        // The length of the first column is the uniform scale whatever the rotation. For example,
        // scale 0.5 rotated 90 degrees has MSCALE_X 0 and MSKEW_Y ±0.5, which gives 0.5.
        return (float) Math.sqrt(xScale * xScale + ySkew * ySkew);
    }

    public void setListener(MatrixListener listener) {
        this.listener = listener;
        notifyListener();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        matrix.getValues(matrixValues);
        // Writes only the nine values, which the Parcel constructor reads back in the same order.
        dest.writeFloatArray(matrixValues);
    }

    public static final Creator<MatrixHolder> CREATOR = new Creator<MatrixHolder>() {
        public MatrixHolder createFromParcel(Parcel in) {
            return new MatrixHolder(in);
        }

        public MatrixHolder[] newArray(int size) {
            return new MatrixHolder[size];
        }
    };
}
