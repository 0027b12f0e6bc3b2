package com.cyrabex.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Utilities methods for loading and manipulating drawables
 * 
 */
public class DrawableUtils
{
	/**
	 * Loads a drawable and renders it into a bitmap drawable of the given size
	 * 
	 * @param context		The current context
	 * @param resId			The resourceId of the drawable to load
	 * @param desiredWidth	The desired width
	 * @param desiredHeight	The desired height
	 * @param config		The Bitmap.Config of the returned drawable
	 */
	public static Drawable loadScaledDrawable(Context context, int resId, int desiredWidth, int desiredHeight, Bitmap.Config config) 
	{
		// Fetch the drawable resource
		Drawable vectorDrawable = ContextCompat.getDrawable(context, resId);
		
		// Any drawable type, including vectors, is rendered once at the given pixel size.
		return renderToBitmapDrawable(context.getResources(), vectorDrawable, desiredWidth, desiredHeight, config);
	}

	/**
	 * Renders a drawable into a new bitmap of the given size and wraps it in a BitmapDrawable
	 */
	public static Drawable renderToBitmapDrawable(Resources resources, Drawable drawable, int desiredWidth, int desiredHeight, Bitmap.Config config) 
	{
		Bitmap bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, config);
		Canvas canvas = new Canvas(bitmap);

		// Bounds must be set before drawing, because a drawable's bounds start empty and nothing
		// would be painted.
		drawable.setBounds(0, 0, desiredWidth, desiredHeight);
		drawable.draw(canvas);
		return new BitmapDrawable(resources, bitmap);
	}
	
	/**
	 * Retrieves a drawable with a white tint
	 */
	@SuppressWarnings("deprecation")
	public static Drawable getWhiteTintedDrawable(Context context, int resId) 
	{
		Drawable drawable = context.getResources().getDrawable(resId).mutate();
		// SRC_IN keeps the drawable's alpha and paints every visible pixel white, so the shape
		// stays and its colours are replaced.
		drawable.setColorFilter(ContextCompat.getColor(context, android.R.color.white), PorterDuff.Mode.SRC_IN);
		return drawable;
	}
}
