/*
 * Persists the selected feed column choice in SharedPreferences under FEED_SAVED_SELECTED_COLUMNS.
 */
package com.cyrabex.feed.cache;

import android.content.SharedPreferences;

import com.cyrabex.R;

public class FeedColumnPreferences
{

  private final SharedPreferences preferences;

  public FeedColumnPreferences(SharedPreferences preferences)
  {

    this.preferences = preferences;
  }

  public int getSelectedColumns()
  {
    // When nothing is stored, the default is a view id (R.id.drawer_item_feed_medium), not a
    // column count.
    return preferences.getInt("FEED_SAVED_SELECTED_COLUMNS", R.id.drawer_item_feed_medium);
  }

  public void setSelectedColumns(final int selectedColumns)
  {
    preferences.edit()
      .putInt("FEED_SAVED_SELECTED_COLUMNS", selectedColumns)
      .apply();
  }

  public void clear()
  {
    // Clears every key in the given SharedPreferences, not just the column choice. apply() writes
    // asynchronously.
    preferences.edit()
      .clear()
      .apply();
  }
}
