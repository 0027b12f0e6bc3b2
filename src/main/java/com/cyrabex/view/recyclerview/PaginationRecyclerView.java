/*
 * RecyclerView that reports three events to a PaginationCallback: load-more when scrolling nears
 * the end, a fling faster than 7000 in either direction, and a scroll-idle signal after such a
 * fling. isFastFling is shared: the fling listener sets it and the scroll listener clears it.
 * resetLoading needs setPaginationCallback to have run first, since the scroll listener is created
 * there.
 */
package com.cyrabex.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.cyrabex.view.EndlessScrollListener;

public class PaginationRecyclerView extends RecyclerView {

    private EndlessScrollListener scrollListener;
    private boolean isFastFling;

    public PaginationRecyclerView(Context context) {
        super(context);
    }

    public PaginationRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaginationRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPaginationCallback(PaginationCallback callback, int visibleThreshold) {
        // Wrapping the callback lets a null callback pass without failing.
        EndlessScrollListener.OnLoadMoreListener onLoadMore = () -> {
            if (callback != null) {
                callback.onLoadMore();
            }
        };

        scrollListener = new EndlessScrollListener(visibleThreshold, onLoadMore) {
            // Holds the dy from the previous scroll event, starting at -1.
            int lastPosition = -1;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Close consecutive deltas count as settling. Example: dy 12 after dy 40 differs
                // by 28, so onScrollIdle fires once and the flag clears.
                if (Math.abs(dy - lastPosition) < 50) {
                    if (isFastFling) {
                        isFastFling = false;
                        if (callback != null) {
                            callback.onScrollIdle();
                        }
                    }
                }
                lastPosition = dy;
            }
        };
        // Replaces any scroll listener set by an earlier call to this method.
        setOnScrollListener(scrollListener);

        setOnFlingListener(new OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                isFastFling = isFlingNearEnd(velocityY);
                if (isFastFling && callback != null) {
                    callback.onFling();
                }
                // Returning false leaves the fling itself to RecyclerView's default handling.
                return false;
            }
        });
    }

    public void resetLoading() {
        scrollListener.resetLoading();
    }

    private boolean isFlingNearEnd(int velocity) {
        // True when the speed exceeds 7000 in either direction; exactly 7000 does not count.
        return velocity < 0 && velocity < -7000
                || velocity > 0 && velocity > 7000;
    }

    /**
     * No-op defaults let callers override only the events they need.
     */
    public static class PaginationCallback {
        public void onFling() {

        }

        public void onScrollIdle() {

        }

        public void onLoadMore() {
        }
    }
}
