package com.cyrabex.view.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Decorator for creating configurable space on parameter.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * In pixels, resolved once at construction, so later resource changes are not picked up.
     */
    private int spacing;

    /**
     * The class provides decorator for creating space on each element.
     *
     * @param spacing size of space(in pixels)
     */
    private SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * The class provides decorator for creating space on each element.
     *
     * @param spacingResourceId space spacing resource id
     */
    public SpacingItemDecoration(Context context, int spacingResourceId) {
        this(context.getResources().getDimensionPixelSize(spacingResourceId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Same spacing on all four sides of every item, so neighbours are 2 × spacing apart while
        // outer edges get spacing. Example: 8px gives 16px between items.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
