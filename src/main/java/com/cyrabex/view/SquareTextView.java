/*
 * A CyrabexTextView measured with its width spec for both sides, so an exact width such as EXACTLY
 * 120 px also fixes its height at 120 px.
 */
package com.cyrabex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrabex.widgets.text.CyrabexTextView;

public class SquareTextView extends CyrabexTextView {

	public SquareTextView(Context context) {
		super(context);
	}

	public SquareTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height spec is never used.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
