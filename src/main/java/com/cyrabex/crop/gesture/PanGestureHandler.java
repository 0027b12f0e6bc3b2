/*
 * Converts one- or two-finger movement into pan deltas for a PanListener. onMove and onPointerMove
 * each report the step since the previous touch event. onUp is reached when the last finger lifts
 * or the gesture is cancelled, and it signals the end of the pan.
 */
package com.cyrabex.crop.gesture;

import android.graphics.PointF;

import com.cyrabex.crop.image.Geometry;
import com.cyrabex.crop.image.PointerTrack;

public class PanGestureHandler extends TouchGestureHandler {

	private PanListener listener;

	/**
	 * Reused output points for Geometry.midpoint, so a move event allocates no new points.
	 */
	private PointF firstMid = new PointF(), secondMid = new PointF();

	public PanGestureHandler(PanListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException();
		}
		this.listener = listener;
	}

	public static interface PanListener extends GestureEndListener {

		void onPan(float dx, float dy);

	}

	@Override
	protected void onMove(PointerTrack pointer) {
		listener.onPan(pointer.getX() - pointer.getPrevX(), pointer.getY() - pointer.getPrevY());
	}

	@Override
	protected void onPointerMove(PointerTrack first, PointerTrack second) {
		// A two-finger pan is the current midpoint minus the previous one. For example, fingers
		// moving from (0,0),(10,0) to (2,2),(12,2) give (7,2)-(5,0) = (2,2).
		PointF lastMidPoint = Geometry.midpoint(first.getCurrent(), second.getCurrent(), firstMid);
		PointF curMidPoint = Geometry.midpoint(first.getPrevious(), second.getPrevious(), secondMid);
		listener.onPan(lastMidPoint.x - curMidPoint.x, lastMidPoint.y - curMidPoint.y);
	}

	@Override
	protected void onUp(PointerTrack last) {
		listener.onEnd();
	}

}
