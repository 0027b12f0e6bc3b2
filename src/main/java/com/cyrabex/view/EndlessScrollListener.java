/*
 * Watches RecyclerView scrolling and fires a load-more callback once the visible rows come within
 * a set distance of the list's end. A loading flag blocks repeat calls until the item count
 * changes or resetLoading is called, so each new batch of items re-arms the trigger.
 */
package com.cyrabex.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int visibleThreshold;
    private boolean loading = false;
    private int lastItemCount = -1;
    private OnLoadMoreListener listener;

    protected EndlessScrollListener(int visibleThreshold, OnLoadMoreListener listener) {
        this.visibleThreshold = visibleThreshold;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast assumes a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        int visibleItemCount = layoutManager.getChildCount();
        // One past the last visible position. Example: first visible 5 with 4 children gives 9,
        // while the last visible row is 8.
        int lastVisibleItem = firstVisibleItem + visibleItemCount;

        // Example: 20 items with a threshold of 5 gives 15, so loading starts once lastVisibleItem
        // reaches 15.
        int requestLoadingThreshold = totalItemCount - visibleThreshold;

        // A changed count means new items arrived, so the pending load is treated as done.
        if (lastItemCount != totalItemCount) {
            loading = false;
        }

        if (visibleItemCount == 0 || totalItemCount == 0) {
            return;
        }

        if (loading) {
            return;
        }

        if (lastVisibleItem < requestLoadingThreshold) {
            return;
        }

        loading = true;
        // Recording the count lets the next change in size clear the loading flag above.
        lastItemCount = totalItemCount;
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    public void resetLoading() {
        loading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
