// Stand-in for the QuickBlox Android SDK (com.quickblox.core.helper.StringifyArrayList): a list sent as one comma-separated value.
package com.quickblox.core.helper;

import android.text.TextUtils;

import java.util.ArrayList;

public class StringifyArrayList<T> extends ArrayList<T> {

    public StringifyArrayList() {
    }

    /** The items joined with commas, or null for an empty list (so the parameter is left out). */
    public String getItemsAsStringOrNull() {
        return isEmpty() ? null : toString();
    }

    @Override
    public String toString() {
        return TextUtils.join(",", this);
    }
}
