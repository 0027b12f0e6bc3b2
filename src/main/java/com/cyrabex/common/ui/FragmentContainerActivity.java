/*
 * An activity that shows one fragment in R.id.container, chosen by its launching intent: the
 * class_key extra names the fragment class and args_key carries its arguments. The layout comes
 * from getLayoutId, and any override must still contain R.id.container and the views that
 * setupToolbar looks up.
 */
package com.cyrabex.common.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.cyrabex.R;

public abstract class FragmentContainerActivity extends ToolbarActivity implements FragmentHost {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        ButterKnife.bind(this);

        setupToolbar();

        // On recreation the fragment manager has already restored the previous fragment, so
        // building a new one here would replace it and lose its state.
        if (savedInstanceState == null) {
            final String fragmentClass = getIntent().getStringExtra("class_key");
            // A missing or empty class name leaves the container empty.
            if (!TextUtils.isEmpty(fragmentClass)) {
                final Bundle fragmentArguments = getIntent().getBundleExtra("args_key");
                final Fragment fragment = Fragment.instantiate(this, fragmentClass, fragmentArguments);
                showFragment(fragment);
            }
        }
    }

    @Override
    public String getScreenName() {
        return "HomeScreen";
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.fragment_container_layout;
    }

    @Override
    public void showFragment(final Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }
}
