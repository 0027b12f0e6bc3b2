package com.cyrabex.crop.image;

import android.graphics.PointF;

/**
 * Math/geometry utility methods.
 *
 */
public class Geometry {

	/**
	 * Computes the midpoint between two points.
	 *
	 * @param first
	 *            The first point
	 * @param second
	 *            The second point
	 * @param result
	 *            A point whose coordinates to be modified to the midpoint.
	 * @return <code>result</code> after its coordinates have been updated.
	 */
	public static PointF midpoint(PointF first, PointF second, PointF result) {
		// For example, (0,0) and (4,2) give (2,1). Result is overwritten in place, so callers can
		// reuse one instance.
		result.set((first.x + second.x) / 2.0f, (first.y + second.y) / 2.0f);
		return result;
	}

	/**
	 * Returns true if the target value falls within the given bounds.
	 *
	 * @param value
	 *            The target value
	 * @param center
	 *            The center value
	 * @param radius
	 *            A radius away from <code>center</code>
	 * @return <code>center-radius <= value <= center+radius</code>
	 */
	public static boolean isWithin(float value, float center, float radius) {
		// Both bounds are inclusive. With center 10 and radius 2, the values 8 and 12 both return
		// true.
		return value >= center - radius && value <= center + radius;
	}

}
