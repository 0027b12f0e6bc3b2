/*
 * Draws a horizontal row of square dot images, one per page, with one dot marked as selected.
 * Size, margin and the empty and selected drawables are resolved once at construction, either from
 * styled attributes or from default resources. setTotalPages rebuilds the dots with the first one
 * selected. setCurrentPage then swaps drawables in place, so it expects setTotalPages to have run
 * first.
 */
package com.cyrabex.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrabex.R;

public class ViewPagerIndicator extends LinearLayout {
    private static final String TAG = ViewPagerIndicator.class.getSimpleName();

    /**
     * Pixel sizes and drawable ids are fixed by init; totalPages is the dot count last given to
     * setTotalPages.
     */
    private int indicatorSize;
    private int indicatorMargin;
    private int totalPages;
    private int emptyResId;
    private int selectedResId;

    public ViewPagerIndicator(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Attributes are read only when attrs is non-null. With the one-argument constructor, size,
     * margin and both resource ids take the default drawables and dimens.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, 
                    R.styleable.ViewPageIndicator, defStyle, 0);
            Resources res = getResources();

            try {
                // Styleable indexes: 0 is the empty drawable, 3 the selected drawable, 2 the
                // margin and 1 the size. Each one falls back to the same default used when attrs
                // is null.
                emptyResId = a.getResourceId(0, 
                        R.drawable.page_indicator_empty);
                selectedResId = a.getResourceId(3,
                        R.drawable.page_indicator_selected);
                indicatorMargin = a.getDimensionPixelSize(2,
                        res.getDimensionPixelSize(R.dimen.keyline_half));
                indicatorSize = a.getDimensionPixelSize(1,
                        res.getDimensionPixelSize(R.dimen.keyline_1));
            } finally {
                // Recycling in finally returns the TypedArray even if a lookup throws.
                a.recycle();
            }
        } else {
            Resources res = getResources();
            emptyResId = R.drawable.page_indicator_empty;
            selectedResId = R.drawable.page_indicator_selected;
            indicatorMargin = res.getDimensionPixelSize(R.dimen.keyline_half);
            indicatorSize = res.getDimensionPixelSize(R.dimen.keyline_1);
        }
    }

    private ImageView createIndicatorView(Context context) {
        ImageView imageView = new ImageView(context);
        // Each dot is a square of indicatorSize pixels. Margins on both sides make the gap between
        // neighbours twice indicatorMargin; a margin of 8 gives 16 pixels.
        LayoutParams lp = new LayoutParams(indicatorSize, indicatorSize);
        lp.leftMargin = indicatorMargin;
        lp.rightMargin = indicatorMargin;

        imageView.setLayoutParams(lp);

        return imageView;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;

        // Clearing first keeps repeated calls from appending dots to the old ones.
        removeAllViews();

        for (int i = 0; i < totalPages; i++) {
            ImageView imageView = createIndicatorView(getContext());

            // The first page starts selected.
            if (i == 0) {
                imageView.setImageResource(selectedResId);
            } else {
                imageView.setImageResource(emptyResId);
            }

            addView(imageView);
        }
    }

    public void setCurrentPage(int pageNumber) {
        if (pageNumber >= totalPages) {
        }
        // Relies on the child count matching totalPages, which setTotalPages ensures. A pageNumber
        // outside 0 to totalPages-1 leaves every dot empty.
        for (int i = 0; i < totalPages; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (i == pageNumber) {
                imageView.setImageResource(selectedResId);
            } else {
                imageView.setImageResource(emptyResId);
            }
        }
    }
}
