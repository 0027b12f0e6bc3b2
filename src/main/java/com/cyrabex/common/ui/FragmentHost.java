/*
 * Lets a caller ask its host to display a given fragment.
 */
package com.cyrabex.common.ui;

import android.support.v4.app.Fragment;

public interface FragmentHost {
    void showFragment(Fragment fragment);
}
