package com.cyrabex.crop.image;

import android.graphics.Bitmap;

/**
 * A transformation of a {@link Bitmap}.
 */
public interface BitmapTransform {

	/**
	 * Transforms a given {@link Bitmap} and returns the result, which may be
	 * the same bitmap.
	 */
	public Bitmap transform(Bitmap bitmap);

}
