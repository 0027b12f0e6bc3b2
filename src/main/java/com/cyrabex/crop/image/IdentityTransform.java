/*
 * Returns the input bitmap itself, unchanged.
 */
package com.cyrabex.crop.image;

import android.graphics.Bitmap;

public class IdentityTransform implements BitmapTransform {

	@Override
	public Bitmap transform(Bitmap bitmap) {
		return bitmap;
	}

}
