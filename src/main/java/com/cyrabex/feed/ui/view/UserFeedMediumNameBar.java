/*
 * Lays out a horizontal name bar holding a name, an age, an online-status icon and a Space, all
 * inflated from one layout into this LinearLayout. After each measure it checks whether the Space
 * got any width and swaps weights, so a long name takes the free width and may shrink, while a
 * short name wraps its text and leaves the rest to the Space.
 */
package com.cyrabex.feed.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrabex.R;

public class UserFeedMediumNameBar extends LinearLayout {
    @BindView(R.id.user_feed_item_name)
    TextView usernameView;

    @BindView(R.id.user_feed_item_age)
    TextView ageView;

    @BindView(R.id.user_feed_item_online_status)
    ImageView onlineStatusView;

    @BindView(R.id.user_feed_item_space)
    Space spaceView;

    /**
     * Two reused params for the name view: fillParams, with zero width and weight 100, makes it
     * take the free width, while wrapParams sizes it to its text.
     */
    private LayoutParams fillParams;
    private LayoutParams wrapParams;

    public UserFeedMediumNameBar(final Context context) {
        super(context);
        init(context);
    }

    public UserFeedMediumNameBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserFeedMediumNameBar(final Context context, final AttributeSet attrs, final int style) {
        super(context, attrs, style);
        init(context);
    }

    private void init(final Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_user_feed_medium_name_bar_content, this, true);
        // Binding has to follow the inflate, because the bound views exist only once the content
        // is attached to this bar.
        ButterKnife.bind(this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        createLayoutParams();

        // The sample text shows only in the layout editor preview.
        if (isInEditMode()) {
            usernameView.setText("Joe Bloggs");
            ageView.setText(" (25)");
            onlineStatusView.setVisibility(View.VISIBLE);
        }
    }

    private void createLayoutParams() {
        wrapParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);

        wrapParams.weight = 0;

        fillParams = new LinearLayout.LayoutParams(
                0,
                LayoutParams.MATCH_PARENT);

        fillParams.weight = 100;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A zero-width Space means no width was left over, so the name is given the free width
        // instead. The new params apply from a later measure pass, since this one has already
        // measured the children.
        if (spaceView.getMeasuredWidth() == 0) {
            LinearLayout.LayoutParams spaceParams =
                    (LinearLayout.LayoutParams) spaceView.getLayoutParams();

            spaceParams.weight = 0;
            spaceView.setLayoutParams(spaceParams);
            usernameView.setLayoutParams(fillParams);
        }
        else {
            LinearLayout.LayoutParams spaceParams =
                    (LinearLayout.LayoutParams) spaceView.getLayoutParams();

            spaceParams.weight = 100;
            spaceView.setLayoutParams(spaceParams);
            usernameView.setLayoutParams(wrapParams);
        }
    }
}
