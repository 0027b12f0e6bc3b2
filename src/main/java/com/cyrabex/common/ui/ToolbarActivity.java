/*
 * A base activity that installs the layout's Toolbar as the action bar, sends titles to an
 * optional custom title view, and decides whether back is consumed. Back always proceeds when any
 * attached Validatable fragment reports valid. Otherwise the outcome depends on the activity's own
 * isValid, which returns false by default.
 */
package com.cyrabex.common.ui;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.cyrabex.R;
import com.cyrabex.common.Validatable;

import java.util.ArrayList;
import java.util.List;

public abstract class ToolbarActivity extends BaseActivity implements Validatable {
    protected void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title text is hidden when the layout supplies a toolbar and shown when
            // it does not.
            actionBar.setDisplayShowTitleEnabled(toolbar == null);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // A null fragment list is treated as empty, which means no fragment can let back through.
        final List<Fragment> allFragments = getSupportFragmentManager().getFragments();
        final List<Fragment> fragments = allFragments == null ? new ArrayList<>() : allFragments;

        boolean isHandled = false;
        // The loop does not stop at the first match; a single valid Validatable fragment is
        // enough.
        for (Fragment fragment : fragments) {
            if (fragment instanceof Validatable && ((Validatable) fragment).isValid()) {
                isHandled = true;
            }
        }

        // onFiltersCancelled runs only when no fragment handled back. For example, if isValid()
        // returns true, BackAction is logged and true comes back, so back is consumed; with the
        // default false, back proceeds.
        if (isHandled || !onFiltersCancelled()) {
            super.onBackPressed();
        }
    }

    private boolean onFiltersCancelled() {
        final boolean isValid = isValid();
        if (isValid()) {
            analyticsTracker.trackButtonClick(getScreenName(), "BackAction");
        }
        return isValid;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Both branches call getSupportActionBar without a null check, so an action bar must
        // already exist.
        final TextView titleView = (TextView) findViewById(R.id.title);
        if (titleView != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            super.setTitle(title);
        }
    }

    protected void setHomeUpEnabled(boolean isEnabled) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isEnabled);
        }
    }
}
