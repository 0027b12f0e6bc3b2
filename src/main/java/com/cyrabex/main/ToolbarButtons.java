package com.cyrabex.main;

import android.app.Activity;
import android.view.View;

import com.cyrabex.R;

/**
 * Shows or hides the filter and search buttons of the host's toolbar. A host without them is
 * left as it is.
 */
public class ToolbarButtons {

    private final Activity activity;

    private ToolbarButtons(Activity activity) {
        this.activity = activity;
    }

    public static ToolbarButtons with(Activity activity) {
        return new ToolbarButtons(activity);
    }

    public ToolbarButtons setFilterVisible(boolean visible) {
        setVisible(R.id.toolbar_filter_button, visible);
        return this;
    }

    public ToolbarButtons setSearchVisible(boolean visible) {
        setVisible(R.id.toolbar_search_button, visible);
        return this;
    }

    private void setVisible(int id, boolean visible) {
        View button = activity.findViewById(id);
        if (button != null) {
            button.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
