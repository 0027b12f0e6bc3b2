package com.cyrabex.crop.gesture;

/**
 * PanGestureHandler calls this from onUp, once the last tracked finger lifts or the gesture is
 * cancelled.
 */
public interface GestureEndListener {

	/**
	 * Called when the gesture is over.
	 */
	void onEnd();

}
