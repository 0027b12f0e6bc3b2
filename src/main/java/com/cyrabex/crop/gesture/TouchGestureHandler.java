package com.cyrabex.crop.gesture;

import android.view.MotionEvent;

import com.cyrabex.crop.image.PointerTrack;

/**
 * Tracks at most two pointers. A third finger is consumed but never reported to the callbacks.
 */
public abstract class TouchGestureHandler {

	private PointerTrack first, second;

	/**
	 * Called when a finger first touches the screen.
	 */
	protected void onDown(PointerTrack first) {
	}

	/**
	 * Called when the last tracked finger stops touching the screen, or when
	 * the gesture is cancelled.
	 */
	protected void onUp(PointerTrack last) {
	}

	/**
	 * Called when the only tracked finger moves.
	 */
	protected void onMove(PointerTrack first) {
	}

	/**
	 * Called when a second finger touches the screen.
	 */
	protected void onPointerDown(PointerTrack first, PointerTrack second) {
	}

	/**
	 * Called when one of two tracked fingers stops touching the screen, or
	 * when the gesture is cancelled while two fingers are tracked.
	 */
	protected void onPointerUp(PointerTrack last, PointerTrack removed) {
	}

	/**
	 * Called when two tracked fingers move.
	 */
	protected void onPointerMove(PointerTrack first, PointerTrack second) {
	}

	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		// Finger touches screen
		case MotionEvent.ACTION_DOWN:
			// A new ACTION_DOWN always replaces the first track.
			first = new PointerTrack(event);
			onDown(first);
			return true;
		// Finger stops touching screen
		case MotionEvent.ACTION_UP:
			if (first != null) {
				first.updateFromEvent(event);
				onUp(first);
				first = null;
				return true;
			} else {
				// Returning false tells the view that no gesture was being tracked for this up
				// event.
				return false;
			}
		case MotionEvent.ACTION_POINTER_DOWN:
			// Pointers after the second are ignored, but the event is still consumed.
			if (second == null) {
				second = new PointerTrack(event);
				onPointerDown(first, second);
			}
			return true;
		case MotionEvent.ACTION_POINTER_UP:
			if (first != null && first.matchesPointer(event)) {
				first.updateFromEvent(event);
				onPointerUp(first, second);
				// The second finger is promoted, so the remaining finger keeps being reported
				// through onMove and onUp.
				first = second;
				second = null;
				return true;
			} else if (second != null && second.matchesPointer(event)) {
				second.updateFromEvent(event);
				onPointerUp(first, second);
				second = null;
				return true;
			} else {
				// An untracked pointer lifting is consumed without a callback.
				return true;
			}
		case MotionEvent.ACTION_CANCEL:
			if (first == null) {
				return false;
			}
			first.updateFromEvent(event);
			if (second != null) {
				second.updateFromEvent(event);
				// The two-finger end is reported before onUp, so listeners see the pointer-up
				// before the gesture end.
				onPointerUp(first, second);
			}
			onUp(first);
			first = second = null;
			return true;
		// Finger moves on screen
		case MotionEvent.ACTION_MOVE:
			if (first == null) {
				return false;
			} else if (second == null && first.matchesPointer(event)) {
				first.updateFromEvent(event);
				onMove(first);
				return true;
			} else if (first.matchesPointer(event) || second.matchesPointer(event)) {
				first.updateFromEvent(event);
				second.updateFromEvent(event);
				onPointerMove(first, second);
				return true;
			} else {
				return true;
			}
		}
		return false;
	}

}
