/*
 * Hosts the filter UI: it sets the layout and toolbar title and, as FiltersListener, closes itself
 * when the filters are cancelled or applied.
 */
package com.cyrabex.filters;

import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.R;
import com.cyrabex.api.entity.UserFeedFilter;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.filters.mvp.FiltersContract;

public class FiltersActivity extends ToolbarActivity implements FiltersContract.FiltersListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);
        setupToolbar();

        // The title text comes from the inherited configStrings lookup by key.
        final CharSequence title = configStrings.getString("FiltersBarTitle");
        setTitle(title);
    }

    @Override
    public String getScreenName() {
        return "FiltersScreen";
    }

    /**
     * Finishing without setResult leaves the caller with RESULT_CANCELED.
     */
    @Override
    public void onFiltersCancelled() {
        finish();
    }

    @Override
    public void onFiltersApplied(UserFeedFilter filters) {
        final Intent data = new Intent();
        // The caller reads the chosen filters back under this extra key together with RESULT_OK.
        data.putExtra("com.cyrabex.INTENT_EXTRA_FILTERS", filters);
        setResult(RESULT_OK, data);
        finish();
    }
}
