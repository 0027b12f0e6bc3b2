/*
 * Forces a RelativeLayout to a height of one and a quarter times its width, like
 * UserItemFrameLayout.
 */
package com.cyrabex.feed.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class UserItemRelativeLayout extends RelativeLayout {
    public UserItemRelativeLayout(Context context) {
        super(context);
    }

    public UserItemRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserItemRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sum is computed in float and truncated once, so width 402 gives (int) 502.5 = 502;
        // the incoming height spec is ignored.
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int calculatedHeight = (int) (originalWidth + originalWidth * 0.25F);
        int finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                calculatedHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec);
    }
}
