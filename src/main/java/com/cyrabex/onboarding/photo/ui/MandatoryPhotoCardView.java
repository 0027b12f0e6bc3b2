/*
 * Card view whose height is forced to follow its measured width whenever it is measured.
 */
package com.cyrabex.onboarding.photo.ui;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class MandatoryPhotoCardView extends CardView {

  public MandatoryPhotoCardView(Context context) {
    super(context);
  }

  public MandatoryPhotoCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MandatoryPhotoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Height is fixed at 1.25 times the measured width
    double width = MeasureSpec.getSize(widthMeasureSpec) * 1.25;
    // EXACTLY overrides whatever height the parent offered. A 400 px width gives a 500 px height,
    // and the cast truncates, so a 401 px width gives 501 px.
    heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
