/*
 * Forces a FrameLayout to a height of one and a quarter times its width.
 */
package com.cyrabex.feed.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UserItemFrameLayout extends FrameLayout {
    public UserItemFrameLayout(Context context) {
        super(context);
    }

    public UserItemFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserItemFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is used, not its mode, and the incoming height spec is
        // ignored. Example: width 401 gives 401 + (int) 100.25 = 501 as an exact height.
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int calculatedHeight = originalWidth + (int) (originalWidth * 0.25);
        int finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                calculatedHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec);
    }
}
