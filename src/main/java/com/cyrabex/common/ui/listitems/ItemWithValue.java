/*
 * Extends SimpleRowItem with a value text and an arrow, supplying its own layout through the
 * getLayoutResource override. setValue hides the arrow and shows the value, and nothing here
 * brings the arrow back.
 */
package com.cyrabex.common.ui.listitems;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyrabex.R;

public class ItemWithValue extends SimpleRowItem {

    @BindView(R.id.arrow)
    protected View arrow;
    @BindView(R.id.value)
    TextView value;

    public ItemWithValue(Context context) {
        super(context);
    }

    public ItemWithValue(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemWithValue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The override only delegates; the different layout comes from getLayoutResource.
     */
    @Override
    protected void init() {
        super.init();
    }

    @LayoutRes
    @Override
    protected int getLayoutResource() {
        return R.layout.row_with_value_include;
    }

    /**
     * Both arrow and value must be in the layout, or binding throws during construction.
     */
    public void setValue(String value) {
        arrow.setVisibility(GONE);
        this.value.setVisibility(VISIBLE);
        this.value.setText(value);
    }
}
