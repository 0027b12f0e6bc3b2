/*
 * A row view that inflates a label-and-checkbox layout into itself and binds both views with
 * ButterKnife. Every constructor calls init, which reads getLayoutResource, so a subclass can swap
 * the layout by overriding it. Such an override runs before the subclass's own fields are set, so
 * it must not depend on them.
 */
package com.cyrabex.common.ui.listitems;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrabex.R;
import com.cyrabex.widgets.text.FontManager;

public class CheckboxRowItem extends FrameLayout {
    @BindView(R.id.label)
    protected TextView label;
    @BindView(R.id.checkbox)
    protected CheckBox checkbox;

    public CheckboxRowItem(Context context) {
        super(context);
        init();
    }

    public CheckboxRowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // The font is applied only after init, because label is bound there. The Context-only
        // constructor has no attributes and skips this step.
        FontManager.getInstance().apply(label, attrs, 0);
    }

    public CheckboxRowItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        FontManager.getInstance().apply(label, attrs, 0);
    }

    protected void init() {
        inflate(getContext(), getLayoutResource(), this);
        ButterKnife.bind(this);
    }

    @LayoutRes
    protected int getLayoutResource() {
        return R.layout.row_with_checkbox;
    }

    public void setChecked(boolean checked) {
        checkbox.setChecked(checked);
    }
}
