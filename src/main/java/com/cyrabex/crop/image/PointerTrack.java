package com.cyrabex.crop.image;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Contains data about a single pointer's movement through time. When
 * {@link #moveTo(float, float)} is called, the current position is copied into
 * {@link #getPrevious()} and the new position becomes {@link #getCurrent()}.
 * This allows us to calculate distance moved.
 *
 */
public class PointerTrack {

	private PointF previous = new PointF(), current = new PointF();
	public final int pointerId;

	public PointerTrack(int pointerId) {
		this.pointerId = pointerId;
	}

	public PointerTrack(MotionEvent event) {
		// The pointer at the action index is tracked, which is the newly added finger on
		// ACTION_POINTER_DOWN.
		this(event.getPointerId(event.getActionIndex()));
		// After construction, the previous position is (0,0) until the next update.
		updateFromEvent(event);
	}

	public void updateFromEvent(MotionEvent event) {
		// Looking up the pointer by id keeps tracking correct when pointer indices shift.
		moveTo(event.getX(event.findPointerIndex(pointerId)), event.getY(event.findPointerIndex(pointerId)));
	}

	public void moveTo(float x, float y) {
		previous.set(current);
		current.set(x, y);
	}

	public boolean matchesPointer(MotionEvent event) {
		// Only the pointer at the event's action index is compared.
		return event.getPointerId(event.getActionIndex()) == pointerId;
	}

	public PointF getCurrent() {
		// This returns the live point, which the next moveTo overwrites.
		return current;
	}

	public PointF getPrevious() {
		return previous;
	}

	public float getPrevX() {
		return previous.x;
	}

	public float getPrevY() {
		return previous.y;
	}

	public float getX() {
		return current.x;
	}

	public float getY() {
		return current.y;
	}

}
