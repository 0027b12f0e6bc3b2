/*
 * Crops a rectangle from a bitmap, rotating it by the stored degrees and then scaling it
 * uniformly, all in one createBitmap call.
 */
package com.cyrabex.crop.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class CropTransform implements BitmapTransform {

	private final int left, top, width, height;
	private final float rotation;
	private final float scale;

	public CropTransform(int left, int top, int width, int height, int rotation, float scale) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.rotation = rotation;
		this.scale = scale;
	}

	@Override
	public Bitmap transform(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		matrix.postScale(scale, scale);

		// Only a rectangle lying fully inside the bitmap is cropped. For example, left 10 with
		// width 100 on a 100-pixel-wide bitmap returns the input unchanged.
		if (left >= 0 && top >= 0 && left + width <= bitmap.getWidth() && top + height <= bitmap.getHeight()) {
			return Bitmap.createBitmap(bitmap, left, top, width, height, matrix, false);
		} else {
			return bitmap;
		}

	}

}
