/*
 * A row view that inflates an arrow-row layout into itself and binds its label with ButterKnife.
 * init calls getLayoutResource during construction, so subclasses such as ItemWithValue choose
 * their layout by overriding it. That layout must contain every view the subclass binds, including
 * label.
 */
package com.cyrabex.common.ui.listitems;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrabex.R;
import com.cyrabex.widgets.text.FontManager;

public class SimpleRowItem extends FrameLayout {
    @BindView(R.id.label)
    protected TextView label;

    public SimpleRowItem(Context context) {
        super(context);
        init();
    }

    public SimpleRowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // The font is applied only after init has bound label; the Context-only constructor skips
        // it.
        FontManager.getInstance().apply(label, attrs, 0);
    }

    public SimpleRowItem(Context context, AttributeSet attrs, int defStyleAttr) {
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
        return R.layout.row_with_arrow_include;
    }
}
