package com.cyrabex.profile.details.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class TouchInterceptView extends View {

  private enum SwipeDirection {
    UP, DOWN, LEFT, RIGHT;

    /**
     * Angles are in degrees, with 0 pointing right and 90 pointing up. [45,135) is up, [0,45) and
     * [315,360) are right, [225,315) is down, and the rest, [135,225), is left.
     */
    public static SwipeDirection fromAngle(double angle) {
      if (isAngleInRange(angle, 45, 135)) {
        return UP;
      } else if (isAngleInRange(angle, 0, 45) || isAngleInRange(angle, 315, 360)) {
        return RIGHT;
      } else if (isAngleInRange(angle, 225, 315)) {
        return DOWN;
      } else {
        return LEFT;
      }
    }

    private static boolean isAngleInRange(double angle, float init, float end) {
      return angle >= init && angle < end;
    }
  }

  private SwipeListener swipeUpListener, swipeDownListener;
  public View swipeUpView, swipeDownView, swipeLeftView, swipeRightView;

  private GestureDetector gestureDetector;
  /**
   * Because the checks run in the order up, down, left, right, a later up reading overrides an
   * earlier down, left or right.
   */
  private SwipeDirection lastSwipe;
  /**
   * Kept as a copy because a dispatched `MotionEvent` may be recycled after the call. It is
   * replaced on each down and recycled on up.
   */
  private MotionEvent downEvent = null;
  private View swipedView = null;

  public TouchInterceptView(Context context) {
    super(context);
  }

  public TouchInterceptView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setSimpleGestureListener(GestureDetector.SimpleOnGestureListener listener) {
    this.gestureDetector = new GestureDetector(getContext(), listener);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The detector sees every event. When it consumes one, swipe routing is skipped for that
    // event, but down handling still runs.
    boolean consumed = gestureDetector.onTouchEvent(event);
    boolean result = true;

    // Down
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (downEvent != null) {
        downEvent.recycle();
      }
      downEvent = MotionEvent.obtain(event);
      swipedView = null;
      lastSwipe = null;
      // `swipedView` is cleared first, so only the listeners receive the new down event.
      dispatchToSwipeTargets(event);
    }

    // Gesture detection
    if (!consumed) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        dispatchToSwipeTargets(event);
        swipedView = null;
        downEvent.recycle();
        downEvent = null;
        lastSwipe = null;
      } else {
        // The direction runs from the down point to the current point.
        SwipeDirection swipeDirection = getSwipeDirection(downEvent.getX(), downEvent.getY(), event.getX(), event.getY());

        if (swipeDirection == SwipeDirection.UP || lastSwipe == SwipeDirection.UP) {
          lastSwipe = SwipeDirection.UP;

          if (swipeUpView != null) {
            captureTouch(swipeUpView);
            return swipeUpView.onTouchEvent(event);
          } else if (swipeUpListener != null) {
            swipeUpListener.onSwipe(downEvent, event);
            return result;
          }

        } else if (swipeDirection == SwipeDirection.DOWN || lastSwipe == SwipeDirection.DOWN) {
          lastSwipe = SwipeDirection.DOWN;

          if (swipeDownView != null) {
            captureTouch(swipeDownView);
            return swipeDownView.onTouchEvent(event);
          } else if (swipeDownListener != null) {
            swipeDownListener.onSwipe(downEvent, event);
            return result;
          }

        } else if (swipeDirection == SwipeDirection.LEFT || lastSwipe == SwipeDirection.LEFT) {
          lastSwipe = SwipeDirection.LEFT;

          if (swipeLeftView != null) {
            captureTouch(swipeLeftView);
            return swipeLeftView.onTouchEvent(event);
          }
        } else if (swipeDirection == SwipeDirection.RIGHT || lastSwipe == SwipeDirection.RIGHT) {
          lastSwipe = SwipeDirection.RIGHT;

          if (swipeRightView != null) {
            captureTouch(swipeRightView);
            return swipeRightView.onTouchEvent(event);
          }
        }
        // When the chosen direction has no target, the default View handling applies.
        result = super.onTouchEvent(event);
      }
    }
    return result;
  }

  private void dispatchToSwipeTargets(MotionEvent event) {
    if (swipedView != null) {
      swipedView.onTouchEvent(event);
    }
    if (swipeUpListener != null) {
      swipeUpListener.onSwipe(downEvent, event);
    }
    if (swipeDownListener != null) {
      swipeDownListener.onSwipe(downEvent, event);
    }

  }

  /**
   * Replays the stored down event only on first capture. Later calls leave the original target in
   * place.
   */
  private void captureTouch(View viewUp) {
    if (swipedView == null) {
      viewUp.onTouchEvent(downEvent);
      swipedView = viewUp;
    }
  }

  public void setSwipeUpView(SwipeListener listener) {
    this.swipeUpListener = listener;
  }

  public void setSwipeDownView(SwipeListener listener) {
    this.swipeDownListener = listener;
  }

  public void setSwipeLeftView(View swipeLeftView) {
    this.swipeLeftView = swipeLeftView;
  }

  public void setSwipeRightView(View swipeRightView) {
    this.swipeRightView = swipeRightView;
  }

  private SwipeDirection getSwipeDirection(float downX, float downY, float upX, float upY) {
    double angle = getSwipeAngle(downX, downY, upX, upY);
    return SwipeDirection.fromAngle(angle);
  }

  private double getSwipeAngle(float downX, float downY, float upX, float upY) {
    // The y difference is flipped because screen y grows downward. Adding π and then 180°, modulo
    // 360, gives back atan2's angle in [0,360). For example, moving straight up by 100 gives atan2
    // = π/2, then 270°, then 450 % 360 = 90, which is up.
    double rad = Math.atan2(downY - upY, upX - downX) + Math.PI;
    return (rad * 180 / Math.PI + 180) % 360;
  }

  public interface SwipeListener {

    void onSwipe(MotionEvent downEvent, MotionEvent upEvent);
  }
}
