/*
 * Supplies a title string that can be shown for a component.
 */
package com.cyrabex.common.ui;

public interface Titled {
    String getTitle();

}
